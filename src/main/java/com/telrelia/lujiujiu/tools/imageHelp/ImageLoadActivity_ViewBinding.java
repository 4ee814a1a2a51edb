/*
 * Binds the image activity's layout views into fields of an ImageLoadActivity and routes clicks on
 * two buttons to its onViewClicked. The constructor looks up each view by id under a root view and
 * casts it to the expected widget type. It fails at once if a view is missing or has the wrong
 * type. unbind() reverses this: it nulls every bound field and detaches both click listeners. It
 * may run only once per binding.
 */
package com.telrelia.lujiujiu.tools.imageHelp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class ImageLoadActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind(), so it doubles as the "still
     * bound" flag.
     */
    private ImageLoadActivity target;

    private View view7f0802fb;
    private View view7f080144;

    public ImageLoadActivity_ViewBinding(ImageLoadActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ImageLoadActivity_ViewBinding(final ImageLoadActivity target, View source) {
        this.target = target;

        target.fl_image_view = Utils.findRequiredViewAsType(source, R.id.fl_image_view, "field 'fl_image_view'", FrameLayout.class);
        // The raw View is kept in a field as well as cast into the activity field, so unbind() can
        // remove its listener later.
        View viewbtn = Utils.findRequiredView(source, R.id.operate_btn, "field 'operate_btn' and method 'onViewClicked'");
        target.operate_btn = Utils.castView(viewbtn, R.id.operate_btn, "field 'operate_btn'", LinearLayout.class);
        view7f0802fb = viewbtn;
        // The debouncing listener ignores clicks that arrive too quickly after an earlier one.
        // Both buttons call the same onViewClicked, passing the clicked view.
        viewbtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewbtn1 = Utils.findRequiredView(source, R.id.download_btn, "field 'download_btn' and method 'onViewClicked'");
        target.download_btn = Utils.castView(viewbtn1, R.id.download_btn, "field 'download_btn'", LinearLayout.class);
        view7f080144 = viewbtn1;
        viewbtn1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottom_edit_button_view = Utils.findRequiredViewAsType(source, R.id.bottom_edit_button_view, "field 'bottom_edit_button_view'", LinearLayout.class);
        target.tv_contrast = Utils.findRequiredViewAsType(source, R.id.tv_contrast, "field 'tv_contrast'", TextView.class);
        // Field names and ids differ here: tv_bright comes from tv_luminance and bright_seekBar
        // from luminance_seekBar.
        target.tv_bright = Utils.findRequiredViewAsType(source, R.id.tv_luminance, "field 'tv_bright'", TextView.class);
        target.bright_seekBar = Utils.findRequiredViewAsType(source, R.id.luminance_seekBar, "field 'bright_seekBar'", SeekBar.class);
        target.contrast_seekBar = Utils.findRequiredViewAsType(source, R.id.contrast_seekBar, "field 'contrast_seekBar'", SeekBar.class);
        target.iv_big_image = Utils.findRequiredViewAsType(source, R.id.iv_big_image, "field 'iv_big_image'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImageLoadActivity target = this.target;
        // A second unbind() sees the null target and throws instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_image_view = null;
        target.operate_btn = null;
        target.download_btn = null;
        target.bottom_edit_button_view = null;
        target.tv_contrast = null;
        target.tv_bright = null;
        target.bright_seekBar = null;
        target.contrast_seekBar = null;
        target.iv_big_image = null;

        // Removing the listeners drops the anonymous listeners' reference to the activity held
        // through these views.
        view7f0802fb.setOnClickListener(null);
        view7f0802fb = null;
        view7f080144.setOnClickListener(null);
        view7f080144 = null;
    }
}
