/*
 * Binds a picture upload grid with two item types: items whose key equals the "#添加#" marker get
 * type ADD, and every other item gets LIST. Both types inflate the same picture_item_upload
 * layout, so the type only decides how convert fills it. LIST cells show the picture from getPath
 * with 10 dp rounded corners, plus either an upload progress bar or chose_icon. ADD cells show a
 * plus drawable and hide the rest.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.QN_upload;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class UploadPictureMultiAdapter extends BaseDelegateMultiAdapter<QN_upload,BaseViewHolder> {
    //九宫格图片自定义布局
    public final static int LIST = 0;
    public final static int ADD = 1;


    public UploadPictureMultiAdapter() {
        setMultiTypeDelegate(new BaseMultiTypeDelegate<QN_upload>() {
            @Override
            public int getItemType(List<? extends QN_upload> list, int i) {
                 // getKey is called on every item, so an item with a null key throws
                 // NullPointerException here.
                 if(list.get(i).getKey().equals("#添加#")){

                     return ADD;
                 }else{

                     return LIST;
                 }

            }
        });

        getMultiTypeDelegate().addItemType(LIST,R.layout.picture_item_upload).addItemType(ADD,R.layout.picture_item_upload);



    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, QN_upload qn_upload) {

        ProgressBar progressBar=holder.getView(R.id.bottom_progress);
        ImageView chose_icon=holder.getView(R.id.chose_icon);

        ImageView chose_img=holder.getView(R.id.chose_img);
        DefaultImageView iv_item_bg=holder.getView(R.id.iv_item_bg);
        // Each branch sets the visibility of the background, the bar and the icon, so a holder
        // reused for another item of the same type keeps none of its earlier state.
        switch (holder.getItemViewType()) {
            case LIST:
                iv_item_bg.setVisibility(View.VISIBLE);

                // At progress 0 the icon shows and the bar hides. Any other value shows the bar at
                // that value and hides the icon.
                if(qn_upload.getProgress()==0){

                    progressBar.setVisibility(View.GONE);
                    chose_icon.setVisibility(View.VISIBLE);
                }else{


                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(qn_upload.getProgress());

                    chose_icon.setVisibility(View.GONE);
                }


                RequestOptions requestOptions = new RequestOptions()

                      .transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 10)));
                // A failed load falls back to base_img1.
                GlideApp.with(getContext())

                        .load(qn_upload.getPath())
                        .apply(requestOptions)
                        .error(R.drawable.base_img1)
                        .into(chose_img);

                break;
            case ADD:
                iv_item_bg.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                chose_icon.setVisibility(View.GONE);


                chose_img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.round_rect_plus_icon));
                break;
        }




    }

}
