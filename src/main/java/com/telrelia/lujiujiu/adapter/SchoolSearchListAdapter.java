/*
 * Binds one school search result per row: the school name, a type label whose text and color
 * depend on the school's type name, and a badge image. BaseQuickAdapter calls convert for each
 * bound position. The badge is loaded through Glide with 5 dp rounded corners. It prefers the logo
 * path joined to the image base URL, and uses the badge value as given when the logo is empty.
 */
package com.telrelia.lujiujiu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.SearchSchoolEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.util.List;

public class SchoolSearchListAdapter extends BaseQuickAdapter<SearchSchoolEntity, BaseViewHolder> {
    boolean isEdit;
    int type;

    public SchoolSearchListAdapter(int layoutResId, List<SearchSchoolEntity> list, boolean isEdit) {
        super(layoutResId, list);

        this.type = type;
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSchoolEntity item) {
        // The row layout passed to the constructor must contain iv_school_badge, tv_school_name
        // and tv_school_type, because all three are looked up on every bind.
        DefaultImageView circleIconIv = helper.getView(R.id.iv_school_badge);
        TextView tv_school_name = helper.getView(R.id.tv_school_name);
        TextView tv_school_type = helper.getView(R.id.tv_school_type);

        tv_school_name.setText(item.school_name);

        // Only the four listed type names set the label's text and color. Any other value matches
        // no case and leaves the label as the view already had it.
        switch (item.school_type_name) {
            case "幼儿园":
                tv_school_type.setTextColor(Color.parseColor("#B6DEB7"));
                tv_school_type.setText("幼儿园");
                break;
            case "小学":
                tv_school_type.setTextColor(Color.parseColor("#EF9595"));
                tv_school_type.setText("小学");
                break;
            case "初中":
                tv_school_type.setTextColor(Color.parseColor("#EEC297"));
                tv_school_type.setText("初中");
                break;
            case "高中":
                tv_school_type.setTextColor(Color.parseColor("#9ED6E7"));
                tv_school_type.setText("高中");
                break;
        }

        // Built on every bind; the corner radius is 5 dp converted to pixels for the current
        // screen density by CommonUtils.dp2px.
        RequestOptions requestOptions = new RequestOptions().transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 5)));
        // A non-empty logo is treated as a path relative to Constant.BASE_IMAGE_URL(). Otherwise
        // the badge string is handed to Glide unchanged. Both branches show the same fallback
        // drawable when loading fails.
        if (!TextUtils.isEmpty(item.logo)) {
            GlideApp
                    .with(getContext()).load(Constant.BASE_IMAGE_URL() + item.logo).apply(requestOptions).error(R.drawable.logo_square_gray_orange_bg_icon).into(circleIconIv);
        } else {
            GlideApp
                    .with(getContext()).load(item.badge).apply(requestOptions).error(R.drawable.logo_square_gray_orange_bg_icon).into(circleIconIv);
        }

    }
}
