/*
 * Binds the views of an order detail layout to fields of an OrderDetailActivity and routes clicks
 * on five of them to the activity's single onViewClicked handler. The two-argument constructor
 * looks up each view by id under a root view and casts it to the field's widget type, and
 * butterknife's Utils throws with the quoted field description if a view is absent or of the wrong
 * type. The five clickable views are also kept in private fields so that unbind can detach their
 * listeners. After construction, unbind may run only once, and a second call throws.
 */
package com.telrelia.lujiujiu.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.telrelia.lujiujiu.R;

/**
 * The binding lives from construction until unbind, and the non-null target field is what marks it
 * as still live.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which checks it to detect a repeated call.
   */
  private OrderDetailActivity target;

  /**
   * Holds the product_view instance so that unbind can remove its click listener without looking
   * it up again.
   */
  private View view7f080363;

  /**
   * Holds select_picture_view for listener removal in unbind.
   */
  private View view7f0803f1;

  /**
   * Holds the changeBtn view for listener removal in unbind.
   */
  private View view7f0800dc;

  /**
   * Holds tv_cancel_order for listener removal in unbind.
   */
  private View view7f0804a7;

  /**
   * Holds confirm_upload_pic_view for listener removal in unbind.
   */
  private View view7f08010a;

  /**
   * Searches the whole window from its decor view, so it has to run after the activity's content
   * view is set, or the first lookup throws.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, which is needed untyped for the listener
    // and typed for the field.
    View view;
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
    target.addressItem2 = Utils.findRequiredViewAsType(source, R.id.address_item2, "field 'addressItem2'", TextView.class);
    target.addressItem3 = Utils.findRequiredViewAsType(source, R.id.address_item3, "field 'addressItem3'", TextView.class);
    target.baseAddressView = Utils.findRequiredViewAsType(source, R.id.base_address_view, "field 'baseAddressView'", LinearLayout.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", RelativeLayout.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.order_status_desc = Utils.findRequiredViewAsType(source, R.id.order_status_desc, "field 'order_status_desc'", TextView.class);
    // The description names both the field and the handler method, so a missing view is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.product_view, "field 'product_view' and method 'onViewClicked'");
    target.product_view = Utils.castView(view, R.id.product_view, "field 'product_view'", LinearLayout.class);
    // Kept here as well as in target.product_view because unbind clears the target fields before
    // it detaches listeners.
    view7f080363 = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a rapid
    // double tap calls doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this handler, so onViewClicked has to tell them apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.goodsMainimg = Utils.findRequiredViewAsType(source, R.id.goods_mainimg, "field 'goodsMainimg'", QMUIRadiusImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.orderItemCount = Utils.findRequiredViewAsType(source, R.id.order_item_count, "field 'orderItemCount'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.order_attr = Utils.findRequiredViewAsType(source, R.id.order_attr, "field 'order_attr'", TextView.class);
    target.order_pay_price_view = Utils.findRequiredViewAsType(source, R.id.order_pay_price_view, "field 'order_pay_price_view'", LinearLayout.class);
    target.pay_order_view = Utils.findRequiredViewAsType(source, R.id.pay_order_view, "field 'pay_order_view'", LinearLayout.class);
    // Same lookup, cast, store and listener pattern as product_view, for the picture-selection
    // row.
    view = Utils.findRequiredView(source, R.id.select_picture_view, "field 'select_picture_view' and method 'onViewClicked'");
    target.select_picture_view = Utils.castView(view, R.id.select_picture_view, "field 'select_picture_view'", LinearLayout.class);
    view7f0803f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pic_count = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'pic_count'", TextView.class);
    target.order_pay_money = Utils.findRequiredViewAsType(source, R.id.order_pay_money, "field 'order_pay_money'", TextView.class);
    target.orderAllMoney = Utils.findRequiredViewAsType(source, R.id.order_all_money, "field 'orderAllMoney'", TextView.class);
    target.orderAllMoney1 = Utils.findRequiredViewAsType(source, R.id.order_all_money1, "field 'orderAllMoney1'", TextView.class);
    target.orderYunfei = Utils.findRequiredViewAsType(source, R.id.order_yunfei, "field 'orderYunfei'", TextView.class);
    target.pay_type_view = Utils.findRequiredViewAsType(source, R.id.pay_type_view, "field 'pay_type_view'", LinearLayout.class);
    target.pay_time_view = Utils.findRequiredViewAsType(source, R.id.pay_time_view, "field 'pay_time_view'", LinearLayout.class);
    target.oderNo = Utils.findRequiredViewAsType(source, R.id.oder_no, "field 'oderNo'", TextView.class);
    target.oderTime = Utils.findRequiredViewAsType(source, R.id.oder_time, "field 'oderTime'", TextView.class);
    target.paymentTime = Utils.findRequiredViewAsType(source, R.id.payment_time, "field 'paymentTime'", TextView.class);
    target.orderRemark = Utils.findRequiredViewAsType(source, R.id.order_remark, "field 'orderRemark'", TextView.class);
    target.orderPaytype = Utils.findRequiredViewAsType(source, R.id.order_paytype, "field 'orderPaytype'", TextView.class);
    // Same pattern for the change button, which is also exposed to the activity as a TextView.
    view = Utils.findRequiredView(source, R.id.change_btn, "field 'changeBtn' and method 'onViewClicked'");
    target.changeBtn = Utils.castView(view, R.id.change_btn, "field 'changeBtn'", TextView.class);
    view7f0800dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the cancel-order text view.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order' and method 'onViewClicked'");
    target.tv_cancel_order = Utils.castView(view, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
    view7f0804a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderPaystatus = Utils.findRequiredViewAsType(source, R.id.order_paystatus, "field 'orderPaystatus'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.distribution_mode = Utils.findRequiredViewAsType(source, R.id.distribution_mode, "field 'distribution_mode'", TextView.class);
    target.distribution_view = Utils.findRequiredViewAsType(source, R.id.distribution_view, "field 'distribution_view'", LinearLayout.class);
    target.yunfei_view = Utils.findRequiredViewAsType(source, R.id.yunfei_view, "field 'yunfei_view'", RelativeLayout.class);
    target.order_remark_view = Utils.findRequiredViewAsType(source, R.id.order_remark_view, "field 'order_remark_view'", RelativeLayout.class);
    target.discount_price_view = Utils.findRequiredViewAsType(source, R.id.discount_price_view, "field 'discount_price_view'", RelativeLayout.class);
    target.order_discount_price = Utils.findRequiredViewAsType(source, R.id.order_discount_price, "field 'order_discount_price'", TextView.class);
    // Same pattern for the confirm-upload row, the last of the five clickable views.
    view = Utils.findRequiredView(source, R.id.confirm_upload_pic_view, "field 'confirm_upload_pic_view' and method 'onViewClicked'");
    target.confirm_upload_pic_view = Utils.castView(view, R.id.confirm_upload_pic_view, "field 'confirm_upload_pic_view'", LinearLayout.class);
    view7f08010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_upload_pic_title = Utils.findRequiredViewAsType(source, R.id.tv_upload_pic_title, "field 'tv_upload_pic_title'", TextView.class);
    target.favourable_price_view = Utils.findRequiredViewAsType(source, R.id.favourable_price_view, "field 'favourable_price_view'", RelativeLayout.class);
    target.order_favourable_price = Utils.findRequiredViewAsType(source, R.id.order_favourable_price, "field 'order_favourable_price'", TextView.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that the field can be cleared first and the activity's fields can still
    // be reached through the local.
    OrderDetailActivity target = this.target;
    // Rejects a second unbind, which would otherwise dereference a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so that the activity no longer references the views, and activity
    // code that reads these fields after unbind gets null.
    target.tv_user_info = null;
    target.addressItem2 = null;
    target.addressItem3 = null;
    target.baseAddressView = null;
    target.addressView = null;
    target.orderStatus = null;
    target.order_status_desc = null;
    target.product_view = null;
    target.goodsMainimg = null;
    target.goodsName = null;
    target.orderItemCount = null;
    target.goodsPrice = null;
    target.order_attr = null;
    target.order_pay_price_view = null;
    target.pay_order_view = null;
    target.select_picture_view = null;
    target.pic_count = null;
    target.order_pay_money = null;
    target.orderAllMoney = null;
    target.orderAllMoney1 = null;
    target.orderYunfei = null;
    target.pay_type_view = null;
    target.pay_time_view = null;
    target.oderNo = null;
    target.oderTime = null;
    target.paymentTime = null;
    target.orderRemark = null;
    target.orderPaytype = null;
    target.changeBtn = null;
    target.tv_cancel_order = null;
    target.orderPaystatus = null;
    target.tv_total_num = null;
    target.distribution_mode = null;
    target.distribution_view = null;
    target.yunfei_view = null;
    target.order_remark_view = null;
    target.discount_price_view = null;
    target.order_discount_price = null;
    target.confirm_upload_pic_view = null;
    target.tv_upload_pic_title = null;
    target.favourable_price_view = null;
    target.order_favourable_price = null;
    target.iv_location = null;

    // The listeners capture target, so removing them keeps the views from pointing back to the
    // activity, and the held fields are then dropped as well.
    view7f080363.setOnClickListener(null);
    view7f080363 = null;
    // Detaches the picture-selection row's listener.
    view7f0803f1.setOnClickListener(null);
    view7f0803f1 = null;
    // Detaches the change button's listener.
    view7f0800dc.setOnClickListener(null);
    view7f0800dc = null;
    // Detaches the cancel-order listener.
    view7f0804a7.setOnClickListener(null);
    view7f0804a7 = null;
    // Detaches the confirm-upload listener, and this is the last reference the binding held.
    view7f08010a.setOnClickListener(null);
    view7f08010a = null;
  }
}
