/*
 * Finds each bound view of SpaceManagerListActivity by id and assigns it to the matching field.
 * The lookup fails when a view is missing or has the wrong type. unbind sets the same nine fields
 * back to null, and a second call throws.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class SpaceManagerListActivity_ViewBinding implements Unbinder {
  private SpaceManagerListActivity target;

  @UiThread
  public SpaceManagerListActivity_ViewBinding(SpaceManagerListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpaceManagerListActivity_ViewBinding(SpaceManagerListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not the given class; the
    // quoted text names the field in that error.
    target.create_space_recy = Utils.findRequiredViewAsType(source, R.id.create_space_recy, "field 'create_space_recy'", RecyclerView.class);
    target.join_space_recy = Utils.findRequiredViewAsType(source, R.id.join_space_recy, "field 'join_space_recy'", RecyclerView.class);
    target.create_space_view = Utils.findRequiredViewAsType(source, R.id.create_space_view, "field 'create_space_view'", LinearLayout.class);
    target.join_space_view = Utils.findRequiredViewAsType(source, R.id.join_space_view, "field 'join_space_view'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.add_space_btn = Utils.findRequiredViewAsType(source, R.id.add_space_btn, "field 'add_space_btn'", LinearLayout.class);
    target.join_space_btn = Utils.findRequiredViewAsType(source, R.id.join_space_btn, "field 'join_space_btn'", LinearLayout.class);
    target.operate_btn_create_space = Utils.findRequiredViewAsType(source, R.id.operate_btn_create_space, "field 'operate_btn_create_space'", LinearLayout.class);
    target.bottom_button_view = Utils.findRequiredViewAsType(source, R.id.bottom_button_view, "field 'bottom_button_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceManagerListActivity target = this.target;
    // target is cleared on the first unbind, so any later call throws; after it runs, any use of
    // the nulled fields fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.create_space_recy = null;
    target.join_space_recy = null;
    target.create_space_view = null;
    target.join_space_view = null;
    target.ll_empty = null;
    target.add_space_btn = null;
    target.join_space_btn = null;
    target.operate_btn_create_space = null;
    target.bottom_button_view = null;
  }
}
