/*
 * Shows coupon detail images, one string per row. Each string is a relative path appended to
 * Constant.BASE_IMAGE_URL() and loaded by Glide into products_img, with base_img1 shown if the
 * load fails.
 */
package com.telrelia.lujiujiu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;

import java.util.List;

/**
 * 优惠券详情展示图片列表
 */
public class CouponInforAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CouponInforAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        GlideApp.with(getContext()).load(Constant.BASE_IMAGE_URL() + url).error(R.drawable.base_img1).
                into((ImageView)helper.findView(R.id.products_img));
    }
}
