/*
 * Shows one coupon's details and its code image for the id passed in the launching intent.
 * onCreate binds the views, sets up the title bar, reads the id and then queues a request. Only
 * when the reply's code is "1" does the callback store the detail and fill the views. init_data
 * must run before getCouponDetail so the request carries the id. init_view reads couponDetail, so
 * it is called only from the success callback.
 */
package com.telrelia.lujiujiu.view.coupon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.MyCouponDetailEntity;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.view.image_view.CircularImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券二维码
 */

public class CouponDetailsActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass the coupon id; init_data reads it.
     */
    public static final String COUPON_ID = "coupon_id";
    private String coupon_id;
    private Bitmap erweimaBitmap;

    @BindView(R.id.shop_logo)
    CircularImageView shop_logo;
    @BindView(R.id.shop_name_top)
    TextView shop_name_top;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.tv_coupon_title)
    TextView tv_coupon_title;
    @BindView(R.id.tv_expiry_date)
    TextView tv_expiry_date;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_coupon_des)
    TextView tv_coupon_des;
    @BindView(R.id.coupon_des_view)
    LinearLayout coupon_des_view;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_overdue)
    ImageView ivOverdue;
    /**
     * Detail from the last successful reply; it stays null until the request succeeds, which is
     * why init_view runs only from the callback.
     */
    private MyCouponDetailEntity.DataBean couponDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_details);
        // Binding must follow setContentView, because the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        LinearLayout toolba_arrow = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("我的免费券");
        toolba_arrow.setOnClickListener(view -> finish());
        init_data();
        getCouponDetail();
    }

    private void init_data() {
        coupon_id = getIntent().getStringExtra(COUPON_ID);
    }

    private void getCouponDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", coupon_id);
        // Posts the id to the details endpoint. A reply whose code is not "1", or any network
        // error, is ignored and leaves the views as inflated.
        newGsonRequest<MyCouponDetailEntity> request = new newGsonRequest<>(CouponDetailsActivity.this, "/ljj/Voucher/details", true, MyCouponDetailEntity.class, map, entity -> {
            if ("1".equals(entity.code)) {
                couponDetail = entity.data;
                init_view();
            }
        }, error -> {
        });
        // Nothing is shown until the shared queue delivers the reply; the callback then fills the
        // views.
        Application.volleyQueue.add(request);
    }

    private void init_view() {
        GlideApp.with(CouponDetailsActivity.this).load(Constant.BASE_IMAGE_URL() + couponDetail.shop_logo).error(R.drawable.logo_square_gray_orange_bg_icon).into(shop_logo);
        shop_name_top.setText(couponDetail.shop_name);
        shop_name.setText(couponDetail.shop_name);
        // Address and phone keep their layout defaults when the reply leaves them empty, and the
        // phone gets a tap handler only when a number is present.
        if (!TextUtils.isEmpty(couponDetail.shop_addr)) {
            tv_address.setText(couponDetail.shop_addr);
        }
        if (!TextUtils.isEmpty(couponDetail.telphone)) {
            tv_phone.setText("电话：" + couponDetail.telphone);
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call;
            // a telphone of 123 becomes the URI tel:123.
            tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + couponDetail.telphone));
                    startActivity(intent);
                }
            });
        }
        tv_coupon_title.setText(couponDetail.couponname);
        tv_expiry_date.setText("有效期：" + couponDetail.starttime + "至" + couponDetail.endtime);
        tv_service_time.setText(couponDetail.coupon_udes);
        tv_type.setText(couponDetail.type);
        // The description row is set explicitly either way: hidden when the text is empty, shown
        // with the text otherwise.
        if (TextUtils.isEmpty(couponDetail.coupon_des)) {
            coupon_des_view.setVisibility(View.GONE);
        } else {
            coupon_des_view.setVisibility(View.VISIBLE);
            tv_coupon_des.setText(couponDetail.coupon_des);
        }
        // State 1 hides the overlay, 2 shows the used stamp and 3 the expired stamp. Any other
        // value leaves the overlay as the layout defines it.
        if (couponDetail.state == 1) {
            ivOverdue.setVisibility(View.GONE);
        } else if (couponDetail.state == 2) {
            ivOverdue.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(R.drawable.coupon_used).into(ivOverdue);
        } else if (couponDetail.state == 3) {
            ivOverdue.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(R.drawable.coupon_expired).into(ivOverdue);
        }
        // barcode_url is loaded as given, unlike the logo, which is prefixed with the image base
        // URL; if loading fails a placeholder is shown.
        GlideApp.with(CouponDetailsActivity.this).load(couponDetail.barcode_url).error(R.drawable.base_img1).into(ivCode);
        tvCode.setText(couponDetail.code);
    }

}
