/*
 * Connects GongxuanSubmitActivity's annotated fields to the views in its layout and sends taps on
 * the change button to onViewClicked through a debouncing listener. unbind reverses this, clearing
 * the fields and the listener, and can run only once.
 */
package com.telrelia.lujiujiu.view.goods.DetailPiclure;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelia.lujiujiu.R;

public class GongxuanSubmitActivity_ViewBinding implements Unbinder {
  private GongxuanSubmitActivity target;

  /**
   * Keeps the button view after binding, so unbind can remove its click listener.
   */
  private View view7f0800aa;

  public GongxuanSubmitActivity_ViewBinding(GongxuanSubmitActivity target) {
    // Binding from an activity looks the views up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GongxuanSubmitActivity_ViewBinding(final GongxuanSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    // The same view fills the changeBtn field and receives the click handler, so both names go
    // into the error text for a missing view.
    view = Utils.findRequiredView(source, R.id.change_btn, "field 'changeBtn' and method 'onViewClicked'");
    target.changeBtn = Utils.castView(view, R.id.change_btn, "field 'changeBtn'", TextView.class);
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.pictureRecy = Utils.findRequiredViewAsType(source, R.id.picture_recy, "field 'pictureRecy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GongxuanSubmitActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.changeBtn = null;
    target.pictureRecy = null;
    target.refreshLayout = null;

    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
  }
}
