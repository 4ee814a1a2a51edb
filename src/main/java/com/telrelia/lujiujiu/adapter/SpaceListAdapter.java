/*
 * Binds each space entry to a list row. It loads the space logo from Constant.BASE_IMAGE_URL()
 * plus space_logo through Glide with 5dp rounded corners, and sets the space name. It then decides
 * whether the type icon and the school-name line are shown. A space_type_pid of 1 hides both; any
 * other value shows the icon and shows the school name only when it is non-empty. The isCreate
 * flag selects between two branches that leave the row looking the same, and every branch sets the
 * same label on tv_delete.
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
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.SpaceInfoEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.util.List;

public class SpaceListAdapter extends BaseQuickAdapter<SpaceInfoEntity, BaseViewHolder> {


    public SpaceListAdapter(int layoutResId, @Nullable List<SpaceInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceInfoEntity item) {
        TextView tvExit = helper.getView(R.id.tv_delete);
        TextView selfSpace = helper.getView(R.id.self_space);
        DefaultImageView spaceIcon = helper.getView(R.id.space_icon);
        ImageView ivSpaceType = helper.getView(R.id.iv_school);
        // The 5dp corner radius is converted to device pixels, and a new RequestOptions is built
        // on every bind.
        RequestOptions options = new RequestOptions().transform(new CropRoundRadiusTransformation(getContext(),CommonUtils.dp2px(getContext(),5)));
        TextView spaceName = helper.getView(R.id.space_name);
        // If the logo fails to load, the square gray/orange drawable is shown instead.
        GlideApp.with(getContext()).load(Constant.BASE_IMAGE_URL()+item.space_logo).apply(options).error(R.drawable.logo_square_gray_orange_bg_icon).into(spaceIcon);
        spaceName.setText(item.space_name);

        if (item.isCreate) {
            // Type 1 spaces have no school, so the icon and the school-name line are both hidden.
            if (item.space_type_pid == 1) {
                ivSpaceType.setVisibility(View.GONE);
                tvExit.setText("退出");
                helper.setGone(R.id.space_school_name,true);
            } else {
                ivSpaceType.setVisibility(View.VISIBLE);
                // Resets visibility before the check below, because a recycled row may still carry
                // the GONE state from a type-1 space.
                helper.setGone(R.id.space_school_name,false);
                if (TextUtils.isEmpty(item.school_name)){
                    helper.setGone(R.id.space_school_name,true);
                }else {
                    // setGone(…, true) uses GONE, and setVisible(…, true) brings the line back to
                    // VISIBLE, so an earlier hide is undone here.
                    helper.setVisible(R.id.space_school_name,true);
                    helper.setText(R.id.space_school_name,item.school_name);
                }
                tvExit.setText("退出");
            }
        } else {
            if (item.space_type_pid == 1) {
                ivSpaceType.setVisibility(View.GONE);
                helper.setGone(R.id.space_school_name,true);
                tvExit.setText("退出");
            } else {
                // Same outcome as the created-space branch above, without the explicit reset
                // first.
                ivSpaceType.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.school_name)){
                    helper.setGone(R.id.space_school_name,true);
                }else {
                    helper.setVisible(R.id.space_school_name,true);
                    helper.setText(R.id.space_school_name,item.school_name);
                }
                tvExit.setText("退出");
                spaceName.setText(item.space_name);
            }
        }


    }
}
