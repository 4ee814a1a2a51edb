/*
 * Shows photo boxes in a sticky-header grid grouped by creation time, with pull-to-refresh, paging
 * and a separate grid for search results. Refresh and load-more both change the static page
 * counter and call get_box_list. get_box_list appends each server page to boxList, and makelist
 * then rebuilds boxGroupList from it through boxGroupMap. Search runs through getdata, which fills
 * boxGroupList_search and creates adapter1 on its first result. Tapping a photo flattens all of
 * boxList into a preview list, saves a JSON copy in GlobalConfig and opens the previewer at that
 * photo. isFirstVisible decides whether onResume auto-refreshes and whether a failed request is
 * treated as a refresh or a load-more.
 */
package com.telrelia.lujiujiu.view.mian_view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.GroupedListAdapter;
import com.telrelia.lujiujiu.modle.BoxGroup;
import com.telrelia.lujiujiu.modle.BoxList;
import com.telrelia.lujiujiu.modle.ImageBean;
import com.telrelia.lujiujiu.modle.SaveBoxModle;
import com.telrelia.lujiujiu.tools.base.BaseFragment;
import com.telrelia.lujiujiu.tools.imageHelp.BaseImageLoadActivity;
import com.telrelia.lujiujiu.tools.imageHelp.UserViewInfo;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.view.guanli.BoxMangerActivity;
import com.telrelia.lujiujiu.view.homeview.MakePictureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictureLeftFragment extends BaseFragment {
    @BindView(R.id.myrecy)
    RecyclerView myrecy;
    LinearLayoutManager linearLayoutManager;
    GroupedListAdapter adapter;
    /**
     * Adapter for the search grid; it stays null until the first non-empty search reaches
     * init_view1.
     */
    GroupedListAdapter adapter1;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.top_bar)
    QMUITopBar topBar;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.btn_make)
    LinearLayout btnMake;
    /**
     * Static, so the page number is shared by every instance of this fragment. A load-more
     * increments it before the request, and a failure rolls it back.
     */
    private static int page = 1;
    /**
     * Holds every page loaded so far, in server order; it is cleared only when a page-1 response
     * succeeds.
     */
    private List<BoxList.DataBeanX.DataBean> boxList = new ArrayList<>();
    /**
     * Scratch map keyed by create_time, used by both makelist and getdata; each clears it before
     * filling it.
     */
    private Map<String, List<ImageBean>> boxGroupMap = new HashMap<>();
    ArrayList<UserViewInfo> imageslist;
    List<modle> list = new ArrayList<>();
    /**
     * adapter keeps this same list object, so makelist clears and refills it in place instead of
     * assigning a new list.
     */
    List<BoxGroup> boxGroupList = new ArrayList<>();
    /**
     * Same in-place rule as boxGroupList, for adapter1 and the search grid.
     */
    List<BoxGroup> boxGroupList_search = new ArrayList<>();
    @BindView(R.id.search_recy)
    RecyclerView searchRecy;
    @BindView(R.id.sticky_layout_search)
    StickyHeaderLayout stickyLayoutSearch;
    //为true时onResume会自动刷新
    private boolean isFirstVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_left, container, false);
        ButterKnife.bind(this, view);
        topBar.setTitle("照片盒");
        // Custom right-hand top-bar view that opens BoxMangerActivity with type 0.
        View about = LayoutInflater.from(getActivity()).inflate(R.layout.topbar_view, topBar, false);
        ImageView imgV = about.findViewById(R.id.top_img);
        imgV.setImageDrawable(getResources().getDrawable(R.drawable.picture_deltet_icon));
        topBar.addRightView(about, R.id.topbar_right_about_button);
        about.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), BoxMangerActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        });
        init_search_view();
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        init_view();
        // A refresh resets paging to page 1 and sets isFirstVisible to true, so a failure only
        // stops the refresh indicator and leaves page alone.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            isFirstVisible = true;
            page = 1;
            get_box_list();

        });

        // A load-more sets isFirstVisible to false, so a failure decrements page again and the
        // next load-more retries the same page.
        refreshLayout.setOnLoadMoreListener((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            isFirstVisible = false;
            page += 1;
            get_box_list();
        });

        return view;
    }


    //获取照片盒子
    private void get_box_list() {
        // Fetches one page of boxes with a GET request. On success it appends the page to boxList
        // and regroups everything through makelist. On a non-zero errorCode or a network error it
        // stops the matching indicator.
        newGsonRequest<BoxList> quest = new newGsonRequest<BoxList>(getContext(), MyHelp.get_type, "/box/box_list?page=" + page,
                BoxList.class, null, (BoxList boxGroup) -> {
            if (boxGroup.getErrorCode() == 0) {
                // Page 1 replaces the accumulated list; later pages are appended to it.
                if (page == 1) {
                    boxList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // Disables further load-more once the current page reaches the last one, e.g.
                // last_page 3 and page 3 gives no more data.
                if (boxGroup.getData().getLast_page() <= page) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                for (BoxList.DataBeanX.DataBean boxList_ : boxGroup.getData().getData()) {
                    ImageBean imageBean = boxList_.getImage();
                    // A box without an image gets a placeholder ImageBean carrying its img_id and
                    // an empty url, so later getImage().getImg_url() calls on boxList entries
                    // don't hit null.
                    if (imageBean == null) {
                        imageBean = new ImageBean();
                        imageBean.setId(boxList_.getImg_id());
                        imageBean.setImg_url("");
                    }
                    boxList_.setImage(imageBean);
                    boxList.add(boxList_);
                }
                makelist();
            } else {
                // isFirstVisible tells a failed refresh from a failed load-more. For a load-more,
                // page is stepped back: a failed page 2 leaves page at 1, so the next load-more
                // asks for page 2 again.
                if (isFirstVisible) {
                    refreshLayout.finishRefresh();
                }
                if (!isFirstVisible) {
                    page -= 1;
                    refreshLayout.finishLoadMore();
                }
            }
        }, (VolleyError volleyError) -> {
            // Network failure handled the same way as a non-zero errorCode.
            if (isFirstVisible) {
                refreshLayout.finishRefresh();
            }
            if (!isFirstVisible) {
                page -= 1;
                refreshLayout.finishLoadMore();
            }
        });
        Application.volleyQueue.add(quest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        searchView.clearFocus();
    }

    //搜索
    private void getdata(String key) {
        Map<String, String> map = new HashMap<>();
        map.put("title", key);
        newGsonRequest<BoxList> quest = new newGsonRequest<BoxList>(getContext(), "/box/search",
                BoxList.class, map, (BoxList boxGroup) -> {
            if (boxGroup.getErrorCode() == 0) {
                // An empty result hides the search grid and shows a no-results dialog.
                if (boxGroup.getData().getData() == null || boxGroup.getData().getData().size() == 0) {
                    searchRecy.setVisibility(View.GONE);
                    BaseFragment.dialogShow(getActivity(), "暂无搜索结果！");
                } else {
                    // Results without an image are dropped here, unlike the main list, which
                    // substitutes a placeholder.
                    List<BoxList.DataBeanX.DataBean> dataBeans = new ArrayList<>();
                    for (BoxList.DataBeanX.DataBean boxList_ : boxGroup.getData().getData()) {
                        if (boxList_.getImage() != null) {
                            dataBeans.add(boxList_);
                        }
                    }
                    if (dataBeans.size() == 0) {
                        searchRecy.setVisibility(View.GONE);
                        BaseFragment.dialogShow(getActivity(), "暂无搜索结果！");
                    } else {
                        // Both lists are cleared before regrouping; adapter1 reads
                        // boxGroupList_search directly.
                        boxGroupList_search.clear();
                        boxGroupMap.clear();
                        for (BoxList.DataBeanX.DataBean boxList_ : dataBeans) {
                            if (boxList_.getImage() != null) {
                                String time = boxList_.getCreate_time();
                                if (boxGroupMap.containsKey(time)) {
                                    // Copies the group, appends the image and puts it back, which
                                    // leaves the map holding the group with one more photo.
                                    List<ImageBean> list_ = new ArrayList<>(boxGroupMap.get(time));
                                    list_.add(boxList_.getImage());
                                    boxGroupMap.put(time, list_);
                                } else {
                                    List<ImageBean> list_ = new ArrayList<>();
                                    list_.add(boxList_.getImage());
                                    boxGroupMap.put(time, list_);
                                }
                            }
                        }
                        // Groups come out in HashMap iteration order, so their order does not
                        // follow creation time.
                        for (Map.Entry<String, List<ImageBean>> entry : boxGroupMap.entrySet()) {
                            BoxGroup group = new BoxGroup();
                            group.setTime(entry.getKey());
                            group.setBeanList(entry.getValue());
                            boxGroupList_search.add(group);
                        }

                        // The first successful search builds adapter1 and the search grid; later
                        // searches only notify it.
                        if (adapter1 == null) {
                            init_view1();
                        } else {
                            adapter1.notifyDataChanged();
                        }
                        if (boxGroupList_search.size() == 0) {
                            BaseFragment.dialogShow(getActivity(), "暂无搜索结果！");
                        }
                    }
                }
            }
        }, (volleyError) -> {
        });
        Application.volleyQueue.add(quest);
    }


    private void init_search_view() {
        // Removes the search plate background so only the styled text field shows.
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint("按上传人、标签、活动内容进行搜索");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                getdata(query.trim());
                searchRecy.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Clearing the text hides the search results and shows the main grid again.
                // Returning false leaves any default handling in place.
                if (TextUtils.isEmpty(s)) {
                    searchView.clearFocus();
                    searchRecy.setVisibility(View.GONE);
                }
                return false;
            }
        });
        ImageView closeBtn = (ImageView) searchView.findViewById(R.id.search_close_btn);
        TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);//获取搜索框中的输入框
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(getResources().getColor(R.color.base_txt_color));
        textView.setHintTextColor(getResources().getColor(R.color.base_hui_txt));
        // The close button clears the text and hides the search grid; only the visibility of
        // results changes, no request is sent.
        if (closeBtn.isClickable()) {
            closeBtn.setOnClickListener((v -> {
                searchView.clearFocus();
                textView.setText(null);
                searchRecy.setVisibility(View.GONE);
            }));
        }
        // The separate search button searches with whatever is currently typed, trimmed.
        searchBtn.setOnClickListener((v -> {
            searchView.clearFocus();
            getdata(textView.getText().toString().trim());
            searchRecy.setVisibility(View.VISIBLE);
        }));
    }


    @Override
    public void onResume() {
        super.onResume();
        searchView.clearFocus();
        // Keeps the soft keyboard hidden on entry and lets the window resize when it does appear.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Only auto-refreshes while isFirstVisible is true. After a load-more, or on return from
        // the photo preview (the click handler sets it false), the list is kept as it is.
        if (isFirstVisible) {
            refreshLayout.autoRefresh();
        }
        //新手引导
        com.app.hubert.guide.core.Builder guide = com.app.hubert.guide.NewbieGuide.with(getActivity());
        guide.setLabel("make");
        // The guide labelled "make" highlights btnMake and is set to show once.
        guide.setShowCounts(1);
        com.app.hubert.guide.model.GuidePage guidePage = com.app.hubert.guide.model.GuidePage.newInstance();
        guidePage.addHighLight(btnMake, com.app.hubert.guide.model.HighLight.Shape.OVAL);
        guidePage.setLayoutRes(R.layout.yingdao_view2);
        guide.addGuidePage(guidePage);
        guide.show();
    }

    /**
     * 计算条目在屏幕上的位置
     *
     */
    private void computeBoundsBackward(int firstCompletelyVisibleItemPos) {
        // Stores each item's on-screen thumbnail rectangle into imageslist from the given index
        // onward. Items with no view from linearLayoutManager get an empty Rect.
        for (int i = firstCompletelyVisibleItemPos; i < imageslist.size(); i++) {
            View itemView = linearLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = (ImageView) itemView.findViewById(R.id.chose_img);
                thumbView.getGlobalVisibleRect(bounds);
            }
            imageslist.get(i).setBounds(bounds);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    private void init_view() {
        // The GroupedGridLayoutManager set below replaces this manager on myrecy; the
        // linearLayoutManager field still refers to this linear one.
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        myrecy.setLayoutManager(linearLayoutManager);
        adapter = new GroupedListAdapter(getActivity(), boxGroupList);
        adapter.showEmptyView(true);
        myrecy.setAdapter(adapter);
        //开启吸顶
        stickyLayout.setSticky(true);
        // Four-column grid driven by adapter so group headers and children get their spans; the
        // override keeps the default child span.
        GroupedGridLayoutManager layoutManager = new GroupedGridLayoutManager(getActivity(), 4, adapter) {
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                return super.getChildSpanSize(groupPosition, childPosition);
            }
        };
        myrecy.setLayoutManager(layoutManager);
        // Builds the preview from every photo in boxList, not just the tapped group. choise_root
        // is the index of the last entry whose img_id matches the tapped photo, e.g. a match at
        // boxList index 5 opens the preview at 5; with no match it stays 0. Placeholder entries
        // contribute an empty url.
        adapter.setOnChildClickListener((adapter, view2, groupPosition, childPosition) -> {
            imageslist = new ArrayList<>();
            List<SaveBoxModle> saveBoxModleList = new ArrayList<>();
            int n = 0;
            int choise_root = 0;
            //用于定位
            int img_id = boxGroupList.get(groupPosition).getBeanList().get(childPosition).getId();
            for (int i = 0; i < boxList.size(); i++) {
                imageslist.add(new UserViewInfo(boxList.get(i).getImage().getImg_url()));
                saveBoxModleList.add(new SaveBoxModle(boxList.get(i).getDescription(), boxList.get(i).getImg_id(), boxList.get(i).getImage().getImg_url()));
                if (boxList.get(i).getImg_id() == img_id) {
                    choise_root = n;
                }
                n += 1;
            }
            // Set false so returning from the preview does not trigger onResume's auto-refresh.
            isFirstVisible = false;
            // Saves description, img_id and url for each photo, in the same order as imageslist,
            // so the stored list matches the preview indices.
            GlobalConfig.setGroupPicture(new Gson().toJson(saveBoxModleList));
            com.previewlibrary.GPreviewBuilder previewBuilder = com.previewlibrary.GPreviewBuilder.from(getActivity());
            previewBuilder.to(BaseImageLoadActivity.class);
            previewBuilder.setData(imageslist);
            previewBuilder.setCurrentIndex(choise_root);
            previewBuilder.setSingleFling(true);
            previewBuilder.setType(com.previewlibrary.GPreviewBuilder.IndicatorType.Number);
            previewBuilder.start();
        });
    }


    /**
     * Sets up the search grid the same way as init_view but on adapter1 and boxGroupList_search,
     * without a child click handler.
     */
    private void init_view1() {
        searchRecy.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter1 = new GroupedListAdapter(getActivity(), boxGroupList_search);
        searchRecy.setAdapter(adapter1);
        stickyLayoutSearch.setSticky(true);
        GroupedGridLayoutManager layoutManager = new GroupedGridLayoutManager(getActivity(), 4, adapter1) {
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                return super.getChildSpanSize(groupPosition, childPosition);
            }
        };

        searchRecy.setLayoutManager(layoutManager);
    }

    @OnClick({R.id.btn_make})
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), MakePictureActivity.class);
        // Opens MakePictureActivity with request code 99.
        startActivityForResult(intent, 99);
    }


    /**
     * Simple holder pairing a count with a time string; list is typed with it.
     */
    public class modle {
        private int count;
        private String time;

        public int getCount() {
            return count;
        }

        public String getTime() {
            return time;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }


    /**
     * Regroups all of boxList by create_time into boxGroupList, then notifies adapter. For
     * example, boxes with times A, B, A give group A with the 1st and 3rd photos and group B with
     * the 2nd. Groups are listed in HashMap iteration order, and each group keeps boxList order.
     */
    private void makelist() {

        boxGroupList.clear();
        boxGroupMap.clear();
        for (BoxList.DataBeanX.DataBean boxList_ : boxList) {
            String time = boxList_.getCreate_time();
            if (boxGroupMap.containsKey(time)) {
                //存在当前key就添加一个
                //获取当前分组的照片
                List<ImageBean> list_ = new ArrayList<>(boxGroupMap.get(time));
                ImageBean imageBean = boxList_.getImage();
                // A null image gets the same placeholder rule as in get_box_list: the box's img_id
                // and an empty url.
                if (imageBean == null) {
                    imageBean = new ImageBean();
                    imageBean.setId(boxList_.getImg_id());
                    imageBean.setImg_url("");
                }
                list_.add(imageBean);
                boxGroupMap.put(time, list_);
            } else {
                //创建一个新的分组
                List<ImageBean> list_ = new ArrayList<>();
                ImageBean imageBean = boxList_.getImage();
                if (imageBean == null) {
                    imageBean = new ImageBean();
                    imageBean.setId(boxList_.getImg_id());
                    imageBean.setImg_url("");
                }
                list_.add(imageBean);
                boxGroupMap.put(time, list_);
            }
        }
        // Turns each map entry into a BoxGroup in boxGroupList, which adapter reads in place.
        for (Map.Entry<String, List<ImageBean>> entry : boxGroupMap.entrySet()) {
            BoxGroup group = new BoxGroup();
            group.setTime(entry.getKey());
            group.setBeanList(entry.getValue());
            boxGroupList.add(group);
        }
        //刷新列表
        adapter.notifyDataChanged();

    }

    @Override
    public void onPause() {
        super.onPause();
        searchView.clearFocus();
    }
}
