/*
 * Lets the user choose an identity (parent, student or teacher) for a space and submits it to the
 * server. onCreate reads the space id, school type and list position from the Intent. It starts
 * two requests: one for the user's existing children, and one for the space's subject and relation
 * options. It then builds the identity icons and the relation grid. Tapping an icon resets the
 * form and sets Userid, which decides both what the confirm button checks and which fields
 * saveIdentity sends. A successful save returns the position and space id to the caller with
 * RESULT_OK.
 */
package com.telrelia.lujiujiu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.CommonSelectAdapter;
import com.telrelia.lujiujiu.adapter.GridSpacingItemDecoration;
import com.telrelia.lujiujiu.entity.SpaceIdentityInfo;
import com.telrelia.lujiujiu.modle.ChildListModle;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.dialogs.BottomCustomAddSelectDialog;
import com.telrelia.lujiujiu.view.dialogs.BottomSubjectSelectDialog;
import com.telrelia.lujiujiu.view.dialogs.DateDialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserIdentityActivity extends BaseActivity {

    public static final int SELECT_STUDENT_REQUEST_CODE = 10000;  // 选择学生的请求码
    @BindView(R.id.et_name)
    EditText et_name;

    private String birthdayStr;

    // 生日dialog
    private TimePickerView pvTime;

    @BindView(R.id.tv_teacher_subject)
    TextView tv_teacher_subject;  // 老师的科目

    @BindView(R.id.tv_birthday)
    TextView tv_birthday;  // 生日

    @BindView(R.id.ll_teacher_subject_value_view)
    LinearLayout ll_teacher_subject_value_view;  // 老师科目

    @BindView(R.id.ll_birthday_value_view)
    LinearLayout ll_birthday_value_view;

    @BindView(R.id.tv_birthday_title)
    TextView tv_birthday_title;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    View item_user_id_jiazhang;
    View item_user_id_student;
    View item_user_id_teacher;

    ImageView iv_jiazhang;
    ImageView iv_student;
    ImageView iv_teacher;

    private LinearLayout ll_user_view;  // 用户身份

    private String space_id;

    /**
     * Taken from the Intent and handed back unchanged in the result, so the caller can tell which
     * of its rows this save belongs to.
     */
    private int position;

    /**
     * Picks the icon layout. 3 or 4 shows all three icons with student preselected. 1 or 2 shows
     * only parent and teacher, with parent preselected. Any other value, including the default 0
     * when the extra is missing, shows all three with teacher preselected.
     */
    private int school_type;

    public static final String SPACE_ID = "space_id";

    public static final String SCHOOL_TYPE = "school_type";

    public static final String POSITION = "position";

    private final int middlePadding = 20;

    /**
     * Initial highlight handed to the subject dialog through initSelectPosition.
     */
    private int selectSubjectPosition = -1;

    private int selectStudentPosition = -1;

    /**
     * Holds "teacher", "student" or "parents". The value is sent as-is in the save request and
     * steers the per-identity validation in onClick. initView always overwrites this default.
     */
    private String Userid = "teacher";  // 用户身份

    private List<SpaceIdentityInfo.IdentityEntity.KemuEntity> kemuEntityList = new ArrayList<>();  // 科目列表

    /**
     * Filled from the space-info response. The grid treats the last entry as the editable custom
     * slot, and confirming a custom value replaces that entry in place.
     */
    private List<SpaceIdentityInfo.IdentityEntity.RelationEntity> relationEntityList = new ArrayList<>();  // 关系多选

    /**
     * Existing children returned by the server. Whether it is empty decides if the "已有孩子" shortcut
     * is shown.
     */
    private List<ChildListModle.DataBean> studentEntityList = new ArrayList<>();

    private CommonSelectAdapter commonRelationSelectAdapter;

    @BindView(R.id.relation_recy)
    RecyclerView relation_recy;  // 关系多选

    @BindView(R.id.ll_confirm)
    LinearLayout ll_confirm;

    /**
     * Starts the screen with no extras, so space_id is null and school_type falls back to 0, which
     * gives the teacher-default layout.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UserIdentityActivity.class));
    }

    private int page = 1;  // 默认为1

    private String selectDateStr;

    @BindView(R.id.tv_have_child)
    TextView tv_have_child;  // 已有孩子

    @BindView(R.id.ll_child_birthday)
    LinearLayout ll_child_birthday;

    @BindView(R.id.ll_child_relation)
    LinearLayout ll_child_relation;  // 家长身份时显示

    @BindView(R.id.birthday_line)
    View birthday_line;

    @BindView(R.id.subject_line)
    View subject_line;

    @BindView(R.id.ll_teacher_subject)
    LinearLayout ll_teacher_subject;

    /**
     * Relation text sent for the parent identity. It is set by a grid tap or by a custom entry,
     * and the confirm step refuses to save while it is empty.
     */
    private String relationship;  // 选中的关系；

    /**
     * Child picked from the existing-children dialog. While it is set, a parent save also sends
     * that child's student_number. The name watcher drops it once the typed name stops matching.
     */
    ChildListModle.DataBean selectStudentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_identity_info);
        ButterKnife.bind(UserIdentityActivity.this);
        StatusBarUtil.fullScreen(UserIdentityActivity.this);
        QMUIStatusBarHelper.setStatusBarLightMode(UserIdentityActivity.this);
        LinearLayout leftBack = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView centerTitle = (TextView) findViewById(R.id.toolbar_title);
        centerTitle.setText("");

        leftBack.setOnClickListener(view -> {
            finish();
        });

        // The response arrives later and reads school_type, so it relies on initData having run by
        // then.
        getStudentList();

        initData();

        // Must follow initData because every layout branch depends on school_type.
        initView();

        // Its callback calls notifyDataSetChanged on the relation adapter, so the response
        // handling depends on initRelationAdapter having already created it.
        getSpaceIdentityInfo();

        initRelationAdapter();

        initTimePicker();  // 提前初始化日期选择控件

        listener();
    }

    private void initView() {
        ll_user_view = (LinearLayout) findViewById(R.id.ll_user_view);

        item_user_id_jiazhang = View.inflate(UserIdentityActivity.this,R.layout.item_user_id_jiazhang,null);
        item_user_id_teacher = View.inflate(UserIdentityActivity.this,R.layout.item_user_id_teacher,null);
        item_user_id_student = View.inflate(UserIdentityActivity.this,R.layout.item_user_id_student,null);

        // Each icon gets weight 1.0, so the two or three icons split the row's leftover space
        // equally.
        LinearLayout.LayoutParams childViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);

        iv_jiazhang = item_user_id_jiazhang.findViewById(R.id.iv_jiazhang);
        iv_student = item_user_id_student.findViewById(R.id.iv_student);
        iv_teacher = item_user_id_teacher.findViewById(R.id.iv_teacher);

        // Each branch adds the icons, sets which field rows are visible and which prompts they
        // show, clears the inputs, and sets Userid to match the preselected icon.
        if (school_type == 3 || school_type == 4){
            // 显示家长、学生、老师三个图标 不显示已有孩子 默认选中学生
            iv_jiazhang.setImageResource(R.drawable.user_id_jiazhang_n);
            iv_student.setImageResource(R.drawable.user_id_student_p);
            iv_teacher.setImageResource(R.drawable.user_id_teacher_n);

            ll_user_view.addView(item_user_id_jiazhang,childViewLp);
            ll_user_view.addView(item_user_id_student,childViewLp);
            ll_user_view.addView(item_user_id_teacher,childViewLp);

            tv_user_name.setText("请填写真实姓名");

            ll_child_relation.setVisibility(View.GONE);  // 已有孩子信息不显示
            tv_have_child.setVisibility(View.INVISIBLE);
            ll_teacher_subject.setVisibility(View.GONE);  // 教学阶段还是不显示
            ll_child_birthday.setVisibility(View.VISIBLE);
            tv_birthday_title.setText("请选择生日");

            birthday_line.setVisibility(View.VISIBLE);
            subject_line.setVisibility(View.VISIBLE);

            tv_birthday.setText("");  // 清空
            tv_teacher_subject.setText("");

            et_name.setText("");

            selectDateStr = null;

            Userid = "student";
        }else if (school_type ==1 || school_type == 2){
            // 只显示家长和老师两个图标 默认选中家长 下面显示生日和关系
            iv_jiazhang.setImageResource(R.drawable.user_id_jiazhang_p);
            iv_teacher.setImageResource(R.drawable.user_id_teacher_n);

            ll_user_view.addView(item_user_id_jiazhang,childViewLp);
            ll_user_view.addView(item_user_id_teacher,childViewLp);

            ll_child_relation.setVisibility(View.VISIBLE);  // 已有孩子信息显示
            if (studentEntityList.size() > 0){
                tv_have_child.setVisibility(View.VISIBLE);
            }else{
                tv_have_child.setVisibility(View.INVISIBLE);
            }
            ll_teacher_subject.setVisibility(View.GONE);  // 教学阶段还是不显示
            ll_child_birthday.setVisibility(View.VISIBLE);
            tv_birthday_title.setText("请选择孩子生日");
            tv_user_name.setText("请填写孩子姓名");

            birthday_line.setVisibility(View.VISIBLE);
            subject_line.setVisibility(View.VISIBLE);

            tv_birthday.setText("");  // 清空
            tv_teacher_subject.setText("");

            et_name.setText("");

            selectDateStr = null;

            Userid = "parents";

        }else{
            // Default branch: teacher is preselected, so the subject row is shown and the birthday
            // and child rows are hidden.
            iv_jiazhang.setImageResource(R.drawable.user_id_jiazhang_n);
            iv_teacher.setImageResource(R.drawable.user_id_teacher_p);
            iv_student.setImageResource(R.drawable.user_id_student_n);

            ll_user_view.addView(item_user_id_jiazhang,childViewLp);
            ll_user_view.addView(item_user_id_teacher,childViewLp);
            ll_user_view.addView(item_user_id_student,childViewLp);


            tv_user_name.setText("请填写真实姓名");

            ll_teacher_subject.setVisibility(View.VISIBLE);
            ll_child_relation.setVisibility(View.GONE);  // 已有孩子信息不显示
            tv_have_child.setVisibility(View.INVISIBLE);
            ll_child_birthday.setVisibility(View.GONE);

            birthday_line.setVisibility(View.VISIBLE);
            subject_line.setVisibility(View.VISIBLE);

            tv_birthday.setText("");  // 清空
            tv_teacher_subject.setText("");

            et_name.setText("");

            Userid = "teacher";
        }

        // 动态隐藏和显示加入步骤  要使用到 addView 方法
        iv_jiazhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon views are reused, and Android throws if a view that already has a
                // parent is added again, so the row is emptied before re-adding. In every
                // three-icon layout the tapped identity is placed in the middle slot; for example,
                // tapping parent in type 3 gives student, parent, teacher.
                ll_user_view.removeAllViews();
                iv_jiazhang.setImageResource(R.drawable.user_id_jiazhang_p);
                iv_student.setImageResource(R.drawable.user_id_student_n);
                iv_teacher.setImageResource(R.drawable.user_id_teacher_n);

                if (school_type == 3 || school_type == 4){
                    ll_user_view.addView(item_user_id_student,childViewLp);
                    ll_user_view.addView(item_user_id_jiazhang,childViewLp);
                    ll_user_view.addView(item_user_id_teacher,childViewLp);
                }else if (school_type ==1 || school_type == 2){
                    ll_user_view.addView(item_user_id_jiazhang,childViewLp);
                    ll_user_view.addView(item_user_id_teacher,childViewLp);
                }else{
                    ll_user_view.addView(item_user_id_student,childViewLp);
                    ll_user_view.addView(item_user_id_jiazhang,childViewLp);
                    ll_user_view.addView(item_user_id_teacher,childViewLp);
                }

                // The parent identity shows the relation grid and shows the existing-children
                // shortcut only when the fetched list is non-empty.
                ll_child_relation.setVisibility(View.VISIBLE);  // 已有孩子信息显示
                if (studentEntityList.size() > 0){
                    tv_have_child.setVisibility(View.VISIBLE);
                }else{
                    tv_have_child.setVisibility(View.INVISIBLE);
                }

                ll_teacher_subject.setVisibility(View.GONE);  // 教学阶段还是不显示
                ll_child_birthday.setVisibility(View.VISIBLE);
                tv_birthday_title.setText("请选择孩子生日");
                tv_user_name.setText("请填写孩子姓名");

                birthday_line.setVisibility(View.VISIBLE);
                subject_line.setVisibility(View.VISIBLE);

                tv_birthday.setText("");  // 清空
                tv_teacher_subject.setText("");

                et_name.setText("");

                selectDateStr = null;

                Userid = "parents";
            }
        });

        iv_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Student identity: the birthday row is shown and the relation and subject rows
                // are hidden. Its label asks for the user's own birthday, not a child's.
                ll_user_view.removeAllViews();
                iv_jiazhang.setImageResource(R.drawable.user_id_jiazhang_n);
                iv_student.setImageResource(R.drawable.user_id_student_p);
                iv_teacher.setImageResource(R.drawable.user_id_teacher_n);

                if (school_type == 3 || school_type == 4){
                    ll_user_view.addView(item_user_id_jiazhang,childViewLp);
                    ll_user_view.addView(item_user_id_student,childViewLp);
                    ll_user_view.addView(item_user_id_teacher,childViewLp);
                }else if (school_type ==1 || school_type == 2){
                    ll_user_view.addView(item_user_id_jiazhang,childViewLp);
                    ll_user_view.addView(item_user_id_teacher,childViewLp);
                }else{
                    ll_user_view.addView(item_user_id_jiazhang,childViewLp);
                    ll_user_view.addView(item_user_id_student,childViewLp);
                    ll_user_view.addView(item_user_id_teacher,childViewLp);
                }

                ll_child_relation.setVisibility(View.GONE);  // 已有孩子信息不显示
                tv_have_child.setVisibility(View.INVISIBLE);

                ll_teacher_subject.setVisibility(View.GONE);  // 教学阶段还是不显示
                ll_child_birthday.setVisibility(View.VISIBLE);
                tv_birthday_title.setText("请选择生日");
                tv_user_name.setText("请填写真实姓名");

                birthday_line.setVisibility(View.VISIBLE);
                subject_line.setVisibility(View.VISIBLE);

                tv_birthday.setText("");  // 清空
                tv_teacher_subject.setText("");

                et_name.setText("");

                selectDateStr = null;

                Userid = "student";
            }
        });

        iv_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Teacher identity keeps selected in the middle slot, as the other icon handlers
                // do.
                ll_user_view.removeAllViews();
                iv_jiazhang.setImageResource(R.drawable.user_id_jiazhang_n);
                iv_student.setImageResource(R.drawable.user_id_student_n);
                iv_teacher.setImageResource(R.drawable.user_id_teacher_p);

                if (school_type == 3 || school_type == 4){
                    ll_user_view.addView(item_user_id_jiazhang,childViewLp);
                    ll_user_view.addView(item_user_id_teacher,childViewLp);
                    ll_user_view.addView(item_user_id_student,childViewLp);
                }else if (school_type ==1 || school_type == 2){
                    ll_user_view.addView(item_user_id_jiazhang,childViewLp);
                    ll_user_view.addView(item_user_id_teacher,childViewLp);
                }else{
                    ll_user_view.addView(item_user_id_jiazhang,childViewLp);
                    ll_user_view.addView(item_user_id_teacher,childViewLp);
                    ll_user_view.addView(item_user_id_student,childViewLp);
                }

                // Only the subject row is needed for a teacher, so the birthday and child rows are
                // hidden.
                ll_teacher_subject.setVisibility(View.VISIBLE);
                ll_child_relation.setVisibility(View.GONE);  // 已有孩子信息不显示
                tv_have_child.setVisibility(View.INVISIBLE);
                ll_child_birthday.setVisibility(View.GONE);

                birthday_line.setVisibility(View.VISIBLE);
                subject_line.setVisibility(View.VISIBLE);

                tv_user_name.setText("请填写真实姓名");
                tv_birthday.setText("");  // 清空
                tv_teacher_subject.setText("");

                et_name.setText("");

                Userid = "teacher";
            }
        });

    }

    /**
     * 接收传递的参数
     */
    private void initData() {
        // Missing extras give null for space_id and 0 for both ints.
        space_id = getIntent().getStringExtra(SPACE_ID);
        school_type = getIntent().getIntExtra(SCHOOL_TYPE,0);
        position = getIntent().getIntExtra(POSITION,0);
    }

    private void initRelationAdapter(){
        // The adapter reads relationEntityList live through getCount and bindViewHolder, so
        // changing the list and then calling notifyDataSetChanged is enough to refresh the grid.
        commonRelationSelectAdapter = new CommonSelectAdapter(this, new CommonSelectAdapter.MultiSelectDataAdapter() {

            @Override
            public int getItemLayoutResourceId() {
                return R.layout.dialog_bottom_subject_select_item;
            }

            @Override
            public int getCount() {
                return relationEntityList.size();
            }

            @Override
            public int initSelectPosition() {
                return 0;
            }

            @Override
            public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
                String name = relationEntityList.get(position).name;
                TextView tv = holder.itemView.findViewById(R.id.bottom_select_item_name_tv);
                tv.setText(name);
            }
        });

        commonRelationSelectAdapter.setOnItemClickListener(new CommonSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String text) {
                // A tap on the last relation opens a text input of up to 8 characters. The input
                // is empty while that entry is still "自定义", and otherwise prefilled with the
                // earlier custom text. relationship first takes the entry's current name, so it
                // keeps that name if the input is dismissed.
                if (position == relationEntityList.size() - 1){
                    relationship = relationEntityList.get(position).name;

                    BottomCustomAddSelectDialog.Builder customerBuilder = new BottomCustomAddSelectDialog.Builder(UserIdentityActivity.this);

                    customerBuilder.setOnConfirmClickListener(new BottomCustomAddSelectDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirm(Dialog dialog, String content) {
                            // 用输入的内容替换最后一项并作为选中的关系
                            relationEntityList.remove(relationEntityList.size() - 1);
                            // Example: the list [父亲, 母亲, 自定义] with "舅舅" typed becomes [父亲, 母亲, 舅舅]
                            // and relationship becomes "舅舅". Tapping that slot again prefills
                            // "舅舅". The list length never changes.
                            SpaceIdentityInfo.IdentityEntity.RelationEntity entity  = new SpaceIdentityInfo.IdentityEntity.RelationEntity();
                            entity.name = content;
                            relationEntityList.add(entity);
                            relationship = content;
                            commonRelationSelectAdapter.notifyDataSetChanged();
                        }
                    }).setMaxLength(8).setDefaultContent(relationEntityList.get(position).name.equals("自定义") ? "" : relationEntityList.get(position).name).build().show();
                }else{
                    // Any other tap simply takes that relation's name.
                    relationship = relationEntityList.get(position).name;
                }

            }
        });

        relation_recy.setAdapter(commonRelationSelectAdapter);
        // Three columns with zero spacing between cells.
        relation_recy.setLayoutManager(new GridLayoutManager(UserIdentityActivity.this,3));
        relation_recy.addItemDecoration(new GridSpacingItemDecoration(3, CommonUtils.dp2px(this,0),false));
    }

    private void getStudentList() {
        // Fetches the user's existing children. A failed request is ignored, which leaves the list
        // empty and the shortcut hidden.
        newGsonRequest<ChildListModle> Request = new newGsonRequest<>(this, "/ljj/home/getStudentList", false, ChildListModle.class,
                null, modle -> {
            // 成功回掉
            if ("1".equals(modle.code)) {  // 返回结果成功
                // 此时将集合添加到对应的bean集合中去
                studentEntityList.clear();
                // Clearing before adding stops a repeat response from duplicating entries.
                studentEntityList.addAll(modle.data);
                // The shortcut is toggled here only for school types 1 and 2, the layout where
                // parent is preselected. Other layouts set it when the parent icon is tapped.
                if (school_type ==1 || school_type == 2){
                    if (studentEntityList.size() > 0){
                        tv_have_child.setVisibility(View.VISIBLE);
                    }else{
                        tv_have_child.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }, error -> {
        });
        Application.volleyQueue.add(Request);
    }


    /**
     * 获取对应的科目和关系信息
     */
    private void getSpaceIdentityInfo() {
        // Loads the subject (kemu) and relation (homerelation) options for the space. Only a code
        // of "1" is applied, and errors are ignored.
        newGsonRequest<SpaceIdentityInfo> Request = new newGsonRequest<>(this, "/ljj/spacebase/getMorespaceInfos", SpaceIdentityInfo.class,
                null, modle -> {
            // 成功回掉
            if ("1".equals(modle.code)) {  // 返回结果成功
                // 此时将集合添加到对应的bean集合中去
                initSpaceIdentityData(modle);
            }
        }, error -> {
        });
        Application.volleyQueue.add(Request);
    }

    private void initSpaceIdentityData(SpaceIdentityInfo modle) {
        // Appends rather than replaces. It is called once per successful response.
        kemuEntityList.addAll(modle.data.kemu);
        relationEntityList.addAll(modle.data.homerelation);
        commonRelationSelectAdapter.notifyDataSetChanged();
    }

    private void listener(){
        // 监听姓名的内容 当内容发生了改变时 同时selectStudentBean值不相等 同时清空值
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the parent identity links the typed name to a picked child. Example: after
                // picking a child named A, editing the field to anything other than A clears
                // selectStudentBean, so the save no longer sends that child's student_number.
                if (TextUtils.equals(Userid,"parents")){  // 家长身份
                    if (selectStudentBean != null){  // 此时已经选择了孩子  但是姓名发生了改变了 那么清空选择的孩子的状态
                        if (!editable.toString().equals(selectStudentBean.student_name)){
                            // 将选择的孩子置空
                            selectStudentBean = null;
                        }
                    }
                }
            }
        });


    }

    @OnClick({R.id.ll_birthday_value_view,R.id.ll_confirm,R.id.ll_teacher_subject,R.id.tv_have_child})
    public void onClick(View view) {
        // A click that ButtonClickUtils counts as a repeat is dropped before any dialog opens or
        // any save starts.
        if (!ButtonClickUtils.notTwoClick()) {
            // 重复点击
            return;
        }

        switch (view.getId()) {
            case R.id.ll_teacher_subject:  // 选择老师科目
                showTeacherSubjectDialog();
                break;
            case R.id.ll_child_birthday:  // 生日点击事件
                pvTime.show();
                break;
            case R.id.tv_have_child:  // 选择已有的孩子
                showStudentDialog();
                break;
            case R.id.ll_confirm:  // 确认按钮  需要注意首先需要判断一下数据是否完整
                // A name is required for every identity. The checks below add only the fields that
                // identity sends, and the first missing field stops the save with a toast.
                if (TextUtils.isEmpty(et_name.getText().toString())){
                    ToastUtils.showToast(UserIdentityActivity.this,"请填写姓名");
                    return;
                }

                // Birthday is checked through tv_birthday's text, which both pickers and the child
                // dialog write into.
                if (TextUtils.equals(Userid,"student")){
                    if (TextUtils.isEmpty(tv_birthday.getText().toString())){
                        ToastUtils.showToast(UserIdentityActivity.this,"请选择生日");
                        return;
                    }
                }else if (TextUtils.equals(Userid,"parents")){
                    if (TextUtils.isEmpty(tv_birthday.getText().toString())){
                        ToastUtils.showToast(UserIdentityActivity.this,"请选择孩子生日");
                        return;
                    }

                    if (TextUtils.isEmpty(relationship)){
                        ToastUtils.showToast(UserIdentityActivity.this,"请选择与孩子关系");
                        return;
                    }

                }else if (TextUtils.equals(Userid,"teacher")){
                    if (TextUtils.isEmpty(tv_teacher_subject.getText().toString())){
                        ToastUtils.showToast(UserIdentityActivity.this,"请填写授课科目");
                        return;
                    }
                }

                // Reached only when every check for the current Userid has passed.
                saveIdentity();
                break;
        }
    }

     /**
     * 时间选择器初始化
     */
    private void initTimePicker() {

        // The selectable range runs from 1900-01-23 up to the current moment, because Calendar
        // months are 0-based (0 is January). The picker opens on today.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900,0,23);
        // Built once in onCreate and reused every time it is shown. Only the year, month and day
        // columns are enabled.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                birthday_line.setVisibility(View.VISIBLE);

                // The date is formatted as yyyy-MM-dd in the default time zone and written into
                // tv_birthday, which validation and saveIdentity read back.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String acquireTime = formatter.format(date);
                tv_birthday.setText(acquireTime);
                long timestamp = date.getTime()/1000;//转换成秒
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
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

        // Only dialog-mode pickers have a Dialog, so both the dialog and its window are
        // null-checked before styling.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Stretches the picker content to full width with no side margins and anchors it at
            // the bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            // Docks the window at the bottom with a slide animation and a light 0.3 dim behind it.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * 选择生日
     */
    private void setBirthday() {
        // A separate picker built through DateDialogUtils. Besides filling tv_birthday, it also
        // records the chosen date in selectDateStr.
        DateDialogUtils.createPickerViewBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                selectDateStr = formatter.format(date);
                tv_birthday.setText(selectDateStr);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build().show();
    }

    /**
     * 现在的话选择的科目需要使用新的自定义dialog 可以返回数据;
     */
    BottomSubjectSelectDialog bottomSubjectSelectDialog;  // 选择科目

    BottomCustomAddSelectDialog bottomCustomAddSelectKemuDialog;  // 自定义添加科目

    private BottomSubjectSelectDialog.Builder builder;

    private BottomCustomAddSelectDialog.Builder customerBuilder;  // 自定义

    /**
     * A new subject dialog is built on each call, bound to kemuEntityList. Confirming writes the
     * chosen subject's name into tv_teacher_subject, which the teacher validation and the kemutext
     * field read.
     */
    private void showTeacherSubjectDialog() {
        builder = new BottomSubjectSelectDialog.Builder(this);
        builder.setSelectDataAdapter(new BottomSubjectSelectDialog.MultiSelectDataAdapter() {

            @Override
            public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
                String name = kemuEntityList.get(position).name;
                TextView tv = holder.itemView.findViewById(R.id.bottom_select_item_name_tv);
                tv.setText(name);
            }

            @Override
            public int getItemLayoutResourceId() {
                return R.layout.dialog_bottom_subject_select_item;  // 布局
            }

            @Override
            public int getCount() {  // 获取总数
                return kemuEntityList.size();
            }

            @Override
            public int initSelectPosition() {
                // 获取到默认的选中的位置
                return selectSubjectPosition;
            }
        }).setOnConfirmClickListener(new BottomSubjectSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(Dialog dialog, int position) {
                subject_line.setVisibility(View.VISIBLE);
                tv_teacher_subject.setText(kemuEntityList.get(position).name);  // 更新文字显示的

            }
        }).setOnItemClickListener(new BottomSubjectSelectDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String text) {
                // The last subject is the custom slot. The list dialog is closed first, and then
                // an input of up to 8 characters is opened, prefilled unless the entry is still
                // "自定义". The typed text goes only into tv_teacher_subject; kemuEntityList is left
                // unchanged.
                if (position == kemuEntityList.size() - 1){
                    if (bottomSubjectSelectDialog != null && bottomSubjectSelectDialog.isShowing()){
                        bottomSubjectSelectDialog.dismiss();
                    }
                    customerBuilder = new BottomCustomAddSelectDialog.Builder(UserIdentityActivity.this);  // 创建dialog控件
                    customerBuilder.setOnConfirmClickListener(new BottomCustomAddSelectDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirm(Dialog dialog, String content) {
                            tv_teacher_subject.setText(content);
                            if (bottomCustomAddSelectKemuDialog != null && bottomCustomAddSelectKemuDialog.isShowing()){
                                bottomCustomAddSelectKemuDialog.dismiss();
                            }
                        }
                    }).setMaxLength(8).setDefaultContent(kemuEntityList.get(position).name.equals("自定义") ? "" : kemuEntityList.get(position).name);  // 设置最大长度为8
                    // Kept in a field so its own confirm callback can dismiss it.
                    bottomCustomAddSelectKemuDialog = customerBuilder.build();
                    bottomCustomAddSelectKemuDialog.show();
                }
            }
        });

        bottomSubjectSelectDialog = builder.build();

        bottomSubjectSelectDialog.show();
    }

    private void showStudentDialog(){
        // Reuses the builder field and lists children by student_name. No item-tap action is
        // attached; only confirm has an effect.
        builder = new BottomSubjectSelectDialog.Builder(this);
        builder.setSelectDataAdapter(new BottomSubjectSelectDialog.MultiSelectDataAdapter() {

            @Override
            public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
                String name = studentEntityList.get(position).student_name;
                TextView tv = holder.itemView.findViewById(R.id.bottom_select_item_name_tv);
                tv.setText(name);
            }

            @Override
            public int getItemLayoutResourceId() {
                return R.layout.dialog_bottom_subject_select_item;  // 布局
            }

            @Override
            public int getCount() {  // 获取总数
                return studentEntityList.size();
            }

            @Override
            public int initSelectPosition() {
                // 获取到默认的选中的位置
                return selectStudentPosition;
            }
        }).setOnConfirmClickListener(new BottomSubjectSelectDialog.OnConfirmClickListener() {
            // selectStudentBean is set before et_name is filled. The name watcher then compares
            // the new text with this same child, finds a match and keeps the selection.
            @Override
            public void onConfirm(Dialog dialog, int position) {
                // 记录选中的孩子 并填入其生日和姓名
                selectStudentBean = studentEntityList.get(position);
                subject_line.setVisibility(View.VISIBLE);
                // The child's stored birthday fills tv_birthday, which satisfies the parent
                // birthday check without opening a picker.
                tv_birthday.setText(studentEntityList.get(position).studnet_birthday);
                et_name.setText(studentEntityList.get(position).student_name);
            }
        }).setOnItemClickListener(new BottomSubjectSelectDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String text) {
            }
        }).build().show();
    }

    private void saveIdentity() {
        // space_id, Userid and the trimmed name are always sent. The remaining keys depend on
        // Userid.
        Map<String, String> map = new HashMap<>();
        map.put("space_id", space_id);
        map.put("Userid", Userid);
        map.put("name", et_name.getText().toString().trim());

        if (TextUtils.equals(Userid,"student")){
            map.put("birthday", tv_birthday.getText().toString());
        }else if (TextUtils.equals(Userid,"parents")){  // 这里需要传递的参数是学生id 学生生日 与孩子的关系
            // student_number is added only when a listed child is still selected. Otherwise the
            // server receives only the typed name, birthday and relationship.
            if (selectStudentBean != null){
                // Appending "" turns student_number into text whatever its type, because every map
                // value is a String.
                map.put("student_number", selectStudentBean.student_number + "");
            }
            map.put("student_birthday",tv_birthday.getText().toString());
            map.put("relationship",relationship);
        }else if (TextUtils.equals(Userid,"teacher")){
            map.put("kemutext", tv_teacher_subject.getText().toString().trim());
        }

        // Posts the form. On code "1" it shows the server message, returns POSITION and SPACE_ID
        // with RESULT_OK, and closes the screen. Any other code shows the server message and keeps
        // the form open for another try.
        newGsonRequest<BaseModel> Request = new newGsonRequest<>(this, "/ljj/spacebase/adduserspaceclassid", true, BaseModel.class,
                map, modle -> {
            // 成功之后返回结果并退出
            if ("1".equals(modle.code)) {  // 返回结果成功
                ToastUtils.showToast(UserIdentityActivity.this,modle.message);
                Intent intent = new Intent();
                intent.putExtra(POSITION,position);
                intent.putExtra(SPACE_ID,space_id);
                setResult(RESULT_OK,intent);
                finish();
            }else{
                ToastUtils.showToast(UserIdentityActivity.this,modle.message);
            }
        }, error -> {
            // Transport failures show a generic network-error toast and leave the form untouched.
            ToastUtils.showToast(UserIdentityActivity.this, "网络异常");
        });
        Application.volleyQueue.add(Request);
    }

    /**
     * Only passes the result through to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
