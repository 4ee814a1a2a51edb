/*
 * Runs the form that adds a student to a space roster or edits one already on it. Intent extras
 * supply the space id and, when editing, the student's id, name and number. A non-empty student id
 * picks edit mode, where the number is shown read-only and updateStudent sends the id; otherwise
 * the number is typed and addStudent sends space_id. Both requests treat code "1" as success, set
 * RESULT_OK and finish, while any other code shows the server's message and keeps the form open.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SpaceAddStudentActivity extends BaseActivity {

    @BindView(R.id.et_student_name)
    EditText et_student_name;
    @BindView(R.id.et_student_number)
    EditText et_student_number;
    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;
    @BindView(R.id.txt_student_number)
    TextView txt_student_number;


    /**
     * Extra keys that initData reads; a caller puts values under these names, with
     * SPACE_STUDENT_ID set only when editing.
     */
    public static final String SPACE_ID = "space_id";
    public static final String SPACE_STUDENT_ID = "space_student_id";
    public static final String SPACE_STUDENT_NAME = "space_student_name";
    public static final String SPACE_STUDENT_NUMBER = "space_student_number";

    private String space_id;
    private String space_student_id;
    private String space_student_name;
    private String space_student_number;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_add_student);
        ButterKnife.bind(this);

        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        LinearLayout left_back = (LinearLayout) findViewById(R.id.toolbar_arrow);

        TextView mTitleTextView = (TextView) findViewById(R.id.toolbar_title);
        mTitleTextView.setText("添改花名册");

        left_back.setOnClickListener(v -> finish());


        initData();
        initViewData();
        initListener();
    }

    private void initData() {
        space_id = getIntent().getStringExtra(SPACE_ID);
        space_student_id = getIntent().getStringExtra(SPACE_STUDENT_ID);
        space_student_name = getIntent().getStringExtra(SPACE_STUDENT_NAME);
        space_student_number = getIntent().getStringExtra(SPACE_STUDENT_NUMBER);
    }

    private void initViewData() {
        // The student id alone picks the mode; name and number fall back to "" when missing.
        if (!TextUtils.isEmpty(space_student_id)) {

            String name = "";
            if (!TextUtils.isEmpty(space_student_name)) {
                name = space_student_name;
            }
            et_student_name.setText(name);

            String number = "";
            if (!TextUtils.isEmpty(space_student_number)) {
                number = space_student_number;
            }
            txt_student_number.setText(number);
            // In edit mode the number can't be changed: the input field is hidden, and tapping the
            // text only shows a toast.
            txt_student_number.setVisibility(View.VISIBLE);
            et_student_number.setVisibility(View.GONE);

        } else {
            txt_student_number.setVisibility(View.GONE);
            et_student_number.setVisibility(View.VISIBLE);
            et_student_number.setEnabled(true);
        }
    }

    private void initListener() {
        et_student_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                // When the whole name is a single "0" it is cleared, so typing "0" into an empty
                // field leaves it empty, while "10" or "a0" is kept.
                if (s.toString().length() == 1 && editable.equals("0")) {
                    s.clear();
                }
            }
        });


        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str_name = et_student_name.getText().toString().trim();
                String str_number = et_student_number.getText().toString().trim();

                // The name is required in both modes, the number only when adding, because editing
                // reuses the number already shown.
                if (TextUtils.isEmpty(str_name)) {
                    ToastUtils.showToast(SpaceAddStudentActivity.this, "请填写姓名");
                    return;
                }

                if (!TextUtils.isEmpty(space_student_id)) {

                    updateStudent();

                } else {

                    if (TextUtils.isEmpty(str_number)) {
                        ToastUtils.showToast(SpaceAddStudentActivity.this, "请填写学号");
                        return;
                    }
                    addStudent();
                }

            }
        });

        // 防止输入中文
        et_student_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        // 匹配中文
                        char tmp = s.charAt(i);
                        // This range is the CJK Unified Ideographs block; a character inside it is
                        // deleted, and changing the Editable here runs the watcher again on the
                        // new text.
                        if (tmp >= 0x4E00 && tmp <= 0x9FFF) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });

        txt_student_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast(SpaceAddStudentActivity.this, "学号不可更改！");
            }
        });
    }

    private void addStudent() {
        Map<String, String> params = new HashMap<>();
        params.put("space_id", space_id);
        params.put("classmatename", et_student_name.getText().toString().trim());
        // The number is sent as typed, without the trim applied to the name.
        params.put("classmatenumber", et_student_number.getText().toString());

        newGsonRequest<BaseModel> request = new newGsonRequest<>(this, "/ljj/spacebase/addclassmateSpace", true, BaseModel.class, params, mModel -> {

            if ("1".equals(mModel.code)) {
                ToastUtils.showToast(this, mModel.message);
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(this, mModel.message);
            }

        }, error -> {

        });
        Application.volleyQueue.add(request);
    }

    private void updateStudent(){
        Map<String, String> params = new HashMap<>();
        params.put("id", space_student_id);
        params.put("classmatename", et_student_name.getText().toString().trim());
        // The number comes from the read-only text view, which holds the extra's value or "".
        params.put("classmatenumber", txt_student_number.getText().toString());

        newGsonRequest<BaseModel> request = new newGsonRequest<>(this, "/ljj/spacebase/editclassmateSpace", true, BaseModel.class, params, mModel -> {

            if ("1".equals(mModel.code)) {
                ToastUtils.showToast(this, mModel.message);
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(this, mModel.message);
            }

        }, error -> {

        });
        Application.volleyQueue.add(request);
    }

    /**
     * Base hook override: after the base behaviour it returns result code 66 to the caller and
     * closes.
     */
    @Override
    public void to_next() {
        super.to_next();
        setResult(66);
        finish();
    }
}
