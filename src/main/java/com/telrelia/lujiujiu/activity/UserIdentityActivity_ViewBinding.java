/*
 * Binds UserIdentityActivity's fifteen view fields and sends clicks from four of them to the
 * activity's single onClick(View). Each click passes the clicked view, so onClick has to tell the
 * sources apart, for example by id. The binding keeps its own reference to each of the four
 * clickable views, so unbind can detach their listeners after the activity's fields are cleared.
 * Lookups fail fast: a missing or wrongly typed view throws from the constructor, and a second
 * unbind throws.
 */
package com.telrelia.lujiujiu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class UserIdentityActivity_ViewBinding implements Unbinder {
  private UserIdentityActivity target;

  /**
   * Fields from here on keep the clickable views only so that unbind can remove their listeners.
   */
  private View tvHaveChildView;

  private View llChildBirthdayView;

  private View llTeacherSubjectView;

  private View llConfirmView;

  public UserIdentityActivity_ViewBinding(UserIdentityActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserIdentityActivity_ViewBinding(final UserIdentityActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookup and cast, with no listener.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // This lookup runs first, then castView types it. The untyped reference is kept for listener
    // cleanup.
    view = Utils.findRequiredView(source, R.id.tv_have_child, "field 'tv_have_child' and method 'onClick'");
    target.tv_have_child = Utils.castView(view, R.id.tv_have_child, "field 'tv_have_child'", TextView.class);
    tvHaveChildView = view;
    // Debounced, so rapid repeat taps do not reach onClick more than once. The same pattern
    // repeats for each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The birthday row is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.ll_child_birthday, "field 'll_child_birthday' and method 'onClick'");
    target.ll_child_birthday = Utils.castView(view, R.id.ll_child_birthday, "field 'll_child_birthday'", LinearLayout.class);
    llChildBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Value display views under the birthday row. They are bound with no listener.
    target.ll_birthday_value_view = Utils.findRequiredViewAsType(source, R.id.ll_birthday_value_view, "field 'll_birthday_value_view'", LinearLayout.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_birthday_title = Utils.findRequiredViewAsType(source, R.id.tv_birthday_title, "field 'tv_birthday_title'", TextView.class);
    // The teacher subject row is also clickable and goes to the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_teacher_subject, "field 'll_teacher_subject' and method 'onClick'");
    target.ll_teacher_subject = Utils.castView(view, R.id.ll_teacher_subject, "field 'll_teacher_subject'", LinearLayout.class);
    llTeacherSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Subject display views and the relation container, none of them clickable.
    target.ll_teacher_subject_value_view = Utils.findRequiredViewAsType(source, R.id.ll_teacher_subject_value_view, "field 'll_teacher_subject_value_view'", LinearLayout.class);
    target.tv_teacher_subject = Utils.findRequiredViewAsType(source, R.id.tv_teacher_subject, "field 'tv_teacher_subject'", TextView.class);
    target.ll_child_relation = Utils.findRequiredViewAsType(source, R.id.ll_child_relation, "field 'll_child_relation'", LinearLayout.class);
    // The confirm button is the fourth and last click source.
    view = Utils.findRequiredView(source, R.id.ll_confirm, "field 'll_confirm' and method 'onClick'");
    target.ll_confirm = Utils.castView(view, R.id.ll_confirm, "field 'll_confirm'", LinearLayout.class);
    llConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider views are kept as plain View, with no cast.
    target.birthday_line = Utils.findRequiredView(source, R.id.birthday_line, "field 'birthday_line'");
    target.subject_line = Utils.findRequiredView(source, R.id.subject_line, "field 'subject_line'");
    // The relation list has to be a RecyclerView, or the binding throws.
    target.relation_recy = Utils.findRequiredViewAsType(source, R.id.relation_recy, "field 'relation_recy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserIdentityActivity target = this.target;
    // Reading target before nulling it is what makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared, including the four that also have listeners.
    target.et_name = null;
    target.tv_user_name = null;
    target.tv_have_child = null;
    target.ll_child_birthday = null;
    target.ll_birthday_value_view = null;
    target.tv_birthday = null;
    target.tv_birthday_title = null;
    target.ll_teacher_subject = null;
    target.ll_teacher_subject_value_view = null;
    target.tv_teacher_subject = null;
    target.ll_child_relation = null;
    target.ll_confirm = null;
    target.birthday_line = null;
    target.subject_line = null;
    target.relation_recy = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the activity.
    tvHaveChildView.setOnClickListener(null);
    tvHaveChildView = null;
    llChildBirthdayView.setOnClickListener(null);
    llChildBirthdayView = null;
    llTeacherSubjectView.setOnClickListener(null);
    llTeacherSubjectView = null;
    llConfirmView.setOnClickListener(null);
    llConfirmView = null;
  }
}
