/*
 * Finds the top bar, the list and the hint image of SpaceMangerListActivity by id and stores them
 * in its fields. unbind nulls those fields and throws if it is called a second time.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.telrelia.lujiujiu.R;

public class SpaceMangerListActivity_ViewBinding implements Unbinder {
    private SpaceMangerListActivity target;

    public SpaceMangerListActivity_ViewBinding(SpaceMangerListActivity target) {
        // Roots the lookups at the decor view, which needs setContentView to have run first.
        this(target, target.getWindow().getDecorView());
    }

    public SpaceMangerListActivity_ViewBinding(SpaceMangerListActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
        target.spaceRecy = Utils.findRequiredViewAsType(source, R.id.space_recy, "field 'spaceRecy'", RecyclerView.class);
        target.tishiView = Utils.findRequiredViewAsType(source, R.id.tishi_view, "field 'tishiView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SpaceMangerListActivity target = this.target;
        if (target == null) {
            // A second call finds target already null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.topBar = null;
            target.spaceRecy = null;
            target.tishiView = null;
        }
    }
}
