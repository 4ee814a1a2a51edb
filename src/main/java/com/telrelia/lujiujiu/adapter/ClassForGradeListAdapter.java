/*
 * Binds class-space entries to a row that shows the space name and a logo. The logo loads through
 * Glide with a 5 dp rounded-corner crop and a fixed error drawable. A non-empty space_logo is
 * prefixed with Constant.BASE_IMAGE_URL(), while an empty or null one is passed to Glide
 * unchanged.
 */
package com.telrelia.lujiujiu.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.ClassForGradeEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.util.List;

public class ClassForGradeListAdapter extends BaseQuickAdapter<ClassForGradeEntity, BaseViewHolder> {

    int type;
    boolean isEdit;
    public ClassForGradeListAdapter(int layoutResId, List<ClassForGradeEntity> data, boolean isEdit) {
        super(layoutResId, data);
        this.type=type;
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ClassForGradeEntity classForGradeEntity) {
        DefaultImageView imageView = baseViewHolder.getView(R.id.iv_space_logo);
        TextView title = baseViewHolder.getView(R.id.tv_space_name);
        title.setText(classForGradeEntity.space_name);

        // The options are built fresh on every bind, and the radius is converted from 5 dp to
        // pixels for the current display.
        RequestOptions options = new RequestOptions().transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 5)));

        // The concatenation adds no separator, so space_logo and the base URL together must supply
        // any needed slash.
        if (!TextUtils.isEmpty(classForGradeEntity.space_logo)){
            GlideApp.with(getContext()).load(Constant.BASE_IMAGE_URL()+classForGradeEntity.space_logo)
                    .apply(options)
                    .error(R.drawable.logo_square_gray_orange_bg_icon)
                    .into(imageView);
        }else {
            GlideApp.with(getContext()).load(classForGradeEntity.space_logo)
                    .apply(options)
                    .error(R.drawable.logo_square_gray_orange_bg_icon)
                    .into(imageView);
        }
    }
}
