/*
 * Fills SelectMemberActivity's annotated fields with views found under a root view and routes
 * clicks on change_btn to onViewClicked; unbind clears the fields and the click listener.
 */
package com.telrelia.lujiujiu.view.goods.DetailPiclure;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.telrelia.lujiujiu.R;

public class SelectMemberActivity_ViewBinding implements Unbinder {
    private SelectMemberActivity target;

    private View view7f0800aa;

    /**
     * Uses the window's decor view as the root, so the content view must already be set.
     */
    public SelectMemberActivity_ViewBinding(SelectMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectMemberActivity_ViewBinding(final SelectMemberActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has the wrong type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
        target.memberList = Utils.findRequiredViewAsType(source, R.id.member_list, "field 'memberList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.change_btn, "field 'changeBtn' and method 'onViewClicked'");
        target.changeBtn = Utils.castView(view, R.id.change_btn, "field 'changeBtn'", TextView.class);
        view7f0800aa = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    }

    @Override
    public void unbind() {
        SelectMemberActivity target = this.target;
        // Unbinding is allowed once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.memberList = null;
        target.changeBtn = null;
        target.searchView = null;

        // Removing the listener drops the button's reference to the activity.
        view7f0800aa.setOnClickListener(null);
        view7f0800aa = null;
    }
}
