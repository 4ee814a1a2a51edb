/*
 * Binds eight MoreSpaceListActivity fields by id and type to views in its window, and unbind()
 * nulls each one again. No click listeners are attached here; the activity sets its own in
 * init_view and initListener.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class MoreSpaceListActivity_ViewBinding implements Unbinder {
  private MoreSpaceListActivity target;

  /**
   * Searches the whole decor view, so the activity's content view must already be set when this
   * runs.
   */
  public MoreSpaceListActivity_ViewBinding(MoreSpaceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreSpaceListActivity_ViewBinding(MoreSpaceListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // description names the field in that error.
    target.create_space_recy = Utils.findRequiredViewAsType(source, R.id.create_space_recy, "field 'create_space_recy'", RecyclerView.class);
    target.join_space_recy = Utils.findRequiredViewAsType(source, R.id.join_space_recy, "field 'join_space_recy'", RecyclerView.class);
    target.create_space_view = Utils.findRequiredViewAsType(source, R.id.create_space_view, "field 'create_space_view'", LinearLayout.class);
    target.join_space_view = Utils.findRequiredViewAsType(source, R.id.join_space_view, "field 'join_space_view'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.add_space_btn = Utils.findRequiredViewAsType(source, R.id.add_space_btn, "field 'add_space_btn'", LinearLayout.class);
    target.join_space_btn = Utils.findRequiredViewAsType(source, R.id.join_space_btn, "field 'join_space_btn'", LinearLayout.class);
    target.bottom_button_view = Utils.findRequiredViewAsType(source, R.id.bottom_button_view, "field 'bottom_button_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreSpaceListActivity target = this.target;
    // Nulling target on the first call makes any later unbind throw, so the fields are cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.create_space_recy = null;
    target.join_space_recy = null;
    target.create_space_view = null;
    target.join_space_view = null;
    target.ll_empty = null;
    target.add_space_btn = null;
    target.join_space_btn = null;
    target.bottom_button_view = null;
  }
}
