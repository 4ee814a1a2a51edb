package com.telrelia.lujiujiu.view.guanli;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.view.image_view.CircularImageView;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

/**
 * Connects ShareJoinSpaceActivity's five view fields to their views by id, and routes clicks on
 * confirm_btn to the activity's onClick. Clicks go through ButterKnife's
 * DebouncingOnClickListener, which drops a click that arrives before the previous one has been
 * handled. unbind clears the fields and removes that listener.
 */
public class ShareJoinSpaceActivity_ViewBinding implements Unbinder {
  private ShareJoinSpaceActivity target;

  /**
   * Keeps the confirm button view so unbind can detach its click listener after the activity's
   * field is cleared.
   */
  private View view7f080108;

  @UiThread
  public ShareJoinSpaceActivity_ViewBinding(ShareJoinSpaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareJoinSpaceActivity_ViewBinding(final ShareJoinSpaceActivity target, View source) {
    this.target = target;

    View view;
    target.share_user_head = Utils.findRequiredViewAsType(source, R.id.share_user_head, "field 'share_user_head'", CircularImageView.class);
    target.tv_share_user = Utils.findRequiredViewAsType(source, R.id.tv_share_user, "field 'tv_share_user'", TextView.class);
    target.tv_space_name = Utils.findRequiredViewAsType(source, R.id.tv_space_name, "field 'tv_space_name'", TextView.class);
    target.iv_space_logo = Utils.findRequiredViewAsType(source, R.id.iv_space_logo, "field 'iv_space_logo'", DefaultImageView.class);
    // Looked up as a plain View first, so the same reference can hold the click listener. castView
    // then checks it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'onClick'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareJoinSpaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_user_head = null;
    target.tv_share_user = null;
    target.tv_space_name = null;
    target.iv_space_logo = null;
    target.confirm_btn = null;

    // Removing the listener stops the button from calling onClick on an unbound activity.
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
  }
}
