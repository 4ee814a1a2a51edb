/*
 * Connects WXPayEntryActivity's layout views to its fields with ButterKnife and routes clicks on
 * the two result buttons to onViewClicked. The constructor looks each id up under the source view
 * and throws if any is missing or of the wrong class; unbind clears the fields, removes both click
 * listeners and makes a second unbind throw.
 */
package com.telrelia.lujiujiu.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View submitNoView;

  private View submitOkView;

  /**
   * Searches from the decor view, so the content view must already be set.
   */
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.state_img, "field 'stateImg'", ImageView.class);
    target.stateTxt = Utils.findRequiredViewAsType(source, R.id.state_txt, "field 'stateTxt'", TextView.class);
    target.state_txt_desc = Utils.findRequiredViewAsType(source, R.id.state_txt_desc, "field 'state_txt_desc'", TextView.class);
    // The view is found untyped first so the same reference can be cast for the field and also
    // keep the click listener; both buttons share one handler, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_to_home, "field 'submitNo' and method 'onViewClicked'");
    target.submitNo = Utils.castView(view, R.id.tv_to_home, "field 'submitNo'", TextView.class);
    submitNoView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap
    // cannot, for example, start two payment retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_order, "field 'submitOk' and method 'onViewClicked'");
    target.submitOk = Utils.castView(view, R.id.tv_to_order, "field 'submitOk'", TextView.class);
    submitOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
    target.ll_look_order = Utils.findRequiredViewAsType(source, R.id.ll_look_order, "field 'll_look_order'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WXPayEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateImg = null;
    target.stateTxt = null;
    target.state_txt_desc = null;
    target.submitNo = null;
    target.submitOk = null;
    target.view = null;
    target.ll_look_order = null;

    submitNoView.setOnClickListener(null);
    submitNoView = null;
    submitOkView.setOnClickListener(null);
    submitOkView = null;
  }
}
