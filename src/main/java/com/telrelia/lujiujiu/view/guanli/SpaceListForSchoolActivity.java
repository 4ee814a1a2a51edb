/*
 * Shows a school's grades and, once a grade is picked, that grade's classes, and lets the user ask
 * to join a class's space. onCreate parses the school from the launching Intent, binds views and
 * builds both lists, then requests the grade data. The response fills gradeEntityList, which
 * GradeListAdapter shares by reference. Picking a grade copies its classes into classEntityList,
 * which ClassForGradeListAdapter shares, and switches between the class list and the empty view.
 * Tapping a class's join control sends its space id to the join endpoint and toasts the server's
 * message.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.ClassForGradeListAdapter;
import com.telrelia.lujiujiu.adapter.GradeListAdapter;
import com.telrelia.lujiujiu.entity.ClassForGradeEntity;
import com.telrelia.lujiujiu.entity.GradeForSchoolListEntity;
import com.telrelia.lujiujiu.entity.SearchSchoolEntity;
import com.telrelia.lujiujiu.entity.SpaceForSchoolListEntity;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceListForSchoolActivity extends BaseActivity {

    @BindView(R.id.space_recy)
    RecyclerView recyclerView;
    @BindView(R.id.rv_grade_list)
    RecyclerView rv_grade_list;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.nodata_txt)
    TextView nodata_txt;
    @BindView(R.id.ll_select_grade)
    RelativeLayout ll_select_grade;
    @BindView(R.id.tv_select_grade)
    TextView tv_select_grade;
    @BindView(R.id.space_content_view)
    LinearLayout space_content_view;
    @BindView(R.id.grade_content_view)
    LinearLayout grade_content_view;

    /**
     * Intent extra key; its value must be a JSON string of a SearchSchoolEntity, which initData
     * parses with Gson.
     */
    public final static String SCHOOL_ENTITY = "school_entity";
    private SearchSchoolEntity schoolEntity;
    private List<Fragment> fragmentList = new ArrayList<>(); // fragment集合
    private int page = 1;
    private String keyword = "";
    private ClassForGradeListAdapter classForGradeListAdapter;
    private GradeListAdapter gradeListAdapter;
    /**
     * Shared by reference with gradeListAdapter and changed in place before each notify, so
     * reassigning it would leave the adapter showing a stale list.
     */
    List<GradeForSchoolListEntity> gradeEntityList = new ArrayList<>();
    /**
     * Shared by reference with classForGradeListAdapter; the item-child click handler indexes it
     * by adapter position, which only holds while both see the same list.
     */
    List<ClassForGradeEntity> classEntityList = new ArrayList<>();
    public final static int SPACE_CREATE_SUCCESS_REQUEST_CODE = 10001;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_list_for_school);
        // Binding must come before any use of the @BindView fields, such as the adapter setup
        // below.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        LinearLayout llToolbarArrow = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        // Must run before the title is set and before the request, since both read schoolEntity;
        // the launching Intent must carry SCHOOL_ENTITY with a parseable school.
        initData();
        tvToolbarTitle.setText(schoolEntity.school_name);
        llToolbarArrow.setOnClickListener(v -> {
            finish();
        });
        // Must precede init_view, which attaches an item listener to gradeListAdapter and would
        // find it null otherwise.
        initGradeListAdapter();
        init_view();
        // Called last so that both adapters exist when the response notifies them.
        getSpaceForGrade();
    }

    private void initData() {
        Intent intent = getIntent();

        String entity = intent.getStringExtra(SCHOOL_ENTITY);
        Gson gson    = new Gson();
        // Gson maps the JSON fields onto a new SearchSchoolEntity.
        schoolEntity = gson.fromJson(entity, SearchSchoolEntity.class);
    }

    private void initGradeListAdapter() {
        // The adapter keeps this list, so later clear/add calls plus notifyDataSetChanged are
        // enough to refresh it.
        gradeListAdapter = new GradeListAdapter(R.layout.item_grade_view, gradeEntityList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_grade_list.setLayoutManager(linearLayoutManager);
        rv_grade_list.setAdapter(gradeListAdapter);
    }

    private void init_view() {


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        classForGradeListAdapter = new ClassForGradeListAdapter(R.layout.item_class_for_grade_view, classEntityList, true);
        // Hands the adapter the same classEntityList again, keeping the one shared list as its
        // data.
        classForGradeListAdapter.setNewInstance(classEntityList);
        recyclerView.setAdapter(classForGradeListAdapter);
        // Only taps on the tv_join child of a row reach the child-click listener below.
        classForGradeListAdapter.addChildClickViewIds(R.id.tv_join);
        classForGradeListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(ButtonClickUtils.notTwoClick()) {
                    // Position maps straight to classEntityList because the adapter displays that
                    // very list.
                    joinSpace(classEntityList.get(position).space_id);
                }
            }
        });
        ll_select_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no grades loaded yet, or after a failed request, the empty view is shown
                // instead of an empty grade panel.
                if(gradeEntityList.size() > 0) {
                    grade_content_view.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    space_content_view.setVisibility(View.GONE);
                }else{
                    grade_content_view.setVisibility(View.GONE);
                    space_content_view.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
        });
        gradeListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The class list is emptied and refilled in place, then notified, so the adapter
                // shows only the chosen grade's classes; classList must not be null.
                classEntityList.clear();
                GradeForSchoolListEntity gradeForSchoolListEntity = gradeEntityList.get(position);
                if(gradeForSchoolListEntity.classList.size() > 0) {
                    classEntityList.addAll(gradeForSchoolListEntity.classList);
                }
                classForGradeListAdapter.notifyDataSetChanged();
                grade_content_view.setVisibility(View.GONE);
                // Graduated grades get the suffix "届", so a graduated grade "X" reads "X届"; other
                // grades show their name unchanged.
                if (gradeForSchoolListEntity.isGraduate) {
                    tv_select_grade.setText(gradeForSchoolListEntity.grade + "届");
                }else {
                    tv_select_grade.setText(gradeForSchoolListEntity.grade);
                }
                // A grade with no classes shows the empty view instead of the class list.
                if(classEntityList.size() > 0) {
                    space_content_view.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                }else{
                    space_content_view.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                }
                tv_select_grade.setTextColor(Color.parseColor("#FF7F00"));
                Drawable topDrawable = getResources().getDrawable(R.drawable.orange_down_jiantou);
                // setCompoundDrawables draws a drawable at its bounds, which are zero until set,
                // so the bounds are sized to the drawable's minimum width and height first.
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                tv_select_grade.setCompoundDrawables(null, null, topDrawable, null);
            }
        });
        // Tapping the root closes the grade panel and brings back the class list area.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grade_content_view.setVisibility(View.GONE);
                space_content_view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Passed to newGsonRequest on each grade request; any response clears it, but the error path
     * leaves it set.
     */
    boolean isFirstLoad = true;
    /**
     * Sets the alpha of the whole window and turns on dim-behind; for example, 0.5f makes it half
     * transparent and 1f restores it.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = alpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void getSpaceForGrade() {
        Map<String, String> params = new HashMap<>();
        // The id is turned into a string by concatenation, because every request parameter is a
        // string.
        params.put("school_id", "" + schoolEntity.id);

        newGsonRequest<SpaceForSchoolListEntity> gsonRequest = new newGsonRequest<>(this, "/ljj/space/getGrade", isFirstLoad, SpaceForSchoolListEntity.class, params,
                response -> {
                    isFirstLoad = false;
                    if (response.code == 200) {
                        gradeEntityList.clear();
                        // Both groups empty means no grades at all, so the no-data view is shown
                        // and gradeEntityList stays cleared; both lists must not be null.
                        if(response.data.graduation.size() == 0 && response.data.noGraduation.size() == 0){
                            initNoDataView();
                        }else{
                            // Non-graduated grades come first, then graduated ones, each flagged
                            // so the grade click can add the suffix; with 3 and 2 grades,
                            // positions 0 to 2 are non-graduated and 3 to 4 graduated.
                            if (response.data.noGraduation.size() > 0) {
                                for(GradeForSchoolListEntity entity: response.data.noGraduation) {
                                    entity.isGraduate = false;
                                    gradeEntityList.add(entity);
                                }
                            }
                            if (response.data.graduation.size() > 0) {
                                for(GradeForSchoolListEntity entity: response.data.graduation) {
                                    entity.isGraduate = true;
                                    gradeEntityList.add(entity);
                                }
                            }
                        }
                        // Shows the class RecyclerView again and hides the empty view, undoing an
                        // earlier initNoDataView.
                        if(gradeEntityList.size() > 0){
                            recyclerView.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        }
                        gradeListAdapter.notifyDataSetChanged();
                    } else {
                        // On a non-200 code, grades that were already loaded stay on screen; the
                        // no-data view appears only when there are none.
                        if(gradeEntityList.size() == 0){
                            initNoDataView();
                        }else{
                            recyclerView.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        }
                    }
                }, error -> {
                    // Any network error shows the no-data view, even over grades shown earlier.
                    initNoDataView();
        });
        Application.volleyQueue.add(gsonRequest);
    }

    private void joinSpace(String space_id) {

        Map<String, String> params = new HashMap<>();
        params.put("space_id", space_id);

        // Unlike the grade request, this one always passes true as the third argument.
        newGsonRequest<BaseModel> gsonRequest = new newGsonRequest<>(this, "/ljj/space/userJoinSpace", true, BaseModel.class, params,
                response -> {
                    // Whatever the code, the user sees the server's own message; on a network
                    // error a fixed message asks them to check the network.
                    if ("1".equals(response.code)) {
                        ToastUtils.showToast(this, response.message);
                    } else {
                        ToastUtils.showToast(this, response.message);
                    }
                }, error -> {
            ToastUtils.showToast(this, "网络异常，请先检查网络");
        });

        Application.volleyQueue.add(gsonRequest);
    }

    /**
     * Hides the class list and shows the empty view with the text "暂无数据" (no data yet).
     */
    private void initNoDataView() {
        ll_empty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        nodata_txt.setText("暂无数据");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
