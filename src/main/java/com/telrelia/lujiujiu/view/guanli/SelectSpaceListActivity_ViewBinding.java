/*
 * Connects SelectSpaceListActivity's six view fields to their views by id, and sets them back to
 * null on unbind. The single-argument constructor searches the activity's window decor view. The
 * two-argument one searches whatever root view it is given.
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

public class SelectSpaceListActivity_ViewBinding implements Unbinder {
  private SelectSpaceListActivity target;

  @UiThread
  public SelectSpaceListActivity_ViewBinding(SelectSpaceListActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSpaceListActivity_ViewBinding(SelectSpaceListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. A layout change therefore fails at bind time rather than later.
    target.create_space_recy = Utils.findRequiredViewAsType(source, R.id.create_space_recy, "field 'create_space_recy'", RecyclerView.class);
    target.join_space_recy = Utils.findRequiredViewAsType(source, R.id.join_space_recy, "field 'join_space_recy'", RecyclerView.class);
    target.create_space_view = Utils.findRequiredViewAsType(source, R.id.create_space_view, "field 'create_space_view'", LinearLayout.class);
    target.join_space_view = Utils.findRequiredViewAsType(source, R.id.join_space_view, "field 'join_space_view'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.add_space_btn = Utils.findRequiredViewAsType(source, R.id.add_space_btn, "field 'add_space_btn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSpaceListActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.create_space_recy = null;
    target.join_space_recy = null;
    target.create_space_view = null;
    target.join_space_view = null;
    target.ll_empty = null;
    target.add_space_btn = null;
  }
}
