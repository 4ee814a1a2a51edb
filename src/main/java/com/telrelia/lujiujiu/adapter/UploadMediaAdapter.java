/*
 * Binds one cell of a media upload list from a QN_upload item. An item with an empty path becomes
 * the picker cell showing chose_img. An item with a path becomes a video player set up with that
 * path, and its thumbnail is loaded as the poster image. A non-zero upload progress shows the
 * progress bar and sets its value.
 */
package com.telrelia.lujiujiu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.QN_upload;
import com.telrelia.lujiujiu.tools.MyJzvdStd;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class UploadMediaAdapter extends BaseQuickAdapter<QN_upload,BaseViewHolder> {
  public UploadMediaAdapter( int layoutResId, @Nullable List<QN_upload> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, QN_upload qn_upload) {
        ProgressBar progressBar=holder.getView(R.id.media_progress);
        ImageView chose_icon=holder.getView(R.id.chose_icon);
        ImageView chose_img=holder.getView(R.id.chose_img);
        MyJzvdStd media_view=holder.getView(R.id.media_view);
        // The player's fullscreen button is hidden on every bind, for both kinds of cell.
        media_view.fullscreenButton.setVisibility(View.INVISIBLE);
        if(TextUtils.isEmpty(qn_upload.getPath())) {
            progressBar.setVisibility(View.GONE);
            chose_icon.setVisibility(View.GONE);
            chose_img.setVisibility(View.VISIBLE);
            media_view.setVisibility(View.GONE);
        }else{


            media_view.setVisibility(View.VISIBLE);
            chose_img.setVisibility(View.GONE);
            chose_icon.setVisibility(View.VISIBLE);


            media_view.setUp(qn_upload.getPath(), "");


            // The poster comes from getThump, not from the video path, and is center-cropped to
            // fill the player area.
            ImageView thumbImageView=media_view.posterImageView;
            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideApp.with(getContext())
                    .load(qn_upload.getThump()).into(thumbImageView);

        }
        // A progress of 0 leaves the bar as the branch above left it: hidden for an empty path,
        // and unchanged otherwise.
        if(qn_upload.getProgress()!=0){
            progressBar.setVisibility(View.VISIBLE);

            progressBar.setProgress(qn_upload.getProgress());

        }


    }

}
