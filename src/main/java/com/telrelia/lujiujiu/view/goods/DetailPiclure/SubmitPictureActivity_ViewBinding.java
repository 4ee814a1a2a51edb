/*
 * Binds SubmitPictureActivity's top bar, grid and change_btn to their views, and sends change_btn
 * clicks to onClick. unbind clears the fields and detaches the listener.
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

public class SubmitPictureActivity_ViewBinding implements Unbinder {
  private SubmitPictureActivity target;

  /**
   * Kept so that unbind can remove the click listener from change_btn.
   */
  private View view7f0800aa;

  public SubmitPictureActivity_ViewBinding(SubmitPictureActivity target) {
    // Looks up the views within the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitPictureActivity_ViewBinding(final SubmitPictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong class; the
    // quoted text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.pictureRecy = Utils.findRequiredViewAsType(source, R.id.picture_recy, "field 'pictureRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.change_btn, "field 'changeBtn' and method 'onClick'");
    target.changeBtn = Utils.castView(view, R.id.change_btn, "field 'changeBtn'", TextView.class);
    view7f0800aa = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubmitPictureActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.pictureRecy = null;
    target.changeBtn = null;

    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
  }
}
