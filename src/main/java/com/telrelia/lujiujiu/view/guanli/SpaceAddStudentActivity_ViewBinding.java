/*
 * ButterKnife view binding for SpaceAddStudentActivity: it finds the form's four views in the
 * given source view, casts each to its field type and assigns it to the activity, and unbind sets
 * them back to null. Any id missing from the layout makes findRequiredViewAsType throw during
 * binding. No click listeners are bound here, since the activity wires its own listeners in code.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class SpaceAddStudentActivity_ViewBinding implements Unbinder {
    private SpaceAddStudentActivity target;

    public SpaceAddStudentActivity_ViewBinding(SpaceAddStudentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SpaceAddStudentActivity_ViewBinding(SpaceAddStudentActivity target, View source) {
        this.target = target;

        target.et_student_name = Utils.findRequiredViewAsType(source, R.id.et_student_name, "field 'et_student_name'", EditText.class);
        target.et_student_number = Utils.findRequiredViewAsType(source, R.id.et_student_number, "field 'et_student_number'", EditText.class);
        target.confirm_btn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
        target.txt_student_number = Utils.findRequiredViewAsType(source, R.id.txt_student_number, "field 'txt_student_number'", TextView.class);
    }

    @Override
    public void unbind() {
        SpaceAddStudentActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_student_name = null;
        target.et_student_number = null;
        target.confirm_btn = null;
        target.txt_student_number = null;
    }
}
