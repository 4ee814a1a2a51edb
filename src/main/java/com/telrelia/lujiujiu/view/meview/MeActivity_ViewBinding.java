/*
 * Binds MeActivity's meRecy field to the RecyclerView with id me_recy, found under the window's
 * decor view or a given root, and fails if that view is missing. unbind() clears the field and
 * throws if called a second time.
 */
package com.telrelia.lujiujiu.view.meview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class MeActivity_ViewBinding implements Unbinder {
  private MeActivity target;

  public MeActivity_ViewBinding(MeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeActivity_ViewBinding(MeActivity target, View source) {
    this.target = target;

    target.meRecy = Utils.findRequiredViewAsType(source, R.id.me_recy, "field 'meRecy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meRecy = null;
  }
}
