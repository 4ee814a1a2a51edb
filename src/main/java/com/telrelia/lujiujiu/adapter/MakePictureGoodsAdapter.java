/*
 * Binds GoodsEntity items into rows of the caller's layout: introduce is rendered as HTML,
 * main_pic is turned into a full URL and loaded with rounded corners, a tag icon follows
 * isSpaceGoods, and name, sold count and price are written as text. chang_text1 separately builds
 * a styled price string from a double with three text appearances.
 */
package com.telrelia.lujiujiu.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.GoodsEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.text.DecimalFormat;
import java.util.List;

public class MakePictureGoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public MakePictureGoodsAdapter(int layoutResId, List<GoodsEntity> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsEntity goodsEntity) {
        DefaultImageView imageView=baseViewHolder.getView(R.id.products_img);
        ImageView ivSpaceTag=baseViewHolder.getView(R.id.iv_space_image);
        TextView textView=baseViewHolder.getView(R.id.products_summary);

        // A null or empty introduce clears the text so a recycled row does not keep the previous
        // item's summary.
        if(!TextUtils.isEmpty(goodsEntity.introduce)){
            textView.setText(Html.fromHtml(goodsEntity.introduce));
        }else {
            textView.setText("");
        }
        // main_pic is trimmed for both the check and the load; a value already containing
        // BASE_IMAGE_URL() is used as is, otherwise the base is prefixed, so "a/b.jpg" loads
        // BASE_IMAGE_URL()+"a/b.jpg", with a corner radius of dp2px(5).
        if(goodsEntity.main_pic.trim().contains(Constant.BASE_IMAGE_URL())){
            imageView.loadRoundImageView(goodsEntity.main_pic.trim(), CommonUtils.dp2px(getContext(),5));
        }else {
            imageView.loadRoundImageView(Constant.BASE_IMAGE_URL()+goodsEntity.main_pic.trim(), CommonUtils.dp2px(getContext(),5));
        }
        if(goodsEntity.isSpaceGoods){
            ivSpaceTag.setVisibility(View.VISIBLE);
        }else {
            ivSpaceTag.setVisibility(View.GONE);
        }
        // The sold count is a fixed label followed by sale_num through string concatenation.
        baseViewHolder.setText(R.id.products_name, goodsEntity.name)
                .setText(R.id.sold_count, "已售 "+goodsEntity.sale_num);

        TextView products_price=baseViewHolder.getView(R.id.products_price);
        // price is shown exactly as stored, with no formatting.
        products_price.setText(goodsEntity.price);
    }

    /**
     *  设置价格
     */
    private SpannableString chang_text1(double price) {
        // sPrice holds only the integer digits, used to find where the decimals start: for 12.5,
        // sPrice is "12" and sSpan "¥12.50", so style7 covers "¥" [0,1), style8 covers "12" [1,3)
        // and style9 covers ".50" [3,6).
        String sPrice = (int)price + "";
        String sSpan = "¥" + new DecimalFormat("0.00").format(price);

        SpannableString spannableString = new SpannableString(sSpan);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.order_style7), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.order_style8), 1, 1 + sPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.order_style9), 1 + sPrice.length(), sSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

}
