/*
 * Searches a space's publications by tag or typed keyword and shows the results as a paged feed.
 * Each row can be liked, commented on, shared, edited, deleted, downloaded or opened in detail.
 * onCreate reads the space id, sets up the search box, the results list and the more-actions
 * popup, then requests the hot-tag list. Tapping a tag or submitting a query resets page to 1 and
 * calls getSearchData, and each load-more step increments page and repeats the same search.
 * userPublishInfoEntityList is the state behind the adapter: search results fill it, and the like,
 * comment, delete and activity-result handlers change entries by position before refreshing rows.
 * A nested scroll listener starts the first fully visible video when scrolling stops, and pausing
 * the screen or detaching the playing row releases playback.
 */
package com.telrelia.lujiujiu.view.homeview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.CommentAdapter;
import com.telrelia.lujiujiu.adapter.GridSpacingItemDecoration;
import com.telrelia.lujiujiu.adapter.HomeUserImageAdapter;
import com.telrelia.lujiujiu.adapter.SearchTagItemAdapter;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.CommonImageEntity;
import com.telrelia.lujiujiu.entity.SpaceUserCommentEntity;
import com.telrelia.lujiujiu.entity.SpaceUserPublishInfoBaseEntity;
import com.telrelia.lujiujiu.entity.SpaceUserPublishInfoEntity;
import com.telrelia.lujiujiu.modle.NewImageLable;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonDialog;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.MyJzvdStd;
import com.telrelia.lujiujiu.tools.PinglunDialog;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.imageHelp.ContentImageViewInfo;
import com.telrelia.lujiujiu.tools.imageHelp.ImageLoadActivity;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.DownPicUtil;
import com.telrelia.lujiujiu.utils.PopupWindowHelper;
import com.telrelia.lujiujiu.utils.ShareUtils;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.guanli.SpaceActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceImageVideoDetailActivity;
import com.telrelia.lujiujiu.view.shangchuan.UploadPictureActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSearchActivity extends BaseActivity {

    /**
     * Intent extra key read in onCreate. Its value becomes the space_id parameter of every search
     * request.
     */
    public static final String SPACE_ID = "space_id";
    /**
     * Request code for the detail screen. Under it, onActivityResult handles result codes 10001,
     * 10004 and 10006.
     */
    public static final int SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE = 10000;
    /**
     * Request code for the photo edit screen opened from the popup. A RESULT_OK reply replaces the
     * edited row and then closes this activity.
     */
    public static final int EDIT_PUBLISH_INFO_REQUEST_CODE = 10005;

    @BindView(R.id.ll_return)
    LinearLayout ll_return;
    @BindView(R.id.search_info_recy)
    RecyclerView mainRecyle;
    @BindView(R.id.hot_tag_recy)
    RecyclerView hotTagRecyle;
    /**
     * Hot tags shown in the two-column grid. getHotTags empties and refills it, and tag clicks
     * read names from it by adapter position.
     */
    private List<NewImageLable.DataBean.TagEntity> hotTags = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Results adapter, given userPublishInfoEntityList in initView. Most handlers that edit that
     * list call a notify method on it afterwards, while like and cancelLike change the tapped
     * views directly.
     */
    private HomeUserImageAdapter homeAdapter;
    /**
     * Rows of the current search in server order. Positions from adapter callbacks and from
     * detail-screen results index into this list.
     */
    private List<SpaceUserPublishInfoEntity> userPublishInfoEntityList = new ArrayList<>();
    /**
     * One-based page number sent with each search. It is reset to 1 for a new query, incremented
     * by load-more, and stepped back when a later page fails with a network error.
     */
    private int page = 1;
    /**
     * Page size sent to the server. On page 1 it is also the threshold: fewer rows than this means
     * there is nothing more to load.
     */
    int pagesize = 8;
    /**
     * Last query, kept so that load-more repeats the same keyword with the next page number.
     */
    private String search = "";
    /**
     * Passed as the third argument of the search request until the first successful response.
     * After that it stays false for the life of this activity.
     */
    private boolean isFirstVisible = true;

    /**
     * Popup built once in initMoreOperateView and reused for every row. showMoreOperateView
     * reconfigures its buttons and listeners for the tapped row each time.
     */
    private PopupWindowHelper popupWindowHelper;
    private View moreOperatePopView;

    @BindView(R.id.lable_view)
    LinearLayout lableView;
    @BindView(R.id.search_view)
    SearchView searchView;
    /**
     * The search box's inner text field, found in init_search_view. Tag clicks write the tag into
     * it and read the query back from it.
     */
    EditText textView;
    /**
     * Space id from the launching intent. It is null when the extra is absent and is sent to the
     * server as it is.
     */
    private String space_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        // Binding must come before the init calls below, since each of them touches the bound
        // views.
        ButterKnife.bind(this);
        //修改状态栏为全透明
        StatusBarUtil.fullScreen(this);
        //设置状态栏模式-白底黑字
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        space_id = getIntent().getStringExtra(SPACE_ID);
        // Order matters: init_search_view assigns textView and initView creates homeAdapter. The
        // tag click handler uses both, so they are set up before getHotTags, whose response builds
        // the tag grid.
        init_search_view();
        initView();
        getHotTags();
        initMoreOperateView();

        // Pull-to-refresh stays off and only load-more paging is used. The search response later
        // turns load-more on or off depending on how many rows came back.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getSearchData(search);
        });
    }

    private void getHotTags() {
        // Empties the tag list first so a repeated call does not add duplicates. It then adds each
        // hots_lib entry from a response whose code is "1" and whose data is present, and rebuilds
        // the grid. Network errors are ignored, which leaves the grid empty.
        if (hotTags != null && hotTags.size() > 0) {
            hotTags.clear();
        }
        newGsonRequest<NewImageLable> request = new newGsonRequest<NewImageLable>(
                this,
                MyHelp.get_type,
                "/ljj/index/getCommonlibs",
                NewImageLable.class,
                null,
                new com.android.volley.Response.Listener<NewImageLable>() {
                    @Override
                    public void onResponse(NewImageLable lable) {
                        if ("1".equals(lable.code)) {
                            if (lable.data != null) {
                                for (int i = 0; i < lable.data.hots_lib.size(); i++) {
                                    NewImageLable.DataBean.TagEntity tagEntity = lable.data.hots_lib.get(i);
                                    hotTags.add(tagEntity);
                                }
                                bindTagViewData();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The request runs asynchronously on the shared Volley queue. The listener above fires
        // later on the main thread.
        Application.volleyQueue.add(request);
    }

    private void bindTagViewData() {
        // Returns early when the grid view is not bound. Otherwise it creates a new
        // SearchTagItemAdapter over hotTags on each call, laid out as two columns with a 10 dp gap
        // converted to pixels for this device.
        if (hotTagRecyle == null) {
            return;
        }
        int spanCount = 2;//每行显示多少个
        int fallPadding = CommonUtils.dp2px(this, 10);//间隔
        hotTagRecyle.setLayoutManager(new GridLayoutManager(this, spanCount));
        SearchTagItemAdapter adapter = new SearchTagItemAdapter(R.layout.item_search_tag_view, hotTags);
        hotTagRecyle.setAdapter(adapter);
        hotTagRecyle.addItemDecoration(new GridSpacingItemDecoration(spanCount, fallPadding, false));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing the field first means the tapped tag replaces whatever query was typed,
                // so the search runs on that tag name alone. The list is emptied and redrawn
                // before the request so old results do not stay visible while page 1 loads.
                textView.setText("");
                //获取原始数据
                String inputStr = textView.getText().toString();
                //获取标签
                String tagName = hotTags.get(position).tagname;
                //相同标签不在添加
                if (inputStr.indexOf(tagName) == -1) {
                    inputStr += tagName;
                    textView.setText(inputStr);
                    textView.setSelection(textView.getText().toString().length());
                }
                searchView.clearFocus();
                // Starting again from page 1 also makes the response handler clear the list and
                // set load-more from the size of the first page.
                page = 1;
                userPublishInfoEntityList.clear();
                homeAdapter.notifyDataSetChanged();
                search = textView.getText().toString().trim();
                getSearchData(search);
            }
        });
    }

    private void init_search_view() {
        // Keeps the search view expanded so the text field is usable without tapping the icon
        // first. The child views are looked up by appcompat's own ids so the icon, the clear
        // button and the field can be restyled.
        searchView.setIconifiedByDefault(false);
        ImageView magImage = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        ImageView closeBtn = (ImageView) searchView.findViewById(R.id.search_close_btn);
        textView = (EditText) searchView.findViewById(R.id.search_src_text);

        magImage.setImageResource(R.drawable.home_seach_icom);
        closeBtn.setImageResource(R.drawable.quxiao_icon);
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.setQueryHint("标签搜索");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting does not clear the list here, because the page-1 branch of the
                // response clears it before adding the new rows. Returning true marks the submit
                // as handled.
                searchView.clearFocus();
                search = s;
                page = 1;
                getSearchData(search);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // When the text becomes empty, only the result area is hidden; the tag panel comes
                // back only through the close button or by deleting the last result. Returning
                // false leaves the search view's default handling in place.
                if (TextUtils.isEmpty(s)) {
                    searchView.clearFocus();
                    refreshLayout.setVisibility(View.GONE);
                }
                return false;
            }
        });

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);//设置字体大小
        textView.setTextColor(getResources().getColor(R.color.base_txt_color));
        textView.setHintTextColor(getResources().getColor(R.color.base_hui_txt));
        if (closeBtn.isClickable()) {
            // The close button resets to the start state: results hidden, text cleared and the
            // hot-tag panel shown again.
            closeBtn.setOnClickListener(view -> {
                searchView.clearFocus();
                refreshLayout.setVisibility(View.GONE);
                textView.setText(null);
                lableView.setVisibility(View.VISIBLE);
            });
        }

        ll_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 搜索图集
     *
     * @param search
     */
    private void getSearchData(String search) {
        // Shows the result area and hides the tag panel before sending, so the list is visible
        // while waiting. All parameters are strings, and page and pagesize are converted by
        // concatenation; for example page 2 becomes "2".
        refreshLayout.setVisibility(View.VISIBLE);
        lableView.setVisibility(View.GONE);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("space_id", space_id);
        paramsMap.put("page", page + "");
        paramsMap.put("pagesize", pagesize + "");
        paramsMap.put("keyword", search);
        newGsonRequest<SpaceUserPublishInfoBaseEntity> request = new newGsonRequest<>(
                this,
                "/ljj/index/index",
                isFirstVisible,
                SpaceUserPublishInfoBaseEntity.class,
                paramsMap,
                entity -> {
                    // A code of "1" means success. On page 1 the list is cleared and load-more is
                    // set from the row count. For example, 0 rows shows the empty view, 5 rows
                    // (fewer than pagesize 8) turns load-more off, and 8 rows leaves it on so the
                    // footer can ask for page 2. On later pages only an empty page turns load-more
                    // off.
                    if ("1".equals(entity.code)) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        isFirstVisible = false;
                        if (page == 1) {
                            userPublishInfoEntityList.clear();
                            if (entity.data.size() == 0) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(false);//关闭加载
                                initNoDataView();
                            } else if (entity.data.size() < pagesize) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(false);//关闭加载
                            } else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(true);//启用加载
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            if (entity.data.size() == 0) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(false);//关闭加载
                            } else {
                                refreshLayout.setEnableLoadMore(true);//启用加载
                                refreshLayout.finishLoadMore();
                            }
                        }
                        // Rows are appended for every successful page, so page 2 adds its rows
                        // after those of page 1.
                        userPublishInfoEntityList.addAll(entity.data);
                        homeAdapter.notifyDataSetChanged();

                    } else {
                        // For a non-success code, an empty data list turns load-more off, and on
                        // page 1 the empty view is also shown. The page number is not stepped back
                        // on this path.
                        if (entity.data.size() == 0) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(false);//关闭加载
                        }
                        if (page == 1) {
                            initNoDataView();
                        }
                    }
                },
                error -> {
                    // An error on page 1 shows the empty view. Errors on later pages step page
                    // back and end the footer so the same page can be loaded again.
                    if (page == 1) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(false);//关闭加载
                        initNoDataView();
                    } else {
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }
                });
        Application.volleyQueue.add(request);
    }

    /**
     * 跳转详情页
     *
     * @param position
     */
    private void startDetailPage(int position) {
        // Only non-camerist rows open the detail screen; for a camerist row the method does
        // nothing. The type extra comes from the row. A photo post with one image gives 2, with
        // two images gives 3, and with none or three or more stays 5. A video post gives 1, and
        // any other type gives 2.
        if (!"camerist".equals(userPublishInfoEntityList.get(position).usertype)) {//一般用户
            int imageType = 5;
            if ("照片".equals(userPublishInfoEntityList.get(position).type)) {//图片发布
                if (userPublishInfoEntityList.get(position).imagelistnew.size() > 0) {
                    if (userPublishInfoEntityList.get(position).imagelistnew.size() == 1) {
                        imageType = 2;
                    }
                    if (userPublishInfoEntityList.get(position).imagelistnew.size() == 2) {
                        imageType = 3;
                    }
                }
            } else if ("视频".equals(userPublishInfoEntityList.get(position).type)) {//视频发布
                imageType = 1;
            } else {
                imageType = 2;
            }
            // The detail screen receives the row position and returns it, so onActivityResult can
            // update or remove the same entry.
            Intent intent = new Intent(HomeSearchActivity.this, SpaceImageVideoDetailActivity.class);
            intent.putExtra("space_id", "" + userPublishInfoEntityList.get(position).space_id);
            intent.putExtra("id", "" + userPublishInfoEntityList.get(position).id);
            intent.putExtra("position", position);
            intent.putExtra("type", imageType);
            startActivityForResult(intent, SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE);
        }

    }

    /**
     * 初始化 更多操作界面浮窗view
     */
    private void initMoreOperateView() {
        // Inflated once with no parent. The same view backs the popup for every row.
        moreOperatePopView = LayoutInflater.from(this).inflate(R.layout.home_more_btn_popview, null);
        popupWindowHelper = new PopupWindowHelper(moreOperatePopView);
    }


    /**
     * 是否显示删除按钮
     *
     * @param isShow
     */
    private void isShowDeleteView(boolean isShow) {
        // Toggles only the delete button of the shared popup view and leaves the other buttons as
        // they are.
        if (isShow) {
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
        } else {
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
        }
    }

    /**
     * 显示更多操作浮窗 分享-编辑-删除-下载
     */
    private void showMoreOperateView(View view, int position) {
        // Button visibility depends on ownership and content, and a row counts as a video when
        // vediolist is not empty. Own video: share, delete and download. Own photo: delete and
        // edit, plus share only when space_type_pid is 1. Another user's video: share and
        // download. Another user's photo: share only, and only when space_type_pid is 1.
        if (GlobalConfig.getUserDetailInfo().data.uid == userPublishInfoEntityList.get(position).uid) {
            moreOperatePopView.setVisibility(View.VISIBLE);
            //本人
            if (!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)) {//视频
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.download_view).setVisibility(View.VISIBLE);
            } else {//照片
                if (userPublishInfoEntityList.get(position).space_type_pid == 1) {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                } else {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
                }
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.download_view).setVisibility(View.GONE);
            }
        } else {
            //非本人
            if (!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)) {//视频
                moreOperatePopView.setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.download_view).setVisibility(View.VISIBLE);
            } else {//照片
                moreOperatePopView.setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.download_view).setVisibility(View.GONE);
                if (userPublishInfoEntityList.get(position).space_type_pid == 1) {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                } else {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
                }
            }
        }
        // The listeners are set again after each show, so every button acts on the row that was
        // tapped most recently.
        popupWindowHelper.showAsDropDown(view, 0, 0);
        moreOperatePopView.findViewById(R.id.share_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowHelper.dismiss();
                //防止重复点击
                if (!ButtonClickUtils.notTwoClick())
                    return;

                //分享文本内容
                String share_content = "赶快点击进来看看吧！";
                // The post's own text is shared when present; otherwise a fixed invitation text is
                // used.
                if (!TextUtils.isEmpty(userPublishInfoEntityList.get(position).upcontent)) {
                    share_content = userPublishInfoEntityList.get(position).upcontent;
                }
                //判断内容是视频还是图片
                if (!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)) {//视频
                    // Video shares pass the full video URL, built from BASE_IMAGE_URL() plus
                    // vediolist. The title depends on whether the current user posted the video.
                    String title = "我在鹿久久发现了精彩视频";
                    if (GlobalConfig.getUserDetailInfo().data.uid == userPublishInfoEntityList.get(position).uid) {//本人
                        title = "我在鹿久久上传了视频";
                    } else {
                        title = "我在鹿久久发现了精彩视频";
                    }
                    ShareUtils.sharePublishContentVideo(HomeSearchActivity.this, Constant.BASE_IMAGE_URL() + userPublishInfoEntityList.get(position).vediolist, title, share_content);
                } else {
                    String title = "我在鹿久久发现了精彩照片";
                    if (GlobalConfig.getUserDetailInfo().data.uid == userPublishInfoEntityList.get(position).uid) {//本人
                        title = "我在鹿久久上传了照片";
                    } else {
                        title = "我在鹿久久发现了精彩照片";
                    }

                    // Photo posts are shared as a web page only when space_type_pid is 1. The call
                    // passes the first image's big_url, or the common logo URL when the post has
                    // no images. Other photo posts produce no share.
                    if (userPublishInfoEntityList.get(position).space_type_pid == 1) {
                        if (userPublishInfoEntityList.get(position).imagelistnew != null && userPublishInfoEntityList.get(position).imagelistnew.size() > 0) {
                            ShareUtils.sharePublishContentWebPage(HomeSearchActivity.this, userPublishInfoEntityList.get(position).imagelistnew.get(0).big_url, title, share_content, userPublishInfoEntityList.get(position).id + "");
                        } else {
                            ShareUtils.sharePublishContentWebPage(HomeSearchActivity.this, Constant.COMMON_LOGO_URL(), title, share_content, userPublishInfoEntityList.get(position).id + "");
                        }
                    }
                }
            }
        });
        moreOperatePopView.findViewById(R.id.edit_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowHelper.dismiss();
                //防止重复点击
                if (!ButtonClickUtils.notTwoClick())
                    return;

                // Only photo posts can be edited. The entity is sent as JSON together with its
                // position, which the edit screen returns as publish_of_position so the result
                // replaces the same row.
                if ("照片".equals(userPublishInfoEntityList.get(position).type)) {//照片编辑
                    Intent intent = new Intent(HomeSearchActivity.this, UploadPictureActivity.class);
                    Gson gson = new Gson();
                    String entity_info = gson.toJson(userPublishInfoEntityList.get(position));
                    intent.putExtra("publish_info_entity", entity_info);
                    intent.putExtra("space_id", "" + userPublishInfoEntityList.get(position).space_id);
                    intent.putExtra("space_type_pid", "" + userPublishInfoEntityList.get(position).space_type_pid);
                    intent.putExtra("publish_of_position", position);//图片发布类型在当前列表列表的index
                    startActivityForResult(intent, EDIT_PUBLISH_INFO_REQUEST_CODE);
                }
            }
        });

        moreOperatePopView.findViewById(R.id.delete_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same confirmation dialog as the row's own delete button.
                popupWindowHelper.dismiss();
                //防止重复点击
                if (!ButtonClickUtils.notTwoClick())
                    return;

                //图片删除
                deleteConfirm(position);
            }
        });

        moreOperatePopView.findViewById(R.id.download_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowHelper.dismiss();
                //防止重复点击
                if (!ButtonClickUtils.notTwoClick())
                    return;

                // 现在点击下载-只下载视频文件
                ToastUtils.showToast(HomeSearchActivity.this, "视频正在下载中...");
                //下载视频
                String uploadPicPath = Constant.BASE_IMAGE_URL() + userPublishInfoEntityList.get(position).vediolist;
                DownPicUtil.downPic(HomeSearchActivity.this, uploadPicPath, new DownPicUtil.DownFinishListener() {
                    @Override
                    public void getDownPath(String s) { //回调
                        // The download button is only made visible for rows with a non-empty
                        // vediolist, so the URL is the base URL plus that path. An empty path in
                        // the callback means the download failed. Otherwise a media-scanner
                        // broadcast with a file URI lets the system media library pick up the new
                        // file.
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.showToast(HomeSearchActivity.this, "无效地址，视频下载失败");
                        } else {
                            ToastUtils.showToast(HomeSearchActivity.this, "视频下载成功");
                            //发送广播通知系统媒体库更新
                            HomeSearchActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s)));
                        }
                    }
                });
            }
        });
    }

    private void initNoDataView() {
        // Shows the adapter's empty view. On page 1 it first empties the list so no old rows
        // remain. It stops both the footer and refresh animations and keeps the tag panel hidden.
        // The empty view is inflated against the content root with attachToRoot false, so it gets
        // layout params without being added there.
        if (page == 1) {
            userPublishInfoEntityList.clear();
            homeAdapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        lableView.setVisibility(View.GONE);
        //没有数据时显示emptyview
        View emptyView = getLayoutInflater().inflate(R.layout.common_no_data_empty_view, (ViewGroup) findViewById(android.R.id.content), false);
        homeAdapter.setEmptyView(emptyView);
    }

    /**
     * 删除图片信息二次确认
     *
     * @param position
     */
    private void deleteConfirm(int position) {
        // The delete request is sent only from the positive button; the negative button just
        // closes the dialog.
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage("是否确认删除？")
                .setPositive("确认").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                commonDialog.dismiss();
                deleteImageInfo(position);
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }

    /**
     * 删除图片信息
     *
     * @param position
     */
    private void deleteImageInfo(int position) {
        // Sends the row's id. On success the row is removed by position and the adapter redrawn;
        // when that was the last row, the screen returns to the tag panel with an empty query. The
        // server message is shown in both outcomes, and network errors are ignored.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", "" + userPublishInfoEntityList.get(position).id);
        newGsonRequest<BaseModel> request = new newGsonRequest<>(
                this,
                "/ljj/index/userDelContent",
                BaseModel.class,
                paramsMap,
                model -> {
                    if ("1".equals(model.code)) {
                        //数组删除
                        userPublishInfoEntityList.remove(position);
                        homeAdapter.notifyDataSetChanged();

                        if (userPublishInfoEntityList.size() == 0) {
                            //如果列表内容为空显示标签搜索
                            searchView.clearFocus();
                            refreshLayout.setVisibility(View.GONE);
                            textView.setText(null);
                            lableView.setVisibility(View.VISIBLE);
                        }
                        ToastUtils.showToast(this, model.message);
                    } else {
                        ToastUtils.showToast(this, model.message);
                    }
                },
                error -> {

                });
        Application.volleyQueue.add(request);
    }

    private void initView() {
        // Results are a vertical single-column list. setNewInstance gives the adapter the
        // activity's list, and later edits to that list are followed by notify calls on
        // homeAdapter.
        mainRecyle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        homeAdapter = new HomeUserImageAdapter(false);
        homeAdapter.setNewInstance(userPublishInfoEntityList);
        mainRecyle.setAdapter(homeAdapter);
        //子项移出屏幕时释放其中正在播放的视频
        mainRecyle.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd = view.findViewById(R.id.home_media_view);
                // Releases playback only when the detached row holds the URL that is currently
                // playing and that player is not in full screen. A full-screen player keeps
                // playing while its row scrolls away.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        // Starts a fully visible video when scrolling stops; see AutoPlayScrollListener.
        mainRecyle.addOnScrollListener(new AutoPlayScrollListener(this));

        // Only ids registered here reach the child click listener below. Any registered id not
        // matched there, such as pl_name or home_more_btn, falls through to opening the detail
        // page.
        homeAdapter.addChildClickViewIds(R.id.image_list_header, R.id.image_list_footer, R.id.avatar_url, R.id.comment_view, R.id.pl_name,
                R.id.home_more_btn, R.id.home_item_img_one, R.id.home_item_img_two, R.id.home_item_img_three,
                R.id.tishi_view, R.id.dianzan_view, R.id.more_operate_view, R.id.delete_view);
        homeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.image_list_header || view.getId() == R.id.image_list_footer) {
                    //点击卡片中间或footer布局 查看该条数据详情
                    startDetailPage(position);
                } else if (view.getId() == R.id.avatar_url) {
                    //点击头像 跳转到作者相关主页 得判断用户类型
                    if ("camerist".equals(userPublishInfoEntityList.get(position).usertype)) { //摄影师用户
                        return;
                    } else {//用户
                        // For another user's avatar the space id and nickname are added. For the
                        // current user's own avatar only user_id is sent.
                        Intent intent = new Intent(HomeSearchActivity.this, SpaceActivity.class);
                        if (userPublishInfoEntityList.get(position).uid != GlobalConfig.getUserDetailInfo().data.uid) {
                            intent.putExtra("space_id", "" + userPublishInfoEntityList.get(position).space_id);
                            intent.putExtra("user_name", userPublishInfoEntityList.get(position).userdata.nickname);
                        }
                        intent.putExtra("user_id", "" + userPublishInfoEntityList.get(position).uid);
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.comment_view) {
                    //评论
                    PinglunDialog pinglunDialog = new PinglunDialog(HomeSearchActivity.this);
                    //评论内容回调
                    pinglunDialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            String content = pinglunDialog.get_text();
                            // An empty comment keeps the dialog open and shows a prompt. A
                            // top-level comment uses parent id 0, and in that case comment() does
                            // not read its last argument.
                            if (TextUtils.isEmpty(content)) {
                                ToastUtils.showToast(HomeSearchActivity.this, "评论点什么吧");
                            } else {
                                //执行评论
                                SpaceUserPublishInfoEntity entity = userPublishInfoEntityList.get(position);
                                comment(entity.id, 0, content, position, 0);
                                pinglunDialog.dismiss();
                            }
                        }
                    });
                    pinglunDialog.setHintTitle("评论点什么吧");
                    pinglunDialog.show();
                } else if (view.getId() == R.id.home_item_img_one ||
                        view.getId() == R.id.home_item_img_two ||
                        view.getId() == R.id.home_item_img_three ||
                        view.getId() == R.id.tishi_view) {
                    //查看大图
                    int startIndex = 0;
                    // Image taps choose where the preview starts: the first, second or third image
                    // gives 0, 1 or 2, and the tishi_view overlay also starts at 2.
                    switch (view.getId()) {
                        case R.id.home_item_img_one:
                            startIndex = 0;
                            break;
                        case R.id.home_item_img_two:
                            startIndex = 1;
                            break;
                        case R.id.home_item_img_three:
                            startIndex = 2;
                            break;
                        case R.id.tishi_view:
                            startIndex = 2;
                            break;
                        default:
                            startIndex = 0;
                            break;
                    }
                    SpaceUserPublishInfoEntity entity = (SpaceUserPublishInfoEntity) adapter.getData().get(position);
                    List<ContentImageViewInfo> imageInfoList = new ArrayList<>();
                    // Every image of the row becomes one preview entry carrying the row's space,
                    // id, position, owner and fee fields. A row with no images opens nothing.
                    for (CommonImageEntity imageEntity : entity.imagelistnew) {

                        ContentImageViewInfo contentImageViewInfo = new ContentImageViewInfo(
                                userPublishInfoEntityList.get(position).space_type_pid,
                                userPublishInfoEntityList.get(position).space_id,
                                userPublishInfoEntityList.get(position).id + "",
                                position,
                                imageEntity.big_url,
                                userPublishInfoEntityList.get(position).uid,
                                userPublishInfoEntityList.get(position).is_fee,
                                userPublishInfoEntityList.get(position).price);

                        imageInfoList.add(contentImageViewInfo);
                    }
                    if (imageInfoList.size() > 0) {
                        GlobalConfig.setIs_Normal_Image(false);
                        GPreviewBuilder.from(HomeSearchActivity.this)
                                .to(ImageLoadActivity.class)
                                .setData(imageInfoList)
                                .setCurrentIndex(startIndex)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();// 启动
                    }
                } else if (view.getId() == R.id.dianzan_view) {
                    //防止点击多次
                    if (CommonUtils.isFastDoubleClick()) {
                        // A second tap in quick succession is dropped before any request is sent.
                        return;
                    }
                    // The local user_is_agree flag decides between like and unlike. The success
                    // handlers flip that flag, so the next tap takes the other branch.
                    if (userPublishInfoEntityList.get(position).user_is_agree == 1) {
                        //取消点赞
                        cancelLike("" + userPublishInfoEntityList.get(position).id, position, view);
                    } else {
                        //点赞
                        like("" + userPublishInfoEntityList.get(position).id, position, view);
                    }
                } else if (view.getId() == R.id.more_operate_view) {
                    //更多按钮操作 分享、编辑、删除
                    showMoreOperateView(view, position);
                } else if (view.getId() == R.id.delete_view) {
                    //删除
                    deleteConfirm(position);
                } else {
                    startDetailPage(position);
                }
            }
        });
        homeAdapter.setOnChildPositionListener(new HomeUserImageAdapter.OnChildClickListener() {
            //回复当前评论的人
            @Override
            public void replyComment(int basePosition, int position) {
                // Here basePosition indexes the row's commit_list and position indexes the result
                // list. Replying to one's own comment posts a top-level comment (parent id 0) with
                // a plain prompt. Replying to someone else passes that comment's id as the parent
                // and shows its nickname in the prompt.
                PinglunDialog pinglunDialog = new PinglunDialog(HomeSearchActivity.this);
                //评论内容回调
                pinglunDialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        //原始数据主要用来请求接口
                        String orietationContent = pinglunDialog.get_text();
                        if (TextUtils.isEmpty(orietationContent)) {
                            ToastUtils.showToast(HomeSearchActivity.this, "评论点什么吧");
                        } else {
                            //执行评论
                            SpaceUserPublishInfoEntity entity = userPublishInfoEntityList.get(position);
                            SpaceUserCommentEntity childEntity = entity.commit_list.get(basePosition);
                            // Both branches pass basePosition, so comment() can read the
                            // replied-to nickname and uid when the parent id is not 0.
                            if (userPublishInfoEntityList.get(position).commit_list.get(basePosition).commit_uid == GlobalConfig.getUserDetailInfo().data.uid) {
                                //回复自己的评论时不指定上级评论
                                comment(entity.id, 0, orietationContent, position, basePosition);
                            } else {
                                comment(entity.id, childEntity.id, orietationContent, position, basePosition);
                            }
                            pinglunDialog.dismiss();
                        }
                    }
                });
                //回复自己的评论时不显示回复对象
                if (userPublishInfoEntityList.get(position).commit_list.get(basePosition).commit_uid == GlobalConfig.getUserDetailInfo().data.uid) {
                    pinglunDialog.setHintTitle("评论点什么吧");
                } else {
                    pinglunDialog.setHintTitle("回复" + userPublishInfoEntityList.get(position).commit_list.get(basePosition).nickname);
                }
                pinglunDialog.show();
            }

            @Override
            public void delete(int comment_id, int comment_uid, int basePosition, int position) {
                //删除当前子评论操作
                //只能删除本人的评论
                if (comment_uid == GlobalConfig.getUserDetailInfo().data.uid) {
                    // Arguments go in the order deleteComment expects: basePosition selects the
                    // row, and position selects the comment inside it.
                    deleteCommentConfirm(comment_id, basePosition, position);
                }
            }
        });
    }

    /**
     * 评论删除二次确认操作
     */
    private void deleteCommentConfirm(int comment_id, int basePosition, int position) {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage("确认删除这条评论信息？")
                .setPositive("确认").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                commonDialog.dismiss();
                deleteComment(comment_id, basePosition, position);
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }

    /**
     * 删除一条评论信息
     */
    private void deleteComment(int comment_id, int basePosition, int position) {
        // Sends only the comment id. basePosition selects the row in the result list and position
        // selects the comment within that row's commit_list. A failure code only shows the server
        // message, and network errors are ignored.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", "" + comment_id);
        newGsonRequest<BaseModel> request = new newGsonRequest<>(
                this,
                "/ljj/space/delCommit",
                false,
                BaseModel.class,
                paramsMap,
                model -> {
                    if ("1".equals(model.code)) {
                        SpaceUserPublishInfoEntity commentEntity = userPublishInfoEntityList.get(basePosition);
                        // The count and list change locally. Only this row is then rebound and
                        // its views updated through getViewByPosition.
                        commentEntity.commit_num--;
                        commentEntity.commit_list.remove(position);
                        homeAdapter.notifyItemChanged(basePosition); // rebinds the row, so its comments keep their reply and delete actions

                        View comment_content_view = homeAdapter.getViewByPosition(basePosition, R.id.comment_content_view);
                        View comment_view = homeAdapter.getViewByPosition(basePosition, R.id.comment_view);
                        View view_empty_space = homeAdapter.getViewByPosition(basePosition, R.id.bottom_empty_view);
                        TextView comment_title_view = comment_view.findViewById(R.id.pl_content);
                        RecyclerView pl_recy_view = comment_content_view.findViewById(R.id.home_pl_recy);
                        LinearLayout moreCommentView = comment_content_view.findViewById(R.id.home_more_comment_view);
                        TextView more_view = comment_content_view.findViewById(R.id.home_more_btn);
                        // When comments remain, the sub-list shows at most the first three,
                        // through a subList view of commit_list. The count label shows the number,
                        // or 999+ above 999, and the more link shows above 3. For example,
                        // deleting from 5 to 4 keeps the link, and deleting from 4 to 3 hides it.
                        // When no comments remain, this block is skipped and the rebind from
                        // notifyItemChanged decides what is shown.
                        if (commentEntity.commit_list != null && commentEntity.commit_list.size() > 0) {
                            //刷新二级评论列表
                            comment_content_view.setVisibility(View.VISIBLE);
                            view_empty_space.setVisibility(View.VISIBLE);
                            pl_recy_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                            //评论多于3条时只显示前3条
                            List<SpaceUserCommentEntity> subPublishInfoEntityList = commentEntity.commit_list;
                            if (commentEntity.commit_list.size() > 3) {
                                subPublishInfoEntityList = commentEntity.commit_list.subList(0, 3);
                            }
                            //设置新的适配器
                            pl_recy_view.setAdapter(new CommentAdapter(R.layout.pinglun_item, subPublishInfoEntityList));
                            if (commentEntity.commit_num == 0) {
                                comment_title_view.setText("");
                            } else {
                                if (commentEntity.commit_num > 999) {
                                    comment_title_view.setText("999+");
                                } else {
                                    //超过3条数据显示 更多
                                    comment_title_view.setText(commentEntity.commit_num + "");
                                    if (commentEntity.commit_num > 3) {
                                        moreCommentView.setVisibility(View.VISIBLE);
                                        more_view.setText("查看更多信息");
                                    } else {
                                        moreCommentView.setVisibility(View.GONE);
                                    }
                                }
                            }

                        }
                    } else {
                        ToastUtils.showToast(this, model.message);
                    }
                },
                error -> {
                });
        Application.volleyQueue.add(request);
    }

    /**
     * 对详情进行评论
     */
    private void comment(int detail_id, int parent_id, String content, int position, int basePosition) {
        // Posts a comment on publication detail_id. parent_id 0 means a top-level comment; any
        // other value is the id of the comment being replied to. position indexes the result list,
        // and basePosition is the replied-to comment in its commit_list, read only when parent_id
        // is not 0.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", detail_id + "");
        paramsMap.put("pid", parent_id + "");
        paramsMap.put("content", content);
        newGsonRequest<BaseModel> request = new newGsonRequest<>(
                this,
                "/ljj/space/addCommit",
                false,
                BaseModel.class,
                paramsMap,
                model -> {
                    if ("1".equals(model.code)) {
                        //评论成功刷新板块进行数据更新
                        //更新评论数量

                        SpaceUserPublishInfoEntity commentEntity = userPublishInfoEntityList.get(position);

                        //设置新数据
                        SpaceUserCommentEntity newCommentEntity = new SpaceUserCommentEntity();
                        newCommentEntity.content = content;
                        // The server returns the new comment's id in data. It must be a numeric
                        // string, since Integer.parseInt throws otherwise.
                        newCommentEntity.id = Integer.parseInt(model.data);

                        //如果上层评论id等于0就是回复整个详情信息，否则就是回复某一条评论信息
                        if (parent_id == 0) {
                            newCommentEntity.pid = 0;
                        } else {
                            newCommentEntity.pid = parent_id;
                            // For a reply, the target's nickname and uid are copied from the local
                            // list, so the new entry can show whom it answers without reloading.
                            newCommentEntity.re_nickname = userPublishInfoEntityList.get(position).commit_list.get(basePosition).nickname;
                            newCommentEntity.re_id = userPublishInfoEntityList.get(position).commit_list.get(basePosition).commit_uid;
                        }
                        newCommentEntity.commit_uid = GlobalConfig.getUserDetailInfo().data.uid;
                        newCommentEntity.nickname = GlobalConfig.getUserDetailInfo().data.nickname;
                        // The new comment goes at the end of commit_list, so when there are more
                        // than three comments it falls outside the first three shown in the row.
                        commentEntity.commit_list.add(newCommentEntity);


                        // commit_num grows by one. For example, a row at 3 becomes 4, which makes
                        // the more link appear below.
                        commentEntity.commit_num += 1;
                        homeAdapter.setNewInstance(userPublishInfoEntityList);
                        homeAdapter.notifyItemChanged(position); // setNewInstance of the same list rebinds nothing
                        View comment_content_view = homeAdapter.getViewByPosition(position, R.id.comment_content_view);
                        View comment_view = homeAdapter.getViewByPosition(position, R.id.comment_view);
                        View view_empty_space = homeAdapter.getViewByPosition(position, R.id.bottom_empty_view);
                        TextView comment_title_view = comment_view.findViewById(R.id.pl_content);
                        RecyclerView pl_recy_view = comment_content_view.findViewById(R.id.home_pl_recy);
                        LinearLayout moreCommentView = comment_content_view.findViewById(R.id.home_more_comment_view);
                        TextView more_view = comment_content_view.findViewById(R.id.home_more_btn);
                        if (commentEntity.commit_list != null && commentEntity.commit_list.size() > 0) {
                            //往二级评论列表中添加数据
                            comment_content_view.setVisibility(View.VISIBLE);
                            view_empty_space.setVisibility(View.VISIBLE);
                            pl_recy_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                            //评论多于3条时只显示前3条
                            List<SpaceUserCommentEntity> subPublishInfoEntityList = commentEntity.commit_list;
                            if (commentEntity.commit_list.size() > 3) {
                                subPublishInfoEntityList = commentEntity.commit_list.subList(0, 3);
                            }
                            //设置新的适配器
                            pl_recy_view.setAdapter(new CommentAdapter(R.layout.pinglun_item, subPublishInfoEntityList));
                            // Same display rules as after a deletion: 0 gives an empty label,
                            // above 999 shows 999+, and above 3 shows the more link.
                            if (commentEntity.commit_num == 0) {
                                comment_title_view.setText("");
                            } else {
                                if (commentEntity.commit_num > 999) {
                                    comment_title_view.setText("999+");
                                } else {
                                    //超过3条数据显示 更多
                                    comment_title_view.setText(commentEntity.commit_num + "");
                                    if (commentEntity.commit_num > 3) {
                                        moreCommentView.setVisibility(View.VISIBLE);
                                        more_view.setText("查看更多信息");
                                    } else {
                                        moreCommentView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtils.showToast(this, model.message);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        Application.volleyQueue.add(request);
    }

    //点赞
    private void like(String detail_id, int position, View view) {
        //用户点赞
        Map<String, String> paramsMap = new HashMap<>();
        // Sends the post id. On success the local count rises by one and the flag is set, and the
        // icon and number inside the tapped like view are changed directly instead of rebinding
        // the row. Failure codes show the server message, and network errors are ignored.
        paramsMap.put("id", detail_id);
        newGsonRequest<BaseModel> request = new newGsonRequest<>(
                this,
                "/ljj/index/userAgreenum",
                false,
                BaseModel.class,
                paramsMap,
                model -> {
                    if ("1".equals(model.code)) {
                        //点赞点数+1操作
                        userPublishInfoEntityList.get(position).agree_num += 1;
                        userPublishInfoEntityList.get(position).user_is_agree = 1;
                        ImageView dianzan_img_view = view.findViewById(R.id.dianzan_img);
                        TextView dianzan_txt_view = view.findViewById(R.id.dianzan_content);
                        dianzan_img_view.setImageResource(R.drawable.home_zan_p);
                        dianzan_txt_view.setText(userPublishInfoEntityList.get(position).agree_num + "");
                    } else {
                        ToastUtils.showToast(this, model.message);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        Application.volleyQueue.add(request);
    }

    //取消点赞
    private void cancelLike(String detail_id, int position, View view) {
        //取消用户点赞
        Map<String, String> paramsMap = new HashMap<>();
        // Sends the same path and id as like(); only the local flag decides which of the two
        // methods is called. On success the count drops by one and the icon switches back.
        paramsMap.put("id", detail_id);
        newGsonRequest<BaseModel> request = new newGsonRequest<>(
                this,
                "/ljj/index/userAgreenum",
                false,
                BaseModel.class,
                paramsMap,
                model -> {
                    if ("1".equals(model.code)) {
                        //点赞点数-1操作
                        userPublishInfoEntityList.get(position).agree_num -= 1;
                        userPublishInfoEntityList.get(position).user_is_agree = 0;
                        ImageView dianzan_img_view = view.findViewById(R.id.dianzan_img);
                        TextView dianzan_txt_view = view.findViewById(R.id.dianzan_content);
                        dianzan_img_view.setImageResource(R.drawable.home_zan_n);
                        // A count of 0 or below is shown as an empty label. For example, removing
                        // the only like leaves 0 and a blank number.
                        if (userPublishInfoEntityList.get(position).agree_num <= 0) {//取消赞 点赞数减少为0 显示空
                            dianzan_txt_view.setText("");
                        } else {
                            dianzan_txt_view.setText(userPublishInfoEntityList.get(position).agree_num + "");
                        }
                    } else {
                        ToastUtils.showToast(this, model.message);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        Application.volleyQueue.add(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Detail screen results: 10001 removes the returned row, 10004 copies back like and
        // comment state, and 10006 closes this screen too.
        if (requestCode == SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE) {
            if (resultCode == 10001) {
                //删除当前类型信息
                if (data != null) {
                    // A missing position extra defaults to 0, the first row. After the removal,
                    // the empty view is shown if nothing is left.
                    int position = data.getIntExtra("position", 0);
                    //删除条目信息
                    userPublishInfoEntityList.remove(position);
                    if (userPublishInfoEntityList.size() == 0) {
                        initNoDataView();
                    }
                    homeAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == 10004) {
                //从详情返回时更新点赞点数、评论数和评论内容
                if (data != null) {
                    int position = data.getIntExtra("position", 0);
                    boolean is_agree = data.getBooleanExtra("is_like", false);
                    int like_number = data.getIntExtra("like_number", 0);
                    // The like count is taken as sent; a missing extra makes it 0.
                    userPublishInfoEntityList.get(position).agree_num = like_number;
                    if (is_agree) {
                        userPublishInfoEntityList.get(position).user_is_agree = 1;
                    } else {
                        userPublishInfoEntityList.get(position).user_is_agree = 0;
                    }
                    String commentInfo = data.getStringExtra("comment_info");
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<SpaceUserCommentEntity>>() {
                    }.getType();
                    // comment_info must be a JSON array of comments. commit_num is then set to its
                    // length, so a returned list of 4 comments sets the count to 4.
                    List<SpaceUserCommentEntity> commentEntityList = gson.fromJson(commentInfo, type);
                    userPublishInfoEntityList.get(position).commit_list = commentEntityList;
                    userPublishInfoEntityList.get(position).commit_num = commentEntityList.size();
                    homeAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == 10006) {
                finish();
            }
        } else if (requestCode == EDIT_PUBLISH_INFO_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The edit screen returns the position it was given. -1 means the extra was
                    // absent, and then no row is replaced. In both cases the activity finishes
                    // once data is present.
                    int position = data.getIntExtra("publish_of_position", -1);
                    String publish_info_entity = data.getStringExtra("publish_info_entity");
                    Gson gson = new Gson();
                    Type type = new TypeToken<SpaceUserPublishInfoEntity>() {
                    }.getType();
                    SpaceUserPublishInfoEntity entity = gson.fromJson(publish_info_entity, type);
                    if (position != -1) {
                        userPublishInfoEntityList.set(position, entity);
                        //刷新列表
                        homeAdapter.notifyDataSetChanged();
                    }
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() reports that it handled the press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any playing video is released whenever the activity pauses, so playback does not
        // continue in the background.
        Jzvd.releaseAllVideos();
    }

    /**
     * Tracks how many rows are visible while scrolling and, once scrolling stops, starts the first
     * video whose player is fully visible. It holds no adapter reference and reads the children
     * and their media views directly from the RecyclerView.
     */
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {
        //自动播放的标记
        private enum VideoTagEnum {
            /**
             * Action passed to handleVideo; onScrollStateChanged passes TAG_AUTO_PLAY_VIDEO.
             */
            TAG_AUTO_PLAY_VIDEO, //自动播放
            TAG_PAUSE_VIDEO, //暂停播放
        }

        private Context context;

        public AutoPlayScrollListener(Context context) {
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state triggers auto play; dragging and settling do nothing here.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    //停止滚动
                    autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
                    break;
            }
        }

        /**
         * Updated on every scroll callback. autoPlayVideo uses visibleCount as its loop bound.
         */
        private int firstVisibleItem = 0;
        private int lastVisibleItem = 0;
        private int visibleCount = 0;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // visibleCount is last minus first; for example, rows 3 to 5 visible give 2, so
                // the loop checks child indexes 0 and 1. It stays 0 until the first onScrolled
                // call, and other layout managers keep the previous values.
                visibleCount = lastVisibleItem - firstVisibleItem;
            }
        }

        /**
         * @param recyclerView recyclerView
         * @param tag          标记
         */
        private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum tag) {
            // getChildAt uses child indexes, not adapter positions. The loop stops at the first
            // child whose player is fully visible and handles only that one.
            for (int i = 0; i < visibleCount; i++) {
                if(recyclerView!=null&&recyclerView.getChildAt(i) != null) {
                    if(recyclerView.getChildAt(i).findViewById(R.id.home_media_view) != null) {
                        MyJzvdStd jzvdStd = recyclerView.getChildAt(i).findViewById(R.id.home_media_view);
                        Rect rect = new Rect();
                        jzvdStd.getLocalVisibleRect(rect);
                        int videoHeight = jzvdStd.getHeight();
                        // The local visible rect spans the full height only when the player is not
                        // clipped at the top or bottom. For example, a 600 px player with a
                        // visible rect from 100 to 600 has top 100 and is skipped.
                        if (rect.top == 0 && rect.bottom == videoHeight) {
                            //满足播放条件,处理视频播放逻辑
                            handleVideo(tag, jzvdStd);
                            return;
                        }
                    }
                }
            }

        }

        /**
         * 处理视频播放，暂停
         */
        private void handleVideo(VideoTagEnum tag, MyJzvdStd jzvdStd) {
            // Auto play calls startVideo unless the player's state field is already 5. Pause
            // clicks the start button unless the state is 6.
            switch (tag) {
                case TAG_AUTO_PLAY_VIDEO:
                    //自动播放
                    if (jzvdStd.state != 5) {
                        jzvdStd.startVideo();
                    }
                    break;
                case TAG_PAUSE_VIDEO:
                    //暂停播放
                    if (jzvdStd.state != 6) {
                        jzvdStd.startButton.performClick();
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
