/*
 * Adapts Glide to the preview library's loader interface. Both display methods load a path into an
 * ImageView, show an error drawable on failure and report the outcome to the library's callback.
 * The other two methods pause a fragment's requests and clear Glide's memory cache.
 */
package com.telrelia.lujiujiu.tools.imageHelp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;

public class BaseImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Fragment context, String path, ImageView imageView, final MySimpleTarget mySimpleTarget) {
        // GlideApp.with ties the request to the fragment's lifecycle, so it follows the fragment's
        // start and stop.
        GlideApp.with(context)
                .load(path)
                .error(R.drawable.image_load_error)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The Glide exception is not passed on; the callback always receives null.
                        mySimpleTarget.onLoadFailed(null);
                        // Returning false lets Glide still apply its normal handling, which here
                        // shows image_load_error.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves Glide to set the drawable into the ImageView
                        // itself after this notice.
                        mySimpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);

    }


    /**
     * Uses the same chain as displayImage with no asGif call, so a GIF path is decoded through the
     * default Drawable route.
     */
    @Override
    public void displayGifImage(Fragment context, String path, ImageView imageView, final MySimpleTarget simpleTarget) {
        GlideApp.with(context)
                .load(path)
                .error(R.drawable.image_load_error)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                }).into(imageView);
    }

    @Override
    public void onStop(Fragment context) {
        // Pauses the in-progress requests of this fragment's RequestManager.
        GlideApp.with(context).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        // Glide requires this call to run on the main thread.
        Glide.get(c).clearMemory();
    }
}
