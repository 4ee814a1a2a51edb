/*
 * Binds each coupon entity into a card showing a background image, shop logo, shop and coupon
 * names, the remaining count, and a claim button. The button's text, enabled state and colours
 * depend on stock and on whether the user already holds the coupon. Images are loaded with Glide
 * from Constant.BASE_IMAGE_URL() plus the entity's relative path, with drawable fallbacks. Finally
 * the card gets fresh layout params: margins alternate by layout position, and the row whose
 * position equals the data size gets a larger bottom margin.
 */
package com.telrelia.lujiujiu.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.CouponEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.utils.CornerTransform;
import com.telrelia.lujiujiu.view.image_view.CircularImageView;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {

    public CouponAdapter(int layoutId, List<CouponEntity> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity item) {
        ImageView iv_coupon_bg = helper.getView(R.id.iv_coupon_bg);
        CornerTransform cornerTransform = new CornerTransform(getContext(), CommonUtils.dp2px(getContext(), 10));
        //只是绘制左上角和右上角圆角 默认四个角都是圆角
        cornerTransform.setExceptCorner(false, false, true, true);
        // An empty value or the literal "default" means no custom background: any earlier load is
        // cleared and the layout's item_nomal_bg is shown again.
        if (!TextUtils.isEmpty(item.couponimg) && !item.couponimg.equals("default")) {
            GlideApp.with(getContext()).load(Constant.BASE_IMAGE_URL() + item.couponimg).into(iv_coupon_bg);
        } else {
            // Clearing before setImageResource matters on recycled views. Without it, a load still
            // running for the previous coupon could land on this view after the placeholder is
            // set.
            GlideApp.with(getContext()).clear(iv_coupon_bg);
            iv_coupon_bg.setImageResource(R.drawable.item_nomal_bg);
        }
        CircularImageView shop_logo = helper.getView(R.id.shop_logo);
        // Both a missing logo and a failed download end on the same square gray-orange drawable,
        // so cards without a usable logo look alike.
        if (!TextUtils.isEmpty(item.shop_logo) && !item.shop_logo.equals("default"))
            GlideApp.with(getContext()).load(Constant.BASE_IMAGE_URL() + item.shop_logo)
                    .error(R.drawable.logo_square_gray_orange_bg_icon).into(shop_logo);
        else {
            GlideApp.with(getContext()).load(R.drawable.logo_square_gray_orange_bg_icon
            ).into(shop_logo);
        }

        helper.setText(R.id.shop_name, item.shop_name);
        TextView products_btn = helper.findView(R.id.products_btn);
        helper.setText(R.id.coupon_name, item.couponname);
        helper.setText(R.id.tv_coupon_num, item.modcouponsnums + "");

        // There are three button states. With stock left and the coupon already held, it shows
        // 已领取, disabled, with the outline style. With stock left and the coupon not held, it shows
        // 免费领取, enabled, with the filled style. With no stock, it shows 已领完, disabled, in gray.
        // Each branch sets enabled, text, background and colour so a recycled view carries nothing
        // over.
        if (item.modcouponsnums > 0) {
            if (item.isAlreadyHave) {
                helper.setText(R.id.products_btn, "已领取");
                products_btn.setEnabled(false);
                products_btn.setBackground(ResourcesCompat.
                        getDrawable(getContext().getResources(), R.drawable.login_btn_line, null));
                products_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color));
            } else {
                products_btn.setEnabled(true);
                helper.setText(R.id.products_btn, "免费领取");
                products_btn.setBackground(ResourcesCompat.
                        getDrawable(getContext().getResources(), R.drawable.login_btn, null));
                products_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

            }
        } else {
            products_btn.setEnabled(false);
            // Overwrites the count written above. For example, a modcouponsnums of -2 displays 0
            // rather than -2.
            helper.setText(R.id.tv_coupon_num, "0");
            helper.setText(R.id.tv_num2, "0");
            helper.setText(R.id.products_btn, "已领完");
            helper.setTextColor(R.id.products_btn, ContextCompat.getColor(getContext(), R.color.white));
            products_btn.setBackground(ResourcesCompat.
                    getDrawable(getContext().getResources(), R.drawable.login_btn_gray, null));
        }
        FrameLayout itemView = helper.getView(R.id.item_view);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Worked example with 6 items: the view at layout position 6 gets a 20dp bottom margin
        // and, being even, left 5dp and right 18dp. Any other even position gets left 18dp, right
        // 5dp and bottom 10dp, and odd positions get the mirror image. The last-row branch swaps
        // the sides compared with the other rows.
        int position = helper.getLayoutPosition();
        if (position == getData().size()) {
            params.bottomMargin = CommonUtils.dp2px(getContext(), 20);
            if (helper.getLayoutPosition() % 2 == 0) {
                params.leftMargin = CommonUtils.dp2px(getContext(), 5);
                params.rightMargin = CommonUtils.dp2px(getContext(), 18);
            } else {
                params.leftMargin = CommonUtils.dp2px(getContext(), 18);
                params.rightMargin = CommonUtils.dp2px(getContext(), 5);

            }
        } else {
            params.bottomMargin = CommonUtils.dp2px(getContext(), 10);
            if (helper.getLayoutPosition() % 2 == 0) {
                params.leftMargin = CommonUtils.dp2px(getContext(), 18);
                params.rightMargin = CommonUtils.dp2px(getContext(), 5);
            } else {
                params.leftMargin = CommonUtils.dp2px(getContext(), 5);
                params.rightMargin = CommonUtils.dp2px(getContext(), 18);

            }

        }
        // The new params replace the view's existing ones, so only the margins set above apply to
        // item_view.
        itemView.setLayoutParams(params);
    }
}
