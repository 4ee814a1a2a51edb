/*
 * Lists current space admins for removal. Each row shows an avatar loaded with 5 dp rounded
 * corners, a visible cb_item carrying the delete-admin icon, and a name. When the admin's user_id
 * equals the logged-in user's uid, the nickname comes from GlobalConfig's user detail info;
 * otherwise it comes from the item. A selected position and an item-check listener are kept
 * through their setters and getter.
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
import com.telrelia.lujiujiu.entity.AdminMemberEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.util.List;

public class SpaceDeleteAdminManagerListAdapter extends BaseQuickAdapter<AdminMemberEntity, BaseViewHolder> {
    /**
     * Starts at -1 and changes only through setSelPos.
     */
    private int selPos=-1;
    private OnItemCheckChangedListener onItemCheckChangedListener;
    List<AdminMemberEntity> list;
    public SpaceDeleteAdminManagerListAdapter(int layoutResId, List<AdminMemberEntity> data) {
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
    protected void convert(BaseViewHolder helper, AdminMemberEntity item) {
        LinearLayout item_view = helper.getView(R.id.item_view);
        GlobalConfig.getUserDetailInfo().getData();
        DefaultImageView space_member_avatar = helper.getView(R.id.space_member_avatar);
        ImageView cb_item = helper.getView(R.id.cb_item);
        TextView member_name = helper.getView(R.id.member_name);
        TextView space_member_number = helper.getView(R.id.space_member_number);

        RequestOptions requestOptions = new RequestOptions().transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 5)));
        // The avatar field here is avatar, and the fallback drawable is shown when loading fails.
        GlideApp.with(getContext()).load(item.avatar).apply(requestOptions).error(R.drawable.logo_square_gray_orange_bg_icon).into(space_member_avatar);
        // Visibility and image are set on every bind, so a recycled row always shows the delete
        // icon.
        cb_item.setVisibility(View.VISIBLE);
        cb_item.setImageResource(R.drawable.space_delete_admin_icon);
        // Unlike the add-admin list, the item's user_id is compared directly with the logged-in
        // uid, with no string parsing.
        if (GlobalConfig.getUserDetailInfo().getData().uid== item.user_id) {
            member_name.setText(GlobalConfig.getUserDetailInfo().getData().nickname);
        }else {
            member_name.setText(item.nickname);
        }
    }
    /**
     * Callback receiving a row position, stored by setOnItemCheckChangedListener.
     */
    public interface OnItemCheckChangedListener {
        void onItemCheckChange(int position);
    }
}
