/*
 * Fills the seven view fields of UserSpaceCollectFragment from an inflated layout, and unbind sets
 * them all back to null.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelia.lujiujiu.R;

public class UserSpaceCollectFragment_ViewBinding implements Unbinder {
    private UserSpaceCollectFragment target;

    public UserSpaceCollectFragment_ViewBinding(UserSpaceCollectFragment target, View source) {
        this.target = target;

        // Each lookup requires the id to be present with the given type; the quoted text names the
        // field in the error raised when it is not.
        target.spaceRecy = Utils.findRequiredViewAsType(source, R.id.space_recy, "field 'spaceRecy'", RecyclerView.class);
        target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyHeaderLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ll_operate_view = Utils.findRequiredViewAsType(source, R.id.ll_operate_view, "field 'll_operate_view'", LinearLayout.class);
        target.sort_view = Utils.findRequiredViewAsType(source, R.id.sort_view, "field 'sort_view'", LinearLayout.class);
        target.edit_view = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'edit_view'", LinearLayout.class);
        target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    }

    @Override
    public void unbind() {
        UserSpaceCollectFragment target = this.target;
        // A second unbind call throws, because the line below clears target after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding on to the view tree after unbinding.
        target.spaceRecy = null;
        target.stickyLayout = null;
        target.refreshLayout = null;
        target.ll_operate_view = null;
        target.sort_view = null;
        target.edit_view = null;
        target.tv_edit = null;
    }
}
