/*
 * Butter Knife view binding for SettingActivity. For each of the seven setting rows, it finds the
 * required view by id, casts it into the activity's LinearLayout field, keeps its own reference,
 * and attaches a debouncing listener that passes the clicked view to onViewClicked(View), which
 * then switches on the view id. The cache-size TextView is bound with no listener. unbind clears
 * the activity's fields, removes every listener and drops its own references. It may run only
 * once; a second call throws.
 */
package com.telrelia.lujiujiu.view.meview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * The binding's own references to the clickable rows, kept so unbind can remove their
     * listeners after the activity fields are set to null.
     */
    private View setPasswordView;
    private View aboutUsView;
    private View userFeedbackView;
    private View clearCacheView;
    private View checkUpdateView;
    private View logoutView;
    private View logoffView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Defaults the root to the window's decor view, so setContentView must run before binding,
        // as it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception whose message contains this description when
        // the id is missing from the layout. A renamed or removed row therefore fails at bind
        // time, not later as a null field.
        view = Utils.findRequiredView(source, R.id.set_password_view, "field 'set_password_view' and method 'onViewClicked'");
        target.set_password_view = Utils.castView(view, R.id.set_password_view, "field 'set_password_view'", LinearLayout.class);
        setPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so that the single onViewClicked handler can tell
                // the rows apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_us_view, "field 'about_us_view' and method 'onViewClicked'");
        target.about_us_view = Utils.castView(view, R.id.about_us_view, "field 'about_us_view'", LinearLayout.class);
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_feedback_view, "field 'user_feedback_view' and method 'onViewClicked'");
        target.user_feedback_view = Utils.castView(view, R.id.user_feedback_view, "field 'user_feedback_view'", LinearLayout.class);
        userFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_cache_view, "field 'clear_cache_view' and method 'onViewClicked'");
        target.clear_cache_view = Utils.castView(view, R.id.clear_cache_view, "field 'clear_cache_view'", LinearLayout.class);
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_update_view, "field 'check_update_view' and method 'onViewClicked'");
        target.check_update_view = Utils.castView(view, R.id.check_update_view, "field 'check_update_view'", LinearLayout.class);
        checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout_view, "field 'logout_view' and method 'onViewClicked'");
        target.logout_view = Utils.castView(view, R.id.logout_view, "field 'logout_view'", LinearLayout.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logoff_view, "field 'logoff_view' and method 'onViewClicked'");
        target.logoff_view = Utils.castView(view, R.id.logoff_view, "field 'logoff_view'", LinearLayout.class);
        logoffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound last and without a listener; it only shows the formatted cache size.
        target.huancun = Utils.findRequiredViewAsType(source, R.id.huancun, "field 'huancun'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Stops a second unbind; because target is set to null just below, any later call ends
        // here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled so its views are not reachable through them after
        // unbinding.
        target.set_password_view = null;
        target.about_us_view = null;
        target.user_feedback_view = null;
        target.clear_cache_view = null;
        target.check_update_view = null;
        target.logout_view = null;
        target.logoff_view = null;
        target.huancun = null;

        // Each listener is removed before its reference is dropped, so a click after unbind can no
        // longer reach the activity.
        setPasswordView.setOnClickListener(null);
        setPasswordView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        userFeedbackView.setOnClickListener(null);
        userFeedbackView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        logoffView.setOnClickListener(null);
        logoffView = null;
    }
}
