/*
 * Looks up the space_recy RecyclerView in the inflated view, assigns it to
 * SpaceFragment.spaceRecy, and clears that field again on unbind.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class SpaceFragment_ViewBinding implements Unbinder {
  private SpaceFragment target;

  public SpaceFragment_ViewBinding(SpaceFragment target, View source) {
    this.target = target;

    target.spaceRecy = Utils.findRequiredViewAsType(source, R.id.space_recy, "field 'spaceRecy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpaceFragment target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spaceRecy = null;
  }
}
