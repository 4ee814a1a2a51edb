/*
 * Scales a bitmap and then blurs it with RenderScript's built-in Gaussian blur, through one lazily
 * created shared instance.
 */
package com.telrelia.lujiujiu.tools.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {
    private static BlurBitmapUtil sInstance;

    private BlurBitmapUtil() {

    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads from both constructing it.
     */
    public static BlurBitmapUtil instance() {
        if (sInstance == null) {
            synchronized (BlurBitmapUtil.class) {
                if (sInstance == null) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param blurRadius 模糊的程度 0.0 -25.0
     * @param outputWidth 压缩后的宽高
     */
    public Bitmap blurBitmap(Context context, Bitmap image, float blurRadius, int outputWidth, int outputHeight) {
        // The result has the outputWidth x outputHeight size, not the input's size, and a smaller
        // size leaves the blur fewer pixels to process.
        Bitmap bmpScale = Bitmap.createScaledBitmap(image, outputWidth, outputHeight, false);
        // A copy of the scaled bitmap serves as the output buffer that the blurred pixels are
        // copied back into.
        Bitmap bmpOut = Bitmap.createBitmap(bmpScale);

        RenderScript rsScript = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rsScript, Element.U8_4(rsScript));
        Allocation alloIn = Allocation.createFromBitmap(rsScript, bmpScale);
        Allocation alloOut = Allocation.createFromBitmap(rsScript, bmpOut);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            blurScript.setRadius(blurRadius);
        }

        blurScript.setInput(alloIn);
        blurScript.forEach(alloOut);
        // The pixels must be copied out before the allocations and the RenderScript context are
        // destroyed below.
        alloOut.copyTo(bmpOut);
        alloIn.destroy();
        alloOut.destroy();
        blurScript.destroy();
        rsScript.destroy();
        return bmpOut;
    }
}
