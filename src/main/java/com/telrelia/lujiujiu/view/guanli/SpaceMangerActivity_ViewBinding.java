/*
 * Finds each view of SpaceMangerActivity by id inside a root view and stores it in the activity's
 * fields. Clicks on five rows go to onViewClicked through DebouncingOnClickListener. Each view
 * that gets a listener is also kept in a field of its own, so unbind can detach that listener.
 * unbind clears every field and may run only once.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.telrelia.lujiujiu.R;

public class SpaceMangerActivity_ViewBinding implements Unbinder {
    private SpaceMangerActivity target;

    /**
     * These hold the views that have listeners, so unbind can still reach them after it has nulled
     * the target's fields.
     */
    private View clickView1;
    private View clickView2;
    private View clickView3;
    private View clickView4;
    private View clickSpaceExit;

    public SpaceMangerActivity_ViewBinding(SpaceMangerActivity target) {
        // Uses the window's decor view as root, so setContentView must already have run, as it
        // does in onCreate before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public SpaceMangerActivity_ViewBinding(SpaceMangerActivity target, View source) {
        this.target = target;
        // Fails with the given description when the layout lacks this id or the view has the wrong
        // type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
        // One lookup supplies both the field and the click listener; castView then checks that the
        // view is a LinearLayout.
        View view = Utils.findRequiredView(source, R.id.view1, "field 'view1' and method 'onViewClicked'");
        target.view1 = Utils.castView(view, R.id.view1, "field 'view1'", LinearLayout.class);
        this.clickView1 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view2, "field 'view2' and method 'onViewClicked'");
        target.view2 = Utils.castView(view, R.id.view2, "field 'view2'", LinearLayout.class);
        this.clickView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view3, "field 'view3' and method 'onViewClicked'");
        target.view3 = Utils.castView(view, R.id.view3, "field 'view3'", LinearLayout.class);
        this.clickView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // spaceName is bound without a click handler.
        target.spaceName = Utils.findRequiredViewAsType(source, R.id.space_name, "field 'spaceName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view4, "field 'view4' and method 'onViewClicked'");
        target.view4 = Utils.castView(view, R.id.view4, "field 'view4'", LinearLayout.class);
        this.clickView4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.space_exit, "field 'spaceExit' and method 'onViewClicked'");
        target.spaceExit = Utils.castView(view, R.id.space_exit, "field 'spaceExit'", LinearLayout.class);
        this.clickSpaceExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local so that this.target can be nulled first and the activity's
        // fields still cleared.
        SpaceMangerActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because target was already set to null by the first one.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.topBar = null;
            target.view1 = null;
            target.view2 = null;
            target.view3 = null;
            target.spaceName = null;
            target.view4 = null;
            target.spaceExit = null;
            // Removing each listener drops the view's reference back to the activity through the
            // anonymous listener.
            this.clickView1.setOnClickListener(null);
            this.clickView1 = null;
            this.clickView2.setOnClickListener(null);
            this.clickView2 = null;
            this.clickView3.setOnClickListener(null);
            this.clickView3 = null;
            this.clickView4.setOnClickListener(null);
            this.clickView4 = null;
            this.clickSpaceExit.setOnClickListener(null);
            this.clickSpaceExit = null;
        }
    }
}
