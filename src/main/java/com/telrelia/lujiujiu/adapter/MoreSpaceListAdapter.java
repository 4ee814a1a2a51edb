/*
 * Binds SpaceInfoEntity items into rows of the caller's layout: the space name is set, the logo is
 * resolved from space_logo and loaded with Glide, and a type icon is toggled by space_type_pid.
 * Logo URLs go through a rounded-corner crop transformation with an error fallback, while the
 * default logo drawable is loaded without it.
 */
package com.telrelia.lujiujiu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class MoreSpaceListAdapter extends BaseQuickAdapter<SpaceInfoEntity, BaseViewHolder> {

    public MoreSpaceListAdapter(int layoutResId, List<SpaceInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpaceInfoEntity spaceInfoEntity) {
        baseViewHolder.setText(R.id.tv_space_name, spaceInfoEntity.space_name);
        DefaultImageView spaceImage = baseViewHolder.getView(R.id.iv_space_image);
        LinearLayout spaceLayout=baseViewHolder.getView(R.id.ll_item_view);
        ImageView spaceType=baseViewHolder.getView(R.id.iv_school_space);

        // The options are built on every bind but used only in the two URL branches, with a corner
        // radius of dp2px(8).
        RequestOptions options = new RequestOptions().transform(new CropRoundRadiusTransformation(
                getContext(),
                CommonUtils.dp2px(getContext(), 8)));
        if(spaceInfoEntity!=null){
            // An empty space_logo and the value "default" both load the local default logo
            // drawable without the rounding transform.
            if(!TextUtils.isEmpty(spaceInfoEntity.space_logo)){
                if(spaceInfoEntity.space_logo.equals("default")){
                    GlideApp.with(getContext()).load(R.drawable.logo_square_gray_orange_bg_icon_10dp).into(spaceImage);
                }else {
                    // A logo already containing BASE_IMAGE_URL() is loaded as is; otherwise the
                    // base is prefixed, so "x/logo.png" loads BASE_IMAGE_URL()+"x/logo.png".
                    if(spaceInfoEntity.space_logo.contains(Constant.BASE_IMAGE_URL())){
                        GlideApp.with(getContext())
                                .load(spaceInfoEntity.space_logo)
                                .apply(options)
                                .error(R.drawable.logo_square_gray_orange_bg_icon_10dp)
                                .into(spaceImage);
                    }else {
                        GlideApp.with(getContext())
                                .load(Constant.BASE_IMAGE_URL()+spaceInfoEntity.space_logo)
                                .apply(options)
                                .error(R.drawable.logo_square_gray_orange_bg_icon_10dp)
                                .into(spaceImage);
                    }

                }
            }else {
                GlideApp.with(getContext()).load(R.drawable.logo_square_gray_orange_bg_icon_10dp).into(spaceImage);
            }
            // space_type_pid 1 hides the type icon and 2 shows it; any other value leaves the
            // visibility the recycled row last had.
            if(spaceInfoEntity.space_type_pid==1){
                spaceType.setVisibility(View.GONE);
            }else if(spaceInfoEntity.space_type_pid==2){
                spaceType.setVisibility(View.VISIBLE);
            }
        }

    }
}
