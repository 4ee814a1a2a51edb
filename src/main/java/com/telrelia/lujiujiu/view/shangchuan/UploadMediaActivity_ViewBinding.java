/*
 * Binds the six views UploadMediaActivity uses into its fields with ButterKnife and clears them
 * again in unbind. Each lookup throws if the id is missing under the source view or has another
 * type, so the layout and these fields must change together. The target reference is the only
 * state, and unbind nulls it first, so a second unbind throws instead of touching the activity.
 */
package com.telrelia.lujiujiu.view.shangchuan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class UploadMediaActivity_ViewBinding implements Unbinder {
  private UploadMediaActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public UploadMediaActivity_ViewBinding(UploadMediaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadMediaActivity_ViewBinding(UploadMediaActivity target, View source) {
    this.target = target;

    target.pictureRecy = Utils.findRequiredViewAsType(source, R.id.picture_recy, "field 'pictureRecy'", RecyclerView.class);
    target.tag_recy = Utils.findRequiredViewAsType(source, R.id.tag_recy, "field 'tag_recy'", RecyclerView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.fabu_btn = Utils.findRequiredViewAsType(source, R.id.fabu_btn, "field 'fabu_btn'", LinearLayout.class);
    target.time_btn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'time_btn'", TextView.class);
    target.cb_time = Utils.findRequiredViewAsType(source, R.id.cb_time, "field 'cb_time'", CheckBox.class);
  }

  @Override
  public void unbind() {
    UploadMediaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureRecy = null;
    target.tag_recy = null;
    target.root_view = null;
    target.fabu_btn = null;
    target.time_btn = null;
    target.cb_time = null;
  }
}
