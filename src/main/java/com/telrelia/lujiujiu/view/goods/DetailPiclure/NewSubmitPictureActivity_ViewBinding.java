/*
 * Connects the activity's annotated fields to views found in a source view and routes clicks on
 * the change button to onViewClicked; unbind reverses this. The one-argument constructor uses the
 * window's decor view as that source.
 */
package com.telrelia.lujiujiu.view.goods.DetailPiclure;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.telrelia.lujiujiu.R;

public class NewSubmitPictureActivity_ViewBinding implements Unbinder {
  private NewSubmitPictureActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view7f0800aa;

  public NewSubmitPictureActivity_ViewBinding(NewSubmitPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewSubmitPictureActivity_ViewBinding(final NewSubmitPictureActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    // `findRequiredView` throws if the id is missing; the text names the field and the method in
    // that message.
    view = Utils.findRequiredView(source, R.id.change_btn, "field 'changeBtn' and method 'onViewClicked'");
    target.changeBtn = Utils.castView(view, R.id.change_btn, "field 'changeBtn'", TextView.class);
    view7f0800aa = view;
    // The debouncing listener drops repeat clicks that arrive before it resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.pictureRecy = Utils.findRequiredViewAsType(source, R.id.picture_recy, "field 'pictureRecy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewSubmitPictureActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.changeBtn = null;
    target.pictureRecy = null;

    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
  }
}
