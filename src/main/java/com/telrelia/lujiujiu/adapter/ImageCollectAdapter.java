/*
 * Binds SpaceUserCollectEntitity.ImageEntity items into rows of the layout id passed by the
 * caller, loading img_url with Glide and showing the delete icon only on items whose isCheck is
 * set. Taps on the photo and on the delete icon are passed, with the row's layout position, to the
 * single OnChildClickListener registered through setOnChildPositionListener; until one is
 * registered, taps do nothing.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.SpaceUserCollectEntitity;

import java.util.List;

public class ImageCollectAdapter extends BaseQuickAdapter<SpaceUserCollectEntitity.ImageEntity, BaseViewHolder> {

    /**
     * Both callbacks receive the adapter position of the tapped row: photo for the image, delete
     * for the delete icon.
     */
    public interface OnChildClickListener{
        void photo(int position);
        void delete(int position);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and passing null stops
     * forwarding.
     */
    private OnChildClickListener onChildClickListener;

    public void setOnChildPositionListener(OnChildClickListener listener){
        onChildClickListener=listener;
    }

    public ImageCollectAdapter(int layoutResId, List<SpaceUserCollectEntitity.ImageEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpaceUserCollectEntitity.ImageEntity imageEntity) {
        ImageView imageView=baseViewHolder.getView(R.id.iv_photo);
        ImageView ivDelete=baseViewHolder.getView(R.id.iv_delete);
        GlideApp.with(getContext())
                .load(imageEntity.img_url)
                .apply(new RequestOptions().placeholder(R.drawable.base_img1))
                .into(imageView);

        // Visibility is set in both branches because rows are recycled, so an unchecked item must
        // hide an icon a previous checked item showed.
        if(imageEntity.isCheck){
            ivDelete.setVisibility(View.VISIBLE);
        }else {
            ivDelete.setVisibility(View.GONE);
        }

        // The position is read when the tap happens, not captured at bind time, so it follows the
        // row after later moves.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onChildClickListener!=null){
                    onChildClickListener.photo(baseViewHolder.getLayoutPosition());
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onChildClickListener!=null){
                    onChildClickListener.delete(baseViewHolder.getLayoutPosition());

                }
            }
        });
    }
}
