/*
 * Lists pictures for the space id from GlobalConfig one page at a time. Each new item may be
 * pre-checked depending on the "type" extra and whether its URL is found in the local greenDAO
 * tables. The items appear in a three-column grid of checkboxes. Pull-to-refresh starts again at
 * page 1, load-more asks for the next page, and a failed load steps the page back. change_btn
 * keeps the confirm button's look in step with the selection, and onClick returns the checked
 * items as JSON under "json" with result code 100.
 */
package com.telrelia.lujiujiu.view.goods.DetailPiclure;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.SpacePictureList;
import com.telrelia.lujiujiu.tools.BaseAdapter;
import com.telrelia.lujiujiu.tools.BaseHolder;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.dbmaster.DaoSession;
import com.telrelia.lujiujiu.tools.dbmaster.PictureDB;
import com.telrelia.lujiujiu.tools.dbmaster.PictureDBDao;
import com.telrelia.lujiujiu.tools.dbmaster.PictureSelectDB;
import com.telrelia.lujiujiu.tools.dbmaster.PictureSelectDBDao;
import com.telrelia.lujiujiu.tools.dbmaster.SelectDB;
import com.telrelia.lujiujiu.tools.dbmaster.SelectDBDao;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SpacePiceureActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    QMUITopBar topBar;
    @BindView(R.id.picture_recy)
    RecyclerView pictureRecy;
    @BindView(R.id.change_btn)
    TextView changeBtn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Decides which local tables mark items as already selected: 1 and 12 each have their own
     * check, and any other value marks nothing.
     */
    private int type;
    /**
     * 1-based number of the last page requested. Refresh sets it to 1 and load-more increments it
     * before the request.
     */
    private int page = 1;
    /**
     * Only ever 0 or 1, because change_btn stops at the first checked item; onClick uses it as the
     * "anything selected" flag.
     */
    private int count = 0;

    private VirtualLayoutManager layoutManager;
    private List<DelegateAdapter.Adapter> adapters;
    private BaseAdapter adapter;
    private DelegateAdapter delegateAdapter;
    /**
     * Holds every page loaded so far and is read directly by the grid adapter. The is_select flag
     * on each item is the only record of what is checked.
     */
    private List<SpacePictureList.DataBeanX.DataBean> list = new ArrayList<>();
    private DaoSession daoSession = Application.getDaoSession();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_piceure);
        ButterKnife.bind(this);
        
        topBar.setTitle("选择照片");
        View v = LayoutInflater.from(this).inflate(R.layout.black_back_view, topBar, false);
        topBar.addLeftView(v, R.id.qmui_topbar_item_left_back);
        v.setOnClickListener(v1 -> { finish();});

        type = this.getIntent().getIntExtra("type", 0);
        get_product();

        // Setting page to 1 makes get_product clear the list on success, so a refresh replaces the
        // data instead of appending it.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 1;
            get_product();
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            ++page;
            get_product();
        });
    }

    /**
     * The callback first ends the refresh or load-more spinner that matches the page, then appends
     * the new items and marks them. It then updates the button and either builds the grid or
     * notifies it.
     */
    private void get_product() {
        newGsonRequest<SpacePictureList> get_req = new newGsonRequest<SpacePictureList>(this, MyHelp.get_type, "/user/get_cimages?class_id=" + GlobalConfig.getSpaceID() + "&page=" + page, SpacePictureList.class, null, response -> {
            if (response.getErrorCode() == 0) {
                // Page 1 clears the list before appending, so existing checks are dropped on
                // refresh and come back only from the database.
                if (page == 1) {
                    list.clear();
                    refreshLayout.finishRefresh();
                } else refreshLayout.finishLoadMore();

                // With last_page 3, a response for page 3 turns off further load-more.
                if (response.getData().getLast_page() <= page) refreshLayout.finishLoadMoreWithNoMoreData();

                // Index of the first new item; with 20 items already loaded and 20 arriving, the
                // loop covers indices 20 to 39.
                int start = list.size();
                list.addAll(response.getData().getData());

                // mark pictures that are already stored locally as selected
                for (int i = start; i < list.size(); ++i) {
                    String url = list.get(i).getImg_url();

                    // Only the items added by this response are queried, so marks on earlier
                    // pages, including ones the user unchecked, are kept as they are.
                    if (type == 1) {
                        QueryBuilder<PictureDB> query = daoSession.queryBuilder(PictureDB.class);
                        query.where(PictureDBDao.Properties.Url.eq(url));
                        int qsize = query.list().size();

                        QueryBuilder<SelectDB> query1 = daoSession.queryBuilder(SelectDB.class);
                        query1.where(SelectDBDao.Properties.Url.eq(url));
                        int q1size = query1.list().size();

                        // With type 1, an item is marked when its URL is in PictureDB at least
                        // once, or when SelectDB has two or more rows with that URL. A single
                        // SelectDB row with no PictureDB row leaves it unmarked.
                        if (qsize > 0 || q1size > 1) list.get(i).setIs_select(true);
                    } else if (type == 12) {
                        QueryBuilder<PictureSelectDB> query1 = daoSession.queryBuilder(PictureSelectDB.class);
                        query1.where(PictureSelectDBDao.Properties.Url.eq(url));

                        // With type 12, any PictureSelectDB row with the same URL marks the item.
                        if (query1.list().size() > 0) list.get(i).setIs_select(true);
                    }
                }

                // init_view sets up the layout manager and adapters once; later pages only
                // notify the existing adapter.
                change_btn();
                if (adapter == null) init_view();
                else adapter.notifyDataSetChanged();
            } else finishFailedLoad();
        }, volleyError -> finishFailedLoad());
        Application.volleyQueue.add(get_req);
    }

    /**
     * Ends the spinner of a load that failed; a later page is stepped back so the next pull
     * retries it.
     */
    private void finishFailedLoad() {
        // If page 3 fails, page drops back to 2, so the next load-more asks for page 3 again.
        if (page == 1) refreshLayout.finishRefresh(false);
        else {
            --page;
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Builds a VirtualLayoutManager and a DelegateAdapter holding one grid adapter, and is called
     * only once. getItemCount reads list.size() live, so pages added later show up after
     * notifyDataSetChanged.
     */
    private void init_view() {
        layoutManager = new VirtualLayoutManager(this);
        pictureRecy.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        pictureRecy.setRecycledViewPool(viewPool);
        // Up to 10 recycled holders of view type 0 are kept in the pool that this grid uses.
        viewPool.setMaxRecycledViews(0, 10);

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setPadding(30,30,30,30);
        gridLayoutHelper.setVGap(10);
        gridLayoutHelper.setHGap(10);

        adapters = new LinkedList<>();
        adapter = new BaseAdapter(this, gridLayoutHelper, R.layout.choes_view, list.size()) {

            @Override
            public int getItemCount() {
                return list.size();
            }

            @Override
            public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                ImageView chose_img = (ImageView) holder.getView(R.id.chose_img);
                CheckBox chose_icon = (CheckBox) holder.getView(R.id.chose_icon);

                // The old listener must be removed before setChecked; otherwise a recycled
                // checkbox would fire it and write this item's state into the item it showed
                // before.
                chose_icon.setOnCheckedChangeListener(null);
                chose_icon.setChecked(list.get(position).isIs_select());
                // The tag holds the bound position, so the listener reads the index current at
                // click time.
                chose_icon.setTag(position);

                Glide.with(SpacePiceureActivity.this).load(list.get(position).getImg_url()).apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(chose_img);

                chose_icon.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    int index = (int) buttonView.getTag();
                    SpacePictureList.DataBeanX.DataBean item = list.get(index);
                    item.setIs_select(isChecked);
                    list.set(index, item);
                    change_btn();
                });
            }
        };
        adapters.add(adapter);

        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        pictureRecy.setAdapter(delegateAdapter);
    }

    /**
     * Stops at the first checked item, so it only decides between the inactive and active button
     * styles and never keeps a full count.
     */
    private void change_btn() {
        count = 0;
        for (SpacePictureList.DataBeanX.DataBean item : list) {
            if (item.isIs_select()) {
                ++count;
                break;
            }
        }
        if (count == 0) {
            changeBtn.setBackgroundResource(R.drawable.delete_member_serch_bg);
            changeBtn.setTextColor(getResources().getColor(R.color.button_nomale));
        } else {
            changeBtn.setBackgroundResource(R.drawable.login_btn);
            changeBtn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Collects every checked item in list order, across all loaded pages, and returns them as Gson
     * JSON with result code 100. With nothing checked, it only shows a prompt.
     */
    @OnClick(R.id.change_btn)
    public void onClick() {
        if (count == 0) SpacePiceureActivity.dialogShow(this, "请选择照片！");
        else {
            Intent intent = new Intent();
            List<SpacePictureList.DataBeanX.DataBean> gitList = new ArrayList<>();
            for (SpacePictureList.DataBeanX.DataBean item : list) {
                if (item.isIs_select()) gitList.add(item);
            }
            intent.putExtra("json", new Gson().toJson(gitList));
            this.setResult(100, intent);
            finish();
        }
    }
}
