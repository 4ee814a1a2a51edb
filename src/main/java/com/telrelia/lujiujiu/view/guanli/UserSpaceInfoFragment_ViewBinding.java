/*
 * Fills the three view fields of UserSpaceInfoFragment from an inflated layout, and unbind sets
 * them back to null.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelia.lujiujiu.R;

public class UserSpaceInfoFragment_ViewBinding implements Unbinder {
    private UserSpaceInfoFragment target;

    public UserSpaceInfoFragment_ViewBinding(UserSpaceInfoFragment target, View source) {
        this.target = target;

        // Each lookup requires the id with the given type; the quoted text names the field in the
        // failure message.
        target.spaceRecy = Utils.findRequiredViewAsType(source, R.id.space_recy, "field 'spaceRecy'", RecyclerView.class);
        target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyHeaderLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        UserSpaceInfoFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spaceRecy = null;
        target.stickyLayout = null;
        target.refreshLayout = null;
    }
}
