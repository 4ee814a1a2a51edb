/*
 * Wires each @BindView field of CouponDetailsActivity to its view by id and clears them all on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument form takes any root view. findRequiredViewAsType throws if a view is missing or of
 * another type, and its message names the field.
 */
package com.telrelia.lujiujiu.view.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.view.image_view.CircularImageView;

public class CouponDetailsActivity_ViewBinding implements Unbinder {
    private CouponDetailsActivity target;

    public CouponDetailsActivity_ViewBinding(CouponDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CouponDetailsActivity_ViewBinding(CouponDetailsActivity target, View source) {
        this.target = target;

        // Fourteen fields are bound here, one for each @BindView in the activity. Adding an
        // annotated field needs a matching line here and in unbind.
        target.shop_logo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shop_logo'", CircularImageView.class);
        target.shop_name_top = Utils.findRequiredViewAsType(source, R.id.shop_name_top, "field 'shop_name_top'", TextView.class);
        target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
        target.tv_coupon_title = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tv_coupon_title'", TextView.class);
        target.tv_expiry_date = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tv_expiry_date'", TextView.class);
        target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_coupon_des = Utils.findRequiredViewAsType(source, R.id.tv_coupon_des, "field 'tv_coupon_des'", TextView.class);
        target.coupon_des_view = Utils.findRequiredViewAsType(source, R.id.coupon_des_view, "field 'coupon_des_view'", LinearLayout.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.ivOverdue = Utils.findRequiredViewAsType(source, R.id.iv_overdue, "field 'ivOverdue'", ImageView.class);
    }

    @Override
    public void unbind() {
        CouponDetailsActivity target = this.target;
        // A second unbind throws, because the first call cleared target. target is cleared before
        // the fields so the binding keeps no reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the view references so they can be released with the activity;
        // the fields must not be used after this.
        target.shop_logo = null;
        target.shop_name_top = null;
        target.shop_name = null;
        target.tv_coupon_title = null;
        target.tv_expiry_date = null;
        target.tv_service_time = null;
        target.tv_type = null;
        target.tv_coupon_des = null;
        target.coupon_des_view = null;
        target.tv_phone = null;
        target.tv_address = null;
        target.ivCode = null;
        target.tvCode = null;
        target.ivOverdue = null;
    }
}
