/*
 * Shows a list of image URL strings as Banner pages: each bind loads the URL with Glide through a
 * rounded-corner crop transformation, falls back to an error drawable if the load fails, and
 * writes a "current/total" counter. The Context passed to the constructor serves both for building
 * the transformation and for Glide.
 */
package com.telrelia.lujiujiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageTitleNumAdapter extends BannerAdapter<String, ImageTitleNumAdapter.BannerViewHolder> {

    private final Context context;
    public ImageTitleNumAdapter(Context context,List<String> imageUrls) {
        super(imageUrls);
        this.context=context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_image_title_num, parent, false);

        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // A new transformation is built on every bind, with a corner radius of
        // CommonUtils.dp2px(context, 10).
        RequestOptions options = new RequestOptions().transform(new CropRoundRadiusTransformation(
                context,
                CommonUtils.dp2px(context, 10)));
        // Only an error drawable is set here, no placeholder, so base_img2 appears only after a
        // failed load.
        GlideApp.with(context)
                .load(data)
                .apply(options)
                .error(R.drawable.base_img2)
                .into(holder.imageView);

        // position is zero-based, so the second of 5 pages reads "2/5".
        holder.numIndicator.setText((position+1)+"/"+size);

    }


    /**
     * Views are looked up once per inflated page and reused on every bind of that holder.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        DefaultImageView imageView;
        TextView title;
        TextView numIndicator;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.bannerTitle);
            numIndicator=view.findViewById(R.id.numIndicator);
        }
    }
}
