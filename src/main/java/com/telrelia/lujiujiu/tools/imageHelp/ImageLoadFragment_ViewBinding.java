/*
 * Fills ImageLoadFragment's collect_btn and photoView from a root view and nulls them again in
 * unbind(). Construction fails fast if either id is missing or has an unexpected type. A second
 * unbind() throws IllegalStateException.
 */
package com.telrelia.lujiujiu.tools.imageHelp;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.previewlibrary.wight.SmoothImageView;
import com.telrelia.lujiujiu.R;

public class ImageLoadFragment_ViewBinding implements Unbinder {
    private ImageLoadFragment target;

    public ImageLoadFragment_ViewBinding(ImageLoadFragment target, View source) {
        this.target = target;

        target.collect_btn = Utils.findRequiredViewAsType(source, R.id.collect_btn, "field 'collect_btn'", LinearLayout.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", SmoothImageView.class);
    }

    @Override
    public void unbind() {
        ImageLoadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind() call hits the check
        // above.
        this.target = null;

        target.collect_btn = null;
        target.photoView = null;
    }
}
