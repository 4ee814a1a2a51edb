/*
 * Wires MoveMemberActivity's top bar, member RecyclerView and SearchView to the views with ids
 * top_bar, my_recy and search_view, and nulls those fields again on unbind. The one-argument
 * constructor looks them up under the window's decor view, so the layout must already be set; a
 * missing or mistyped view makes the lookup throw.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.telrelia.lujiujiu.R;

public class MoveMemberActivity_ViewBinding implements Unbinder {
  private MoveMemberActivity target;

  public MoveMemberActivity_ViewBinding(MoveMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoveMemberActivity_ViewBinding(MoveMemberActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.myRecy = Utils.findRequiredViewAsType(source, R.id.my_recy, "field 'myRecy'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    MoveMemberActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.myRecy = null;
    target.searchView = null;
  }
}
