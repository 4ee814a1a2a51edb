/*
 * Links each view field of PictureLeftFragment to its view in the inflated layout and clears those
 * links again. The constructor looks up every field by id and fails with the quoted field name if
 * a view is missing or has the wrong type. It also sends btn_make clicks to onViewClicked through
 * a debouncing listener. unbind nulls the fields, detaches that listener and throws if it is
 * called a second time.
 */
package com.telrelia.lujiujiu.view.mian_view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelia.lujiujiu.R;

public class PictureLeftFragment_ViewBinding implements Unbinder {
  private PictureLeftFragment target;

  /**
   * Kept so unbind can remove the click listener after target.btnMake is nulled.
   */
  private View btnMakeView;

  public PictureLeftFragment_ViewBinding(PictureLeftFragment target, View source) {
    this.target = target;

    target.myrecy = Utils.findRequiredViewAsType(source, R.id.myrecy, "field 'myrecy'", RecyclerView.class);
    target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyHeaderLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_make, "field 'btnMake' and method 'onViewClicked'");
    target.btnMake = Utils.castView(view, R.id.btn_make, "field 'btnMake'", LinearLayout.class);
    btnMakeView = view;
    // The debouncing listener ignores a click that comes right after another one, so onViewClicked
    // runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.searchRecy = Utils.findRequiredViewAsType(source, R.id.search_recy, "field 'searchRecy'", RecyclerView.class);
    target.stickyLayoutSearch = Utils.findRequiredViewAsType(source, R.id.sticky_layout_search, "field 'stickyLayoutSearch'", StickyHeaderLayout.class);
  }

  @Override
  public void unbind() {
    PictureLeftFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myrecy = null;
    target.stickyLayout = null;
    target.refreshLayout = null;
    target.topBar = null;
    target.searchView = null;
    target.searchBtn = null;
    target.btnMake = null;
    target.searchRecy = null;
    target.stickyLayoutSearch = null;

    btnMakeView.setOnClickListener(null);
    btnMakeView = null;
  }
}
