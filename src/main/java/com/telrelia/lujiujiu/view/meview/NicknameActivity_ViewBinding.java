/*
 * Butter Knife view binding for NicknameActivity. The constructor finds the nickname field and the
 * confirm button in the given root view and stores them in the activity's package-private fields.
 * Clicks on the button reach onViewClicked through a debouncing listener. unbind undoes all of
 * this and may run only once; a second call throws.
 */
package com.telrelia.lujiujiu.view.meview;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class NicknameActivity_ViewBinding implements Unbinder {
    private NicknameActivity target;

    private View loginBtnView;

    public NicknameActivity_ViewBinding(NicknameActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set; that is why
        // onCreate calls ButterKnife.bind after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public NicknameActivity_ViewBinding(final NicknameActivity target, View source) {
        this.target = target;

        target.editNikename = Utils.findRequiredViewAsType(source, R.id.edit_nikename, "field 'editNikename'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", LinearLayout.class);
        // A private reference is kept because unbind clears the activity's field before it removes
        // the listener.
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NicknameActivity target = this.target;
        // Guards against a second unbind; target is cleared just below, so any later call fails
        // here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editNikename = null;
        target.loginBtn = null;

        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
    }
}
