/*
 * Grid of chosen pictures in which an entry may be a placeholder whose img_url is the literal
 * "addImage". The placeholder is drawn as a plus icon, with the background image and corner icon
 * hidden. Real pictures are loaded by Glide with 10 dp rounded corners, and their corner icon is
 * shown only when the adapter was built in edit mode. The last row gets a 90 dp bottom margin and
 * every other row gets none.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.CommonImageEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.util.List;

public class SelectPictureMultiAdapter extends BaseQuickAdapter<CommonImageEntity, BaseViewHolder> {
    boolean isEdit;
    public SelectPictureMultiAdapter(int layoutResId, List<CommonImageEntity> data, boolean isEdit) {
        super(layoutResId, data);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonImageEntity item) {
        RelativeLayout item_view = helper.getView(R.id.item_view);
        ImageView chose_icon = helper.getView(R.id.chose_icon);
        ImageView chose_img = helper.getView(R.id.chose_img);
        DefaultImageView iv_item_bg = helper.getView(R.id.iv_item_bg);
        // The placeholder is recognised only by this exact string, compared with equals on
        // img_url.
        if (item.img_url.equals("addImage")) {
            iv_item_bg.setVisibility(View.GONE);
            chose_icon.setVisibility(View.GONE);
            chose_img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.round_rect_plus_icon));
        } else {
            // isEdit is fixed at construction, so switching modes needs a new adapter.
            if (isEdit){
                chose_icon.setVisibility(View.VISIBLE);
            }else {
                chose_icon.setVisibility(View.GONE);
            }
            RequestOptions requestOptions = new RequestOptions().transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 10)));
            GlideApp.with(getContext()).load(item.img_url).apply(requestOptions).error(R.drawable.base_img1).into(chose_img);
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) item_view.getLayoutParams();
        // Example: with 5 entries, only position 4 gets the 90 dp margin. The else branch resets
        // recycled views that last held the final position.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            layoutParams.bottomMargin = CommonUtils.dp2px(getContext(), 90);
        } else {
            layoutParams.bottomMargin = 0;
        }
        item_view.setLayoutParams(layoutParams);
    }
}
