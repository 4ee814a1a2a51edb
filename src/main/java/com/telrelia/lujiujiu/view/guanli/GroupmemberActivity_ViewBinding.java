/*
 * ButterKnife binder that looks up the activity's RecyclerView and top bar by id, in the decor
 * view or a given source view, and assigns them to its fields. unbind nulls both fields, and
 * because target is cleared first, a second unbind throws IllegalStateException.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.telrelia.lujiujiu.R;

public class GroupmemberActivity_ViewBinding implements Unbinder {
    private GroupmemberActivity target;

    public GroupmemberActivity_ViewBinding(GroupmemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupmemberActivity_ViewBinding(GroupmemberActivity target, View source) {
        this.target = target;

        target.myrecy = Utils.findRequiredViewAsType(source, R.id.myrecy, "field 'myrecy'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    }

    @Override
    public void unbind() {
        GroupmemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myrecy = null;
        target.topBar = null;
    }
}
