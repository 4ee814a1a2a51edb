/*
 * Form screen for adding a student, or for editing or deleting an existing one, chosen by the
 * "type" extra. In edit mode, onCreate parses the "json" extra into dataBean, prefills name,
 * birthday and relation, and maps the relation text onto select_type. Every tap goes through
 * onViewClicked, which updates select_type and custom for the relation choice, opens the birthday
 * picker or the custom-relation dialog, and validates the form before calling addStudent or
 * updateStudent. Each request goes through the shared Volley queue, and on code "1" the screen
 * returns RESULT_OK and closes.
 */
package com.telrelia.lujiujiu.view.meview.childView;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.ChildListModle;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.dialogs.BottomCustomAddSelectDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AddChildActivity extends BaseActivity {

    /**
     * 0：添加孩子  其他：编辑
     */
    private int type;

    @BindView(R.id.chlid_name)
    EditText chlidName;
    @BindView(R.id.child_father_view)
    LinearLayout child_father_view;
    @BindView(R.id.child_mother_view)
    LinearLayout child_mother_view;
    @BindView(R.id.child_other_view)
    LinearLayout child_other_view;
    @BindView(R.id.tv_child_father)
    TextView tv_child_father;
    @BindView(R.id.tv_child_mother)
    TextView tv_child_mother;
    @BindView(R.id.tv_child_other)
    TextView tv_child_other;
    @BindView(R.id.child_birthd)
    TextView childBirthd;
    @BindView(R.id.child_add_btn)
    LinearLayout childAddBtn;
    @BindView(R.id.child_delete_btn)
    LinearLayout childDeleteBtn;
    @BindView(R.id.child_relation_view)
    LinearLayout child_relation_view;
    @BindView(R.id.child_current_relation_view)
    LinearLayout child_current_relation_view;
    @BindView(R.id.tv_current_relation)
    TextView tv_current_relation;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Built once by initTimePicker at the end of onCreate; tapping the birthday row shows it.
     */
    private TimePickerView pvTime;
    /**
     * Gates the save button. In add mode it stays false until the picker confirms a date. In edit
     * mode it is set true up front, because the prefilled birthday counts as chosen.
     */
    private boolean is_select_time;
    /**
     * Set only in edit mode. updateStudent and deleteStudent read its id, and the delete button is
     * hidden in add mode.
     */
    private ChildListModle.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_child);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // A missing extra defaults to 0, which is add mode.
        type = getIntent().getIntExtra("type", 0);
        LinearLayout left_Activity = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        left_Activity.setOnClickListener(v -> finish());
        if (type == 0) {
            toolbar_title.setText("添加学生信息");
            child_relation_view.setVisibility(View.VISIBLE);
            child_current_relation_view.setVisibility(View.GONE);
            // Add mode has nothing to delete, so the delete button is hidden, and the three-way
            // relation selector is shown in place of the current-relation row.
            childDeleteBtn.setVisibility(View.GONE);
            tv_confirm.setText("保存信息");
        } else {
            toolbar_title.setText("修改学生信息");
            tv_confirm.setText("保存信息");
            child_relation_view.setVisibility(View.GONE);
            child_current_relation_view.setVisibility(View.VISIBLE);
            String json = getIntent().getStringExtra("json");
            // Kept in dataBean so updateStudent and deleteStudent can send its id.
            dataBean = new Gson().fromJson(json, ChildListModle.DataBean.class);
            tv_current_relation.setText(dataBean.rel);
            // The birthday text comes from dataBean, so saving is allowed without opening the
            // picker. In that case birthdayStr stays 0, and updateStudent then leaves the birthday
            // out.
            is_select_time = true;
            chlidName.setText(dataBean.student_name);
            childBirthd.setText(dataBean.studnet_birthday);
            // Maps the stored relation back to select_type: "妈妈" gives 0, "爸爸" gives 1, and any
            // other text gives 2 and is copied into custom, so saving resends it unchanged. For
            // example, rel "奶奶" gives select_type 2 and custom "奶奶".
            if (dataBean.rel.equals("妈妈")) {
                select_type = 0;
            } else if (dataBean.rel.equals("爸爸")) {
                select_type = 1;
            } else {
                custom = dataBean.rel;
                select_type = 2;
            }
            // Highlights the option that matches the mapped select_type.
            init_select();
        }
        initTimePicker();
    }

    /**
     * Text sent as the relation when select_type is 2. The father and mother choices also write
     * their labels here, but addStudent and updateStudent read it only for option 2.
     */
    private String custom;

    @OnClick({R.id.child_add_btn, R.id.child_delete_btn, R.id.child_birthd, R.id.child_mother_view, R.id.child_father_view, R.id.child_other_view, R.id.tv_child_father, R.id.tv_child_mother, R.id.tv_child_other})
    public void onViewClicked(View view) {
        // Every bound view routes here. A tap that notTwoClick reports as a repeat is dropped
        // before any case runs.
        if (!ButtonClickUtils.notTwoClick()) {
            return;
        }
        switch (view.getId()) {
            // The label and its container row share the same handling, so tapping either one
            // selects that relation.
            case R.id.tv_child_father:
                select_type = 1;
                custom="爸爸";
                init_select();
                break;
            case R.id.tv_child_mother:
                custom="妈妈";
                select_type = 0;
                init_select();
                break;
            case R.id.tv_child_other:
                // Choosing "other" highlights it first, then asks for the label. custom changes
                // only if the dialog is confirmed.
                select_type = 2;
                init_select();
                custom_dialog();
                break;
            case R.id.child_add_btn:
                // The checks run in order: a non-empty trimmed name, a chosen birthday, then the
                // second fast-click guard. The first two show a dialog on failure, the third stops
                // silently, and in every failing case nothing is sent.
                if (TextUtils.isEmpty(chlidName.getText().toString().trim())) {
                    dialogShow(this, "请输入学生姓名！");
                    break;
                }
                if (!is_select_time) {
                    dialogShow(this, "请选择学生生日！");
                    break;
                }
                if (CommonUtils.isFastDoubleClick()) {
                    break;
                }
                // Type 0 creates a record; any other value edits the record in dataBean.
                if (type == 0) {
                    addStudent();
                } else {
                    updateStudent();
                }
                break;
            case R.id.child_delete_btn:
                deleteStudent();
                break;
            case R.id.child_birthd:
                pvTime.show();
                break;
            case R.id.child_father_view:
                select_type = 1;
                custom="爸爸";
                init_select();
                break;
            case R.id.child_mother_view:
                select_type = 0;
                custom="妈妈";
                init_select();
                break;
            case R.id.child_other_view:
                select_type = 2;
                init_select();
                custom_dialog();
                break;
            default:
                break;
        }
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // The allowed range runs from startDate up to the moment of building, and the wheel opens
        // on that same moment, so no future birthday can be picked. Calendar months are
        // zero-based, so the 0 passed to startDate is January.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        pvTime = new TimePickerBuilder(AddChildActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                // Confirming a date sets the flag the save button checks, shows the date as
                // yyyy-MM-dd, and keeps its epoch milliseconds, which the requests convert to
                // seconds.
                is_select_time = true;
                String str = getTime(date);
                childBirthd.setText(str);
                birthdayStr = date.getTime();
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(getResources().getColor(R.color.base_color))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setDividerColor(getResources().getColor(R.color.base_color))
                .setTitleText("选择生日")
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setCancelColor(getResources().getColor(R.color.base_hui_txt))
                .build();
        // The layout and window changes are applied only if getDialog returns a dialog. The
        // container is stretched to full width at the bottom with no side margins, and the window
        // is dimmed by 0.3.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

    }

    /**
     * Opens the custom-relation input, prefilled with the current label, or empty while the label
     * still reads "自定义". Input is capped at 4 characters. Confirming closes the keyboard, stores
     * the text in custom and shows it on the "other" option.
     */
    private void custom_dialog() {
        new BottomCustomAddSelectDialog.Builder(this).setOnConfirmClickListener(new BottomCustomAddSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(Dialog dialog, String content) {
                CommonUtils.closeKeyboard(AddChildActivity.this);
                custom=content;
                tv_child_other.setText(content);

            }
        }).setMaxLength(4).setDefaultContent(tv_child_other.getText().toString().trim().equals("自定义")?"":tv_child_other.getText().toString().trim()).build().show();
    }


    /**
     * Relation choice: 0 is mother, 1 is father, 2 means the text in custom. Starts at 0, so add
     * mode defaults to mother.
     */
    private int select_type = 0;

    /**
     * Highlights exactly one of the three options with the base color and the login_et background,
     * and clears the other two. A value outside 0 to 2 leaves all three as they are.
     */
    private void init_select() {
        if (select_type == 0) {
            tv_child_mother.setTextColor(getResources().getColor(R.color.base_color));
            tv_child_mother.setBackground(getResources().getDrawable(R.drawable.login_et));

            tv_child_father.setTextColor(getResources().getColor(R.color.base_hui_txt));
            tv_child_father.setBackground(null);

            tv_child_other.setTextColor(getResources().getColor(R.color.base_hui_txt));
            tv_child_other.setBackground(null);

        } else if (select_type == 1) {
            tv_child_father.setTextColor(getResources().getColor(R.color.base_color));
            tv_child_father.setBackground(getResources().getDrawable(R.drawable.login_et));

            tv_child_mother.setTextColor(getResources().getColor(R.color.base_hui_txt));
            tv_child_mother.setBackground(null);

            tv_child_other.setTextColor(getResources().getColor(R.color.base_hui_txt));
            tv_child_other.setBackground(null);
        } else if (select_type == 2) {
            tv_child_other.setTextColor(getResources().getColor(R.color.base_color));
            tv_child_other.setBackground(getResources().getDrawable(R.drawable.login_et));

            tv_child_father.setTextColor(getResources().getColor(R.color.base_hui_txt));
            tv_child_father.setBackground(null);

            tv_child_mother.setTextColor(getResources().getColor(R.color.base_hui_txt));
            tv_child_mother.setBackground(null);
        }
    }

    private String getTime(Date date) {
        // A new formatter on each call, using the default locale and time zone: four-digit year,
        // two-digit month and two-digit day joined by dashes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Holds epoch milliseconds of the picked birthday despite its name; stays 0 until the picker
     * confirms a date.
     */
    private long birthdayStr;

    /**
     * Resolves the relation from select_type and returns without sending if option 2 has empty
     * text. Otherwise it posts the name, birthday and relation.
     */
    private void addStudent() {
        String relation;
        if (select_type == 0) {
            relation = "妈妈";
        } else if (select_type == 1) {
            relation = "爸爸";
        } else {
            relation = custom;
            if(TextUtils.isEmpty(relation)){
                ToastUtils.showToast(this, "请选择与学生关系");
                return;
            }
        }
        Map<String, String> jsonObject = new HashMap<>();
        jsonObject.put("name", chlidName.getText().toString().trim());
        // The server gets whole seconds, because integer division drops the milliseconds:
        // 1500000000123 becomes "1500000000". In add mode the save button requires a picked date,
        // so the value is not 0 here.
        jsonObject.put("birthday", birthdayStr / 1000 + "");
        jsonObject.put("rel", relation);
        newGsonRequest<BaseModel> MyJsonObjectRequest = new newGsonRequest<>(this, "/ljj/home/addStudnet", true, BaseModel.class, jsonObject, response -> {
            if ("1".equals(response.code)) {
                ToastUtils.showToast(this, response.message);
                // Returns RESULT_OK to the starting activity and closes. Other codes leave the
                // form open and show the server message.
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(this, response.message);
            }

        }, error -> ToastUtils.showToast(this, "网络异常，请先检查网络"));
        Application.volleyQueue.add(MyJsonObjectRequest);
    }

    /**
     * Works like addStudent but also sends dataBean's id, and sends the birthday only if the
     * picker set birthdayStr during this session. The relation check runs after the map is filled,
     * so an empty custom relation still returns before any request is queued.
     */
    private void updateStudent() {
        Map<String, String> jsonObject = new HashMap<>();
        jsonObject.put("name", chlidName.getText().toString().trim());
        if (birthdayStr!=0){
            jsonObject.put("birthday", birthdayStr / 1000 + "");
        }
        jsonObject.put("id", dataBean.id + "");
        String relation;
        if (select_type == 0) {
            relation = "妈妈";
        } else if (select_type == 1) {
            relation = "爸爸";
        } else {
            relation = custom;
            if(TextUtils.isEmpty(relation)){
                ToastUtils.showToast(this, "请选择关系");
                return;
            }
        }
        jsonObject.put("rel", relation);
        newGsonRequest<BaseModel> MyJsonObjectRequest = new newGsonRequest<>(this, "/ljj/home/editStudent", true, BaseModel.class, jsonObject, response -> {
            if ("1".equals(response.code)) {
                ToastUtils.showToast(this, response.message);
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(this, response.message);
            }

        }, error -> {

        });
        Application.volleyQueue.add(MyJsonObjectRequest);
    }

    /**
     * Sends only the stored id. It is reachable only in edit mode, because the delete button is
     * hidden otherwise. A code other than "1" shows the message and keeps the screen open.
     */
    private void deleteStudent() {
        Map<String, String> jsonObject = new HashMap<>();
        jsonObject.put("id", dataBean.id + "");
        newGsonRequest<BaseModel> MyJsonObjectRequest = new newGsonRequest<>(this, "/ljj/home/delStudnet", true, BaseModel.class, jsonObject, response -> {
            if ("1".equals(response.code)) {
                ToastUtils.showToast(this, response.message);
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(this, response.message);
            }

        }, error -> {

        });
        Application.volleyQueue.add(MyJsonObjectRequest);
    }

    /**
     * Runs the base step, then closes with result code 66 instead of RESULT_OK.
     */
    @Override
    public void to_next() {
        super.to_next();
        setResult(66);
        finish();
    }
}
