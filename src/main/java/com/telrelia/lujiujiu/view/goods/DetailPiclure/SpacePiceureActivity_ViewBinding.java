/*
 * Connects SpacePiceureActivity's bound fields and the change-button click. The constructor looks
 * up each required id under the source view, which defaults to the activity's decor view, and
 * casts it to the field's type. The button's click goes through a DebouncingOnClickListener to
 * onClick. unbind clears all four fields and removes the listener.
 */
package com.telrelia.lujiujiu.view.goods.DetailPiclure;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelia.lujiujiu.R;

public class SpacePiceureActivity_ViewBinding implements Unbinder {
  private SpacePiceureActivity target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View view7f0800aa;

  @UiThread
  public SpacePiceureActivity_ViewBinding(SpacePiceureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpacePiceureActivity_ViewBinding(final SpacePiceureActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.pictureRecy = Utils.findRequiredViewAsType(source, R.id.picture_recy, "field 'pictureRecy'", RecyclerView.class);
    // One lookup supplies both the changeBtn field and the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.change_btn, "field 'changeBtn' and method 'onClick'");
    target.changeBtn = Utils.castView(view, R.id.change_btn, "field 'changeBtn'", TextView.class);
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // refreshLayout is bound in this same constructor, and ButterKnife.bind in onCreate comes
    // before setOnRefreshListener uses it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpacePiceureActivity target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.pictureRecy = null;
    target.changeBtn = null;
    target.refreshLayout = null;

    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
  }
}
