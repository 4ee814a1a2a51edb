/*
 * Connects an AboutActivity to its layout. The constructor looks up version, view1 and view2 by
 * id, stores them in the activity's fields, and sends clicks on view1 and view2 to onViewClicked
 * through debouncing listeners. unbind undoes this exactly once, and the two click fields keep the
 * views so their listeners can be removed.
 */
package com.telrelia.lujiujiu.view.meview.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view1Click;

  private View view2Click;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // The one-argument form searches the activity's window decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.view1, "field 'view1' and method 'onViewClicked'");
    target.view1 = Utils.castView(view, R.id.view1, "field 'view1'", TextView.class);
    view1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "field 'view2' and method 'onViewClicked'");
    target.view2 = Utils.castView(view, R.id.view2, "field 'view2'", TextView.class);
    view2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.view1 = null;
    target.view2 = null;

    view1Click.setOnClickListener(null);
    view1Click = null;
    view2Click.setOnClickListener(null);
    view2Click = null;
  }
}
