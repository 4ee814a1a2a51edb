/*
 * Binds the operate button, its icon and its label on ActivityPhotoLargeActivity, and routes
 * button clicks to onViewClicked. unbind undoes both the field bindings and the click routing.
 */
package com.telrelia.lujiujiu.view.activity_photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class ActivityPhotoLargeActivity_ViewBinding implements Unbinder {
  private ActivityPhotoLargeActivity target;

  /**
   * Kept so that unbind can detach the click listener after the field on target is cleared.
   */
  private View operateBtnView;

  public ActivityPhotoLargeActivity_ViewBinding(ActivityPhotoLargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPhotoLargeActivity_ViewBinding(final ActivityPhotoLargeActivity target,
      View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the click listener; castView then checks that
    // the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.operate_btn, "field 'operate_btn' and method 'onViewClicked'");
    target.operate_btn = Utils.castView(view, R.id.operate_btn, "field 'operate_btn'", LinearLayout.class);
    operateBtnView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap opens the
    // download screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.iv_operate_icon = Utils.findRequiredViewAsType(source, R.id.iv_operate_icon, "field 'iv_operate_icon'", ImageView.class);
    target.tv_operate_text = Utils.findRequiredViewAsType(source, R.id.tv_operate_text, "field 'tv_operate_text'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityPhotoLargeActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operate_btn = null;
    target.iv_operate_icon = null;
    target.tv_operate_text = null;

    // Removing the listener releases the anonymous class's reference to target.
    operateBtnView.setOnClickListener(null);
    operateBtnView = null;
  }
}
