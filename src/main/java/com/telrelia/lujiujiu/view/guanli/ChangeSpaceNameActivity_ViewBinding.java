/*
 * Connects ChangeSpaceNameActivity's two bound fields to views in its window's decor view. Clicks
 * on login_btn are routed to target.onClick() through a DebouncingOnClickListener, and unbind()
 * clears the fields and the listener once.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class ChangeSpaceNameActivity_ViewBinding implements Unbinder {
  private ChangeSpaceNameActivity target;

  private View loginBtnView;

  public ChangeSpaceNameActivity_ViewBinding(ChangeSpaceNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeSpaceNameActivity_ViewBinding(final ChangeSpaceNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", LinearLayout.class);
    // Kept so that unbind can detach the click listener after the target's own field has been
    // nulled.
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.spaceEt = Utils.findRequiredViewAsType(source, R.id.space_et, "field 'spaceEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeSpaceNameActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.spaceEt = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
