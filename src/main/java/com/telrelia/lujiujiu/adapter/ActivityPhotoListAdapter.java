/*
 * Binds each CommonImageEntity to a row by loading its img_url into the photo view through Glide,
 * with a 5 dp rounded-corner crop and a fixed error drawable. Taps on the photo go to an optional
 * listener as the row's layout position. The listener is set through setOnChildPositionListener
 * and may stay null, in which case taps do nothing.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.CommonImageEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;

import java.util.List;

public class ActivityPhotoListAdapter extends BaseQuickAdapter<CommonImageEntity, BaseViewHolder> {

    /**
     * Null until setOnChildPositionListener is called; the click handler reads it at tap time, so
     * it can be set after rows are bound.
     */
    private ActivityPhotoListAdapter.OnChildClickListener onChildClickListener;

    public void setOnChildPositionListener(ActivityPhotoListAdapter.OnChildClickListener listener) {
        this.onChildClickListener = listener;
    }

    public ActivityPhotoListAdapter(int layoutResId, @Nullable List<CommonImageEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder baseViewHolder, final CommonImageEntity comm) {
        ImageView image = baseViewHolder.getView(R.id.iv_photo);
        RequestOptions options = new RequestOptions().transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 5)));
        GlideApp.with(getContext()).load(comm.img_url).apply(options).error(R.drawable.base_img1).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChildClickListener != null) {
                    // The position is read when the tap happens, not captured at bind time, so the
                    // index follows the holder if rows shift after binding.
                    onChildClickListener.photo(baseViewHolder.getLayoutPosition());
                }
            }
        });
    }

    public interface OnChildClickListener {
        void photo(int position);
    }
}
