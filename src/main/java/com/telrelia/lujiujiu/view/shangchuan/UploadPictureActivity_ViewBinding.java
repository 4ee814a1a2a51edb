/*
 * Attaches UploadPictureActivity's eight layout views, including its text field and nested scroll
 * container, to the activity's fields, and detaches them in unbind. Each lookup searches the given
 * source view by id and throws if the view is absent or of another class, so a layout change that
 * drops one of these ids breaks creation of the binding. unbind nulls the stored target before
 * clearing fields, which makes a repeated unbind throw IllegalStateException.
 */
package com.telrelia.lujiujiu.view.shangchuan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class UploadPictureActivity_ViewBinding implements Unbinder {
  private UploadPictureActivity target;

  public UploadPictureActivity_ViewBinding(UploadPictureActivity target) {
    // Searches from the decor view, which holds whatever content view the activity has set;
    // binding before setContentView leaves the ids unfound.
    this(target, target.getWindow().getDecorView());
  }

  public UploadPictureActivity_ViewBinding(UploadPictureActivity target, View source) {
    this.target = target;

    target.pictureRecy = Utils.findRequiredViewAsType(source, R.id.picture_recy, "field 'pictureRecy'", RecyclerView.class);
    target.tag_recy = Utils.findRequiredViewAsType(source, R.id.tag_recy, "field 'tag_recy'", RecyclerView.class);
    target.coo_view = Utils.findRequiredViewAsType(source, R.id.coo_view, "field 'coo_view'", CoordinatorLayout.class);
    target.fabu_btn = Utils.findRequiredViewAsType(source, R.id.fabu_btn, "field 'fabu_btn'", LinearLayout.class);
    target.time_btn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'time_btn'", TextView.class);
    // The field name differs from the id here: editText is filled from picture_et.
    target.editText = Utils.findRequiredViewAsType(source, R.id.picture_et, "field 'editText'", EditText.class);
    target.cb_time = Utils.findRequiredViewAsType(source, R.id.cb_time, "field 'cb_time'", CheckBox.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    UploadPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureRecy = null;
    target.tag_recy = null;
    target.coo_view = null;
    target.fabu_btn = null;
    target.time_btn = null;
    target.editText = null;
    target.cb_time = null;
    target.scrollView = null;
  }
}
