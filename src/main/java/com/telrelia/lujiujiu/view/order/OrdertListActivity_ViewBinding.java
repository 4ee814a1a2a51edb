/*
 * Binds the tab bar and the pager of OrdertListActivity from its window, and clears them on
 * unbind.
 */
package com.telrelia.lujiujiu.view.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.telrelia.lujiujiu.R;

public class OrdertListActivity_ViewBinding implements Unbinder {
  private OrdertListActivity target;

  public OrdertListActivity_ViewBinding(OrdertListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrdertListActivity_ViewBinding(OrdertListActivity target, View source) {
    this.target = target;

    // Both lookups fail with an exception naming the field if the layout lacks the id or holds the
    // wrong view type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrdertListActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpager = null;
  }
}
