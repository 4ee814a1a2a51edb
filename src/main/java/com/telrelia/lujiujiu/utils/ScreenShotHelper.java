/*
 * Captures one screenshot through MediaProjection. The constructor turns the screen-capture
 * permission result into a projection and creates a one-image RGBA ImageReader at the given width
 * and the device height; startScreenShot mirrors the screen onto the reader's surface through a
 * virtual display and after 100 ms runs CreateBitmapTask to turn the latest frame into a Bitmap.
 * onPostExecute releases the display and projection before reporting to the listener, so an
 * instance serves one capture.
 */
package com.telrelia.lujiujiu.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class ScreenShotHelper {
    private static final String TAG = "ScreenShotHelper";

    /**
     * Held softly; the context is needed only in the constructor, to reach the projection service.
     */
    private final SoftReference<Context> mRefContext;
    private OnScreenShotListener mOnScreenShotListener;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;
    private ImageReader mImageReader;

    private int mScreenWidth;


    public ScreenShotHelper(Context context, int resultCode, Intent data, int screenWidth, OnScreenShotListener onScreenShotListener) {
        mOnScreenShotListener = onScreenShotListener;
        mRefContext = new SoftReference<>(context);
        mScreenWidth = screenWidth;
        // resultCode and data must come from the screen-capture permission request.
        mMediaProjection = getMediaProjectionManager().getMediaProjection(resultCode, data);
        // maxImages 1 keeps only a single frame at a time, which is all acquireLatestImage needs.
        mImageReader = ImageReader.newInstance(mScreenWidth, getScreenHeight(), PixelFormat.RGBA_8888, 1);
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public void startScreenShot() {
        createVirtualDisplay();
        // The delay gives the virtual display time to deliver a frame; if none has arrived the
        // task gets null and onFailed runs. new Handler() binds to the calling thread's looper, so
        // this must be called on a thread that has one, such as the main thread.
        new Handler().postDelayed(() -> new CreateBitmapTask(ScreenShotHelper.this).execute(), 100);
    }

    public interface OnScreenShotListener {
        void onFinish(Bitmap bitmap);
        void onFailed();
    }

    private static class CreateBitmapTask extends AsyncTask<Image, Void, Bitmap> {
        private Image image;
        private Bitmap bitmap;
        private ScreenShotHelper screenShotHelper;

        CreateBitmapTask(ScreenShotHelper screenShotHelper) {
            this.screenShotHelper = new WeakReference<>(screenShotHelper).get();
        }

        @Override
        protected Bitmap doInBackground(Image... params) {
            // The task reads the helper's fields directly; execute passes no images, so params is
            // empty.
            image = screenShotHelper.mImageReader.acquireLatestImage();
            if (image == null) {
                return null;
            }

            try {
                int width = image.getWidth();
                int height = image.getHeight();
                final Image.Plane[] planes = image.getPlanes();
                final ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // Rows can be wider than width pixels: width 1080, pixelStride 4 and rowStride
                // 4352 give rowPadding 4352 − 4320 = 32 bytes, so the first bitmap is 1080 + 32/4
                // = 1088 pixels wide to match the buffer, and the crop below trims it to 1080.
                int rowPadding = rowStride - pixelStride * width;

                bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                image.close();
                // The reader is closed here after a good frame; on failure onPostExecute closes it
                // instead.
                screenShotHelper.mImageReader.close();
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The virtual display and projection are released on success and on failure.
            if (screenShotHelper.mVirtualDisplay != null) {
                screenShotHelper.mVirtualDisplay.release();
                screenShotHelper.mVirtualDisplay = null;
            }

            if (screenShotHelper.mMediaProjection != null) {
                screenShotHelper.mMediaProjection.stop();
                screenShotHelper.mMediaProjection = null;
            }
            // null covers both "no frame yet" and an exception during conversion.
            if (bitmap == null) {
                screenShotHelper.mImageReader.close();
                if (screenShotHelper.mOnScreenShotListener != null) {
                    screenShotHelper.mOnScreenShotListener.onFailed();
                }
                return;
            }

            // onFinish and onFailed run on the main thread because onPostExecute does.
            if (screenShotHelper.mOnScreenShotListener != null) {
                screenShotHelper.mOnScreenShotListener.onFinish(bitmap);
            }
        }
    }

    private MediaProjectionManager getMediaProjectionManager() {
        return (MediaProjectionManager) getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    private void createVirtualDisplay() {
        // AUTO_MIRROR makes the virtual display copy the default display's contents at the system
        // density.
        mVirtualDisplay = mMediaProjection.createVirtualDisplay("screen-mirror",
                mScreenWidth, getScreenHeight(), Resources.getSystem().getDisplayMetrics().densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);
    }

    private Context getContext() {
        return mRefContext.get();
    }
}
