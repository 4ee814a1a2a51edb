/*
 * Connects BaseImageLoadActivity's saveBtn field to the save_btn view and clears the field again
 * on unbind.
 */
package com.telrelia.lujiujiu.tools.imageHelp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class BaseImageLoadActivity_ViewBinding implements Unbinder {
  private BaseImageLoadActivity target;

  public BaseImageLoadActivity_ViewBinding(BaseImageLoadActivity target) {
    // Looks the view up under the window's decor view, which is the root of the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public BaseImageLoadActivity_ViewBinding(BaseImageLoadActivity target, View source) {
    this.target = target;

    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseImageLoadActivity target = this.target;
    // A second unbind fails fast, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveBtn = null;
  }
}
