/*
 * Picture grid for uploads, with two view types on one layout. An item whose key equals the marker
 * string becomes the add tile (type 1), and any other item becomes a picture tile (type 0). A
 * picture tile shows an upload progress bar when progress is non-zero, shows a checkbox only when
 * is_change is set, and checks it from is_chose. The add tile shows the upload-add icon with the
 * progress bar and checkbox hidden.
 */
package com.telrelia.lujiujiu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.QN_upload;

import java.util.List;

public class SpacePictureAdapter extends BaseDelegateMultiAdapter<QN_upload, BaseViewHolder> {

    public SpacePictureAdapter() {
        setMultiTypeDelegate(new BaseMultiTypeDelegate<QN_upload>() {
            @Override
            public int getItemType(List<? extends QN_upload> mData, int position) {
                // getKey() must return non-null here, or equals throws a NullPointerException.
                if (mData.get(position).getKey().equals("#添加#")) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // Both types inflate the same layout; they differ only in how convert binds them.
        getMultiTypeDelegate()
                .addItemType(0, R.layout.picture_choes_view)
                .addItemType(1, R.layout.picture_choes_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, QN_upload item) {
        ProgressBar progress = helper.getView(R.id.bottom_progress);
        CheckBox chose_icon = helper.getView(R.id.chose_icon);
        ImageView chose_img = helper.getView(R.id.chose_img);
        switch (helper.getItemViewType()) {
            case 0:
                //显示上传进度
                if (item.getProgress() == 0) {
                    progress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.VISIBLE);
                    progress.setProgress(item.getProgress());
                }

                //根据编辑状态显示选择框
                if (item.isIs_change()) {
                    chose_icon.setVisibility(View.VISIBLE);
                } else {
                    chose_icon.setVisibility(View.GONE);
                }
                // Removes any listener left on a recycled checkbox, so setting the state below
                // does not run stale code.
                chose_icon.setOnCheckedChangeListener(null);
                chose_icon.setChecked(item.isIs_chose());
                if (TextUtils.isEmpty(item.getPath())){
                    // base_img1 is shown as a placeholder until the image loads.
                    GlideApp.with(getContext()).load(item.getPath() + "-thumb").apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(chose_img);
                }else {
                    GlideApp.with(getContext()).load(item.getPath()).apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(chose_img);
                }
                break;
            case 1:
                //处理加号图片
                progress.setVisibility(View.GONE);
                chose_icon.setVisibility(View.GONE);
                chose_img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.upload_add_icon));
                break;
        }


    }
}
