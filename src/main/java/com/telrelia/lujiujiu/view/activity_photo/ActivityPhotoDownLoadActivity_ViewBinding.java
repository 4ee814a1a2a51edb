/*
 * Wires ActivityPhotoDownLoadActivity's annotated fields to views found by id, and routes clicks
 * on the HD row, the original row and the operate button to its onViewClicked. The constructor
 * looks up each view under source; ButterKnife's Utils throws when a required id is missing or of
 * the wrong type. The constructor also keeps the three clickable views so unbind can detach their
 * listeners. unbind clears every bound field and listener and can run only once per binding.
 */
package com.telrelia.lujiujiu.view.activity_photo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

public class ActivityPhotoDownLoadActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the marker that bindings were cleared.
     */
    private ActivityPhotoDownLoadActivity target;

    /**
     * Held only so unbind can remove the click listeners from these views.
     */
    private View viewOriginallyPhoto;
    private View viewHdPhoto;
    private View viewOperateBtn;

    public ActivityPhotoDownLoadActivity_ViewBinding(ActivityPhotoDownLoadActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityPhotoDownLoadActivity_ViewBinding(final ActivityPhotoDownLoadActivity target, View source) {
        this.target = target;

        View view;
        target.iv_activity_photo = Utils.findRequiredViewAsType(source, R.id.iv_activity_photo, "field 'iv_activity_photo'", DefaultImageView.class);
        target.tv_activity_text = Utils.findRequiredViewAsType(source, R.id.tv_activity_text, "field 'tv_activity_text'", TextView.class);
        // This view is both a field and a click source, so it is found once, cast to
        // RelativeLayout, and given a listener.
        view = Utils.findRequiredView(source, R.id.hd_photo_view, "field 'hd_photo_view' and method 'onViewClicked'");
        target.hd_photo_view = Utils.castView(view, R.id.hd_photo_view, "field 'hd_photo_view'", RelativeLayout.class);
        viewHdPhoto = view;
        // DebouncingOnClickListener drops repeated clicks in quick succession, so a double tap
        // runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_hd_photo_size = Utils.findRequiredViewAsType(source, R.id.tv_hd_photo_size, "field 'tv_hd_photo_size'", TextView.class);
        target.tv_hd_photo_price = Utils.findRequiredViewAsType(source, R.id.tv_hd_photo_price, "field 'tv_hd_photo_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.originally_photo_view, "field 'originally_photo_view' and method 'onViewClicked'");
        target.originally_photo_view = Utils.castView(view, R.id.originally_photo_view, "field 'originally_photo_view'", RelativeLayout.class);
        viewOriginallyPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_originally_photo_size = Utils.findRequiredViewAsType(source, R.id.tv_originally_photo_size, "field 'tv_originally_photo_size'", TextView.class);
        target.tv_originally_photo_price = Utils.findRequiredViewAsType(source, R.id.tv_originally_photo_price, "field 'tv_originally_photo_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.operate_btn, "field 'operate_btn' and method 'onViewClicked'");
        target.operate_btn = Utils.castView(view, R.id.operate_btn, "field 'operate_btn'", LinearLayout.class);
        viewOperateBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads then nulls target first, so a second unbind call throws IllegalStateException
        // instead of clearing again.
        ActivityPhotoDownLoadActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_activity_photo = null;
        target.tv_activity_text = null;
        target.hd_photo_view = null;
        target.tv_hd_photo_size = null;
        target.tv_hd_photo_price = null;
        target.originally_photo_view = null;
        target.tv_originally_photo_size = null;
        target.tv_originally_photo_price = null;
        target.operate_btn = null;

        // Removing the listeners drops the anonymous listeners' references to target, so the views
        // no longer reach the activity.
        viewHdPhoto.setOnClickListener(null);
        viewHdPhoto = null;
        viewOriginallyPhoto.setOnClickListener(null);
        viewOriginallyPhoto = null;
        viewOperateBtn.setOnClickListener(null);
        viewOperateBtn = null;
    }
}
