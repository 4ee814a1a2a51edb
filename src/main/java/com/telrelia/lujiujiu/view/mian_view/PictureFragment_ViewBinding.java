/*
 * Binds tabs, viewpager and deleteBtn from PictureFragment's layout and sends debounced clicks on
 * deleteBtn to onClick, which takes no view argument. unbind nulls the three fields, removes the
 * listener and throws if it is called a second time.
 */
package com.telrelia.lujiujiu.view.mian_view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.telrelia.lujiujiu.R;

public class PictureFragment_ViewBinding implements Unbinder {
  private PictureFragment target;

  /**
   * This field is kept only so unbind can detach the listener that captures target.
   */
  private View deleteBtnView;

  public PictureFragment_ViewBinding(final PictureFragment target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", RelativeLayout.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped here because onClick has no parameter.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpager = null;
    target.deleteBtn = null;

    // The listener is removed before the reference is dropped so the view no longer keeps the
    // fragment reachable.
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
