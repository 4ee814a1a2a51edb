/*
 * Binds the order screen's widgets from the activity's layout into fields of OrderMasterActivity
 * and wires seven of them to its single onClick handler. The constructor looks up every view by
 * resource id, and any missing or wrongly typed view fails straight away with a message naming the
 * field. The seven clickable views are also kept in this object, because unbind needs them to
 * detach their listeners after the activity's fields have been nulled. unbind may run only once,
 * and nothing here re-binds afterwards.
 */
package com.telrelia.lujiujiu.view.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.telrelia.lujiujiu.R;

public class OrderMasterActivity_ViewBinding implements Unbinder {
  private OrderMasterActivity target;

  /**
   * Each of these seven view fields holds one clickable view found in the constructor, so that
   * unbind can still reach it to remove its listener.
   */
  private View view7f08009a;

  private View view7f080176;

  private View view7f0801e2;

  private View view7f080554;

  private View view7f080365;

  private View view7f080360;

  private View view7f0801a0;

  /**
   * Searches the whole window by using the decor view as the root. The activity's content view
   * must already be set, or the required lookups below will fail.
   */
  public OrderMasterActivity_ViewBinding(OrderMasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view takes three steps in a fixed order: find it, cast it into the target's
   * field, then remember it and attach a listener. Views that only display data use a single
   * find-and-cast call.
   */
  public OrderMasterActivity_ViewBinding(final OrderMasterActivity target, View source) {
    this.target = target;

    View view;
    // The view is found untyped first because it is needed twice, once as the typed field and once
    // as the owner of the click listener. The description string is what ButterKnife reports if
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.address_view, "field 'addressView' and method 'onClick'");
    target.addressView = Utils.castView(view, R.id.address_view, "field 'addressView'", RelativeLayout.class);
    view7f08009a = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the next frame,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven click targets call the same target.onClick. The clicked view passed in is the
        // only way that method can tell them apart.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.peisong_item, "field 'peisongItem' and method 'onClick'");
    target.peisongItem = Utils.castView(view, R.id.peisong_item, "field 'peisongItem'", LinearLayout.class);
    view7f080176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_item, "field 'zhifuItem' and method 'onClick'");
    target.zhifuItem = Utils.castView(view, R.id.zhifu_item, "field 'zhifuItem'", LinearLayout.class);
    view7f0801e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check. It fails if the view is
    // absent or is not a QMUIRadiusImageView.
    target.goodsMainimg = Utils.findRequiredViewAsType(source, R.id.goods_mainimg, "field 'goodsMainimg'", QMUIRadiusImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.order_attr = Utils.findRequiredViewAsType(source, R.id.order_attr, "field 'order_attr'", TextView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.goods_count, "field 'goodsCount'", TextView.class);
    target.goodsTotalCount = Utils.findRequiredViewAsType(source, R.id.goods_total_count, "field 'goodsTotalCount'", TextView.class);
    target.goodsAllPrice = Utils.findRequiredViewAsType(source, R.id.goods_all_price, "field 'goodsAllPrice'", TextView.class);
    // The submit button is bound as a TextView, so the layout may use any TextView subclass here.
    view = Utils.findRequiredView(source, R.id.goods_submit_btn, "field 'goodsSubmitBtn' and method 'onClick'");
    target.goodsSubmitBtn = Utils.castView(view, R.id.goods_submit_btn, "field 'goodsSubmitBtn'", TextView.class);
    view7f080554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn_jian, "field 'orderBtnJian' and method 'onClick'");
    target.orderBtnJian = Utils.castView(view, R.id.order_btn_jian, "field 'orderBtnJian'", LinearLayout.class);
    view7f080365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The quantity field is a plain required EditText with no listener. Only the buttons on either
    // side of this binding get click handling.
    target.orderItemCount = Utils.findRequiredViewAsType(source, R.id.order_item_count, "field 'orderItemCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.order_btn_jia, "field 'orderBtnJia' and method 'onClick'");
    target.orderBtnJia = Utils.castView(view, R.id.order_btn_jia, "field 'orderBtnJia'", LinearLayout.class);
    view7f080360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
    target.addressItem2 = Utils.findRequiredViewAsType(source, R.id.address_item2, "field 'addressItem2'", TextView.class);
    target.addressItem3 = Utils.findRequiredViewAsType(source, R.id.address_item3, "field 'addressItem3'", TextView.class);
    target.baseAddressView = Utils.findRequiredViewAsType(source, R.id.base_address_view, "field 'baseAddressView'", LinearLayout.class);
    target.baseAddressTxt = Utils.findRequiredViewAsType(source, R.id.base_address_txt, "field 'baseAddressTxt'", TextView.class);
    target.orderPeisong = Utils.findRequiredViewAsType(source, R.id.order_peisong, "field 'orderPeisong'", TextView.class);
    target.orderZhifu = Utils.findRequiredViewAsType(source, R.id.order_zhifu, "field 'orderZhifu'", TextView.class);
    target.orderRemark = Utils.findRequiredViewAsType(source, R.id.order_remark, "field 'orderRemark'", EditText.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    target.iv_right_next = Utils.findRequiredViewAsType(source, R.id.iv_right_next, "field 'iv_right_next'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_picture_view, "field 'select_picture_view' and method 'onClick'");
    target.select_picture_view = Utils.castView(view, R.id.select_picture_view, "field 'select_picture_view'", LinearLayout.class);
    view7f0801a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.pic_count = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'pic_count'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderMasterActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The instance field is cleared before the activity's fields, so an exception later in this
    // method still leaves the binder marked as cleared.
    this.target = null;

    target.addressView = null;
    target.peisongItem = null;
    target.zhifuItem = null;
    target.goodsMainimg = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.order_attr = null;
    target.goodsCount = null;
    target.goodsTotalCount = null;
    target.goodsAllPrice = null;
    target.goodsSubmitBtn = null;
    target.orderBtnJian = null;
    target.orderItemCount = null;
    target.orderBtnJia = null;
    target.tv_user_info = null;
    target.addressItem2 = null;
    target.addressItem3 = null;
    target.baseAddressView = null;
    target.baseAddressTxt = null;
    target.orderPeisong = null;
    target.orderZhifu = null;
    target.orderRemark = null;
    target.iv_location = null;
    target.iv_right_next = null;
    target.select_picture_view = null;
    target.pic_count = null;

    // Removing the listeners stops the anonymous listeners from holding the activity through
    // target after unbinding. Nulling the field then releases the view itself.
    view7f08009a.setOnClickListener(null);
    view7f08009a = null;
    view7f080176.setOnClickListener(null);
    view7f080176 = null;
    view7f0801e2.setOnClickListener(null);
    view7f0801e2 = null;
    view7f080554.setOnClickListener(null);
    view7f080554 = null;
    view7f080365.setOnClickListener(null);
    view7f080365 = null;
    view7f080360.setOnClickListener(null);
    view7f080360 = null;
    view7f0801a0.setOnClickListener(null);
    view7f0801a0 = null;
  }
}
