/*
 * Binds order summaries into cards for an order list: first margins by position, then a product or
 * photo section, then a status label and action button. Orders with order_model 2, 3 or 4 are
 * treated as photo orders and use extension_data as their image and pay_amount as their price;
 * other orders show only the first entry of product. In the status section, pay_status 2 overrides
 * status, and for paid non-photo orders the button also depends on the first product's ispic and
 * picstatus. Each value comes from the bound entity and the adapter's data size, and no state is
 * kept between binds.
 */
package com.telrelia.lujiujiu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.OrderListEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderListEntity.OrderEntity, BaseViewHolder> {


    public OrderAdapter(int layoutResId, @Nullable List<OrderListEntity.OrderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListEntity.OrderEntity item) {
        // Fresh params are built on every bind, so a recycled card never keeps another position's
        // margins. Left and right are 18dp. Example with three orders: position 0 gets top 16dp
        // and bottom 10dp, and positions 1 and 2 get top 0 and bottom 10dp.
        final LinearLayout view= (LinearLayout) helper.getView(R.id.content_view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin= CommonUtils.dp2px(getContext(),18);
        layoutParams.rightMargin= CommonUtils.dp2px(getContext(),18);
        // The last-position test comes first, so a single order (size 1, position 0) takes this
        // branch rather than the position-0 branch below. It gets the 16dp top margin and no
        // bottom gap.
        if (helper.getLayoutPosition()==getData().size()-1){
            if (getData().size()-1==0){
                layoutParams.topMargin = CommonUtils.dp2px(getContext(), 16);
                layoutParams.bottomMargin = 0;
            }else {
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = CommonUtils.dp2px(getContext(), 10);
            }

        }else if (helper.getLayoutPosition()==0){
            layoutParams.topMargin = CommonUtils.dp2px(getContext(), 16);
            layoutParams.bottomMargin = CommonUtils.dp2px(getContext(), 10);
        }else {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = CommonUtils.dp2px(getContext(), 10);
        }
        view.setLayoutParams(layoutParams);

        QMUIRadiusImageView imageView= (QMUIRadiusImageView) helper.getView(R.id.order_img);
        // The photo path may already be a full URL, so the base URL is prepended only when
        // extension_data does not already contain it. Quantity is fixed at one, the unit price and
        // the total both show pay_amount, and the attribute line and order_sjs are hidden.
        if (item.order_model == 2 || item.order_model == 3 || item.order_model == 4) {
            helper.setText(R.id.order_title,"照片");
            if (item.extension_data.trim().contains(Constant.BASE_IMAGE_URL())){
                GlideApp.with(getContext()).
                        load(item.extension_data).
                        error(R.drawable.base_img1).
                        into(imageView);
            }else {
                GlideApp.with(getContext()).
                        load(Constant.BASE_IMAGE_URL() + item.extension_data).
                        error(R.drawable.base_img1).
                        into(imageView);
            }
            helper.setText(R.id.order_count,"x"+1);
            helper.setText(R.id.order_price,item.pay_amount+"");
            helper.setText(R.id.tv_total_price,(item.pay_amount+""));
            helper.setGone(R.id.order_attr,true);
            helper.setGone(R.id.order_sjs,true);
        }else if (item.product!=null&&item.product.size()>0){
            if (!TextUtils.isEmpty(item.product.get(0).name)){
                helper.setText(R.id.order_title,item.product.get(0).name);
            }else {
                helper.setText(R.id.order_title,"无效商品");
            }

            if (!TextUtils.isEmpty(item.product.get(0).main_pic)){
                if (item.product.get(0).main_pic.trim().contains(Constant.BASE_IMAGE_URL())){
                    GlideApp.with(getContext()).
                            load(item.product.get(0).main_pic.trim()).
                            error(R.drawable.base_img1).
                            into(imageView);
                }else {
                    GlideApp.with(getContext()).
                            load(Constant.BASE_IMAGE_URL() + item.product.get(0).main_pic.trim()).
                            error(R.drawable.base_img1).
                            into(imageView);
                }
            }else {
                GlideApp.with(getContext()).load(R.drawable.base_img1).into(imageView);
            }
            helper.setText(R.id.order_count,"x"+item.product.get(0).num);
            helper.setGone(R.id.order_sjs,false);
            // The unit price falls back to pay_amount when the product price is empty. The chosen
            // string is parsed with Double.valueOf, so it must be numeric, and then formatted with
            // two decimals; for example "12.5" becomes "12.50" and "3" becomes "3.00".
            DecimalFormat df = new DecimalFormat("0.00");

            helper.setText(R.id.order_price,df.format(Double.valueOf(!TextUtils.isEmpty(item.product.get(0).price) ? item.product.get(0).price : item.pay_amount).doubleValue()));
            helper.setText(R.id.tv_total_price,(item.pay_amount+""));
            // The attribute line is made visible explicitly because a recycled card may have had
            // it hidden by a photo order or by an order without attributes.
            if (!TextUtils.isEmpty(item.product.get(0).product_attr_name)){
                helper.setVisible(R.id.order_attr, true);
                helper.setText(R.id.order_attr,"规格："+item.product.get(0).product_attr_name);
            }else {
                helper.setGone(R.id.order_attr,true);
            }
        }
        helper.setText(R.id.order_no,"订单编号："+ item.order_no);
        // pay_status 2 takes precedence over status, so a refunded order shows the refunded label
        // in both the status text and the button, whatever its status value is.
        if (item.pay_status==2){
            helper.setText(R.id.order_status,"已退款");
            helper.setTextColor(R.id.order_status, Color.parseColor("#FDAB59"));

            helper.setText(R.id.order_btn,"已退款");
            helper.setTextColor(R.id.order_btn,Color.parseColor("#FDAB59"));
            helper.setBackgroundResource(R.id.order_btn,R.drawable.boder_yellow);
        }else {
            // Status 1 means unpaid and shows a red pay button. For photo orders, statuses 2 to 4
            // show a yellow completed label. Any status outside 1 to 4 shows the server-supplied
            // status_text in both places.
            switch (item.status) {
                case 1:
                    helper.setText(R.id.order_status,"未支付");
                    helper.setTextColor(R.id.order_status, Color.parseColor("#E52828"));

                    helper.setText(R.id.order_btn,"去支付");
                    helper.setTextColor(R.id.order_btn,Color.parseColor("#E52828"));
                    helper.setBackgroundResource(R.id.order_btn,R.drawable.boder_red);
                    break;
                case 2:
                    if (item.order_model == 2 || item.order_model == 3 || item.order_model == 4) {
                        helper.setText(R.id.order_status,"已完成");
                        helper.setTextColor(R.id.order_status, Color.parseColor("#FDAB59"));

                        helper.setText(R.id.order_btn,"已完成");
                        helper.setTextColor(R.id.order_btn,Color.parseColor("#FDAB59"));
                        helper.setBackgroundResource(R.id.order_btn,R.drawable.boder_yellow);
                    }else {
                        // A paid non-photo order whose first product has ispic 1 and picstatus 0
                        // gets a green upload-photo button; every other combination shows awaiting
                        // shipment. This branch reads product.get(0) directly, so paid non-photo
                        // orders need a non-empty product list.
                        if (item.product.get(0).ispic==1){
                            if (item.product.get(0).picstatus==0){
                                helper.setText(R.id.order_btn,"上传照片");
                                helper.setTextColor(R.id.order_btn, Color.parseColor("#5AD14A"));
                                helper.setBackgroundResource(R.id.order_btn,R.drawable.boder_green);
                            }else {
                                helper.setText(R.id.order_btn,"待发货");
                                helper.setTextColor(R.id.order_btn,Color.parseColor("#FDAB59"));
                                helper.setBackgroundResource(R.id.order_btn,R.drawable.boder_yellow);
                            }
                        }else {
                            helper.setText(R.id.order_btn,"待发货");
                            helper.setTextColor(R.id.order_btn,Color.parseColor("#FDAB59"));
                            helper.setBackgroundResource(R.id.order_btn,R.drawable.boder_yellow);
                        }

                        helper.setText(R.id.order_status,"已支付");
                        helper.setTextColor(R.id.order_status, Color.parseColor("#FDAB59"));
                    }
                    break;
                // For non-photo orders, status 3 puts awaiting-receipt on the button and
                // delivering as the status text. Status 4 shows completed for every order model.
                case 3:
                    if (item.order_model == 2 || item.order_model == 3 || item.order_model == 4) {
                        helper.setText(R.id.order_status,"已完成");
                        helper.setTextColor(R.id.order_status, Color.parseColor("#FDAB59"));

                        helper.setText(R.id.order_btn,"已完成");
                        helper.setTextColor(R.id.order_btn,Color.parseColor("#FDAB59"));
                        helper.setBackgroundResource(R.id.order_btn,R.drawable.boder_yellow);
                    }else {
                        helper.setText(R.id.order_btn,"待收货");
                        helper.setTextColor(R.id.order_btn,Color.parseColor("#FDAB59"));
                        helper.setBackgroundResource(R.id.order_btn,R.drawable.boder_yellow);

                        helper.setText(R.id.order_status,"正在配送");
                        helper.setTextColor(R.id.order_status, Color.parseColor("#FDAB59"));
                    }

                    break;
                case 4:
                    if (item.order_model == 2 || item.order_model == 3 || item.order_model == 4) {
                        helper.setText(R.id.order_status,"已完成");
                        helper.setTextColor(R.id.order_status, Color.parseColor("#FDAB59"));

                        helper.setText(R.id.order_btn,"已完成");
                        helper.setTextColor(R.id.order_btn,Color.parseColor("#FDAB59"));
                        helper.setBackgroundResource(R.id.order_btn,R.drawable.boder_yellow);

                    }else {
                        helper.setText(R.id.order_btn,"已完成");
                        helper.setTextColor(R.id.order_btn,Color.parseColor("#FDAB59"));
                        helper.setBackgroundResource(R.id.order_btn,R.drawable.boder_yellow);

                        helper.setText(R.id.order_status,"已完成");
                        helper.setTextColor(R.id.order_status, Color.parseColor("#FDAB59"));
                    }
                    break;
                default:
                    helper.setText(R.id.order_status,item.status_text);
                    helper.setTextColor(R.id.order_status, Color.parseColor("#FDAB59"));

                    helper.setText(R.id.order_btn,item.status_text);
                    helper.setTextColor(R.id.order_btn,Color.parseColor("#FDAB59"));
                    helper.setBackgroundResource(R.id.order_btn,R.drawable.boder_yellow);
                    break;
            }
        }
    }
}
