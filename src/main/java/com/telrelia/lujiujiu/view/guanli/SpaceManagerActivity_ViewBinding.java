/*
 * Binds SpaceManagerActivity's views by id from a source view and routes clicks on ten row views
 * to the activity's single onViewClicked method through debouncing listeners. It keeps its own
 * references to those ten clickable views. After unbind has nulled the activity's fields, it uses
 * these references to detach the listeners. onViewClicked receives the clicked view, so it must
 * tell the rows apart by that view's id.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

public class SpaceManagerActivity_ViewBinding implements Unbinder {
  private SpaceManagerActivity target;

  /**
   * Each of these ten View fields keeps one clickable row alive after the target's fields are
   * nulled, so unbind can remove its listener.
   */
  private View view7f080562;

  private View view7f08055c;

  private View view7f080563;

  private View view7f080555;

  private View view7f080554;

  private View view7f080561;

  private View view7f080560;

  private View view7f080564;

  private View view7f08055e;

  private View view7f08055f;

  public SpaceManagerActivity_ViewBinding(SpaceManagerActivity target) {
    // Without a source view, lookups search the window's decor view, so the content view must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public SpaceManagerActivity_ViewBinding(final SpaceManagerActivity target, View source) {
    this.target = target;

    View view;
    // Clickable rows are found and cast in two steps, because the raw View is also stored locally
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.view_space_name, "field 'view_space_name' and method 'onViewClicked'");
    target.view_space_name = Utils.castView(view, R.id.view_space_name, "field 'view_space_name'", LinearLayout.class);
    view7f080562 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable row calls this same handler with itself as the argument.
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click method are fetched and cast in one call.
    target.tv_space_name_txt = Utils.findRequiredViewAsType(source, R.id.tv_space_name_txt, "field 'tv_space_name_txt'", TextView.class);
    target.space_name = Utils.findRequiredViewAsType(source, R.id.space_name, "field 'space_name'", TextView.class);
    target.iv_right_next = Utils.findRequiredViewAsType(source, R.id.iv_right_next, "field 'iv_right_next'", ImageView.class);
    // The space-image row is clickable; its label and the DefaultImageView inside it are bound
    // next with no listener.
    view = Utils.findRequiredView(source, R.id.view_set_space_image, "field 'view_set_space_image' and method 'onViewClicked'");
    target.view_set_space_image = Utils.castView(view, R.id.view_set_space_image, "field 'view_set_space_image'", LinearLayout.class);
    view7f08055c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_set_space_image_txt = Utils.findRequiredViewAsType(source, R.id.tv_set_space_image_txt, "field 'tv_set_space_image_txt'", TextView.class);
    target.iv_space_image = Utils.findRequiredViewAsType(source, R.id.iv_space_image, "field 'iv_space_image'", DefaultImageView.class);
    // The notice row is clickable, while its text view and the class-info container bound after it
    // are not.
    view = Utils.findRequiredView(source, R.id.view_space_notice, "field 'view_space_notice' and method 'onViewClicked'");
    target.view_space_notice = Utils.castView(view, R.id.view_space_notice, "field 'view_space_notice'", LinearLayout.class);
    view7f080563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_sapce_notice = Utils.findRequiredViewAsType(source, R.id.tv_sapce_notice, "field 'tv_sapce_notice'", TextView.class);
    // view_class_info gets no listener, unlike the roster and model rows that follow.
    target.view_class_info = Utils.findRequiredViewAsType(source, R.id.view_class_info, "field 'view_class_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_class_roster, "field 'view_class_roster' and method 'onViewClicked'");
    target.view_class_roster = Utils.castView(view, R.id.view_class_roster, "field 'view_class_roster'", LinearLayout.class);
    view7f080555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The model row gets its own listener but shares the handler with the roster row above.
    view = Utils.findRequiredView(source, R.id.view_class_model, "field 'view_class_model' and method 'onViewClicked'");
    target.view_class_model = Utils.castView(view, R.id.view_class_model, "field 'view_class_model'", LinearLayout.class);
    view7f080554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_class_roster_txt = Utils.findRequiredViewAsType(source, R.id.tv_class_roster_txt, "field 'tv_class_roster_txt'", TextView.class);
    target.tv_class_model_txt = Utils.findRequiredViewAsType(source, R.id.tv_class_model_txt, "field 'tv_class_model_txt'", TextView.class);
    // The member-manage, manage, transfer, blacklist and exit rows below follow the same pattern:
    // find, cast, keep a reference, attach the shared handler.
    view = Utils.findRequiredView(source, R.id.view_space_member_manage, "field 'view_space_member_manage' and method 'onViewClicked'");
    target.view_space_member_manage = Utils.castView(view, R.id.view_space_member_manage, "field 'view_space_member_manage'", LinearLayout.class);
    view7f080561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_member_manage_txt = Utils.findRequiredViewAsType(source, R.id.tv_member_manage_txt, "field 'tv_member_manage_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_space_manage, "field 'view_space_manage' and method 'onViewClicked'");
    target.view_space_manage = Utils.castView(view, R.id.view_space_manage, "field 'view_space_manage'", LinearLayout.class);
    view7f080560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_manage_txt = Utils.findRequiredViewAsType(source, R.id.tv_manage_txt, "field 'tv_manage_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_space_transfer_authority, "field 'view_space_transfer_authority' and method 'onViewClicked'");
    target.view_space_transfer_authority = Utils.castView(view, R.id.view_space_transfer_authority, "field 'view_space_transfer_authority'", LinearLayout.class);
    view7f080564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_transfer_authority_txt = Utils.findRequiredViewAsType(source, R.id.tv_transfer_authority_txt, "field 'tv_transfer_authority_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_space_blacklist, "field 'view_space_blacklist' and method 'onViewClicked'");
    target.view_space_blacklist = Utils.castView(view, R.id.view_space_blacklist, "field 'view_space_blacklist'", LinearLayout.class);
    view7f08055e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_black_list_txt = Utils.findRequiredViewAsType(source, R.id.tv_black_list_txt, "field 'tv_black_list_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_space_exit, "field 'view_space_exit' and method 'onViewClicked'");
    target.view_space_exit = Utils.castView(view, R.id.view_space_exit, "field 'view_space_exit'", LinearLayout.class);
    view7f08055f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_exit_txt = Utils.findRequiredViewAsType(source, R.id.tv_exit_txt, "field 'tv_exit_txt'", TextView.class);
    target.rv_user_list = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'rv_user_list'", RecyclerView.class);
    // Here root_view is a NestedScrollView; each lookup throws if the id is missing or the type
    // differs.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", NestedScrollView.class);
    target.nodata_root_view = Utils.findRequiredViewAsType(source, R.id.nodata_root_view, "field 'nodata_root_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpaceManagerActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's 27 bound fields are nulled first; the listeners are still reachable through
    // this object's own view references.
    target.view_space_name = null;
    target.tv_space_name_txt = null;
    target.space_name = null;
    target.iv_right_next = null;
    target.view_set_space_image = null;
    target.tv_set_space_image_txt = null;
    target.iv_space_image = null;
    target.view_space_notice = null;
    target.tv_sapce_notice = null;
    target.view_class_info = null;
    target.view_class_roster = null;
    target.view_class_model = null;
    target.tv_class_roster_txt = null;
    target.tv_class_model_txt = null;
    target.view_space_member_manage = null;
    target.tv_member_manage_txt = null;
    target.view_space_manage = null;
    target.tv_manage_txt = null;
    target.view_space_transfer_authority = null;
    target.tv_transfer_authority_txt = null;
    target.view_space_blacklist = null;
    target.tv_black_list_txt = null;
    target.view_space_exit = null;
    target.tv_exit_txt = null;
    target.rv_user_list = null;
    target.root_view = null;
    target.nodata_root_view = null;

    // Each stored row gets its listener removed, so the row no longer holds the captured target,
    // and then the reference is dropped.
    view7f080562.setOnClickListener(null);
    view7f080562 = null;
    view7f08055c.setOnClickListener(null);
    view7f08055c = null;
    view7f080563.setOnClickListener(null);
    view7f080563 = null;
    view7f080555.setOnClickListener(null);
    view7f080555 = null;
    view7f080554.setOnClickListener(null);
    view7f080554 = null;
    view7f080561.setOnClickListener(null);
    view7f080561 = null;
    view7f080560.setOnClickListener(null);
    view7f080560 = null;
    view7f080564.setOnClickListener(null);
    view7f080564 = null;
    view7f08055e.setOnClickListener(null);
    view7f08055e = null;
    view7f08055f.setOnClickListener(null);
    view7f08055f = null;
  }
}
