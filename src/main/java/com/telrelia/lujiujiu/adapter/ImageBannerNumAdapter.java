/*
 * Feeds a list of image URL strings into a youth Banner carousel: onCreateHolder inflates one page
 * per holder, and onBindView loads that page's URL with Glide and writes a "current/total"
 * counter. Glide requests use the Context given to the constructor rather than the page's own
 * view.
 */
package com.telrelia.lujiujiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerNumAdapter extends BannerAdapter<String, ImageBannerNumAdapter.BannerViewHolder> {

    private final Context context;
    public ImageBannerNumAdapter(Context context,List<String> imageUrls) {
        super(imageUrls);
        this.context=context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the page to the Banner's
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_image_view, parent, false);

        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // The placeholder drawable is shown while the URL is loading.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.base_img2);
        GlideApp.with(context).load(data).apply(options).into(holder.imageView);

        // position is zero-based while size is the page count, so the first of 3 pages reads "1/3"
        // and the last "3/3".
        holder.numIndicator.setText((position+1)+"/"+size);

    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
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
