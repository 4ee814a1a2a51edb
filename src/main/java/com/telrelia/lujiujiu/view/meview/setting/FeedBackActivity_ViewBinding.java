/*
 * Attaches a FeedBackActivity to its layout. The constructor finds each required view by id and
 * stores it in the activity's @BindView fields. It also sends clicks on login_btn and
 * tv_service_tel to onViewClicked through debouncing listeners. unbind clears those fields and
 * removes both listeners, and it works only once.
 */
package com.telrelia.lujiujiu.view.meview.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View loginBtnClick;

  private View serviceTelClick;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The one-argument form searches the activity's window decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout and the field types must match.
    target.feedBack = Utils.findRequiredViewAsType(source, R.id.feed_back, "field 'feedBack'", EditText.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", LinearLayout.class);
    loginBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnTxt = Utils.findRequiredViewAsType(source, R.id.btn_txt, "field 'btnTxt'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.pictureRecy = Utils.findRequiredViewAsType(source, R.id.picture_recy, "field 'pictureRecy'", RecyclerView.class);
    target.cooView = Utils.findRequiredViewAsType(source, R.id.coo_view, "field 'cooView'", CoordinatorLayout.class);
    // tv_service_tel gets a listener but no field, so serviceTelClick is the only reference unbind
    // can use to detach it.
    view = Utils.findRequiredView(source, R.id.tv_service_tel, "method 'onViewClicked'");
    serviceTelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedBack = null;
    target.tvTextNum = null;
    target.loginBtn = null;
    target.btnTxt = null;
    target.tvNum = null;
    target.pictureRecy = null;
    target.cooView = null;

    loginBtnClick.setOnClickListener(null);
    loginBtnClick = null;
    serviceTelClick.setOnClickListener(null);
    serviceTelClick = null;
  }
}
