/*
 * Lets the user create a class space by naming a school, either picking an existing school from
 * server search suggestions or typing a new one, then choosing a school type, an enrollment or
 * graduation year, a class and a logo. On start it loads the type and class options from the
 * server. Typing in the school field drives paged searches whose results fill a list, and choosing
 * a result copies that school's type and logo into the form and locks them. The school type and
 * the enrollment/graduation toggle set the year range of a year picker that is rebuilt on each
 * change. Confirm validates the form, uploads a newly picked logo when no existing school is
 * chosen, then posts the creation request, broadcasts a space-list change and closes this screen
 * and SpaceAddSelfActivity.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.SchoolListAdapter;
import com.telrelia.lujiujiu.adapter.SchoolTypeListAdapter;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.ClassInfoEntity;
import com.telrelia.lujiujiu.entity.CommonTagEntity;
import com.telrelia.lujiujiu.entity.SearchSchoolEntity;
import com.telrelia.lujiujiu.entity.SearchSchoolListEntity;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.utils.UploadUtils;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceAddClassActivity extends BaseActivity {

    /**
     * Static handle to the live screen, set in onCreate; it is never cleared in this class, so it
     * can still point at a finished activity.
     */
    public static SpaceAddClassActivity instance;
    @BindView(R.id.iv_clear_school_type)
    ImageView iv_clear_school_type;
    @BindView(R.id.tv_school_type)
    TextView tv_school_type;
    @BindView(R.id.ll_confirm)
    LinearLayout ll_confirm;
    @BindView(R.id.et_school_name)
    EditText et_school_name;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.rv_school_list)
    RecyclerView rv_school_list;
    @BindView(R.id.rv_tag_list)
    RecyclerView rv_tag_list;
    @BindView(R.id.rg_class_time)
    RadioGroup rg_class_time;
    @BindView(R.id.rb_enter_time)
    RadioButton rb_enter_time;
    @BindView(R.id.rb_out_time)
    RadioButton rb_out_time;
    @BindView(R.id.iv_add_pic)
    ImageView iv_add_pic;
    @BindView(R.id.iv_space_logo)
    DefaultImageView iv_space_logo;
    @BindView(R.id.ll_film_view)
    FrameLayout ll_film_view;
    @BindView(R.id.ll_space_school_type)
    RelativeLayout ll_space_school_type;
    @BindView(R.id.ll_reset)
    LinearLayout ll_reset;
    @BindView(R.id.user_time_view)
    LinearLayout user_time_view;
    @BindView(R.id.tv_user_time)
    TextView tv_user_time;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.tv_graduate_time)
    TextView tv_graduate_time;
    @BindView(R.id.school_list_content_view)
    ShadowLayout school_list_content_view;
    @BindView(R.id.school_info_content_view)
    LinearLayout school_info_content_view;
    boolean is_select_time = false;
    /**
     * Shows schoolTypeList as a four-column grid of tags; it is created over the list that
     * initInfoData later fills.
     */
    SchoolTypeListAdapter tagListAdapter;
    List<CommonTagEntity> schoolTypeList = new ArrayList<>();
    /**
     * Each of these name lists is filled in the same order as its entity list below, so index i in
     * one matches index i in the other. The class picker relies on this to map a chosen row back
     * to an id.
     */
    ArrayList<String> childClassStringList = new ArrayList<>();
    ArrayList<String> primaryClassStringList = new ArrayList<>();
    ArrayList<String> schoolClassStringList = new ArrayList<>();
    List<CommonTagEntity> childClassList = new ArrayList<>();
    List<CommonTagEntity> primaryClassList = new ArrayList<>();
    List<CommonTagEntity> schoolClassList = new ArrayList<>();
    private TimePickerBuilder timePickerBuilder;
    private TimePickerView pvTime;
    /**
     * selectedDate, startDate and endDate are read only when initTimePicker builds the picker, so
     * every range change replaces them and then rebuilds the picker.
     */
    Calendar selectedDate;//当前年月日
    Calendar endDate;//最大时间
    Calendar startDate;//最小时间
    /**
     * Id of the class chosen in the class picker, sent as class_id.
     */
    private String currentClassId;
    /**
     * Holds either the chosen existing school's relative logo path, a local file path from the
     * image picker, or, after upload, the storage object name; confirm refuses to proceed while it
     * is empty.
     */
    private String currentSchoolLogo;
    /**
     * -1 means no school type chosen yet; the confirm, class and year handlers all block on this
     * value. Values 0 to 3 select the year offsets used for the picker range.
     */
    private int currentSchoolTypeId = -1;
    private CommonTagEntity currentSchoolType;
    /**
     * Four-digit year text from the year picker, sent as user_time; cleared whenever the type or
     * the year mode changes.
     */
    private String currentUserTime;
    /**
     * 1 means the year is an enrollment year and 2 a graduation year; it is sent as time_type.
     */
    private int spaceYearType = 1;//空间开启年份类型
    /**
     * Holds at most one local image path, replaced on each pick; uploadImage reads index 0.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    SchoolListAdapter schoolListAdapter;
    private List<SearchSchoolEntity> schoolList = new ArrayList<>();
    /**
     * Page of the school search; reset to 1 for each new query and raised by load-more.
     */
    int page = 1;
    /**
     * Counter stamped on each school search so that only the newest response is applied.
     */
    private int searchSeq = 0;

    /**
     * Existing school chosen from the suggestions, or null when the name is free text; it decides
     * whether confirm sends school_id and skips the upload.
     */
    SearchSchoolEntity schoolEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_create_class);
        ButterKnife.bind(this);

        // The toolbar title gets an icon on its right and opens SpaceAddSelfActivity when tapped.
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        LinearLayout toolbar_arrow = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setCompoundDrawablePadding(CommonUtils.dp2px(this, 4));
        Drawable drawable = getDrawable(R.drawable.space_crate_top_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        toolbar_title.setCompoundDrawables(null, null, drawable, null);
        toolbar_title.setText("创建学校班级");
        // Going back from here also closes SpaceAddSelfActivity, if it is open, so the user leaves
        // both screens together.
        toolbar_arrow.setOnClickListener(view -> {
            if (SpaceAddSelfActivity.instance != null) {
                SpaceAddSelfActivity.instance.finish();
            }
            finish();
        });
        toolbar_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SpaceAddClassActivity.this, SpaceAddSelfActivity.class);
                startActivity(intent);
            }
        });
        // The calendars must exist before initTimePicker runs, because the builder takes them as
        // the initial date and the range.
        selectedDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        startDate = Calendar.getInstance();

        initTimePicker();
        // The option request is asynchronous, so the type and class lists stay empty until its
        // response arrives.
        getSpaceClassInfo();
        // Both adapters have to be created before initListener, which attaches click listeners to
        // them.
        initTagAdapter();
        initSchoolListAdapter();
        initListener();
    }

    @Override
    public void to_next() {
        super.to_next();
        finish();
    }

    //初始化信息
    private void getSpaceClassInfo() {
        Class oclass = ClassInfoEntity.class;
        Map<String, String> param = new HashMap<>();
        newGsonRequest<ClassInfoEntity> req = new newGsonRequest<ClassInfoEntity>(
                this, "/ljj/index/getCommonClassinfo", oclass, param,
                model -> {
                    if ("1".equals(model.code)) {
                        if (model.data != null) {
                            initInfoData(model.data);
                        }
                    } else {
                        ToastUtils.showToast(this, model.message);
                    }
                },
                error -> {

                });
        Application.volleyQueue.add(req);
    }

    /**
     * Appends the server's options in place, so a second call would duplicate entries; each name
     * list is built in the same order as its entity list to keep the indexes aligned.
     */
    private void initInfoData(ClassInfoEntity.ClassInfo data) {
        schoolTypeList.addAll(data.schooltype);
        childClassList.addAll(data.childclassv2);
        schoolClassList.addAll(data.schoolclass);
        primaryClassList.addAll(data.primaryclass);

        for (CommonTagEntity tagEntity : data.childclassv2) {
            childClassStringList.add(tagEntity.name);
        }
        for (CommonTagEntity tagEntity : data.primaryclass) {
            primaryClassStringList.add(tagEntity.name);
        }
        for (CommonTagEntity tagEntity : data.schoolclass) {
            schoolClassStringList.add(tagEntity.name);
        }
    }

    //初始化适配器
    private void initTagAdapter() {
        // The spacing value computed below is not applied to the grid.
        tagListAdapter = new SchoolTypeListAdapter(R.layout.item_tag_view, schoolTypeList);
        int spacing = CommonUtils.dp2px(this, 5);
        rv_tag_list.setLayoutManager(new GridLayoutManager(this, 4));
        rv_tag_list.setAdapter(tagListAdapter);
    }

    private void initSchoolListAdapter() {
        schoolListAdapter = new SchoolListAdapter(R.layout.item_school_view, schoolList);
        rv_school_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_school_list.setAdapter(schoolListAdapter);
    }


    //初始化监听点击事件
    private void initListener() {
        // Pull-to-refresh is off; the layout only pages forward, and each load-more asks for the
        // next page of the current trimmed text.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            searchSchool(et_school_name.getText().toString().trim());
        });
        et_school_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    if (schoolEntity == null || !schoolEntity.school_name.equals(s.toString().trim())) {
                        schoolList.clear();
                        schoolListAdapter.notifyDataSetChanged();
                        page = 1;
                        searchSchool(s.toString().trim());
                    }
                } else {
                    resetView();
                }
            }
        });
        schoolListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // schoolEntity is assigned before setText so that the text watcher sees the
                // matching name and skips a new search.
                schoolEntity = schoolList.get(i);
                if (schoolEntity != null) {
                    // The logo and type controls are disabled because an existing school brings
                    // its own type and logo; resetView turns them back on.
                    ll_film_view.setEnabled(false);
                    ll_space_school_type.setEnabled(false);
                    tv_school_type.setEnabled(false);
                    et_school_name.setText(schoolEntity.school_name);
                    et_school_name.setSelection(schoolEntity.school_name.length());
                    tv_school_type.setText(schoolEntity.school_type_name);
                    currentSchoolTypeId = schoolEntity.school_type;
                    // The stored logo is a relative path; for display it is prefixed with
                    // Constant.BASE_IMAGE_URL(), and a fallback drawable appears if loading fails.
                    currentSchoolLogo = schoolEntity.logo;
                    iv_space_logo.setVisibility(View.VISIBLE);
                    iv_add_pic.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions()
                            .transform(new CropRoundRadiusTransformation(SpaceAddClassActivity.this, CommonUtils.dp2px(SpaceAddClassActivity.this, 10)));
                    GlideApp.with(SpaceAddClassActivity.this).load(Constant.BASE_IMAGE_URL() + schoolEntity.logo).apply(options).error(R.drawable.logo_square_gray_orange_bg_icon).into(iv_space_logo);
                    iv_clear_school_type.setVisibility(View.GONE);
                    // Applies the school's type as if it had been picked, which also clears the
                    // year and class and rebuilds the year range.
                    initSchoolType(currentSchoolTypeId);
                    school_list_content_view.setVisibility(View.GONE);
                    school_info_content_view.setVisibility(View.VISIBLE);
                }
            }
        });
        tagListAdapter.addChildClickViewIds(R.id.tag_view);
        tagListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Picking a type clears any year and class already chosen, since the valid year
                // range depends on the type.
                if (view.getId() == R.id.tag_view) {
                    currentSchoolType = schoolTypeList.get(i);
                    currentSchoolTypeId = currentSchoolType.id;
                    tv_school_type.setText(schoolTypeList.get(i).name);
                    iv_clear_school_type.setVisibility(View.VISIBLE);
                    tv_user_time.setText("");
                    tv_class_name.setText("");
                    initSchoolType(currentSchoolTypeId);
                }
            }
        });
        // Enrollment mode is the default, matching the initial spaceYearType of 1.
        rb_enter_time.setChecked(true);
        tv_user_time.setHint("请选择入学年份");
        rg_class_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_enter_time) {
                    spaceYearType = 1;
                    currentUserTime = "";
                    tv_user_time.setText("");
                    tv_user_time.setHint("请选择入学年份");
                    selectedDate = Calendar.getInstance();
                    endDate = Calendar.getInstance();
                    startDate = Calendar.getInstance();
                    switch (currentSchoolTypeId) {
                        case 0:
                            // set(year, 0, 0) means day 0 of January, which a lenient Calendar
                            // normalises to 31 December of the previous year. With current year Y,
                            // type 0 starts at 31 December of Y-2 and ends now. A type outside 0
                            // to 3 leaves the start at today.
                            startDate.set(startDate.get(Calendar.YEAR) - 1, 0, 0);//日期初始值
                            break;
                        case 1:
                            startDate.set(startDate.get(Calendar.YEAR) - 4, 0, 0);//日期初始值
                            break;
                        case 2:
                        case 3:
                            startDate.set(startDate.get(Calendar.YEAR) - 1, 0, 0);//日期初始值
                            break;
                    }
                    initTimePicker();
                } else if (checkedId == R.id.rb_out_time) {
                    spaceYearType = 2;
                    currentUserTime = "";
                    tv_user_time.setText("");
                    tv_user_time.setHint("请选择毕业年份");
                    selectedDate = Calendar.getInstance();
                    startDate = Calendar.getInstance();
                    // Graduation years run from the 1900 setting up to a future end: current year
                    // Y plus 4 for types 0, 2 and 3, or plus 7 for type 1, each applied to day 0
                    // of January as above.
                    startDate.set(1900, 0, 0);//日期初始值
                    endDate = Calendar.getInstance();
                    switch (currentSchoolTypeId) {
                        case 0:
                            endDate.set(endDate.get(Calendar.YEAR) + 4, 0, 0);//日期初始值
                            break;
                        case 1:
                            endDate.set(endDate.get(Calendar.YEAR) + 7, 0, 0);//日期初始值
                            break;
                        case 2:
                        case 3:
                            endDate.set(endDate.get(Calendar.YEAR) + 4, 0, 0);//日期初始值
                            break;
                    }
                    initTimePicker();
                }
            }
        });
    }

    /**
     * Styles the type label as a selected 80dp tag, hides the tag grid, clears the year and class,
     * and recomputes the picker range for schoolTypeId under the current year mode. For example,
     * in enrollment mode with type 1 and current year Y, the start becomes January day 0 of Y-4
     * and the end is now.
     */
    private void initSchoolType(int schoolTypeId) {
        tv_school_type.setBackgroundResource(R.drawable.tag_select_bg);
        tv_school_type.setHint("");
        RelativeLayout.LayoutParams ll_school_params = (RelativeLayout.LayoutParams) tv_school_type.getLayoutParams();
        ll_school_params.width = CommonUtils.dp2px(this, 80);
        tv_school_type.setLayoutParams(ll_school_params);
        tv_school_type.setTextColor(getResources().getColor(R.color.tag_select_text_color));
        rv_tag_list.setVisibility(View.GONE);
        tv_user_time.setText("");
        tv_class_name.setText("");
        currentUserTime = "";
        selectedDate = Calendar.getInstance();
        if (spaceYearType == 1) {//入学
            endDate = Calendar.getInstance();
            startDate = Calendar.getInstance();
            switch (schoolTypeId) {
                case 0:
                    startDate.set(startDate.get(Calendar.YEAR) - 1, 0, 0);//日期初始值
                    break;
                case 1:
                    startDate.set(startDate.get(Calendar.YEAR) - 4, 0, 0);//日期初始值
                    break;
                case 2:
                case 3:
                    startDate.set(startDate.get(Calendar.YEAR) - 1, 0, 0);//日期初始值
                    break;
            }

            initTimePicker();
        } else {//毕业
            endDate = Calendar.getInstance();
            startDate = Calendar.getInstance();
            startDate.set(1900, 0, 0);//日期初始值
            switch (schoolTypeId) {
                case 0:
                    endDate.set(endDate.get(Calendar.YEAR) + 4, 0, 0);//日期初始值
                    break;
                case 1:
                    endDate.set(endDate.get(Calendar.YEAR) + 7, 0, 0);//日期初始值
                    break;
                case 2:
                case 3:
                    endDate.set(endDate.get(Calendar.YEAR) + 4, 0, 0);//日期初始值
                    break;
            }

            initTimePicker();
        }
    }

    //查询学校
    private void searchSchool(String schoolName) {
        Map<String, String> param = new HashMap<>();
        param.put("school_name", schoolName);
        param.put("page", "" + page);
        final int seq = ++searchSeq;
        newGsonRequest<SearchSchoolListEntity> gsonRequest = new newGsonRequest<SearchSchoolListEntity>(
                this, "/ljj/space/searchSchool", false, SearchSchoolListEntity.class, param,
                entity -> {
                    if (seq != searchSeq) {
                        return;
                    }
                    // This endpoint reports success as the number 200, unlike the "1" string code
                    // checked elsewhere.
                    if (entity.code == 200) {
                        refreshLayout.finishLoadMore();
                        if (entity.data.list.size() > 0) {
                            schoolList.addAll(entity.data.list);
                            schoolListAdapter.notifyDataSetChanged();
                        }
                        if (schoolList.size() > 0) {
                            // Load-more stays on while fewer schools are loaded than the server's
                            // total count. For example, with count 25 and 10 rows per page, it is
                            // on after 10 and 20 rows and off once 25 rows are loaded.
                            if (schoolList.size() < entity.data.count) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            school_list_content_view.setVisibility(View.VISIBLE);
                            school_info_content_view.setVisibility(View.GONE);
                        } else {
                            // A search with no matches runs resetView, which also clears any type,
                            // year, class and picked logo already in the form.
                            resetView();
                            school_list_content_view.setVisibility(View.GONE);
                            school_info_content_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                },
                error -> {
                    dismissOptionLoading();
                });
        Application.volleyQueue.add(gsonRequest);
    }

    //创建班级空间
    private void addClassSpace() {
        String schoolName = et_school_name.getText().toString().trim();
        String className = tv_class_name.getText().toString().trim();
        Map<String, String> param = new HashMap<>();
        param.put("school_type", "" + currentSchoolTypeId);
        if (schoolEntity != null) {
            param.put("school_id", "" + schoolEntity.id);
        }
        param.put("school_name", schoolName);
        param.put("space_logo", currentSchoolLogo);
        if (spaceYearType == 1) {//入学
            param.put("time_type", "1");
        } else {//毕业
            param.put("time_type", "2");
        }
        param.put("user_time", currentUserTime);
        param.put("class_name", className);
        param.put("class_id", currentClassId);
        newGsonRequest<BaseModel> gsonRequest = new newGsonRequest<BaseModel>(
                this, "/ljj/space/createClassspaceV2", false, BaseModel.class, param,
                model -> {
                    dismissOptionLoading();
                    if ("1".equals(model.code)) {
                        ToastUtils.showToast(this, model.message);
                        // A local broadcast lets other screens listening for this action reload
                        // their space list; the result RESULT_OK tells the caller that a space was
                        // created.
                        Intent intent = new Intent("com.telrelia.lujiujiu.action_space_list_change");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        if (SpaceAddSelfActivity.instance != null) {
                            SpaceAddSelfActivity.instance.finish();
                        }
                        setResult(Activity.RESULT_OK);
                        finish();
                        ll_confirm.setEnabled(true);
                    } else {
                        ToastUtils.showToast(this, model.message);
                        ll_confirm.setEnabled(true);
                    }
                },
                error -> {
                    dismissOptionLoading();
                    ll_confirm.setEnabled(true);
                });
        Application.volleyQueue.add(gsonRequest);
    }

    @OnClick({R.id.ll_space_school_type, R.id.root_view, R.id.tv_class_name, R.id.tv_user_time, R.id.iv_clear_school_type, R.id.ll_confirm, R.id.ll_reset, R.id.ll_film_view, R.id.tv_school_type})
    public void onViewClicked(View view) {
        // When ButtonClickUtils.notTwoClick() returns false, the tap is dropped before any
        // handling.
        if (!ButtonClickUtils.notTwoClick()) {
            return;
        }

        String schoolName = et_school_name.getText().toString().trim();
        String className = tv_class_name.getText().toString().trim();
        switch (view.getId()) {
            case R.id.root_view:
                // Tapping outside while suggestions are showing closes them and resets the form,
                // and the typed school name stays.
                if (school_list_content_view.getVisibility() == View.VISIBLE) {
                    school_list_content_view.setVisibility(View.GONE);
                    school_info_content_view.setVisibility(View.VISIBLE);
                    resetView();
                }
                break;
            case R.id.ll_confirm:
                // Checks run in a fixed order and stop at the first failure with a toast: name,
                // type, year, class, then isAlias on both names, then a logo.
                if (TextUtils.isEmpty(schoolName)) {
                    ToastUtils.showToast(this, "请输入学校名称！");
                    return;
                }
                if (currentSchoolTypeId == -1) {
                    ToastUtils.showToast(this, "请选择学校类型！");
                    return;
                }
                if (spaceYearType == 1) {
                    if (TextUtils.isEmpty(currentUserTime)) {
                        ToastUtils.showToast(this, "请选择入学年份！");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(currentUserTime)) {
                        ToastUtils.showToast(this, "请选择毕业年份！");
                        return;
                    }
                }

                if (TextUtils.isEmpty(className)) {
                    ToastUtils.showToast(this, "请选择班级！");
                    return;
                }
                if (!isAlias(schoolName)) {
                    ToastUtils.showToast(this, "学校名称只能是数字,英文字母和中文！");
                    return;
                }
                if (!isAlias(className)) {
                    ToastUtils.showToast(this, "班级名称只能是数字,英文字母和中文！");
                    return;
                }
                if (TextUtils.isEmpty(currentSchoolLogo)) {
                    ToastUtils.showToast(this, "请上传空间头像！");
                    return;
                }

                // Confirm stays disabled until addClassSpace or a failed upload enables it again,
                // so repeated taps cannot send duplicate requests.
                ll_confirm.setEnabled(false);
                showOptionLoading("正在加载", false);
                // An existing school already has a stored logo path, so it goes straight to
                // creation; free text first uploads the picked image.
                if (schoolEntity != null) {
                    addClassSpace();
                } else {
                    uploadImage();
                }
                break;
            case R.id.ll_reset:
                // Clearing the text also fires afterTextChanged, whose empty branch runs resetView
                // as well.
                et_school_name.setText("");
                resetView();
                break;
            case R.id.ll_space_school_type:
            case R.id.tv_school_type:
                if (TextUtils.isEmpty(schoolName)) {
                    ToastUtils.showToast(this, "请输入学校名称！");
                    return;
                }
                rv_tag_list.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_class_name:
                if (TextUtils.isEmpty(schoolName)) {
                    ToastUtils.showToast(this, "请输入学校名称！");
                    return;
                }
                if (currentSchoolTypeId == -1) {
                    ToastUtils.showToast(this, "请先选择学校类型！");
                    return;
                }
                CommonUtils.closeKeyboard(this);
                showClassPickerView("选择当前班级");
                break;
            case R.id.tv_user_time:
                if (TextUtils.isEmpty(schoolName)) {
                    ToastUtils.showToast(this, "请输入学校名称！");
                    return;
                }
                if (currentSchoolTypeId == -1) {
                    ToastUtils.showToast(this, "请先选择学校类型！");
                    return;
                }
                // The picker uses the range built at the last type or mode change; the
                // enrollment/graduation toggle is shown together with it.
                pvTime.show();
                rg_class_time.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_clear_school_type:
                // Returns the type label to its unselected look and reopens the tag grid. The year
                // and class text and currentSchoolType are cleared, while currentSchoolTypeId
                // keeps its value until a new tag is picked.
                tv_school_type.setBackground(null);
                tv_school_type.setTextColor(getResources().getColor(R.color.text_hui));

                iv_clear_school_type.setVisibility(View.GONE);
                tv_school_type.setText("");
                tv_class_name.setText("");
                tv_user_time.setText("");
                rv_tag_list.setVisibility(View.VISIBLE);
                tv_school_type.setHint("请选择学校类型");
                RelativeLayout.LayoutParams ll_school_params = (RelativeLayout.LayoutParams) tv_school_type.getLayoutParams();
                ll_school_params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                tv_school_type.setLayoutParams(ll_school_params);

                currentUserTime = "";
                currentSchoolType = null;
                break;
            case R.id.ll_film_view:
                // Opens the base class's square-crop image picker; onActivityResult handles
                // request code 188 by showing the chosen image.
                base_open_picture_crop_square();
                break;
        }
    }

    /**
     * Returns the form to its initial state: no chosen school, empty suggestions, page 1 with
     * load-more on, logo controls enabled and empty, no type, year or class, and no picked image.
     * It does not clear the school name text or the year mode.
     */
    private void resetView() {
        page = 1;
        schoolEntity = null;
        refreshLayout.setEnableLoadMore(true);
        school_list_content_view.setVisibility(View.GONE);
        school_info_content_view.setVisibility(View.VISIBLE);
        schoolList.clear();
        schoolListAdapter.notifyDataSetChanged();

        iv_add_pic.setVisibility(View.VISIBLE);
        iv_space_logo.setVisibility(View.GONE);

        ll_film_view.setEnabled(true);
        ll_space_school_type.setEnabled(true);
        tv_school_type.setEnabled(true);

        tv_school_type.setBackground(null);
        tv_school_type.setTextColor(getResources().getColor(R.color.text_hui));
        iv_clear_school_type.setVisibility(View.GONE);
        tv_school_type.setText("");
        tv_school_type.setHint("请选择学校类型");
        RelativeLayout.LayoutParams ll_school_params = (RelativeLayout.LayoutParams) tv_school_type.getLayoutParams();
        ll_school_params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        tv_school_type.setLayoutParams(ll_school_params);
        rv_tag_list.setVisibility(View.GONE);
        user_time_view.setVisibility(View.VISIBLE);
        tv_user_time.setText("");
        tv_class_name.setText("");

        currentSchoolTypeId = -1;
        currentSchoolType = null;
        currentSchoolLogo = null;
        currentUserTime = null;
        imagePathList.clear();
    }

    //选择班级
    private void showClassPickerView(String titleName) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_class_name.setText(schoolClassList.get(options1).name);
                currentClassId = "" + schoolClassList.get(options1).id;
            }
        }).setTitleText(titleName)
                .setCancelColor(getResources().getColor(R.color.base_hui_txt))
                .setSubmitColor(getResources().getColor(R.color.base_color))//确定按钮文字颜色
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(schoolClassStringList);
        pvOptions.show();
    }

    //时间选择器
    private void initTimePicker() {
        timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                // The year is kept as four digits, so the picked year becomes user_time in that
                // form and is shown with a year suffix.
                SimpleDateFormat df = new SimpleDateFormat("yyyy");
                currentUserTime = df.format(date);
                is_select_time = true;
                if (spaceYearType == 1) {
                    tv_user_time.setText(currentUserTime + "年");
                } else {
                    tv_user_time.setText(currentUserTime + "年");
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, false, false, false, false, false})// 只显示年
                .isDialog(true) //是否显示为对话框样式
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(getResources().getColor(R.color.base_color))//确定按钮文字颜色
                .setSubmitText("确定")
                .setCancelText("取消")
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDividerColor(getResources().getColor(R.color.base_color))
                .setTitleText("选择时间")
                .isAlphaGradient(true)//是否使用透明度渐变效果
                .setCancelColor(getResources().getColor(R.color.base_hui_txt));
        pvTime = timePickerBuilder.build();
        Dialog mDialog = pvTime.getDialog();
        // The dialog content is stretched to the full screen width and anchored to the bottom with
        // a slide animation and a light dim.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    CommonUtils.getScreenWidth(this),
                    LinearLayout.LayoutParams.WRAP_CONTENT,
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
     * Formats a date as its four-digit year with the same pattern used by the picker callback.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    /**
     * Requires imagePathList to hold the picked image at index 0, which onActivityResult fills.
     * The file goes to a renamed object under the space-logo/ prefix. On success that object name
     * replaces the local path in currentSchoolLogo before creation; on failure the loading dialog
     * closes and confirm is enabled again.
     */
    private void uploadImage() {
        File file = new File(imagePathList.get(0));
        String fileRename = UploadUtils.getFileRename(file);
        String objectName = "space-logo/" + fileRename;
        UploadUtils.uploadFile(this, objectName, file.getAbsolutePath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                currentSchoolLogo = objectName;
                addClassSpace();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                dismissOptionLoading();
                ToastUtils.showToast(SpaceAddClassActivity.this, "上传失败");
                ll_confirm.setEnabled(true);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request code 188 is handled. An empty selection is ignored, and only the
                // first picked item is used.
                case 188:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images.size() < 1) {
                        return;
                    }
                    LocalMedia localMedia = images.get(0);
                    String picturePath = "";
                    // On API 29 and above the selector's Android Q path is used instead of
                    // getPath().
                    if (Build.VERSION.SDK_INT >= 29) {
                        picturePath = localMedia.getAndroidQToPath();
                    } else {
                        picturePath = localMedia.getPath();
                    }
                    imagePathList.clear();
                    imagePathList.add(picturePath);
                    iv_space_logo.setVisibility(View.VISIBLE);
                    iv_add_pic.setVisibility(View.GONE);
                    // The local path fills currentSchoolLogo so that the logo check on confirm
                    // passes; uploadImage later replaces it with the stored object name.
                    currentSchoolLogo = picturePath;
                    iv_space_logo.loadRoundImageView(picturePath, CommonUtils.dp2px(this, 10));
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (SpaceAddSelfActivity.instance != null) {
            SpaceAddSelfActivity.instance.finish();
        }
        finish();
    }
}
