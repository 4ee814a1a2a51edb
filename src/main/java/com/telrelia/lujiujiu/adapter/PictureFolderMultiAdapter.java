/*
 * Binds rows of a picture-folder picker. An entry flagged isAddFolder becomes the create-folder
 * row, and any other entry shows its name under a folder icon. Both icons go through the same
 * rounded-corner transformation, and only the last row gets extra space below it.
 */
package com.telrelia.lujiujiu.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.ImageForFolderEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;

import java.util.List;

public class PictureFolderMultiAdapter extends BaseQuickAdapter<ImageForFolderEntity, BaseViewHolder> {
    boolean isEdit;
    public PictureFolderMultiAdapter(int layoutResId, @Nullable List<ImageForFolderEntity> data,boolean isEdit) {
        super(layoutResId, data);
        this.isEdit=isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageForFolderEntity item) {

        LinearLayout itemView= (LinearLayout) helper.getView(R.id.item_view);
        ImageView imageView=(ImageView) helper.getView(R.id.chose_img);
        TextView textView=(TextView) helper.getView(R.id.tv_folder_name);

        // A new RequestOptions is built on each bind. The corner radius is 5dp converted to pixels
        // for the current display.
        RequestOptions requestOptions = new RequestOptions().transform(new CropRoundRadiusTransformation(getContext(),
                CommonUtils.dp2px(getContext(),5)));

        if (item.isAddFolder) {
            GlideApp.with(getContext()).load( R.drawable.folder_add_icon).apply(requestOptions).into(imageView);
            textView.setText("创建文件夹");
        } else {
            GlideApp.with(getContext()).load(R.drawable.folder_icon).apply(requestOptions).into(imageView);
            textView.setText(item.name);
        }


        // The existing params are cast to RecyclerView.LayoutParams, so item_view must be the
        // row's root view. Other rows have their margin reset to 0 because a recycled row may
        // still carry the last row's 20dp.
        RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (helper.getLayoutPosition()==getData().size()-1){
            layoutParams.bottomMargin= CommonUtils.dp2px(getContext(),20);
        }else {
            layoutParams.bottomMargin= 0;
        }
        itemView.setLayoutParams(layoutParams);
    }
}
