/*
 * Shows the user's spaces in two four-column grids, one for spaces they created and one for spaces
 * they joined, loaded from /ljj/index/myCenterSpaceList. Tapping a space posts it to
 * /ljj/index/spaceUserSetting through setDefaultSpace. When the item's is_need_book is not 0,
 * checkIdentify runs first and either continues to setDefaultSpace or opens UserIdentityActivity.
 * A successful setDefaultSpace finishes with RESULT_OK. The add button's bottom sheet and the join
 * button start other screens, and onActivityResult reloads the lists or selects a space depending
 * on the request code returned.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.codingending.popuplayout.PopupLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.activity.UserIdentityActivity;
import com.telrelia.lujiujiu.adapter.GridSpacingItemDecoration;
import com.telrelia.lujiujiu.adapter.MoreSpaceListAdapter;
import com.telrelia.lujiujiu.entity.MySpaceListEntity;
import com.telrelia.lujiujiu.entity.SchoolBaseInfoEntity;
import com.telrelia.lujiujiu.entity.SpaceInfoEntity;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreSpaceListActivity extends BaseActivity {

    @BindView(R.id.create_space_recy)
    RecyclerView create_space_recy;
    @BindView(R.id.join_space_recy)
    RecyclerView join_space_recy;
    @BindView(R.id.create_space_view)
    LinearLayout create_space_view;
    @BindView(R.id.join_space_view)
    LinearLayout join_space_view;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.add_space_btn)
    LinearLayout add_space_btn;
    @BindView(R.id.join_space_btn)
    LinearLayout join_space_btn;
    @BindView(R.id.bottom_button_view)
    LinearLayout bottom_button_view;
    /**
     * Both are replaced each time showDialogBottom runs; the sheet's click lambdas dismiss
     * whichever popup the field holds at that moment.
     */
    private View bottom_view;
    private PopupLayout tipsPopupLayout;



    /**
     * Passed to the adapters when they are built. getSpaceMyList clears and refills these same
     * list objects and then calls notifyDataSetChanged, and the item click handlers index into
     * them by position.
     */
    List<SpaceInfoEntity> createSpaceList = new ArrayList<>();
    List<SpaceInfoEntity> joinSpaceList = new ArrayList<>();

    MoreSpaceListAdapter createSpaceAdapter;
    MoreSpaceListAdapter joinSpaceAdapter;

    //跳转管理空间列表
    public static final int SPACE_MOVE_MANAGE_REQUEST = 10000;
    //跳转创建空间返回请求码
    public static final int SPACE_CREATE_SUCCESS_REQUEST_CODE = 10001;
    //跳转审核信息页面返回请求码(用户身份申请)
    public static final int SPACE_USER_IDENTITY_REQUEST_CODE = 10002;
    //跳转搜索空间页面返回请求码
    public static final int SPACE_SEARCH_REQUEST_CODE = 10003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_space_list);
        ButterKnife.bind(this);
        //设置透明
        StatusBarUtil.fullScreen(this);
        //设置字体颜色
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        /*设置标题*/
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView title_tv = findViewById(R.id.toolbar_title);
        title_tv.setText("更多空间");

        toolbar_arrow.setOnClickListener(v -> finish());


        // init_view creates the adapters, and the list response callback calls
        // notifyDataSetChanged on them, so it runs before the request is queued.
        init_view();

        //获取当前空间列表
        getSpaceMyList();

        initListener();
    }

    private void getSpaceMyList(){
        newGsonRequest<MySpaceListEntity> gsonRequest = new newGsonRequest<>(this,
                "/ljj/index/myCenterSpaceList", MySpaceListEntity.class, null, spaceListEntity -> {
            if ("1".equals(spaceListEntity.code)) {
                // Clearing before refilling keeps a reload, for example after returning from a
                // create screen, from duplicating entries. If data is null, both grids stay empty
                // while each section keeps whatever visibility it had before.
                createSpaceList.clear();
                joinSpaceList.clear();
                createSpaceAdapter.notifyDataSetChanged();
                joinSpaceAdapter.notifyDataSetChanged();

                if (spaceListEntity.data != null) {
                    if (spaceListEntity.data.personSpace.size() == 0) {
                        create_space_view.setVisibility(View.GONE);
                    } else {
                        for(SpaceInfoEntity createEntity:spaceListEntity.data.personSpace){
                            // Tags every created-space entity with true; joined-space entities
                            // below get false.
                            createEntity.isCreate = true;
                        }
                        create_space_view.setVisibility(View.VISIBLE);
                        createSpaceList.addAll(spaceListEntity.data.personSpace);
                        createSpaceAdapter.notifyDataSetChanged();
                    }

                    if (spaceListEntity.data.joininSpace.size() == 0) {
                        join_space_view.setVisibility(View.GONE);
                    } else {
                        for(SpaceInfoEntity createEntity:spaceListEntity.data.joininSpace){
                            createEntity.isCreate = false;
                        }
                        join_space_view.setVisibility(View.VISIBLE);
                        joinSpaceList.addAll(spaceListEntity.data.joininSpace);
                        joinSpaceAdapter.notifyDataSetChanged();
                    }

                    // The placeholder shows only when both server lists are empty. For example, 0
                    // created and 2 joined hides the placeholder and hides only the created
                    // section.
                    if (spaceListEntity.data.personSpace.size() == 0 && spaceListEntity.data.joininSpace.size() == 0) {
                        ll_empty.setVisibility(View.VISIBLE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                    }
                }
                // The bottom buttons appear on any success response, even when data is null.
                bottom_button_view.setVisibility(View.VISIBLE);
            } else {
                // On a non-success code the previous lists are kept, so the placeholder reflects
                // what was loaded before. On the first load both lists are empty, so it shows.
                if (createSpaceList.size() == 0 && joinSpaceList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
                ToastUtils.showToast(this, spaceListEntity.message);
            }
        }, error -> {
            // A network error shows the placeholder even when the grids still hold items from an
            // earlier load.
            ll_empty.setVisibility(View.VISIBLE);
        });

        Application.volleyQueue.add(gsonRequest);
    }


    /**
     * 初始化view
     */
    private void init_view() {
        // Both grids share four columns and 20dp spacing, converted to pixels for
        // GridSpacingItemDecoration, with includeEdge false.
        int spanCount = 4;//4列
        int spacing = CommonUtils.dp2px(this, 20);//间距 dp
        boolean includeEdge = false;//是否包含边沿

        /*创建空间列表*/
        create_space_recy.setLayoutManager(new GridLayoutManager(this, 4));
        createSpaceAdapter = new MoreSpaceListAdapter(R.layout.item_more_space_view, createSpaceList);
        create_space_recy.setAdapter(createSpaceAdapter);
        //item间距
        create_space_recy.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));

        /*加入空间列表*/
        join_space_recy.setLayoutManager(new GridLayoutManager(this, 4));
        joinSpaceAdapter = new MoreSpaceListAdapter(R.layout.item_more_space_view, joinSpaceList);
        join_space_recy.setAdapter(joinSpaceAdapter);
        //item间距
        join_space_recy.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));

        createSpaceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tap is dropped whenever notTwoClick returns false.
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }

                // An empty space_id only shows a toast and sends nothing. is_need_book 0 goes
                // straight to setDefaultSpace; any other value is checked through checkIdentify
                // first.
                if (!TextUtils.isEmpty(createSpaceList.get(position).space_id)) {
                    if(createSpaceList.get(position).is_need_book==0){
                        //选择空间直接进入空间
                        setDefaultSpace(createSpaceList.get(position).space_id);
                    }else{
                        checkIdentify(createSpaceList.get(position).space_id);
                    }
                } else {
                    ToastUtils.showToast(MoreSpaceListActivity.this, "无效空间");
                }
            }
        });

        // Same rules as the created grid, except that position indexes into joinSpaceList, the
        // list behind this adapter.
        joinSpaceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }

                if (!TextUtils.isEmpty(joinSpaceList.get(position).space_id)) {
                    if(joinSpaceList.get(position).is_need_book==0){
                        //选择空间直接进入空间
                        setDefaultSpace(joinSpaceList.get(position).space_id);
                    }else{
                        checkIdentify(joinSpaceList.get(position).space_id);
                    }
                } else {
                    ToastUtils.showToast(MoreSpaceListActivity.this, "无效空间");
                }
            }
        });
    }



    private void initListener() {
        add_space_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                addSpaceDialog();
            }
        });

        join_space_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreSpaceListActivity.this, SpaceSearchActivity.class);
                startActivityForResult(intent, SPACE_SEARCH_REQUEST_CODE);
            }
        });
    }


    /**
     * 点击添加按钮，选择创建空间
     */
    private void addSpaceDialog() {
        // showDialogBottom reads indices 0 to 2, so this list needs at least three titles.
        List<String> titles = new ArrayList<>();
        titles.add("创建个人群空间");
        titles.add("创建学校班级（需要审核）");
        titles.add("申请加入空间");
        showDialogBottom(titles);
    }

    private void showDialogBottom(List<String> titles) {
        // A fresh sheet is inflated on every call and stored in fields so the click lambdas can
        // reach the popup.
        tipsPopupLayout = PopupLayout.init(this, bottom_view = View.inflate(
                this, R.layout.common_bottom_view, null));
        LinearLayout view_one = bottom_view.findViewById(R.id.view_one);
        TextView tv_one = bottom_view.findViewById(R.id.tv_name_one);
        tv_one.setText(titles.get(0));
        LinearLayout view_two = bottom_view.findViewById(R.id.view_two);
        TextView tv_two = bottom_view.findViewById(R.id.tv_name_two);
        tv_two.setText(titles.get(1));
        LinearLayout view_three = bottom_view.findViewById(R.id.view_three);
        TextView tv_three = bottom_view.findViewById(R.id.tv_name_three);
        tv_three.setText(titles.get(2));
        //取消
        LinearLayout view_four = bottom_view.findViewById(R.id.view_four);

        // The first two option rows are forced visible and the third is hidden, even though its
        // title was set above.
        view_one.setVisibility(View.VISIBLE);
        view_two.setVisibility(View.VISIBLE);
        view_three.setVisibility(View.GONE);

        view_one.setOnClickListener(v -> {
            if (!ButtonClickUtils.notTwoClick()) {
                return;
            }

            // Both create options use SPACE_CREATE_SUCCESS_REQUEST_CODE, so a RESULT_OK from
            // either one reloads the lists.
            Intent intent = new Intent(this, SpaceAddSelfActivity.class);
            startActivityForResult(intent, SPACE_CREATE_SUCCESS_REQUEST_CODE);

            tipsPopupLayout.dismiss();
        });

        view_two.setOnClickListener(v ->{
            if (!ButtonClickUtils.notTwoClick()) {
                return;
            }

            Intent intent = new Intent(this, SpaceAddClassActivity.class);
            startActivityForResult(intent, SPACE_CREATE_SUCCESS_REQUEST_CODE);

            tipsPopupLayout.dismiss();
        });

        view_three.setOnClickListener(v ->{

        });

        view_four.setOnClickListener(v -> tipsPopupLayout.dismiss());
        tipsPopupLayout.show();
    }


    /**
     * Posts space_id. Code "1" finishes with RESULT_OK and no extras; any other code shows the
     * server message and keeps the screen open.
     */
    private void setDefaultSpace(String id){
        Map<String, String> params = new HashMap<>();
        params.put("space_id",id);

        newGsonRequest<BaseModel> gsonRequest = new newGsonRequest<>(this,
                "/ljj/index/spaceUserSetting", true, BaseModel.class, params, model -> {
            if ("1".equals(model.code)) {
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(this, model.message);
            }
        }, error -> {
        });

        Application.volleyQueue.add(gsonRequest);
    }

    //判断当前用户是否有加入该空间，及状态
    private void checkIdentify(String id) {
        // Runs before setDefaultSpace for spaces whose is_need_book is not 0.
        Map<String, String> params = new HashMap<>();
        params.put("space_id", id);
        newGsonRequest<SchoolBaseInfoEntity> gsonRequest = new newGsonRequest<>(
                this, "/ljj/index/checkidentify", false, SchoolBaseInfoEntity.class,
                params, baseInfoEntity -> {
            // Code "1" continues to setDefaultSpace with the same id. Otherwise the message is
            // shown and UserIdentityActivity is started with the space_id and the school_type from
            // the response data.
            if ("1".equals(baseInfoEntity.code)) {
                setDefaultSpace(id);
            } else {
                ToastUtils.showToast(MoreSpaceListActivity.this, baseInfoEntity.message);
                Intent intent = new Intent(MoreSpaceListActivity.this, UserIdentityActivity.class);
                intent.putExtra("space_id",id);
                intent.putExtra("school_type",baseInfoEntity.data.school_type);
                startActivityForResult(intent,SPACE_USER_IDENTITY_REQUEST_CODE);
            }
        }, error -> {
        });

        Application.volleyQueue.add(gsonRequest);
    }

    @Override
    public void to_next() {
        super.to_next();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The manage and create codes both reload on RESULT_OK. The identity code selects a space
        // only when the result carries a "position" other than -1, and it takes space_id from the
        // returned intent rather than from the id that was sent.
        if(requestCode == SPACE_MOVE_MANAGE_REQUEST){
            if(resultCode == RESULT_OK){
                getSpaceMyList();
            }
        }else if(requestCode == SPACE_CREATE_SUCCESS_REQUEST_CODE){
            if(resultCode == RESULT_OK){
                getSpaceMyList();
            }
        }else if(requestCode == SPACE_USER_IDENTITY_REQUEST_CODE){
            if(resultCode == RESULT_OK){
                if(data!=null){
                    int position = data.getIntExtra("position",-1);
                    if(position!=-1){
                        setDefaultSpace(data.getStringExtra("space_id"));
                    }
                }
            }
        }
    }


    /**
     * Finishes without calling setResult, so the caller gets Android's default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
