/*
 * Narrows the return types of Glide's request manager so that callers get this package's
 * GlideRequest and GlideRequests types, with no cast needed at the call site. The as() override is
 * the single place where builders are created, and the base class builds its typed requests
 * (bitmap, gif, drawable, file, and each load overload) through as(). That is why every downcast
 * below holds. setRequestOptions converts any stored default options into GlideOptions, so the
 * default options always keep this package's subtype.
 */
package com.telrelia.lujiujiu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

    /**
     * Passes every argument straight to RequestManager. The lifecycle and tree node tie requests
     * to the owning screen so that they pause and resume with it.
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Returns a GlideRequest built from the manager's glide and context fields. Because of
        // this, every builder the base class makes is a GlideRequest at runtime.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * 应用自定义的Options到默认配置
     */
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions requestOptions) {
        // Merges the given options into the current defaults. synchronized matches the base
        // method, and the cast is safe because the base returns this.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * 设置默认的Options，不保留过去设置的参数
     */
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(RequestOptions requestOptions) {
        // Unlike apply, this replaces the defaults entirely. The replacement passes through
        // setRequestOptions below.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
        // The listener is added to every request this manager starts afterwards. The base returns
        // this, so the cast holds.
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The base builds this through as(Bitmap.class), so it is a GlideRequest whose result is
        // decoded as a Bitmap.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<GifDrawable> asGif() {
        // The result is decoded as an animated GIF drawable, not a static image.
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        // This drawable builder is the one that every load overload below starts from.
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(Bitmap b) {
        // Each load overload is asDrawable().load(model) in the base class, so each one yields a
        // GlideRequest<Drawable>.
        return (GlideRequest<Drawable>) super.load(b);
    }

    @Override
    public GlideRequest<Drawable> load(Drawable b) {
        return (GlideRequest<Drawable>) super.load(b);
    }

    @Override
    public GlideRequest<Drawable> load(String b) {
        return (GlideRequest<Drawable>) super.load(b);
    }

    @Override
    public GlideRequest<Drawable> load(Uri b) {
        return (GlideRequest<Drawable>) super.load(b);
    }

    @Override
    public GlideRequest<Drawable> load(File b) {
        return (GlideRequest<Drawable>) super.load(b);
    }

    @Override
    public GlideRequest<Drawable> load(Integer b) {
        // Takes the Integer as an Android resource id.
        return (GlideRequest<Drawable>) super.load(b);
    }

    @Override
    @Deprecated
    public GlideRequest<Drawable> load(URL b) {
        // Kept only for compatibility. It is marked deprecated here to match the base method.
        return (GlideRequest<Drawable>) super.load(b);
    }

    @Override
    public GlideRequest<Drawable> load(byte[] b) {
        // Loads from image bytes that are already in memory.
        return (GlideRequest<Drawable>) super.load(b);
    }

    @Override
    public GlideRequest<Drawable> load(Object b) {
        // Fallback for any model type the other overloads do not cover.
        return (GlideRequest<Drawable>) super.load(b);
    }

    @Override
    public GlideRequest<File> downloadOnly() {
        // Yields a builder that fetches into the cache and delivers the cached File. It takes no
        // model until load is called.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @Override
    public GlideRequest<File> download(Object b) {
        // Same as downloadOnly, but the model is supplied at once.
        return (GlideRequest<File>) super.download(b);
    }

    @Override
    public GlideRequest<File> asFile() {
        // Delivers the result as a File, not as a decoded image.
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * 设置RequestOptions，非GlideOptions时先转换为GlideOptions
     */
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options that are already GlideOptions are stored as they are. Any other RequestOptions
        // is copied into a fresh GlideOptions through apply. This keeps the stored defaults
        // castable to GlideOptions.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

}
