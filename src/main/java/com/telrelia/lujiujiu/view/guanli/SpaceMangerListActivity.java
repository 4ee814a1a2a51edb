/*
 * Lists the user's spaces, and a long press on a row deletes that space and leaves it. onCreate
 * builds an empty adapter, starts loading "/index/space_list" and hides the hint image after three
 * seconds. A successful load replaces the space_list field with the server's list, and init_view
 * then builds a new adapter around it. A long press confirms with a dialog and then posts
 * "/space/exit" for that row. to_next reloads the list.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.SpaceListAdapter;
import com.telrelia.lujiujiu.modle.SpaceList;
import com.telrelia.lujiujiu.modle.User;
import com.telrelia.lujiujiu.tools.CommonDialog;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceMangerListActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    QMUITopBar topBar;
    @BindView(R.id.space_recy)
    RecyclerView spaceRecy;
    @BindView(R.id.tishi_view)
    ImageView tishiView;
    /**
     * Replaced, not refilled, on each successful load; exit reads rows from it by position.
     */
    List<SpaceList.DataBean.ListBean> space_list = new ArrayList<>();

    SpaceListAdapter adapter;

    /**
     * potion indexes space_list and must be in range at the time the dialog is confirmed.
     */
    private void exit(int potion) {
        Map<String, String> map = new HashMap<>();

        SpaceList.DataBean.ListBean listBean = space_list.get(potion);
        map.put("class_id", listBean.getClass_id() + "");

        User user = GlobalConfig.getUser();
        // uid is added only when the current user's id equals this space's manager_id.
        if (user.getData().getId() == listBean.getClasses().getManager_id()) {
            map.put("uid", user.getData().getId() + "");
        }
        // A successful response shows white_dialog and a non-zero errorCode shows the server
        // message; a network error is ignored.
        newGsonRequest request = new newGsonRequest<BaseModel>(this, "/space/exit", BaseModel.class, map, response -> {
            if (response.getErrorCode() == 0) {
                white_dialog(this, "删除成功！");
            } else {
                dialogShow(this, response.getMsg());
            }

        }, error -> {

        });
        Application.volleyQueue.add(request);
    }

    /**
     * Loads the space list. On success with data present, the list is replaced and the adapter
     * rebuilt. When data is null the list is emptied and redrawn.
     */
    private void getspace_list() {
        newGsonRequest request = new newGsonRequest<SpaceList>(this, MyHelp.get_type, "/index/space_list", SpaceList.class, null, response -> {
            if (response.getErrorCode() == 0) {
                // Cleared first, so data that comes back null leaves an empty list on screen.
                space_list.clear();
                if (response.getData() != null) {
                    // The field now points to a new list object, so init_view is called to build
                    // an adapter over it.
                    space_list = response.getData().getList();
                    init_view();
                } else {
                    // Redraws the adapter built earlier, which exists because onCreate calls
                    // init_view before loading.
                    adapter.notifyDataSetChanged();
                }
            } else {
                dialogShow(this, response.getMsg());
            }
        }, error -> {

        });
        Application.volleyQueue.add(request);
    }

    private void init_view() {
        spaceRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
         adapter = new SpaceListAdapter(R.layout.popup_view, (List) space_list); // ListBean is a SpaceInfoEntity
        spaceRecy.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Each long press builds a new dialog bound to that row's position.
                CommonDialog dialog = new CommonDialog(SpaceMangerListActivity.this);
                dialog.setMessage("是否删除并退出该空间同时清除您在该空间的数据。是否确认？").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        SpaceMangerListActivity.this.exit(position);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_manger_list);
        ButterKnife.bind(this);
        topBar.setTitle("我的空间");
        View back_view = LayoutInflater.from(this).inflate(R.layout.black_back_view, topBar, false);
        topBar.addLeftView(back_view, R.id.qmui_topbar_item_left_back);
        back_view.setOnClickListener(v -> {
            finish();
        });
        // Builds the adapter before the load starts, so the null-data branch in getspace_list
        // always has one to redraw.
        init_view();
        getspace_list();
        // Runs for 3000 ms with 1000 ms ticks that do nothing; only onFinish acts, by hiding the
        // hint.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                tishiView.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public void to_next() {
        super.to_next();
        // Reloads the list after the base handling, so a deleted space leaves the screen.
        getspace_list();
    }
}
