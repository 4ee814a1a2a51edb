/*
 * Lists space members as admin candidates, binding an avatar loaded with 5 dp rounded corners and
 * a display name, and always hiding the row's cb_item icon. The name comes from the item's
 * nickname, except for the logged-in user's row, which shows the nickname held in GlobalConfig's
 * user detail info. A selected position and an item-check listener are held through their setters
 * and getter.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.SpaceMemberEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.util.List;

public class SpaceAddAdminManagerListAdapter extends BaseQuickAdapter<SpaceMemberEntity.MemberEntity, BaseViewHolder> {
    /**
     * Starts at -1 and changes only through setSelPos.
     */
    private int selPos=-1;
    private OnItemCheckChangedListener onItemCheckChangedListener;
    List<SpaceMemberEntity.MemberEntity> list;
    public SpaceAddAdminManagerListAdapter(int layoutResId, List<SpaceMemberEntity.MemberEntity> data) {
        super(layoutResId, data);
        list=data;
    }
    public void setSelPos(int selPos){
        this.selPos=selPos;
    }
    public  int getSelPos(){
        return this.selPos;
    }
    public void setOnItemCheckChangedListener(OnItemCheckChangedListener onItemCheckChangedListener){
        this.onItemCheckChangedListener=onItemCheckChangedListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceMemberEntity.MemberEntity item) {
        LinearLayout item_view = helper.getView(R.id.item_view);
        GlobalConfig.getUserDetailInfo().getData();
        DefaultImageView space_member_avatar = helper.getView(R.id.space_member_avatar);
        ImageView cb_item = helper.getView(R.id.cb_item);
        TextView member_name = helper.getView(R.id.member_name);
        TextView space_member_number = helper.getView(R.id.space_member_number);

        RequestOptions requestOptions = new RequestOptions().transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 5)));
        // Hidden on every bind, so recycled rows never show this icon.
        cb_item.setVisibility(View.GONE);
        GlideApp.with(getContext()).load(item.avator).apply(requestOptions).error(R.drawable.logo_square_gray_orange_bg_icon).into(space_member_avatar);
        // item.uid is a string and is parsed before comparing with the logged-in user's uid. A
        // non-numeric uid makes Integer.parseInt throw NumberFormatException.
        if (GlobalConfig.getUserDetailInfo().getData().uid != Integer.parseInt(item.uid)){
            member_name.setText(item.nickname);
        }else {
            member_name.setText(GlobalConfig.getUserDetailInfo().getData().nickname);
        }
    }
    /**
     * Callback receiving a row position, stored by setOnItemCheckChangedListener.
     */
    public interface OnItemCheckChangedListener {
        void onItemCheckChange(int position);
    }
}
