/*
 * Binds the seven @BindView fields of OrderFragment to views in the inflated layout and clears
 * them again on unbind. The constructor looks up each id in source and casts it to the field's
 * type, failing if a view is missing or of another type. unbind nulls the stored target and every
 * field, and a second call throws IllegalStateException.
 */
package com.telrelia.lujiujiu.view.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelia.lujiujiu.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // The string names the field in the failure message when the id is missing or has the wrong
    // type.
    target.orderRecy = Utils.findRequiredViewAsType(source, R.id.order_recy, "field 'orderRecy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    target.ll_order_type = Utils.findRequiredViewAsType(source, R.id.ll_order_type, "field 'll_order_type'", LinearLayout.class);
    target.ll_order_time = Utils.findRequiredViewAsType(source, R.id.ll_order_time, "field 'll_order_time'", LinearLayout.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // Clearing target first makes any repeat call fail here instead of touching a released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRecy = null;
    target.refreshLayout = null;
    target.ll_filter = null;
    target.ll_order_type = null;
    target.ll_order_time = null;
    target.tv_order_type = null;
    target.tv_order_time = null;
  }
}
