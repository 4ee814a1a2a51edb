/*
 * Binds the three @BindView views of ActivityPhotoFaceRecognitionListActivity and releases them
 * again on unbind.
 */
package com.telrelia.lujiujiu.view.activity_photo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class ActivityPhotoFaceRecognitionListActivity_ViewBinding implements Unbinder {
  private ActivityPhotoFaceRecognitionListActivity target;

  public ActivityPhotoFaceRecognitionListActivity_ViewBinding(
      ActivityPhotoFaceRecognitionListActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPhotoFaceRecognitionListActivity_ViewBinding(
      ActivityPhotoFaceRecognitionListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and it names the field in the message.
    target.spaceImageRecy = Utils.findRequiredViewAsType(source, R.id.space_image_recy, "field 'spaceImageRecy'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.upload_image_recy = Utils.findRequiredViewAsType(source, R.id.upload_image_recy, "field 'upload_image_recy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityPhotoFaceRecognitionListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spaceImageRecy = null;
    target.ll_empty = null;
    target.upload_image_recy = null;
  }
}
