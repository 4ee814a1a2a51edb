/*
 * Binds fifteen views from HomeFragment's inflated layout into the fragment's fields and sends
 * clicks on nine of them to target.onViewClicked. The constructor looks each view up by id in
 * source, and unbind undoes that work. The binding keeps the fragment and the nine clickable views
 * in its own fields, so unbind can clear exactly what the constructor set. Each binding can be
 * unbound once; a second unbind throws.
 */
package com.telrelia.lujiujiu.view.mian_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelia.lujiujiu.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so null here means the bindings are
   * already released.
   */
  private HomeFragment target;

  /**
   * These are the nine views that get a click listener. They are kept so unbind can remove the
   * listeners after the fragment's fields have been nulled.
   */
  private View popview1Btn1View;
  private View popview1Btn2View;
  private View mainMoreBtnView;
  private View mainHuiBgView;
  private View addViewView;
  private View mainTxTitleView;
  private View mainImgTitleView;
  private View homeTitleView;
  private View popViewView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time, with the quoted description in its message, if the id
    // is missing from source or the view is not of the stated type.
    target.mainRecyle = Utils.findRequiredViewAsType(source, R.id.main_recyle, "field 'mainRecyle'", RecyclerView.class);
    // The lookup and the cast are done in two steps so the uncast View can be stored for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.popview1_btn1, "field 'popview1Btn1' and method 'onViewClicked'");
    target.popview1Btn1 = Utils.castView(view, R.id.popview1_btn1, "field 'popview1Btn1'", LinearLayout.class);
    popview1Btn1View = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one before
    // it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the single onViewClicked handler can tell the nine
        // sources apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popview1_btn2, "field 'popview1Btn2' and method 'onViewClicked'");
    target.popview1Btn2 = Utils.castView(view, R.id.popview1_btn2, "field 'popview1Btn2'", LinearLayout.class);
    popview1Btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // popview1 is only bound to a field and gets no click handler, unlike its two buttons above.
    target.popview1 = Utils.findRequiredViewAsType(source, R.id.popview1, "field 'popview1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.main_more_btn, "field 'mainMoreBtn' and method 'onViewClicked'");
    target.mainMoreBtn = Utils.castView(view, R.id.main_more_btn, "field 'mainMoreBtn'", ImageView.class);
    mainMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_hui_bg, "field 'mainHuiBg' and method 'onViewClicked'");
    target.mainHuiBg = Utils.castView(view, R.id.main_hui_bg, "field 'mainHuiBg'", LinearLayout.class);
    mainHuiBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_view, "field 'addView' and method 'onViewClicked'");
    target.addView = Utils.castView(view, R.id.add_view, "field 'addView'", RelativeLayout.class);
    addViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // popviewRc and popview get no listener; popView further down differs only in letter case and
    // does get one.
    target.popviewRc = Utils.findRequiredViewAsType(source, R.id.popview_rc, "field 'popviewRc'", RecyclerView.class);
    target.popview = Utils.findRequiredViewAsType(source, R.id.popview, "field 'popview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.main_tx_title, "field 'mainTxTitle' and method 'onViewClicked'");
    target.mainTxTitle = Utils.castView(view, R.id.main_tx_title, "field 'mainTxTitle'", TextView.class);
    mainTxTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_img_title, "field 'mainImgTitle' and method 'onViewClicked'");
    target.mainImgTitle = Utils.castView(view, R.id.main_img_title, "field 'mainImgTitle'", ImageView.class);
    mainImgTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_title, "field 'homeTitle' and method 'onViewClicked'");
    target.homeTitle = Utils.castView(view, R.id.home_title, "field 'homeTitle'", RelativeLayout.class);
    homeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.popImages = Utils.findRequiredViewAsType(source, R.id.pop_images, "field 'popImages'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pop_view, "field 'popView' and method 'onViewClicked'");
    target.popView = Utils.castView(view, R.id.pop_view, "field 'popView'", LinearLayout.class);
    popViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field is touched, so any later unbind call hits the guard
    // above.
    this.target = null;

    // Nulling these fields stops the fragment from holding on to views of a layout that is being
    // destroyed.
    target.mainRecyle = null;
    target.popview1Btn1 = null;
    target.popview1Btn2 = null;
    target.popview1 = null;
    target.mainMoreBtn = null;
    target.mainHuiBg = null;
    target.addView = null;
    target.popviewRc = null;
    target.popview = null;
    target.mainTxTitle = null;
    target.mainImgTitle = null;
    target.homeTitle = null;
    target.refreshLayout = null;
    target.popImages = null;
    target.popView = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the fragment
    // reachable. It is removed before the stored reference is dropped.
    popview1Btn1View.setOnClickListener(null);
    popview1Btn1View = null;
    popview1Btn2View.setOnClickListener(null);
    popview1Btn2View = null;
    mainMoreBtnView.setOnClickListener(null);
    mainMoreBtnView = null;
    mainHuiBgView.setOnClickListener(null);
    mainHuiBgView = null;
    addViewView.setOnClickListener(null);
    addViewView = null;
    mainTxTitleView.setOnClickListener(null);
    mainTxTitleView = null;
    mainImgTitleView.setOnClickListener(null);
    mainImgTitleView = null;
    homeTitleView.setOnClickListener(null);
    homeTitleView = null;
    popViewView.setOnClickListener(null);
    popViewView = null;
  }
}
