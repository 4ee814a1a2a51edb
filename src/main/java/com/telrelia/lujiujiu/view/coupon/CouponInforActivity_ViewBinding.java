/*
 * Links CouponInforActivity's fields to views looked up by id under a source view, which defaults
 * to the window's decor view. Each lookup is required, so a missing view or a wrong view type
 * fails during construction. The three clickable views get debouncing listeners that forward to
 * onViewClicked, and references to them are kept so unbind can detach those listeners. unbind
 * nulls every field and listener and can succeed only once.
 */
package com.telrelia.lujiujiu.view.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.tools.MyJzvdStd;
import com.telrelia.lujiujiu.view.image_view.CircularImageView;

public class CouponInforActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private CouponInforActivity target;

  /**
   * Holds the view bound to tv_address so unbind can remove its click listener.
   */
  private View view7f0804a1;

  /**
   * Holds the view bound to tv_phone for the same reason.
   */
  private View view7f0804eb;

  /**
   * Holds the view bound to products_btn for the same reason.
   */
  private View view7f080364;

  public CouponInforActivity_ViewBinding(CouponInforActivity target) {
    // Uses the activity's decor view as the root, so views are found anywhere in its content.
    this(target, target.getWindow().getDecorView());
  }

  public CouponInforActivity_ViewBinding(final CouponInforActivity target, View source) {
    this.target = target;

    View view;
    target.coupon_head_info = Utils.findRequiredViewAsType(source, R.id.coupon_head_info, "field 'coupon_head_info'", RelativeLayout.class);
    target.shop_logo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shop_logo'", CircularImageView.class);
    target.shop_name_top = Utils.findRequiredViewAsType(source, R.id.shop_name_top, "field 'shop_name_top'", TextView.class);
    target.tv_coupon_title = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tv_coupon_title'", TextView.class);
    // A view that is both a field and a click target is found once, cast to its field type, and
    // stored for later unbinding.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    view7f0804a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click targets forward to the same onViewClicked, which tells them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onViewClicked'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view7f0804eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_expiry_date = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tv_expiry_date'", TextView.class);
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.coupon_type_view = Utils.findRequiredViewAsType(source, R.id.coupon_type_view, "field 'coupon_type_view'", LinearLayout.class);
    target.tv_coupon_des = Utils.findRequiredViewAsType(source, R.id.tv_coupon_des, "field 'tv_coupon_des'", TextView.class);
    target.coupon_des_view = Utils.findRequiredViewAsType(source, R.id.coupon_des_view, "field 'coupon_des_view'", LinearLayout.class);
    target.tv_shop_desc = Utils.findRequiredViewAsType(source, R.id.tv_shop_desc, "field 'tv_shop_desc'", TextView.class);
    target.shop_desc_view = Utils.findRequiredViewAsType(source, R.id.shop_desc_view, "field 'shop_desc_view'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.products_btn, "field 'products_btn' and method 'onViewClicked'");
    target.products_btn = Utils.castView(view, R.id.products_btn, "field 'products_btn'", TextView.class);
    view7f080364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.home_media_view = Utils.findRequiredViewAsType(source, R.id.home_media_view, "field 'home_media_view'", MyJzvdStd.class);
    target.voice_view = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'voice_view'", LinearLayout.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.tv_get_num = Utils.findRequiredViewAsType(source, R.id.tv_get_num, "field 'tv_get_num'", TextView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.llVedio = Utils.findRequiredViewAsType(source, R.id.ll_vedio, "field 'llVedio'", LinearLayout.class);
    target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponInforActivity target = this.target;
    // A second call finds target null and throws, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_head_info = null;
    target.shop_logo = null;
    target.shop_name_top = null;
    target.tv_coupon_title = null;
    target.tv_address = null;
    target.tv_distance = null;
    target.tv_phone = null;
    target.tv_expiry_date = null;
    target.tv_service_time = null;
    target.tv_type = null;
    target.coupon_type_view = null;
    target.tv_coupon_des = null;
    target.coupon_des_view = null;
    target.tv_shop_desc = null;
    target.shop_desc_view = null;
    target.rvContent = null;
    target.products_btn = null;
    target.home_media_view = null;
    target.voice_view = null;
    target.shop_name = null;
    target.tv_get_num = null;
    target.llImage = null;
    target.llVedio = null;
    target.iv_voice = null;

    // Detaching the listeners means the stored views no longer call into the activity after
    // unbinding.
    view7f0804a1.setOnClickListener(null);
    view7f0804a1 = null;
    view7f0804eb.setOnClickListener(null);
    view7f0804eb = null;
    view7f080364.setOnClickListener(null);
    view7f080364 = null;
  }
}
