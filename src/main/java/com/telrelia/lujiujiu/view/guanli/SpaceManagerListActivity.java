/*
 * Shows the user's spaces in two lists, the ones the user created and the ones the user joined,
 * both loaded from /ljj/index/myCenterSpaceList and replaced on every reload. onCreate binds
 * views, registers a local broadcast receiver, sets up adapters and buttons, then makes the first
 * fetch. The receiver, a successful exit and OK results from the create and manage screens all
 * call getSpaceMyList again. Delete taps on a row go through confirmation dialogs to exitSpace.
 * For an admin of a created space with more than one member, they go to the transfer screen
 * instead, whose result can come back with a space id and lead to the exit. The receiver is
 * unregistered in onDestroy.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.codingending.popuplayout.PopupLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.SpaceListAdapter;
import com.telrelia.lujiujiu.entity.MySpaceListEntity;
import com.telrelia.lujiujiu.entity.SpaceInfoEntity;
import com.telrelia.lujiujiu.receiver.SpaceListChangeReceiver;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonDialog;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceManagerListActivity extends BaseActivity {

    @BindView(R.id.create_space_recy)
    RecyclerView create_space_recy;

    @BindView(R.id.join_space_recy)
    RecyclerView join_space_recy;


    /**
     * Rebuilt on every showDialogBottom call; the row click handlers dismiss whichever instance
     * this field holds at that moment.
     */
    private PopupLayout tipsPopupLayout;
    /**
     * The bottom sheet content view, inflated again each time showDialogBottom runs.
     */
    private View bottom_view;

    @BindView(R.id.create_space_view)
    LinearLayout create_space_view;

    @BindView(R.id.join_space_view)
    LinearLayout join_space_view;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    //添加空间
    @BindView(R.id.add_space_btn)
    LinearLayout add_space_btn;

    //加入空间
    @BindView(R.id.join_space_btn)
    LinearLayout join_space_btn;

    @BindView(R.id.operate_btn_create_space)
    LinearLayout operate_btn_create_space;

    @BindView(R.id.bottom_button_view)
    LinearLayout bottom_button_view;

    /**
     * Each adapter is built over one of the two lists below, and getSpaceMyList only clears and
     * refills those same list objects before calling notifyDataSetChanged.
     */
    SpaceListAdapter createSpaceAdapter,joinSpaceAdapter;

    /**
     * Entries in createSpaceList get isCreate set to true and entries in joinSpaceList get false
     * when a response is copied in.
     */
    List<SpaceInfoEntity> createSpaceList = new ArrayList<>();
    List<SpaceInfoEntity> joinSpaceList = new ArrayList<>();


    boolean isCheckClear = true;

    //是否是第一次进入空间管理首页
    private boolean isFirst = true;

    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on the
     * move-manage, create-success and manage-page codes.
     */
    public static final int SPACE_MOVE_MANAGE_REQUEST = 10000;

    public static final int SPACE_CREATE_SUCCESS_REQUEST_CODE = 10001;

    public static final int SPACE_SEARCH_REQUEST_CODE = 10008;

    public static final int SPACE_MANAGE_PAGE_EXIT_REQUEST_CODE = 10009;

    /**
     * Extra key read from the transfer screen's result to get the id of the space to leave.
     */
    public static final String SPACE_ID = "space_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_manger_list);

        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        //注册广播
        IntentFilter intentFilter = new IntentFilter("com.telrelia.lujiujiu.action_space_list_change");
        // Listens for the same action that exitSpace sends, so this screen also hears its own exit
        // broadcasts; it must stay paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(spaceListChangeReceiver,intentFilter);


        LinearLayout ll_toolbar_arrow = (LinearLayout) findViewById(R.id.toolbar_arrow);

        TextView ll_toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        ll_toolbar_title.setText("我的空间");

        ll_toolbar_arrow.setOnClickListener(v -> finish());

        // init_view must run before getSpaceMyList, because the response callback calls
        // notifyDataSetChanged on the adapters that init_view creates.
        init_view();
        initListener();
        getSpaceMyList();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * On code "1" both lists are emptied first, so each reload replaces the data rather than
     * appending to it. Each section is hidden when its array is empty, and ll_empty is shown only
     * when both arrays are empty. On any other code the lists keep their last contents, ll_empty
     * reflects those, and the server message is toasted. A network error only shows ll_empty.
     */
    private void getSpaceMyList(){


        newGsonRequest spaceMyListInterface = new newGsonRequest<MySpaceListEntity>(this, "/ljj/index/myCenterSpaceList", isFirst, MySpaceListEntity.class, null, spaceInfoEntity -> {
            // Cleared when any response arrives, whatever its code, so later fetches pass false as
            // the third argument; the error path leaves it true.
            isFirst = false;

            if("1".equals(spaceInfoEntity.code)){

                createSpaceList.clear();
                joinSpaceList.clear();

                // With null data the lists stay empty after clearing, but both sections and
                // ll_empty keep their previous visibility.
                if(spaceInfoEntity.data!=null){

                    if(spaceInfoEntity.data.personSpace.size()==0){
                        //个人创建的空间为空，隐藏这个部分
                        create_space_view.setVisibility(View.GONE);
                    }else {

                        for(SpaceInfoEntity spaceInfoEntity1 :spaceInfoEntity.data.personSpace){
                            spaceInfoEntity1.isCreate = true;
                        }
                        create_space_view.setVisibility(View.VISIBLE);
                        createSpaceList.addAll(spaceInfoEntity.data.personSpace);
                        createSpaceAdapter.notifyDataSetChanged();

                    }


                    if(spaceInfoEntity.data.joininSpace.size()==0){
                        //加入的空间为空，隐藏这个部分
                        join_space_view.setVisibility(View.GONE);
                    }else {
                        for(SpaceInfoEntity spaceInfoEntity1 :spaceInfoEntity.data.joininSpace){

                            spaceInfoEntity1.isCreate = false;
                        }
                        join_space_view.setVisibility(View.VISIBLE);
                        joinSpaceList.addAll(spaceInfoEntity.data.joininSpace);
                        joinSpaceAdapter.notifyDataSetChanged();
                    }

                    // Example: 0 created and 2 joined spaces hides the created section, shows the
                    // joined one and hides ll_empty.
                    if(spaceInfoEntity.data.personSpace.size()==0&&spaceInfoEntity.data.joininSpace.size()==0){
                        ll_empty.setVisibility(View.VISIBLE);
                    }else {
                        ll_empty.setVisibility(View.GONE);
                    }
                }

               // The bottom buttons appear only after a code "1" response, even when data is null.
               bottom_button_view.setVisibility(View.VISIBLE);

            }else {

                if(createSpaceList.size()==0&&joinSpaceList.size()==0){
                    ll_empty.setVisibility(View.VISIBLE);
                }else {
                    ll_empty.setVisibility(View.GONE);
                }

                ToastUtils.showToast(this,spaceInfoEntity.message);
            }

        },error -> ll_empty.setVisibility(View.VISIBLE));



        // Queued on the shared Volley queue; the callbacks run later, so code after this call does
        // not see the new data.
        Application.volleyQueue.add(spaceMyListInterface);

    }


    /**
     * Both lists use the same item layout and a vertical layout manager; the click handlers read
     * the backing list by adapter position at the moment of the tap.
     */
    private void init_view(){


        create_space_recy.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        createSpaceAdapter = new SpaceListAdapter(R.layout.item_space_view,createSpaceList);
        create_space_recy.setAdapter(createSpaceAdapter);


        join_space_recy.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        joinSpaceAdapter = new SpaceListAdapter(R.layout.item_space_view,joinSpaceList);
        join_space_recy.setAdapter(joinSpaceAdapter);
        // Only the delete area and the whole-row view report child clicks; other views inside the
        // item do not reach the handler.
        createSpaceAdapter.addChildClickViewIds(R.id.ll_delete,R.id.rl_item);


        createSpaceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.ll_delete:

                        // The two branches of the space_type_pid check differ only in that the
                        // else branch also calls setSingle(false) on the exit dialog. In both
                        // branches only is_admin==1 opens a dialog; for any other value, tapping
                        // delete does nothing.
                        if( createSpaceList.get(position).space_type_pid==2){

                            if(createSpaceList.get(position).is_admin==1){
                                // A space with at most one member, the admin, can be left
                                // directly; with, say, 3 members, the admin is sent to transfer
                                // management first.
                                if(createSpaceList.get(position).space_people_number<=1){
                                    CommonDialog dialog = new CommonDialog(SpaceManagerListActivity.this);
                                    dialog.setMessage("确定退出该空间吗？").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            // If notTwoClick() returns false, the tap is dropped
                                            // and the dialog stays open without sending anything.
                                            if(!ButtonClickUtils.notTwoClick()){
                                                return;
                                            }
                                            dialog.dismiss();
                                            exitSpace(createSpaceList.get(position).space_id);
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }else {

                                    CommonDialog dialog = new CommonDialog(SpaceManagerListActivity.this);
                                    dialog.setMessage("请您先转让空间管理权限！").setPositive("去转让").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            if(!ButtonClickUtils.notTwoClick()){
                                                return;
                                            }
                                            dialog.dismiss();
                                            //转让权限
                                            Intent intent = new Intent(SpaceManagerListActivity.this, SpaceMoveManagerActivity.class);
                                            // Opens the transfer screen for this space; an OK
                                            // result carrying a non-empty space_id extra makes
                                            // onActivityResult offer to exit that space.
                                            intent.putExtra("is_admin_user",1);
                                            intent.putExtra("is_admin",1);
                                            intent.putExtra("space_id",createSpaceList.get(position).space_id);
                                            startActivityForResult(intent,SPACE_MOVE_MANAGE_REQUEST);
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }

                            }

                        }else {

                            if(createSpaceList.get(position).is_admin==1){
                                if(createSpaceList.get(position).space_people_number<=1){
                                    CommonDialog dialog = new CommonDialog(SpaceManagerListActivity.this);
                                    dialog.setMessage("确定退出该空间吗？").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            if(!ButtonClickUtils.notTwoClick()){
                                                return;
                                            }
                                            dialog.dismiss();
                                            exitSpace(createSpaceList.get(position).space_id);
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }else {

                                    CommonDialog dialog = new CommonDialog(SpaceManagerListActivity.this);
                                    dialog.setMessage("请您先转让空间管理权限！").setPositive("去转让").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            if(!ButtonClickUtils.notTwoClick()){
                                                return;
                                            }
                                            dialog.dismiss();
                                            //转让权限
                                            Intent intent = new Intent(SpaceManagerListActivity.this, SpaceMoveManagerActivity.class);
                                            intent.putExtra("is_admin_user",1);
                                            intent.putExtra("is_admin",1);
                                            intent.putExtra("space_id",createSpaceList.get(position).space_id);
                                            startActivityForResult(intent,SPACE_MOVE_MANAGE_REQUEST);
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }

                            }
                        }


                        break;
                    case R.id.rl_item:
                        // Same repeat-tap guard as the dialogs: a rejected tap opens nothing.
                        if(!ButtonClickUtils.notTwoClick()){
                            return;
                        }

                        Intent intent = new Intent(SpaceManagerListActivity.this, SpaceManagerActivity.class);
                        // space_type_pid is passed as a String by joining it to an empty string;
                        // an OK result from the space screen triggers a reload.
                        intent.putExtra("space_type_pid",""+createSpaceList.get(position).space_type_pid);
                        intent.putExtra("space_id",createSpaceList.get(position).space_id);
                        startActivityForResult(intent,SPACE_MANAGE_PAGE_EXIT_REQUEST_CODE);
                        break;
                }
            }
        });


        // The joined list registers the same two clickable views as the created list.
        joinSpaceAdapter.addChildClickViewIds(R.id.ll_delete,R.id.rl_item);


        joinSpaceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                switch (view.getId()){
                    // Leaving a joined space needs only one confirmation; no admin or member-count
                    // checks apply here.
                    case R.id.ll_delete:

                        //点击退出空间
                        CommonDialog dialog = new CommonDialog(SpaceManagerListActivity.this);
                        dialog.setMessage("确定退出该空间吗？").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                if(!ButtonClickUtils.notTwoClick()){
                                    return;
                                }
                                dialog.dismiss();
                                exitSpace(joinSpaceList.get(position).space_id);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();

                        break;
                    case R.id.rl_item:
                        if(!ButtonClickUtils.notTwoClick()){
                            return;
                        }
                        Intent intent = new Intent(SpaceManagerListActivity.this, SpaceManagerActivity.class);
                        // Sends the same two extras as the created-list handler, so the space
                        // screen opens the same way for joined spaces.
                        intent.putExtra("space_id",joinSpaceList.get(position).space_id);
                        intent.putExtra("space_type_pid",""+joinSpaceList.get(position).space_type_pid);
                        startActivityForResult(intent,SPACE_MANAGE_PAGE_EXIT_REQUEST_CODE);
                        break;
                }
            }
        });


    }


    /**
     * add_space_btn and operate_btn_create_space both open the same bottom sheet, while
     * join_space_btn goes straight to the search screen.
     */
    private void initListener(){

        //添加空间
        add_space_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addSpaceDialog();


            }
        });

        //添加空间
        operate_btn_create_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addSpaceDialog();


            }
        });

        //加入空间
        join_space_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               //跳转到空间搜索页面
                Intent intent = new Intent(SpaceManagerListActivity.this,SpaceSearchActivity.class);
                // onActivityResult has no branch for SPACE_SEARCH_REQUEST_CODE, so returning from
                // search does not start a reload here.
                startActivityForResult(intent,SPACE_SEARCH_REQUEST_CODE);

            }
        });

    }


    /**
     * The three labels map by index to rows one, two and three in showDialogBottom, which reads
     * indexes 0 to 2, so the list needs at least three entries.
     */
    private void addSpaceDialog() {
        List<String> list = new ArrayList<>();
        list.add("创建个人群空间");
        list.add("创建学校班级（需要审核）");
        list.add("申请加入空间");
        showDialogBottom(list);
    }




    /**
     * Inflates a new sheet each call and fills three labels, but row three is hidden and its
     * handler is empty, so only the first two options can be picked. view_four only dismisses the
     * sheet.
     */
    private void showDialogBottom(List<String> list) {
        tipsPopupLayout = PopupLayout.init(this, bottom_view = View.inflate(this, R.layout.common_bottom_view, null));

        LinearLayout view_one =  bottom_view.findViewById(R.id.view_one);
        TextView mTv_one = bottom_view.findViewById(R.id.tv_name_one);
        mTv_one.setText(list.get(0));


        LinearLayout view_two =  bottom_view.findViewById(R.id.view_two);
        TextView mTv_two = bottom_view.findViewById(R.id.tv_name_two);
        mTv_two.setText(list.get(1));

        LinearLayout view_three =  bottom_view.findViewById(R.id.view_three);
        TextView mTv_three = bottom_view.findViewById(R.id.tv_name_three);
        mTv_three.setText(list.get(2));

        LinearLayout view_four =  bottom_view.findViewById(R.id.view_four);

        view_one.setVisibility(View.VISIBLE);
        view_two.setVisibility(View.VISIBLE);
        view_three.setVisibility(View.GONE);

        view_one.setOnClickListener((View.OnClickListener) view -> {

            //创建个人群空间
            Intent intent1 = new Intent(this, SpaceAddSelfActivity.class);
            // Both create screens use SPACE_CREATE_SUCCESS_REQUEST_CODE, so an OK result from
            // either one reloads the lists.
            startActivityForResult(intent1,SPACE_CREATE_SUCCESS_REQUEST_CODE);

            tipsPopupLayout.dismiss();

        });


        view_two.setOnClickListener((View.OnClickListener) view -> {

            //创建班级
            Intent intent1 = new Intent(this, SpaceAddClassActivity.class);
            startActivityForResult(intent1,SPACE_CREATE_SUCCESS_REQUEST_CODE);
            tipsPopupLayout.dismiss();

        });


        view_three.setOnClickListener((View.OnClickListener) view -> {
        });


        view_four.setOnClickListener((View.OnClickListener) view -> {
            tipsPopupLayout.dismiss();

        });


        tipsPopupLayout.show();
    }


    /**
     * Posts space_id with deldata "0" to /ljj/spacebase/quitSpace. Other codes toast the server
     * message, and network errors are ignored.
     */
    private void exitSpace(String space_id){

        Map<String,String> map = new HashMap<>();
        map.put("space_id",space_id);
        map.put("deldata","0");

        newGsonRequest spaceExitInterface = new newGsonRequest<BaseModel>(this, "/ljj/spacebase/quitSpace", BaseModel.class, map, spaceInfoEntity -> {

            if("1".equals(spaceInfoEntity.code)){
                getSpaceMyList();
                ToastUtils.showToast(this,"退出成功");

                // This broadcast also reaches this activity's own receiver, so one successful exit
                // leads to two list fetches: the direct call above and the receiver's.
                Intent intent = new Intent("com.telrelia.lujiujiu.action_space_list_change");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            }else {
                ToastUtils.showToast(this,spaceInfoEntity.message);
            }

        },error -> {

        });



        Application.volleyQueue.add(spaceExitInterface);

    }

    /**
     * Any list-change broadcast, including those sent by exitSpace on this screen, starts a fresh
     * fetch.
     */
    SpaceListChangeReceiver spaceListChangeReceiver = new SpaceListChangeReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            getSpaceMyList();

        }
    };



    @Override
    public void to_next() {
        super.to_next();
    }

    /**
     * After a transfer, an OK result with a non-empty space_id asks whether to exit that space;
     * tapping the negative button reloads the lists instead. Create and manage-page results reload
     * only on RESULT_OK, and other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选中了管理者而且点击了退出空间的按钮
        if(requestCode == SPACE_MOVE_MANAGE_REQUEST){

            if(resultCode == RESULT_OK&&data!=null){

                String space_id = data.getStringExtra(SPACE_ID);

                if(!TextUtils.isEmpty(space_id)){
                    CommonDialog dialog = new CommonDialog(SpaceManagerListActivity.this);
                    dialog.setMessage("确定退出该空间吗？").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {

                            dialog.dismiss();
                            exitSpace(space_id);
                        }

                        @Override
                        public void onNegtiveClick() {
                            getSpaceMyList();
                            dialog.dismiss();
                        }
                    }).show();
                }
            }


        }else if(requestCode == SPACE_CREATE_SUCCESS_REQUEST_CODE){

            if(resultCode == RESULT_OK){
             //请求完数据之后刷新列表
             getSpaceMyList();
            }

        }
        else if(requestCode == SPACE_MANAGE_PAGE_EXIT_REQUEST_CODE){

            if(resultCode == RESULT_OK){
                //请求完数据之后刷新列表
                getSpaceMyList();
            }

        }


    }

    @Override
    protected void onDestroy() {
        // The receiver registered in onCreate is removed here, so later broadcasts no longer call
        // getSpaceMyList on this destroyed screen.
        super.onDestroy();

        //取消注册
        LocalBroadcastManager.getInstance(this).unregisterReceiver(spaceListChangeReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
