/*
 * Looks up MainActivity's four tab RadioButtons and its message-count TextView and assigns them to
 * the activity's fields. No listeners are attached here, so unbind only clears those five fields.
 * A missing view makes the constructor throw, and calling unbind twice throws
 * IllegalStateException.
 */
package com.telrelia.lujiujiu;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup checks both that the view exists and that it has the given type, and fails with
    // the field name in the message.
    target.main_home_rb = Utils.findRequiredViewAsType(source, R.id.main_home_rb, "field 'main_home_rb'", RadioButton.class);
    target.main_coupon_rb = Utils.findRequiredViewAsType(source, R.id.main_coupon_rb, "field 'main_coupon_rb'", RadioButton.class);
    target.main_message_rb = Utils.findRequiredViewAsType(source, R.id.main_message_rb, "field 'main_message_rb'", RadioButton.class);
    target.main_my_rb = Utils.findRequiredViewAsType(source, R.id.main_my_rb, "field 'main_my_rb'", RadioButton.class);
    target.tv_message_num = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tv_message_num'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against calling unbind a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released along with the layout.
    target.main_home_rb = null;
    target.main_coupon_rb = null;
    target.main_message_rb = null;
    target.main_my_rb = null;
    target.tv_message_num = null;
  }
}
