/*
 * Renders MessageEntity items as several row kinds: the delegate maps business_type 5 to 9 to a
 * view type of the same number and any other value to 0, each type with its own layout. convert
 * then sets margins on non-zero rows by their position, fills the views every row shares (avatar,
 * name, title, unread dot, time), and finally branches on the view type for type-specific content.
 * Types 5, 7, 8 and 9 have their own branch; types 6 and 0 get only the shared steps.
 */
package com.telrelia.lujiujiu.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.MessageEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.MyJzvdStd;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.util.List;

public class MessageAdapter extends BaseDelegateMultiAdapter<MessageEntity, BaseViewHolder> {

    /**
     * The delegate is set before addItemType is called, since getMultiTypeDelegate returns the
     * delegate just registered.
     */
    public MessageAdapter(){
        setMultiTypeDelegate(new BaseMultiTypeDelegate<MessageEntity>() {
            @Override
            public int getItemType(List<? extends MessageEntity> data, int position) {
                if(data.get(position).business_type==5){
                    return 5;
                }
                if(data.get(position).business_type==6){
                    return 6;
                }
                if(data.get(position).business_type==7){
                    return 7;
                }
                if(data.get(position).business_type==8){
                    return 8;
                }
                if(data.get(position).business_type==9){
                    return 9;
                }
                return 0;
            }
        });
        // Every value getItemType can return has a layout registered here; a new business type
        // needs both a return and a layout.
        getMultiTypeDelegate()
                .addItemType(0, R.layout.base_nodata)
                .addItemType(5, R.layout.message_shenqing_item)
                .addItemType(6, R.layout.message_yaoqing_item)
                .addItemType(7, R.layout.message_hudong_item)
                .addItemType(8, R.layout.message_tongzhi_item)
                .addItemType(9, R.layout.message_audit_item);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, MessageEntity messageEntity) {
        // Type 0 rows keep the layout params from their own layout; all other layouts are expected
        // to have message_item_view as a LinearLayout.
        if(holder.getItemViewType()!=0){
            LinearLayout root = holder.getView(R.id.message_item_view);
            // New params are built on each bind with both side margins set to dp2px(18), so
            // recycled rows never keep stale margins.
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin= CommonUtils.dp2px(getContext(),18);
            layoutParams.rightMargin=CommonUtils.dp2px(getContext(),18);
            // Every row gets a bottom margin of dp2px(10); only position 0 gets a top margin of
            // dp2px(16), whether or not it is the only item. With 3 items, rows 0, 1 and 2 get top
            // margins of 16, 0 and 0 dp.
            if(holder.getLayoutPosition()== getData().size()-1){
                if(getData().size()-1==0){
                    //只有一个item
                    layoutParams.topMargin = CommonUtils.dp2px(getContext(), 16);
                    layoutParams.bottomMargin=CommonUtils.dp2px(getContext(),10);
                }else {
                    //有多个item，但是布局处于最后一个
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin=CommonUtils.dp2px(getContext(),10);
                }
            }else {
                //不是最后个item
                if(holder.getLayoutPosition()==0){
                    //是第一个item
                    layoutParams.topMargin = CommonUtils.dp2px(getContext(), 16);
                    layoutParams.bottomMargin=CommonUtils.dp2px(getContext(),10);
                }else {
                    layoutParams.topMargin=0;
                    layoutParams.bottomMargin=CommonUtils.dp2px(getContext(),10);
                }
            }
            root.setLayoutParams(layoutParams);
        }
        // These ids are read for every row type, so each row layout reached here must contain
        // them.
        QMUIRadiusImageView imageUrl=holder.itemView.findViewById(R.id.avatar_url);
        TextView textName=holder.itemView.findViewById(R.id.tv_name);
        TextView textContent=holder.itemView.findViewById(R.id.tv_title);
        ImageView messageDian=holder.itemView.findViewById(R.id.message_dian);

        // is_read 0 shows the unread dot; any other value hides it.
        if(messageEntity.is_read==0){
            messageDian.setVisibility(View.VISIBLE);
        }else {
            messageDian.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_time, messageEntity.add_time);

        // Only types 5, 7, 8 and 9 are handled; other view types keep just the shared fields set
        // above.
        switch (holder.getItemViewType()){
            case 5:
                //班级空间加入申请消息
                imageUrl.setVisibility(View.VISIBLE);
                textName.setVisibility(View.VISIBLE);
                textName.setText("班级空间申请通知");
                textContent.setText(messageEntity.title);
                GlideApp.with(getContext())
                        .load(R.drawable.icon_message_ear_bell)
                        .error(R.drawable.icon_message_ear_bell)
                        .into(imageUrl);
                break;
            case 7:
                //用户互动通知
                holder.setText(R.id.tv_time, messageEntity.add_time);
                MyJzvdStd jzvdStd = holder.itemView.findViewById(R.id.home_media_view);
                DefaultImageView imageMessage = holder.itemView.findViewById(R.id.message_image);

                // A messagetype equal to the fixed video label shows the player with a poster; any
                // other value shows a rounded image instead.
                if(messageEntity.contentdata.messagetype.equals("视频")){
                    jzvdStd.setVisibility(View.VISIBLE);
                    // The player, its start button and its poster are disabled so taps on them are
                    // not handled inside the list row.
                    jzvdStd.setEnabled(false);
                    jzvdStd.startButton.setEnabled(false);
                    jzvdStd.posterImageView.setEnabled(false);
                    imageMessage.setVisibility(View.GONE);
                    // When imagepuch is empty no poster load is started.
                    if(!TextUtils.isEmpty(messageEntity.contentdata.imagepuch)){
                        jzvdStd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // frame(1000000) asks Glide for the video frame at 1,000,000 microseconds,
                        // one second in, of the file at base URL plus imagepuch.
                        GlideApp.with(getContext())
                                .setDefaultRequestOptions(new RequestOptions().frame(1000000).centerCrop())
                                .load(Constant.BASE_IMAGE_URL() + messageEntity.contentdata.imagepuch)
                                .into(jzvdStd.posterImageView);
                    }
                }else {
                    jzvdStd.setVisibility(View.GONE);
                    imageMessage.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions().transform(new CropRoundRadiusTransformation(
                            getContext(),
                            CommonUtils.dp2px(getContext(), 5)));
                    // The value "default" shows the local load_error drawable instead of
                    // requesting a URL; any other value is prefixed with BASE_IMAGE_URL() and
                    // loaded with a corner radius of dp2px(5).
                    if(messageEntity.contentdata.imagepuch.equals("default")){
                        GlideApp.with(getContext())
                                .load(R.drawable.load_error)
                                .error(R.drawable.load_error)
                                .apply(options)
                                .into(imageMessage);
                    }else {
                        GlideApp.with(getContext())
                                .load(Constant.BASE_IMAGE_URL() + messageEntity.contentdata.imagepuch)
                                .error(R.drawable.load_error)
                                .apply(options)
                                .into(imageMessage);
                    }
                }
                // The avatar is loaded from avator as given, without the base URL prefix, falling
                // back to the square logo on error.
                GlideApp.with(getContext())
                        .load(messageEntity.avator)
                        .error(R.drawable.logo_square_gray_orange_bg_icon)
                        .into(imageUrl);
                textName.setText(messageEntity.nickname);
                textContent.setText(messageEntity.title);
                break;
            case 8:
                //消息通知
                if(messageEntity.type == 81) {
                    GlideApp.with(getContext()).load(R.drawable.message_system_icon).into(imageUrl);
                    imageUrl.setVisibility(View.VISIBLE);
                    textName.setText("系统消息");
                    textContent.setText(messageEntity.title);
                    textName.setVisibility(View.VISIBLE);
                    // tv_desc is hidden in every branch except 84, so a recycled row that showed a
                    // notice text does not keep it.
                    holder.setGone(R.id.tv_desc, true);
                } else if (messageEntity.type == 82) {
                    GlideApp.with(getContext()).load(R.drawable.message_coupon_icon).into(imageUrl);
                    imageUrl.setVisibility(View.VISIBLE);
                    textName.setText("券消息提醒");
                    textContent.setText(messageEntity.title);
                    textName.setVisibility(View.VISIBLE);
                    holder.setGone(R.id.tv_desc, true);
                } else if (messageEntity.type == 83) {
                    imageUrl.setVisibility(View.VISIBLE);
                    textName.setVisibility(View.VISIBLE);
                    textName.setText("系统消息");
                    textContent.setText(messageEntity.title);
                    GlideApp.with(getContext())
                            .load(R.drawable.message_system_icon)
                            .into(imageUrl);
                    holder.setGone(R.id.tv_desc, true);
                } else if (messageEntity.type == 84) {
                    imageUrl.setVisibility(View.VISIBLE);
                    textName.setVisibility(View.VISIBLE);
                    textName.setText(messageEntity.nickname);
                    textContent.setText("发布了空间公告");
                    GlideApp.with(getContext())
                            .load(messageEntity.avator)
                            .error(R.drawable.message_system_icon)
                            .into(imageUrl);
                    holder.setVisible(R.id.tv_desc, true);
                    holder.setText(R.id.tv_desc, messageEntity.title);
                } else {
                    imageUrl.setVisibility(View.VISIBLE);
                    textName.setVisibility(View.VISIBLE);
                    textName.setText(messageEntity.nickname);
                    textContent.setText(messageEntity.title);
                    GlideApp.with(getContext())
                            .load(messageEntity.avator)
                            .error(R.drawable.message_system_icon)
                            .into(imageUrl);
                    holder.setGone(R.id.tv_desc, true);
                }
                break;
            case 9:
                //班级空间申请审核
                LinearLayout btnLayout=holder.itemView.findViewById(R.id.btn_view_group);
                LinearLayout agreed=holder.itemView.findViewById(R.id.has_agree_view);
                TextView agree_view_text=holder.itemView.findViewById(R.id.has_agree_text);
                GlideApp.with(getContext())
                        .load(messageEntity.avator)
                        .error(R.drawable.logo_square_gray_orange_bg_icon)
                        .into(imageUrl);
                textName.setText(messageEntity.nickname);
                textContent.setText(messageEntity.title);

                // 90 shows the action buttons; 91 and 92 hide them and show the result view with
                // different text. Any other type leaves both groups as the recycled row last had
                // them.
                if(messageEntity.type==90){
                    btnLayout.setVisibility(View.VISIBLE);
                    agreed.setVisibility(View.GONE);
                }else if(messageEntity.type==91){
                    btnLayout.setVisibility(View.GONE);
                    agreed.setVisibility(View.VISIBLE);
                    agree_view_text.setText("已同意");
                }else if(messageEntity.type==92){
                    agree_view_text.setText("已拒绝");
                    btnLayout.setVisibility(View.GONE);
                    agreed.setVisibility(View.VISIBLE);
                }
                break;
        }

    }
}
