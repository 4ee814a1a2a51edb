/*
 * ButterKnife binder for ShareAppActivity. The constructor looks up the two QR image views under
 * the given root (the window's decor view by default) and assigns them to the activity's fields.
 * unbind sets those fields back to null.
 */
package com.telrelia.lujiujiu.view.meview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class ShareAppActivity_ViewBinding implements Unbinder {
    private ShareAppActivity target;

    public ShareAppActivity_ViewBinding(ShareAppActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareAppActivity_ViewBinding(ShareAppActivity target, View source) {
        this.target = target;

        target.iv_share_mini_program = Utils.findRequiredViewAsType(source, R.id.iv_share_mini_program, "field 'iv_share_mini_program'", ImageView.class);
        target.iv_share_app = Utils.findRequiredViewAsType(source, R.id.iv_share_app, "field 'iv_share_app'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShareAppActivity target = this.target;
        // unbind may run only once; a second call finds target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_share_mini_program = null;
        target.iv_share_app = null;
    }
}
