/*
 * Binds AddressActivity's address_recy and confirm_btn views, and sends confirm_btn clicks to
 * target.onClick() through a debouncing listener. The one-argument constructor uses the activity's
 * decor view as the lookup root. unbind clears the fields and detaches the listener, and it throws
 * if called a second time.
 */
package com.telrelia.lujiujiu.view.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View view7f080108;

  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.addressRecy = Utils.findRequiredViewAsType(source, R.id.address_recy, "field 'addressRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'onClick'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
    // The view is kept here so unbind can remove its click listener after the target's field is
    // cleared.
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressRecy = null;
    target.confirm_btn = null;

    view7f080108.setOnClickListener(null);
    view7f080108 = null;
  }
}
