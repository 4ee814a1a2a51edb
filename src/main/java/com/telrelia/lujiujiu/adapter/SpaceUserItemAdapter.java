/*
 * Binds space member tiles. An entry is an "add" tile, a "remove" tile or a real member, checked
 * in that order from the isAddUser and isDeleteUser flags. Member tiles show the nickname, an
 * avatar fetched by URL through Glide with 5 dp rounded corners, and an admin badge. Every branch
 * sets the badge visibility and clears the avatar before loading, because views are reused between
 * rows.
 */
package com.telrelia.lujiujiu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SpaceUserItemAdapter extends BaseQuickAdapter<SpaceMemberEntity.MemberEntity, BaseViewHolder> {


    public SpaceUserItemAdapter( int layoutResId, @Nullable List<SpaceMemberEntity.MemberEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SpaceMemberEntity.MemberEntity memberEntity) {
        TextView tv_user_name=holder.getView(R.id.tv_user_name);
        DefaultImageView iv_user_avatar=holder.getView(R.id.iv_user_avatar);
        ImageView iv_admin=holder.getView(R.id.iv_admin);


        if(memberEntity.isAddUser){
            iv_admin.setVisibility(View.GONE);

            tv_user_name.setVisibility(View.GONE);
            // Clearing first removes the previous row's picture, so it does not show while Glide
            // loads the new one.
            iv_user_avatar.setImageDrawable(null);
            GlideApp.with(getContext()).load(R.drawable.round_rect_plus_icon).into(iv_user_avatar);
        }else if(memberEntity.isDeleteUser) {
            iv_admin.setVisibility(View.GONE);

            tv_user_name.setVisibility(View.GONE);
            iv_user_avatar.setImageDrawable(null);
            GlideApp.with(getContext()).load(R.drawable.round_rect_minus_icon).into(iv_user_avatar);
        }else {
            tv_user_name.setVisibility(View.VISIBLE);
            iv_user_avatar.setImageDrawable(null);

            // An empty uid skips the name step. A non-empty uid must parse as an integer, or
            // Integer.parseInt throws NumberFormatException. The comparison also needs
            // GlobalConfig.getUserDetailInfo() and its data to be non-null.
            if(!TextUtils.isEmpty(memberEntity.uid)){
                if (GlobalConfig.getUserDetailInfo().data.uid ==Integer.parseInt(memberEntity.uid)) {
                    tv_user_name.setText(memberEntity.nickname);
                } else {
                    tv_user_name.setText(memberEntity.nickname);
                }
            }


            // Rounded corners of 5 dp apply only to avatars loaded by URL.
            RequestOptions requestOptions = new RequestOptions()

                    .transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 5)));

            // With a URL, a failed load falls back to the orange-backed logo. With no URL, the
            // same logo is loaded directly and without rounded corners.
            if (!TextUtils.isEmpty(memberEntity.avator)) {
                GlideApp.with(getContext())

                        .load(memberEntity.avator)
                        .apply(requestOptions)
                        .error(R.drawable.logo_square_gray_orange_bg_icon)
                        .into(iv_user_avatar);



            } else {
                GlideApp.with(getContext())
                        .load(R.drawable.logo_square_gray_orange_bg_icon)
                        .into(iv_user_avatar);

            }


            //判断是否将他设置为管理员
            if(memberEntity.is_admin_user==1||memberEntity.is_admin==1){
                // Shown when either is_admin_user or is_admin equals 1; any other pair of values
                // hides it.
                iv_admin.setVisibility(View.VISIBLE);
            }else{
                iv_admin.setVisibility(View.GONE);

            }
        }


    }

}
