/*
 * Lets the signed-in user hand the manager role of the current space to another member. get_space
 * loads the members, removes the user's own entry and shows the rest in a vertical list. The
 * search view swaps the adapter between the full list and searchlist, and is_scarch records which
 * one is shown so clicks index the right list. A click asks for confirmation before getexit posts
 * the transfer, and to_next sets result code 30 and closes the screen.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.GroupMoveAdapter;
import com.telrelia.lujiujiu.modle.SpaceMember;
import com.telrelia.lujiujiu.modle.SpaceMemberDataBean;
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
import java.util.regex.Pattern;

public class MoveMemberActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    QMUITopBar topBar;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.my_recy)
    RecyclerView myRecy;
    private VirtualLayoutManager layoutManager;
    private GroupMoveAdapter adapter;
    private List<SpaceMemberDataBean> list = new ArrayList<>();
    private boolean is_manager;
    private boolean is_scarch;
    /**
     * Filtered members from the last submitted query; shown by the adapter while is_scarch is
     * true.
     */
    private List<SpaceMemberDataBean> searchlist = new ArrayList<>();
    private boolean is_first = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_member);
        ButterKnife.bind(this);
        topBar.setTitle("空间管理");
        View backview = LayoutInflater.from(this).inflate(R.layout.black_back_view, topBar, false);
        topBar.addLeftView(backview, R.id.qmui_topbar_item_left_back);
        backview.setOnClickListener(v -> finish());

        init_search_view();
        get_space();

    }


    /**
     * Fetches the space members. On code 0, list is replaced by the response's list, the user's
     * own entry is removed and manager status is recorded. Other codes show the server message,
     * and network errors are ignored.
     */
    private void get_space() {

        newGsonRequest request = new newGsonRequest<SpaceMember>(MoveMemberActivity.this, MyHelp.get_type, "/user/space_v2?id=" + GlobalConfig.getSpaceID(), SpaceMember.class, null, response -> {
            if (response.getErrorCode() == 0) {
                list = response.getData();
                for (int i = 0; i < list.size(); i++) {
                    SpaceMemberDataBean b = list.get(i);
                    if (GlobalConfig.getUser().getData().getId() == b.getId()) {
                        if (b.isManager()) {
                            is_manager = true;
                        }
                        list.remove(i);
                    }
                }
                if (is_first) {
                    init_view();

                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                dialogShow(this, response.getMsg());
            }

        }, error -> {
        });
        Application.volleyQueue.add(request);
    }


    /**
     * Posts the manager transfer for the current space to the member with the given uid. Success
     * shows a confirmation through white_dialog, a failure code shows the server message, and a
     * network error shows the default dialogShow.
     */
    final void getexit(String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("space_id", GlobalConfig.getSpaceID());
        map.put("uid", uid);
        newGsonRequest request = new newGsonRequest<BaseModel>(this, "/space/make_over", BaseModel.class, map, response -> {
            if (response.getErrorCode() == 0) {
                String title = "变更成功!";
                white_dialog(this, title);
            } else {
                dialogShow(MoveMemberActivity.this, response.getMsg());
            }

        }, error -> dialogShow(MoveMemberActivity.this));

        Application.volleyQueue.add(request);
    }

    /**
     * Styles the search view and wires filtering: submitting fills searchlist with members whose
     * name contains the trimmed query, while emptying the text or tapping the close button shows
     * the full list again.
     */
    private void init_search_view() {
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.setIconifiedByDefault(false);

        searchView.setQueryHint("按用户姓名进行搜索");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                searchlist.clear();
                for (SpaceMemberDataBean b : list) {
                    // the query is matched literally, not as a regular expression
                    if (b.getName().matches(".*" + Pattern.quote(query.trim()) + ".*")) {
                        searchlist.add(b);
                    }
                    // Pointing the adapter at searchlist and setting is_scarch makes item clicks
                    // read positions from searchlist; when list is empty the loop body never runs
                    // and the adapter keeps its current list.
                    adapter.setNewInstance(searchlist);
                    is_scarch = true;
                    adapter.notifyDataSetChanged();
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied query restores the full list; other edits wait for submit. The
                // adapter check covers text changes that happen before the first load has built
                // the adapter.
                if (TextUtils.isEmpty(newText) && adapter != null) {
                    searchView.clearFocus();
                    searchlist.clear();
                    adapter.setNewInstance(list);
                    is_scarch = false;
                    adapter.notifyDataSetChanged();
                }
                // Returning false leaves the default text-change handling to SearchView.
                return false;
            }
        });


        ImageView img_close = (ImageView) searchView.findViewById(R.id.search_close_btn);
        TextView view = (TextView) searchView.findViewById(R.id.search_src_text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(getResources().getColor(R.color.base_txt_color));
        view.setHintTextColor(getResources().getColor(R.color.base_hui_txt));
        if (img_close.isClickable()) {
            // Besides clearing the text, the close button restores the full list and search mode,
            // unless no load has built the adapter yet.
            img_close.setOnClickListener(v -> {
                searchView.clearFocus();
                view.setText(null);
                searchlist.clear();
                if (adapter == null) return;
                adapter.setNewInstance(list);
                is_scarch = false;
                adapter.notifyDataSetChanged();
            });
        }
    }


    /**
     * Builds the vertical list over list with an empty-state view, resets is_scarch, and attaches
     * the transfer confirmation to item clicks.
     */
    private void init_view() {
        myRecy.setLayoutManager(new LinearLayoutManager(MoveMemberActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new GroupMoveAdapter(R.layout.move_item, list);
        View empty = getLayoutInflater().inflate(R.layout.base_nodata, (ViewGroup) findViewById(android.R.id.content), false);
        adapter.setEmptyView(empty);
        myRecy.setAdapter(adapter);
        is_scarch = false;
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SpaceMemberDataBean b = new SpaceMemberDataBean();
            // is_scarch picks the list the adapter currently shows, so the position maps to the
            // member the user tapped.
            if (is_scarch) {
                b = searchlist.get(position);
            } else {
                b = list.get(position);
            }
            CommonDialog dialog=new CommonDialog(this);
            SpaceMemberDataBean finalB = b;
            dialog.setMessage("确定将管理者身份转让给 " + finalB.getName() + " ，你将失去管理者身份。是否确认？")
                    .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialog.dismiss();
                    // The chosen member's numeric id is sent to getexit as a string.
                    getexit(finalB.getId() + "");
                }

                @Override
                public void onNegtiveClick() {
                    dialog.dismiss();
                }
            }).show();

        });


    }

    @Override
    public void to_next() {
        super.to_next();
        // Result code 30 is set for whoever started this screen for a result, and then the screen
        // closes.
        setResult(30);
        finish();
    }
}
