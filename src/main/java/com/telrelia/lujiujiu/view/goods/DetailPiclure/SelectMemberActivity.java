/*
 * Lets the user pick members of the current space and then starts a submission with them, opening
 * the picture screen on success. get_space loads the members into dataBeanList and only then
 * builds the adapter in init_view. A submitted query fills SearchdataBeanList and sets is_search,
 * so the same adapter reads from that list instead. item_count is the row count the adapter
 * reports and must match whichever list is_search selects. Checkbox changes update is_select and
 * call change_btn, whose count decides whether the confirm button submits.
 */
package com.telrelia.lujiujiu.view.goods.DetailPiclure;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.SpaceMember;
import com.telrelia.lujiujiu.modle.SpaceMemberDataBean;
import com.telrelia.lujiujiu.modle.SpaceMemberSearch;
import com.telrelia.lujiujiu.modle.SubmitSpace;
import com.telrelia.lujiujiu.tools.BaseAdapter;
import com.telrelia.lujiujiu.tools.BaseHolder;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SelectMemberActivity extends BaseActivity {


    @BindView(R.id.top_bar)
    QMUITopBar topBar;
    @BindView(R.id.member_list)
    RecyclerView memberList;
    @BindView(R.id.change_btn)
    TextView changeBtn;
    @BindView(R.id.search_view)
    SearchView searchView;
    private VirtualLayoutManager layoutManager;
    /**
     * Row count returned by the adapter; it is set in get_space, in s_search and when the query is
     * cleared, each time to the size of the list then being shown.
     */
    private int item_count;
    private List<SpaceMemberDataBean> dataBeanList = new ArrayList<>();
    private List<SpaceMemberDataBean> SearchdataBeanList = new ArrayList<>();
    /**
     * Number of selected entries in dataBeanList as of the last change_btn call; onViewClicked
     * refuses to submit while it is 0.
     */
    private int count = 0;
    BaseAdapter adapter;
    /**
     * When true, rows and checkbox taps refer to SearchdataBeanList; otherwise they refer to
     * dataBeanList.
     */
    private boolean is_search = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_member);
        ButterKnife.bind(this);
        topBar.setTitle("邀请共选成员");
        View view = LayoutInflater.from(this).inflate(R.layout.black_back_view,topBar,false);
        topBar.addLeftView(view,R.id.qmui_topbar_item_left_back);
        view.setOnClickListener(v -> finish());
        // The member request is asynchronous and the adapter is only created in its response, so
        // adapter stays null until then, which is why the query listener checks it.
        get_space();
        // dataBeanList is still empty here, so this puts the button into its zero-selection style
        // with the plain label.
        change_btn();
        View view2 = searchView.findViewById(R.id.search_plate);
        view2.setBackground(null);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint("搜索群成员");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query switches back to the full list; selections made while searching
                // were copied into dataBeanList, so they still show.
                if (TextUtils.isEmpty(newText)) {
                    searchView.clearFocus();
                    is_search = false;
                    item_count = dataBeanList.size();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // s_search ends by calling adapter.notifyDataSetChanged, so it is only started
                // once the adapter exists.
                if (adapter != null) {
                    s_search(query);
                }
                searchView.clearFocus();
                return true;
            }
        });
        View close = searchView.findViewById(R.id.search_close_btn);
        TextView search_text = searchView.findViewById(R.id.search_src_text);
        // Clearing the text field makes SearchView report an empty query to onQueryTextChange,
        // which restores the full list.
        if (close.isClickable()) {
            close.setOnClickListener(v -> {
                searchView.clearFocus();
                search_text.setText(null);
            });
        }
    }

    /**
     * Recounts selections in the full list and restyles the button, e.g. three selected members
     * give the login_btn background, white text and the label with "(3)".
     */
    private void change_btn() {
        count = 0;
        for (SpaceMemberDataBean bean : dataBeanList) {
            if (bean.isIs_select()) {
                count++;
            }
        }
        if (count == 0) {
            changeBtn.setBackgroundResource(R.drawable.delete_member_serch_bg);
            changeBtn.setTextColor(getResources().getColor(R.color.button_nomale));
            changeBtn.setText("确认");

        } else {
            changeBtn.setBackgroundResource(R.drawable.login_btn);
            changeBtn.setTextColor(getResources().getColor(R.color.white));
            changeBtn.setText("确认(" + count + ")");
        }
    }

    private void get_space() {
        // Fetches the members of the space from GlobalConfig; a successful response replaces the
        // whole list and rebuilds the adapter.
        newGsonRequest newGsonRequest = new newGsonRequest<>(this, MyHelp.get_type, "/user/space_v2?" + "id=" + GlobalConfig.getSpaceID(), SpaceMember.class, null, member -> {
            if (member.getErrorCode() == 0) {
                dataBeanList.clear();
                dataBeanList.addAll(member.getData());
                // drop the current user from the member list
                for (int i = 0; i < dataBeanList.size(); i++) {
                    SpaceMemberDataBean bean = dataBeanList.get(i);
                    if (GlobalConfig.getUser().getData().getId() == bean.getId())
                        dataBeanList.remove(i);
                }
                // Set before init_view so the new adapter starts with the full list's size.
                item_count = dataBeanList.size();
                init_view();
            } else {
                BaseActivity.dialogShow(this, member.getMsg());
            }
        }, error -> {
        });
        Application.volleyQueue.add(newGsonRequest);
    }


    /**
     * Runs on each successful member response and installs a fresh DelegateAdapter over the
     * current fields.
     */
    private void init_view() {

        memberList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // DelegateAdapter is constructed with this VirtualLayoutManager, so the two must be the
        // pair attached to the RecyclerView.
        layoutManager = new VirtualLayoutManager(this);
        memberList.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        memberList.setRecycledViewPool(viewPool);
        // Keeps at most 10 recycled views of view type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 10);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        // getItemCount is overridden to return the field, so switching lists only needs item_count
        // changed and a notify, not a new adapter.
        adapter = new BaseAdapter(this, layoutHelper, R.layout.member_item, item_count) {

            @Override
            public int getItemCount() {
                return item_count;
            }

            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                SpaceMemberDataBean bean = new SpaceMemberDataBean();
                if (is_search)
                    bean = SearchdataBeanList.get(position);
                else
                    bean = dataBeanList.get(position);
                holder.setText(R.id.space_name, bean.getName());
                holder.setText(R.id.space_appellation, bean.getAppellation());
                QMUIRadiusImageView img = (QMUIRadiusImageView) holder.getView(R.id.avatar_url);
                com.bumptech.glide.Glide.with(SelectMemberActivity.this).load(bean.getAvatar_url()).apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(img);
                CheckBox checkBox = (CheckBox) holder.getView(R.id.chose_icon);
                // The position is stored on the view and read back inside the listener, so a tap
                // acts on the row the recycled holder currently shows.
                checkBox.setTag(position);
                checkBox.setChecked(bean.isIs_select());
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    Integer tag = (Integer) buttonView.getTag();
                    if (is_search) {
                        // In search mode the tapped search entry is written over the full-list
                        // entry with the same id, so the selection survives leaving the search and
                        // is counted by change_btn.
                        SpaceMemberDataBean bean1 = SearchdataBeanList.get(tag);
                        bean1.setIs_select(isChecked);
                        SearchdataBeanList.set(tag, bean1);
                        // mirror the selection into the full member list
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            if (dataBeanList.get(i).getId() == bean1.getId()) {
                                dataBeanList.set(i, bean1);
                            }
                        }
                        change_btn();
                    } else {
                        SpaceMemberDataBean bean1 = dataBeanList.get(tag);
                        bean1.setIs_select(isChecked);
                        dataBeanList.set(tag, bean1);
                        change_btn();
                    }
                });
            }
        };
        adapters.add(adapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        memberList.setAdapter(delegateAdapter);
    }

    /**
     * Runs the member search for the current space; the query is URL-encoded with Uri.encode
     * before being appended.
     */
    private void s_search(String search_value) {
        newGsonRequest newGsonRequest = new newGsonRequest<>(this, MyHelp.get_type, "/user/s_search?" +
                "space_id=" + GlobalConfig.getSpaceID() + "&search_value=" + Uri.encode(search_value), SpaceMemberSearch.class, null, search -> {
            if (search.getErrorCode() == 0) {
                SearchdataBeanList.clear();
                SearchdataBeanList.addAll(search.getData().getList());
                // Removes the current user from the results, as get_space does for the full list.
                for (int i = 0; i < SearchdataBeanList.size(); i++) {
                    SpaceMemberDataBean bean = SearchdataBeanList.get(i);
                    if (GlobalConfig.getUser().getData().getId() == bean.getId())
                        SearchdataBeanList.remove(i);
                }
                item_count = SearchdataBeanList.size();
                // Only a successful response enters search mode; on error code 999 or another
                // error a dialog is shown and the current list stays.
                is_search = true;
                adapter.notifyDataSetChanged();
            }else if(search.getErrorCode() == 999) {
                dialogShow(this, "暂无此人，请重新查找！");
            }else{
                BaseActivity.dialogShow(this, search.getMsg());
            }
        }, error -> BaseActivity.dialogShow(this));
        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * Uses count from the last change_btn call, so submitting needs at least one selected member.
     */
    @OnClick(R.id.change_btn)
    public void onViewClicked() {
        if (count==0){
            dialogShow(this,"请选择");
            return;
        }
        start_submit();

    }

    /**
     * Posts a submission for the space with an empty remark and type "1", listing selected ids
     * under consecutive keys; e.g. selected ids 5 and 9 become users[0]=5 and users[1]=9.
     */
    private void start_submit(){
        Map<String,String> map = new HashMap<>();
        map.put("remark","");
        map.put("space_id",GlobalConfig.getSpaceID());
        map.put("type","1");
        int  i = 0;
        for (SpaceMemberDataBean bean : dataBeanList){
            if (bean.isIs_select()) {
                map.put("users["+i+"]", bean.getId() + "");
                i ++;
            }
        }
        newGsonRequest newGsonRequest = new newGsonRequest<>(this,"/submit/start_submit",SubmitSpace.class,map,space -> {
           if (space.getErrorCode() == 0){
               Intent intent = new Intent(this,SelectPictureActivity.class);
               intent.putExtra("submit_id",space.getData().getSubmitId());
               // Request code 99 is matched in onActivityResult to handle the picture screen's
               // outcome.
               startActivityForResult(intent, 99);
           }else{
               dialogShow(this,space.getMsg());
           }
        },error -> {

        });
        Application.volleyQueue.add(newGsonRequest);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 99:
                // A result of 100 from the picture screen is passed up as -2 and this screen
                // closes too.
                if (resultCode == 100){
                    setResult(-2);
                    finish();
                }

                break;

            default:
                break;
        }
    }

}
