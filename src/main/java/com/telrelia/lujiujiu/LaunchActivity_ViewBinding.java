/*
 * Connects LaunchActivity's countdown TextView to its field and its click handler, and removes
 * both on unbind. The two constructors differ only in the root view they search.
 */
package com.telrelia.lujiujiu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  private View daojishiView;

  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent. The description string names the field and method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.daojishi, "field 'daojishi' and method 'onViewClicked'");
    target.daojishi = Utils.castView(view, R.id.daojishi, "field 'daojishi'", TextView.class);
    daojishiView = view;
    // The debouncing listener drops repeated rapid clicks, so onViewClicked is not run twice for
    // one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daojishi = null;

    // Removing the listener stops the view from holding a reference to the activity.
    daojishiView.setOnClickListener(null);
    daojishiView = null;
  }
}
