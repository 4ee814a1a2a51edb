/*
 * Glide transformation that centre-crops an image to the requested size and then blurs it at half
 * that size.
 */
package com.telrelia.lujiujiu.tools.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideBlurTransformation extends CenterCrop {

    private Context context;

    public GlideBlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        // Uses radius 20 and a half-size output: a 400x300 request yields a blurred 200x150
        // bitmap.
        bitmap = BlurBitmapUtil.instance().blurBitmap(context,bitmap, 20, (int) (outWidth*0.5),
                (int) (outHeight*0.5));
        return bitmap;
    }

    /**
     * Writes nothing to the digest, so this transformation adds no bytes to Glide's disk-cache
     * key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
