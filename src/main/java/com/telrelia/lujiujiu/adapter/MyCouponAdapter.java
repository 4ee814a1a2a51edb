/*
 * Binds coupon entries to cells of a two-column list, each showing the shop logo, shop name and
 * coupon name plus an action button or a used marker that depends on the coupon's state.
 * BaseQuickAdapter calls convert for each bound row. The method reads only the entity and the
 * holder's layout position, so a recycled cell can be rebound to another coupon and each branch
 * sets both the button and the marker.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.MyCouponEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.view.image_view.CircularImageView;

import java.util.List;

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponEntity, BaseViewHolder> {

    public MyCouponAdapter(int layoutResId, @Nullable List<MyCouponEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyCouponEntity item) {

        // The entity's logo path is appended to the base image URL; if loading fails, Glide shows
        // the gray square logo drawable instead.
        CircularImageView imageView=(CircularImageView) helper.getView(R.id.shop_logo);
        GlideApp.with(getContext()).
                load(Constant.BASE_IMAGE_URL()+item.shop_logo).
                error(R.drawable.logo_square_gray_orange_bg_icon).
                into(imageView);
        helper.setText(R.id.shop_name,item.shop_name);
        helper.setText(R.id.coupon_name,item.couponname);

        TextView btn = helper.findView(R.id.products_btn);

        // Only shop_type 1 coupons can be used. State 0 enables the button, state 1 hides it
        // behind the used marker, and state 2 keeps it visible but disabled with the expired
        // label. Other shop types get a disabled cannot-use button.
        if (item.shop_type==1){

            if (item.state == 0) {
                helper.setVisible(R.id.iv_already_used,false);
                helper.setVisible(R.id.products_btn,true);
                helper.setText(R.id.products_btn,"去使用")
                        .setEnabled(R.id.products_btn,true);

            } else if (item.state == 1) {
                helper.setVisible(R.id.iv_already_used,true);
                helper.setVisible(R.id.products_btn,false);
                helper.setText(R.id.products_btn,"已使用")
                        .setEnabled(R.id.products_btn,false);
            } else if (item.state == 2){
                helper.setVisible(R.id.products_btn,true);
                helper.setVisible(R.id.iv_already_used,false);

                helper.setText(R.id.products_btn,"已过期")
                        .setEnabled(R.id.products_btn,false);
            }

        }else {

            helper.setVisible(R.id.products_btn,true);
            helper.setVisible(R.id.iv_already_used,false);

            helper.setText(R.id.products_btn,"无法使用")
                    .setEnabled(R.id.products_btn,false);
        }

        // Positions 0 and 1 form the top row and get a 13dp top margin instead of 10dp. Even
        // positions are left cells, with 18dp on the outer side and 5dp on the inner side; odd
        // positions mirror this. Example: position 3 gets top 10dp, left 5dp, right 18dp.
        FrameLayout itemView= (FrameLayout) helper.getView(R.id.item_view);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        if (helper.getLayoutPosition()==0||helper.getLayoutPosition()==1){
            layoutParams.topMargin=CommonUtils.dp2px(getContext(),13);
        }else {
            layoutParams.topMargin=CommonUtils.dp2px(getContext(),10);
        }

        if (helper.getLayoutPosition()%2==0){
            layoutParams.leftMargin=CommonUtils.dp2px(getContext(),18);
            layoutParams.rightMargin=CommonUtils.dp2px(getContext(),5);
        }else {
            layoutParams.leftMargin=CommonUtils.dp2px(getContext(),5);
            layoutParams.rightMargin=CommonUtils.dp2px(getContext(),18);
        }
        itemView.setLayoutParams(layoutParams);
    }
}
