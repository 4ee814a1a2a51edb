/*
 * Shows the users of a notice as an avatar with a name, with avatar corners rounded to 5dp.
 * is_sure selects the style: confirmed users get the orange fallback image with no shade, and the
 * rest get the gray fallback with the shade overlay shown.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.SpaceNoticeReadUserEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.util.List;

public class SpaceReadUserItemAdapter extends BaseQuickAdapter<SpaceNoticeReadUserEntity.NoticeReadUserEntity, BaseViewHolder> {
    public SpaceReadUserItemAdapter(int layoutResId, @Nullable List<SpaceNoticeReadUserEntity.NoticeReadUserEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceNoticeReadUserEntity.NoticeReadUserEntity item) {
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        DefaultImageView ivUserAvatar = helper.getView(R.id.iv_user_avatar);
        View shadeView = helper.getView(R.id.view_shade);
        final RequestOptions options = new RequestOptions().transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 5)));
        // Both branches set the shade visibility, so a recycled row never keeps the previous
        // user's state.
        if (item.is_sure) {
            GlideApp.with(getContext()).load(item.avator).error(R.drawable.logo_square_gray_orange_bg_icon).apply(options).into(ivUserAvatar);
            shadeView.setVisibility(View.GONE);
        }else {
            // Unconfirmed users fall back to the gray image, and view_shade is drawn over the
            // avatar.
            GlideApp.with(getContext()).load(item.avator).error(R.drawable.logo_square_gray_bg_icon).apply(options).into(ivUserAvatar);
            shadeView.setVisibility(View.VISIBLE);
        }
        tvUserName.setText(item.nickname);
    }
}
