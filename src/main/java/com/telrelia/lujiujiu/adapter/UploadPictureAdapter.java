/*
 * Binds the cells of a picture upload grid of at most nine cells. count is the list size, read
 * once in the constructor. While count is under 9, the row whose layout position equals count
 * becomes the "add" cell with upload_add_icon. Every other row shows its picture from getPath,
 * with base_img1 as placeholder, and a progress bar driven by getProgress. At 9 or more, every row
 * is bound as a picture.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.QN_upload;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class UploadPictureAdapter extends BaseQuickAdapter<QN_upload,BaseViewHolder> {
    //九宫格图片自定义布局
    private int count;


    public UploadPictureAdapter( int layoutResId, @Nullable List<QN_upload> data) {
        super(layoutResId, data);
       // count is read only here, so it does not follow later changes to the list; a null list
       // throws NullPointerException.
       count =data.size();

    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, QN_upload qn_upload) {

        int i=holder.getLayoutPosition();
        ProgressBar progressBar=holder.getView(R.id.bottom_progress);
        ImageView chose_icon=holder.getView(R.id.chose_icon);

        ImageView chose_img=holder.getView(R.id.chose_img);
        // Example: with count 3, layout position 3 is the add cell and positions 0 to 2 show
        // pictures. With count 9, no add cell is bound.
        if(count<9) {
            if (i==count) {
                progressBar.setVisibility(View.GONE);
                chose_icon.setVisibility(View.GONE);

                chose_img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.upload_add_icon));
            }else{

                // A progress of 0 hides the bar. A non-zero value shows the bar and updates it.
                if(qn_upload.getProgress()==0){
                    progressBar.setVisibility(View.GONE);
                }else{
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(qn_upload.getProgress());

                }


                GlideApp.with(getContext())
                        .load(qn_upload.getPath())
                        .apply(new RequestOptions().placeholder(R.drawable.base_img1))
                        .into(chose_img);



            }


        }else{
            if(qn_upload.getProgress()==0){
                progressBar.setVisibility(View.GONE);
            }else{
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(qn_upload.getProgress());
            }


            GlideApp.with(getContext())
                    .load(qn_upload.getPath())
                    .apply(new RequestOptions().placeholder(R.drawable.base_img1))
                    .into(chose_img);
        }


    }

}
