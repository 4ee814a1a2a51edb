/*
 * Connects the login screen's view fields to views found under a root view, and sends clicks on
 * ten of them to the activity's single onClick handler. The constructor finds each view by id and
 * casts it to the field's widget type. For clickable views it also keeps the view in its own field
 * and attaches a debouncing listener. unbind() undoes this once: it clears the thirteen target
 * fields, then detaches and forgets the ten stored click views.
 */
package com.telrelia.lujiujiu.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class LoginMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
   */
  private LoginMainActivity target;

  /**
   * Each clickable view is kept here only so unbind() can remove its listener; the three
   * non-clickable fields need no such copy.
   */
  private View btnPassClickView;
  private View loginYzmClickView;
  private View loginWxClickView;
  private View loginQqClickView;
  private View fuwuTxtClickView;
  private View yingsiTxtClickView;
  private View yzmBtnClickView;
  private View ivCheckedClickView;
  private View ivClearClickView;
  private View fuwuViewClickView;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content can be
   * found; the content must already be set, or the required lookups below fail.
   */
  public LoginMainActivity_ViewBinding(LoginMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginMainActivity_ViewBinding(final LoginMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method from this description
    // when the id is absent. castView then checks the widget type against the declared field.
    view = Utils.findRequiredView(source, R.id.btn_pass, "field 'btnPass' and method 'onClick'");
    target.btnPass = Utils.castView(view, R.id.btn_pass, "field 'btnPass'", TextView.class);
    btnPassClickView = view;
    // The debouncing base class drops clicks that arrive in quick succession, so onClick is not
    // re-entered by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_yzm, "field 'loginYzm' and method 'onClick'");
    target.loginYzm = Utils.castView(view, R.id.login_yzm, "field 'loginYzm'", LinearLayout.class);
    loginYzmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field binding with no click handler, so no view is kept for unbinding.
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_wx, "field 'loginWx' and method 'onClick'");
    target.loginWx = Utils.castView(view, R.id.login_wx, "field 'loginWx'", ImageView.class);
    loginWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onClick'");
    target.loginQq = Utils.castView(view, R.id.login_qq, "field 'loginQq'", ImageView.class);
    loginQqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fuwu_txt, "field 'fuwuTxt' and method 'onClick'");
    target.fuwuTxt = Utils.castView(view, R.id.fuwu_txt, "field 'fuwuTxt'", TextView.class);
    fuwuTxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yingsi_txt, "field 'yingsiTxt' and method 'onClick'");
    target.yingsiTxt = Utils.castView(view, R.id.yingsi_txt, "field 'yingsiTxt'", TextView.class);
    yingsiTxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtPass = Utils.findRequiredViewAsType(source, R.id.txt_pass, "field 'txtPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yzm_btn, "field 'yzmBtn' and method 'onClick'");
    target.yzmBtn = Utils.castView(view, R.id.yzm_btn, "field 'yzmBtn'", TextView.class);
    yzmBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.allView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'allView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_checked, "field 'ivChecked' and method 'onClick'");
    target.ivChecked = Utils.castView(view, R.id.iv_checked, "field 'ivChecked'", ImageView.class);
    ivCheckedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field names iv_clear and fuwu_view are used as written because they must match the
    // activity's fields exactly.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fuwu_view, "field 'fuwu_view' and method 'onClick'");
    target.fuwu_view = Utils.castView(view, R.id.fuwu_view, "field 'fuwu_view'", LinearLayout.class);
    fuwuViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginMainActivity target = this.target;
    // A second unbind() throws instead of passing silently, because the target reference is
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields stops it from holding views after unbinding; code in the
    // activity that reads them afterwards sees null.
    target.btnPass = null;
    target.loginYzm = null;
    target.textPhone = null;
    target.loginWx = null;
    target.loginQq = null;
    target.fuwuTxt = null;
    target.yingsiTxt = null;
    target.txtPass = null;
    target.yzmBtn = null;
    target.allView = null;
    target.ivChecked = null;
    target.iv_clear = null;
    target.fuwu_view = null;

    // Each listener is an anonymous class that captures the activity, so removing it breaks the
    // link from the view back to the activity.
    btnPassClickView.setOnClickListener(null);
    btnPassClickView = null;
    loginYzmClickView.setOnClickListener(null);
    loginYzmClickView = null;
    loginWxClickView.setOnClickListener(null);
    loginWxClickView = null;
    loginQqClickView.setOnClickListener(null);
    loginQqClickView = null;
    fuwuTxtClickView.setOnClickListener(null);
    fuwuTxtClickView = null;
    yingsiTxtClickView.setOnClickListener(null);
    yingsiTxtClickView = null;
    yzmBtnClickView.setOnClickListener(null);
    yzmBtnClickView = null;
    ivCheckedClickView.setOnClickListener(null);
    ivCheckedClickView = null;
    ivClearClickView.setOnClickListener(null);
    ivClearClickView = null;
    fuwuViewClickView.setOnClickListener(null);
    fuwuViewClickView = null;
  }
}
