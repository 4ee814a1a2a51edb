/*
 * Builds the home screen: a header with a horizontal strip of the user's spaces, a card for the
 * selected space and an activity banner, followed by a paged feed of that space's posts with
 * comment, like, delete, preview and share actions. getSpaceList fills the strip and selects the
 * first space; initCurrentSpaceInfo then sets currentSpaceBean and starts the feed, banner,
 * share-info and notice requests, all keyed on its space_id. Posts queued in GlobalConfig storage
 * are shown at the top of the feed, their files are uploaded one request each, the post is
 * published through /ljj/space/addContent, and it is then removed from storage. Three local
 * broadcasts, registered in onViewCreated and removed in onDestroyView, trigger list reloads,
 * notice refreshes and uploads, and onActivityResult applies changes made on child screens.
 */
package com.telrelia.lujiujiu.view.mian_view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.jzvd.Jzvd;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.codingending.popuplayout.PopupLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.MainActivity;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.activity.UserIdentityActivity;
import com.telrelia.lujiujiu.adapter.HomeUserImageAdapter;
import com.telrelia.lujiujiu.adapter.ImageBannerNumAdapter;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.ActivityBaseEntity;
import com.telrelia.lujiujiu.entity.ActivityEntity;
import com.telrelia.lujiujiu.entity.SchoolBaseInfoEntity;
import com.telrelia.lujiujiu.entity.SpaceAdviseEntity;
import com.telrelia.lujiujiu.entity.SpaceInfoEntity;
import com.telrelia.lujiujiu.entity.SpaceListEntity;
import com.telrelia.lujiujiu.entity.SpaceShareInfoEntity;
import com.telrelia.lujiujiu.entity.SpaceUserCommentEntity;
import com.telrelia.lujiujiu.entity.SpaceUserPublishInfoBaseEntity;
import com.telrelia.lujiujiu.entity.SpaceUserPublishInfoEntity;
import com.telrelia.lujiujiu.net.LujiujiuBaseEntity;
import com.telrelia.lujiujiu.net.LujiujiuJsonCallback;
import com.telrelia.lujiujiu.net.NetworkRequester;
import com.telrelia.lujiujiu.receiver.SpaceInfoChangeReceiver;
import com.telrelia.lujiujiu.receiver.SpaceListChangeReceiver;
import com.telrelia.lujiujiu.receiver.UploadSpaceImageVideoDefaultReceiver;
import com.telrelia.lujiujiu.tools.CommonDialog;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.PinglunDialog;
import com.telrelia.lujiujiu.tools.base.BaseFragment;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.imageHelp.ContentImageViewInfo;
import com.telrelia.lujiujiu.tools.imageHelp.ImageLoadActivity;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.DownPicUtil;
import com.telrelia.lujiujiu.utils.FileUtils;
import com.telrelia.lujiujiu.utils.ImageCompresser;
import com.telrelia.lujiujiu.utils.NetUtils;
import com.telrelia.lujiujiu.utils.PopupWindowHelper;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;
import com.telrelia.lujiujiu.view.activity_photo.ActivityPhotoListActivity;
import com.telrelia.lujiujiu.view.customview.MyLinearLayoutManager;
import com.telrelia.lujiujiu.view.dialogs.BottomShareDialog;
import com.telrelia.lujiujiu.view.dialogs.HomeNoticeDialog;
import com.telrelia.lujiujiu.view.dialogs.ShareQrCodeDialog;
import com.telrelia.lujiujiu.view.guanli.MoreSpaceListActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceAddClassActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceAddSelfActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceImageVideoDetailActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceManagerActivity;
import com.telrelia.lujiujiu.view.homeview.HomeSearchActivity;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;
import com.telrelia.lujiujiu.view.shangchuan.UploadPictureActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
    public static final String TAG = "HomeFragment";
    /**
     * Request codes for startActivityForResult, which onActivityResult branches on. Inside the
     * detail-page branch, the values 10001 and SPACE_MORE_LIST_REQUEST_CODE are also compared as
     * result codes, so some of these numbers serve as result codes too.
     */
    public static final int SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE = 10000;
    public static final int SPACE_CREATE_SUCCESS_REQUEST_CODE = 10001;
    public static final int SPACE_CHANGE_SUCCESS_REQUEST_CODE = 10003;

    private View view;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recycle_all_space;
    private CommonAdapter spaceAdapter;
    private HomeUserImageAdapter homeAdapter;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout head_relateView;
    private RelativeLayout head_text_view;
    /**
     * Index into spaceList of the selected space. Each strip cell compares its position with this
     * value to decide whether to draw the enlarged, highlighted look and whether to ignore taps.
     * It is reset to 0 before the list reloads after the more-spaces page.
     */
    private int currentPosition;
    private RelativeLayout rl_class_info;
    private DefaultImageView home_class_bg;
    private TextView home_class_count;
    private TextView home_class_name;
    private ImageView iv_return_top;
    private TextView main_yaoqin;
    private ImageView iv_yaoqing;
    private TextView searchView;
    private LinearLayout ll_empty;
    private LinearLayout ll_net_error;
    private LinearLayout operate_btn_create_space;
    private LinearLayout operate_btn_refresh;

    /**
     * Backs the horizontal space strip: at most five real spaces, followed by one entry with isAdd
     * set that is drawn as the 更多... cell. It is rebuilt on every successful getSpaceList.
     */
    private List<SpaceInfoEntity> spaceList = new ArrayList<>();
    /**
     * Feed data handed to homeAdapter through setNewInstance. Edits made here are followed by
     * notifyDataSetChanged so the feed redraws. Pending local posts from storage are inserted at
     * the top and server pages are appended below. The positions that the click listeners receive
     * index into this list.
     */
    private List<SpaceUserPublishInfoEntity> userPublishInfoEntityList = new ArrayList<>();
    /**
     * Activities behind the banner, in the same order as bannerImageList, so a banner click
     * position indexes both lists.
     */
    List<ActivityEntity> activityEntityList;

    /**
     * 1-based page number sent to /ljj/index/index. It is reset to 1 on refresh, on a space switch
     * and after publishing, and incremented by load-more. initNoDataView clears the feed only
     * while it is 1.
     */
    int page = 1;

    // 跳转到创建群空间页面成功
    public static final int SPACE_USER_IDENTITY_REQUEST_CODE = 10002;

    // 跳转到空间列表更多页面
    public static final int SPACE_MORE_LIST_REQUEST_CODE = 10004;

    //用于打开创建空间对话框 和 添加班级的对话框
    private View bottom_view;
    private PopupLayout tipsPopupLayout;
    /**
     * String form of the selected space_id, written by saveCurrentSpaceInfo. It is used to load
     * pending posts and in the avatar and invitation extras. It stays empty until a space has been
     * selected.
     */
    private String currentSpaceId = "";

    private View headerView;
    private Banner banner;

    private View bottom_view_line;

    private ImageBannerNumAdapter imageBannerNumAdapter;

    private MyLinearLayoutManager spaceLinearLayoutManager;
    private PopupWindowHelper popupWindowHelper;
    private View moreOperatePopView;
    public static final String SPACE_INFO = "space_info";
    /**
     * The post decoded from the most recent upload broadcast; each new broadcast replaces it.
     */
    private SpaceUserPublishInfoEntity spaceUserPublishInfoLocalEntity;
    /**
     * Passed as the boolean flag of the feed request. It is set true on each space switch and
     * false after a successful feed response or a publish, so only the first feed load after a
     * switch carries true.
     */
    private boolean isFirstVisible = true;

    private FrameLayout banner_view;
    private LinearLayout all_activity_photo;
    private LinearLayout top_bar;

    /**
     * Full banner image URLs, each built as Constant.BASE_IMAGE_URL() + activity_headimg. After
     * banner and feed loads, a non-empty list hides bottom_view_line.
     */
    public List<String> bannerImageList = new ArrayList<>();
    /**
     * The spaceList entry for the selected space, set in initCurrentSpaceInfo. Most requests and
     * click handlers read its space_id, so a space must be selected before they run.
     */
    private SpaceInfoEntity currentSpaceBean;
    /**
     * Share data from /ljj/spacebase/shareCode for the current space; invite returns without
     * showing anything while it is null. A space switch does not clear it, so it keeps the
     * previous value until the new response replaces it.
     */
    private SpaceShareInfoEntity.DataBean shareInfo;
    private LinearLayout ll_yaoqin_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*
          首页Fragment
         */
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Switches the host activity's status bar to light mode every time the view is inflated.
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        return view;
    }


    /**
     * 注册发送图片视频本地广播，用于在首页 RecycleView 显示发送本地图片视频数据
     */
    UploadSpaceImageVideoDefaultReceiver uploadSpaceImageVideoDefaultReceiver = new UploadSpaceImageVideoDefaultReceiver() {
        // Handles the upload broadcast. It first merges the current space's pending posts from
        // storage into the top of the feed. It then decodes the single post carried as JSON in the
        // upload_image_or_video_list_entity extra and starts uploading it.
        @Override
        public void onReceive(Context context, Intent intent) {
            loadLocalImageVideoData(currentSpaceId);
            String uploadImageVideoEntity = intent.getStringExtra("upload_image_or_video_list_entity");

            if (spaceUserPublishInfoLocalEntity != null) {
                spaceUserPublishInfoLocalEntity = null;
            }

            spaceUserPublishInfoLocalEntity = new Gson().fromJson(uploadImageVideoEntity, SpaceUserPublishInfoEntity.class);

            // This locks on the receiver object. Repeated uploads of an equal entity are stopped
            // by the uploadingEntities check inside uploadImageList.
            synchronized (this) {
                uploadImageList(spaceUserPublishInfoLocalEntity);
            }
        }
    };

    /**
     * 加载本地图片或视频的数据
     */
    private void loadLocalImageVideoData(String space_id) {
        // Pending posts are stored per space as a JSON array under the space id. Gson returns null
        // for absent data, which the null check below handles.
        String uploadImageVideoListData = GlobalConfig.getUploadImageVideoEntityListData("" + space_id);
        ArrayList<SpaceUserPublishInfoEntity> userPublishInfoEntityList = new Gson().fromJson(uploadImageVideoListData, new TypeToken<ArrayList<SpaceUserPublishInfoEntity>>() {
        }.getType());

        if (userPublishInfoEntityList != null && userPublishInfoEntityList.size() > 0) {
            // Reversing and then inserting each item at index 0 keeps the stored order at the top.
            // Stored [A,B,C] is walked as C,B,A, and the feed starts A,B,C followed by the
            // existing items.
            Collections.reverse(userPublishInfoEntityList);
            for (SpaceUserPublishInfoEntity localData : userPublishInfoEntityList) {
                // contains uses the entity's equals, so a post already in the feed is not inserted
                // again when a later broadcast repeats this merge.
                if (!this.userPublishInfoEntityList.contains(localData)) {
                    this.userPublishInfoEntityList.add(0, localData);
                }
            }

            // The feed scrolls to the top so the queued post is visible. Nothing is redrawn when
            // storage has no pending posts for the space.
            homeAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * 监听空间列表刷新广播
     */
    SpaceListChangeReceiver spaceListChangeReceiver = new SpaceListChangeReceiver() {
        // Clearing the saved space ID and resetting to page 1 makes getSpaceList rebuild the strip
        // and select its first space again.
        @Override
        public void onReceive(Context context, Intent intent) {
            GlobalConfig.setSpaceID("");
            page = 1;
            getSpaceList();
        }
    };

    /**
     * 接受空间信息变动并更新首页用户空间数据
     */
    SpaceInfoChangeReceiver spaceInfoChangeReceiver = new SpaceInfoChangeReceiver() {
        // Only the notice for currentSpaceBean is fetched again; the strip and the class card are
        // not reloaded here.
        @Override
        public void onReceive(Context context, Intent intent) {
            getSpaceNotice();
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The receivers registered here are unregistered in onDestroyView, so each created view
        // holds one registration. The init order matters. initData creates the layout managers
        // that initView and initHeadView install. initHeadView inflates the header that
        // initAdapter attaches. initListener needs both homeAdapter and the header's views.
        super.onViewCreated(view, savedInstanceState);
        IntentFilter filter = new IntentFilter("com.telrelia.lujiujiu.action_space_list_change");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(spaceListChangeReceiver, filter);

        IntentFilter spaceInfoChangeIntentFilter = new IntentFilter("com.telrelia.lujiujiu.action_space_info_change_success");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(spaceInfoChangeReceiver, spaceInfoChangeIntentFilter);

        IntentFilter uploadImageVideoIntentFilter = new IntentFilter("com.telrelia.lujiujiu.action_upload_space_image_video_default_success");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uploadSpaceImageVideoDefaultReceiver, uploadImageVideoIntentFilter);

        initData();
        initView();
        initHeadView();
        initAdapter();
        initListener();
        initMoreOperateView();

        // Pull-to-refresh reloads the whole space list, which reselects position 0 and so reloads
        // the feed, banner and notice as well.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getSpaceList();
        });

        // Load-more asks for the next feed page of the current space. getSpaceImageList appends
        // the results and ends the load-more state, including when the page comes back empty or
        // fails.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getSpaceImageList();
        });

        // The first load; no feed request is made until a space has been selected from this
        // response.
        getSpaceList();
    }

    private void initHeadView() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.main_head, null, false);
        rl_class_info = headerView.findViewById(R.id.rl_class_info);
        home_class_bg = headerView.findViewById(R.id.home_class_bg);
        home_class_name = headerView.findViewById(R.id.home_class_name);
        home_class_count = headerView.findViewById(R.id.home_class_count);
        main_yaoqin = headerView.findViewById(R.id.main_yaoqin);
        iv_yaoqing = headerView.findViewById(R.id.iv_yaoqing);
        head_text_view = headerView.findViewById(R.id.head_text_view);
        recycle_all_space = headerView.findViewById(R.id.recycle_all_space);
        ll_yaoqin_view = headerView.findViewById(R.id.ll_yaoqin_view);
        bottom_view_line = headerView.findViewById(R.id.bottom_view_line);
        // The horizontal manager built in initData is installed here, which is why initData runs
        // first.
        recycle_all_space.setLayoutManager(spaceLinearLayoutManager);
        // banner and banner_view are looked up by the same id, so they are one view. banner is
        // used for the adapter and playback, and banner_view for visibility.
        banner = headerView.findViewById(R.id.banner);
        banner_view = headerView.findViewById(R.id.banner);
    }

    private void initData() {
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        spaceLinearLayoutManager = new MyLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
    }

    /**
     * 获取banner 活动列表
     */
    private void getActivityImageList() {
        // Old URLs are cleared before the request. The banner stays hidden unless the code is "1"
        // and the list is non-empty, and a failed request hides it too.
        bannerImageList.clear();
        Map<String, String> params = new HashMap<>();
        params.put("space_id", currentSpaceBean.space_id);
        newGsonRequest<ActivityBaseEntity> get_space_list = new newGsonRequest<>(getActivity(), "/ljj/index/active_list", false, ActivityBaseEntity.class, params, entity -> {
            if ("1".equals(entity.code)) {
                if (entity.list.size() > 0) {
                    banner_view.setVisibility(View.VISIBLE);
                    activityEntityList = entity.list;
                    for (ActivityEntity item : entity.list) {
                        // Example: an activity_headimg of x.jpg becomes BASE_IMAGE_URL() +
                        // "x.jpg"; the item's position matches its index in activityEntityList.
                        bannerImageList.add(Constant.BASE_IMAGE_URL() + item.activity_headimg);
                    }
                    init_bnnner();

                    // Runs only after a non-empty response has filled the URLs, so the divider
                    // under the header is hidden whenever a banner is showing.
                    if (bannerImageList.size() > 0) {
                        bottom_view_line.setVisibility(View.INVISIBLE);
                    } else {
                        bottom_view_line.setVisibility(View.VISIBLE);
                    }
                } else {
                    banner_view.setVisibility(View.GONE);
                }
            } else {
                banner_view.setVisibility(View.GONE);
            }
        }, error -> banner_view.setVisibility(View.GONE));
        Application.volleyQueue.add(get_space_list);
    }

    private void init_bnnner() {
        // 初始化适配器
        imageBannerNumAdapter = new ImageBannerNumAdapter(getActivity(), bannerImageList);
        banner.setAdapter(imageBannerNumAdapter).setIndicator(new CircleIndicator(getActivity()));
        banner.isAutoLoop(true);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The clicked position picks id, type and title from activityEntityList. The space
                // id is read from currentSpaceBean at click time, not when the banner was built.
                Intent intent = new Intent(getActivity(), ActivityPhotoListActivity.class);
                // 活动 id
                intent.putExtra("activity_id", "" + activityEntityList.get(position).id);
                intent.putExtra("type", "" + activityEntityList.get(position).type);

                intent.putExtra("space_id", currentSpaceBean.space_id);

                intent.putExtra("activity_title", activityEntityList.get(position).activity_title);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds the fragment's own layout; the vertical layout manager for the feed comes from
     * initData.
     */
    private void initView() {
        ll_empty = view.findViewById(R.id.ll_empty);
        ll_net_error = view.findViewById(R.id.ll_net_error);
        operate_btn_create_space = view.findViewById(R.id.operate_btn_create_space);
        operate_btn_refresh = view.findViewById(R.id.operate_btn_refresh);
        top_bar = view.findViewById(R.id.top_bar);
        searchView = view.findViewById(R.id.search_view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.main_recyle);
        iv_return_top = view.findViewById(R.id.iv_return_top);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initListener() {
        operate_btn_create_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-state button opens the create-space bottom sheet.
                addSpaceDialog();
            }
        });

        operate_btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection the error panel stays up and only a toast is shown.
                if (!NetUtils.isNet(getActivity())) {
                    ToastUtils.showToast(getActivity(), "网络异常，请先检查网络");
                    return;
                }

                ll_net_error.setVisibility(View.GONE);
                ((MainActivity) getActivity()).getSpaceList();
                GlobalConfig.setSpaceID("");
                page = 1;
                getSpaceList();
            }
        });


        ll_yaoqin_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // invite does nothing until getSpaceShareInfo has stored shareInfo.
                invite();
            }
        });

        rl_class_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens management for the current space. The position extra comes back in the
                // result, so onActivityResult can update the matching spaceList entry.
                Intent intent = new Intent(getContext(), SpaceManagerActivity.class);
                intent.putExtra("space_type_pid", "" + currentSpaceBean.space_type_pid);
                intent.putExtra("space_id", currentSpaceBean.space_id);
                intent.putExtra("position", currentPosition);
                startActivityForResult(intent, SPACE_CHANGE_SUCCESS_REQUEST_CODE);
            }
        });


        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HomeSearchActivity.class);
                startActivity(intent);
            }
        });


        mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });


        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // 正在播放的视频移出屏幕时（非全屏）释放播放器
                Jzvd jzvd = view.findViewById(R.id.home_media_view);
                // A row is matched to the playing video by its URL, so detaching a row that holds
                // a different video leaves playback running. A player whose screen value is 1 is
                // never released here.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null &&
                            Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // Only ids registered here reach onItemChildClick. pl_name and home_more_btn have no
        // branch of their own and fall through to the last else, which opens the detail page.
        homeAdapter.addChildClickViewIds(R.id.image_list_header, R.id.image_list_footer, R.id.avatar_url, R.id.comment_view, R.id.pl_name, R.id.home_more_btn,
                R.id.home_item_img_one, R.id.home_item_img_two, R.id.home_item_img_three, R.id.tishi_view, R.id.dianzan_view, R.id.more_operate_view);
        homeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.image_list_header || view.getId() == R.id.image_list_footer) {
                    //跳转到首页详情页面
                    //判断是否是 圈聊信息，如果是点击是跳过
                    if (userPublishInfoEntityList.get(position).isLocalFile) return;
                    startDetailPage(position);

                } else if (view.getId() == R.id.avatar_url) {
                    // 跳转到个人主页

                    // 如果是跳转圈聊信息，则点击不跳转
                    if (userPublishInfoEntityList.get(position).isLocalFile) return;

                    // 如果是拍客 则什么都不做
                    if ("camerist".equals(userPublishInfoEntityList.get(position).usertype)) {
                        return;
                    }

                    Intent intent = new Intent(getActivity(), SpaceActivity.class);
                    // Another user's avatar passes the current space and that user's nickname; the
                    // current user's own avatar passes only user_id.
                    if (userPublishInfoEntityList.get(position).uid != GlobalConfig.getUserDetailInfo().data.uid) {
                        intent.putExtra("space_id", currentSpaceId);
                        intent.putExtra("user_name", userPublishInfoEntityList.get(position).userdata.nickname);
                    }

                    intent.putExtra("user_id", "" + userPublishInfoEntityList.get(position).uid);
                    startActivity(intent);

                } else if (view.getId() == R.id.comment_view) {
                    //判断是否是 圈聊信息，如果是点击是跳过
                    if (userPublishInfoEntityList.get(position).isLocalFile) return;
                    // 评论部分
                    PinglunDialog pinglunDialog = new PinglunDialog(getActivity());
                    pinglunDialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            String editText = pinglunDialog.get_text();
                            if (TextUtils.isEmpty(editText)) {
                                ToastUtils.showToast(getActivity(), "评论点什么吧");
                                return;
                            }


                            SpaceUserPublishInfoEntity baseInfo = userPublishInfoEntityList.get(position);
                            // A pid of 0 posts a top-level comment on the post. The final 0 is not
                            // read by comment when pid is 0.
                            comment(baseInfo.id, 0, editText, position, 0);
                            pinglunDialog.dismiss();
                        }
                    });
                    pinglunDialog.setHintTitle("评论点什么吧");
                    pinglunDialog.show();

                } else if (view.getId() == R.id.home_item_img_one || view.getId() == R.id.home_item_img_two || view.getId() == R.id.home_item_img_three || view.getId() == R.id.tishi_view) {
                    // Maps the tapped view to the preview's start index: img_one gives 0, img_two
                    // gives 1, and img_three or tishi_view give 2.
                    int currentIndex = 0;
                    switch (view.getId()) {
                        case R.id.home_item_img_two:
                            currentIndex = 1;
                            break;
                        case R.id.home_item_img_three:
                        case R.id.tishi_view:
                            currentIndex = 2;
                            break;
                    }

                    SpaceUserPublishInfoEntity homeImageBaseInfoBean = (SpaceUserPublishInfoEntity) adapter.getData().get(position);
                    ArrayList<ContentImageViewInfo> imageInfoList = new ArrayList<>();
                    List<String> imageInfos = homeImageBaseInfoBean.imagelist;
                    for (String imagePath : imageInfos) {
                        // Local posts keep their raw file paths and pass 1 as the last argument.
                        // Server posts get the image base URL prefixed and carry is_fee and price
                        // instead.
                        if (userPublishInfoEntityList.get(position).isLocalFile) {
                            imageInfoList.add(new ContentImageViewInfo(userPublishInfoEntityList.get(position).space_type_pid, userPublishInfoEntityList.get(position).space_id, "" + userPublishInfoEntityList.get(position).id, currentIndex, imagePath, userPublishInfoEntityList.get(position).uid, userPublishInfoEntityList.get(position).isLocalFile ? 1 : 0));
                        } else {
                            imageInfoList.add(new ContentImageViewInfo(userPublishInfoEntityList.get(position).space_type_pid, userPublishInfoEntityList.get(position).space_id, "" + userPublishInfoEntityList.get(position).id, currentIndex, Constant.BASE_IMAGE_URL() + imagePath, userPublishInfoEntityList.get(position).uid, userPublishInfoEntityList.get(position).is_fee, userPublishInfoEntityList.get(position).price));
                        }
                    }

                    GlobalConfig.setIs_Normal_Image(false);
                    GPreviewBuilder.from(getActivity()).to(ImageLoadActivity.class)
                            .setData(imageInfoList)
                            .setCurrentIndex(currentIndex)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();

                } else if (view.getId() == R.id.dianzan_view) {
                    //判断是否是 圈聊信息，如果是点击是跳过
                    if (userPublishInfoEntityList.get(position).isLocalFile) return;
                    // The double-click guard runs first, then user_is_agree chooses between
                    // cancelLike and like. The local count changes only after the server answers
                    // with code "1".
                    if (CommonUtils.isFastDoubleClick()) return;
                    if (userPublishInfoEntityList.get(position).user_is_agree == 1) {
                        cancelLike("" + userPublishInfoEntityList.get(position).id, position);
                    } else {
                        like("" + userPublishInfoEntityList.get(position).id, position);
                    }

                } else if (view.getId() == R.id.more_operate_view) {
                    //判断是否是 圈聊信息，如果是点击是跳过
                    if (userPublishInfoEntityList.get(position).isLocalFile) return;
                    showMoreOperateView(view, position);

                } else {
                    //判断是否是 圈聊信息，如果是点击是跳过
                    if (userPublishInfoEntityList.get(position).isLocalFile) return;
                    startDetailPage(position);
                }
            }
        });

        // Comment-row callbacks from the adapter. In replyComment, position selects the feed post
        // and basePosition selects the comment inside its commit_list.
        homeAdapter.setOnChildPositionListener(new HomeUserImageAdapter.OnChildClickListener() {
            @Override
            public void replyComment(int basePosition, int position) {
                PinglunDialog pinglunDialog = new PinglunDialog(getActivity());
                pinglunDialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        String editText = pinglunDialog.get_text();
                        if (TextUtils.isEmpty(editText)) {
                            ToastUtils.showToast(getActivity(), "评论点什么吧");
                            return;
                        }

                        SpaceUserPublishInfoEntity baseInfo = userPublishInfoEntityList.get(position);
                        SpaceUserCommentEntity child = baseInfo.commit_list.get(basePosition);
                        // 如果是自己的评论，则直接评论此评论
                        if (userPublishInfoEntityList.get(position).commit_list.get(basePosition).commit_uid == GlobalConfig.getUserDetailInfo().data.uid) {
                            comment(baseInfo.id, 0, editText, position, basePosition);
                        } else {
                            comment(baseInfo.id, child.id, editText, position, basePosition);
                        }

                        pinglunDialog.dismiss();
                    }
                });
                if (userPublishInfoEntityList.get(position).commit_list.get(basePosition).commit_uid == GlobalConfig.getUserDetailInfo().data.uid) {
                    pinglunDialog.setHintTitle("评论点什么吧");
                } else {
                    pinglunDialog.setHintTitle("回复" + userPublishInfoEntityList.get(position).commit_list.get(basePosition).nickname);
                }
                pinglunDialog.show();
            }

            @Override
            public void delete(int commentId, int commitUid, int basePosition, int position) {
                // Only comments by the current user lead to the confirm dialog; taps on other
                // users' comments do nothing.
                if (commitUid == GlobalConfig.getUserDetailInfo().data.uid) {
                    deleteCommentConfirm(commentId, basePosition, position);
                }
            }
        });


        iv_return_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the feed back to the header.
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * 删除评论信息提示框
     *
     * @param commentId
     */
    private void deleteCommentConfirm(int commentId, int basePosition, int position) {
        // Both buttons dismiss the dialog first; only the positive button sends the delete
        // request.
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setMessage("确认删除这条评论信息？").setPositive("确认").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                commonDialog.dismiss();
                // 删除评论信息
                deleteComment(commentId, basePosition, position);

            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }

    // 删除评论信息
    private void deleteComment(int commentId, int basePosition, int position) {
        // On code "1", the post at basePosition loses the comment at index position of its
        // commit_list and commit_num drops by one. Failures are silent.
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + commentId);
        newGsonRequest<BaseModel> get_space_list = new newGsonRequest<>(getActivity(), "/ljj/space/delCommit", false, BaseModel.class, map, new com.android.volley.Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel baseModel) {
                if ("1".equals(baseModel.code)) {
                    SpaceUserPublishInfoEntity baseInfo = userPublishInfoEntityList.get(basePosition);
                    baseInfo.commit_num = userPublishInfoEntityList.get(basePosition).commit_num - 1;
                    baseInfo.commit_list.remove(position);
                    homeAdapter.setData(basePosition, baseInfo);
                    homeAdapter.notifyDataSetChanged();
                }
            }
        }, error -> {
        });

        Application.volleyQueue.add(get_space_list);
    }

    /**
     * 跳转到详情页面
     *
     * @param position
     */
    private void startDetailPage(int position) {
        // Picks the detail layout type. A photo post with one image gives 2, more than one gives
        // 5, and zero images gives 1. A video post gives 1, and any other type keeps 2. For
        // example, three images set 1 and then 5.
        int type = 2;
        if ("照片".equals(userPublishInfoEntityList.get(position).type)) {
            if (userPublishInfoEntityList.get(position).imagelist.size() == 1) {
                type = 2;
            } else {
                type = 1;
            }

            if (userPublishInfoEntityList.get(position).imagelist.size() > 1) {
                type = 5;
            }
        } else if ("视频".equals(userPublishInfoEntityList.get(position).type)) {
            String vediolist = userPublishInfoEntityList.get(position).vediolist;
            if (TextUtils.isEmpty(vediolist)) {
                type = 1;
            } else {
                type = 1;
            }
        }


        Intent intent = new Intent(getActivity(), SpaceImageVideoDetailActivity.class);
        intent.putExtra("space_id", "" + userPublishInfoEntityList.get(position).space_id);
        intent.putExtra("id", "" + userPublishInfoEntityList.get(position).id);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        // The position extra lets the detail page report back which feed item to remove or update;
        // see onActivityResult.
        startActivityForResult(intent, SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE);
    }

    private void invite() {
        // Two share routes are offered: a mini-program card sent through JShare, or a QR code
        // dialog for the current space.
        if (shareInfo == null) return;
        new BottomShareDialog.Builder(getActivity()).setOnShareClickListener(new BottomShareDialog.OnShareClickListener() {
            @Override
            public void onShareForWechat(Dialog dialog) {
                shareToWechat();
            }

            @Override
            public void onShareForQrcode(Dialog dialog) {

                new ShareQrCodeDialog.Builder(getActivity()).setOnDownloadClickListener(new ShareQrCodeDialog.OnDownloadClickListener() {
                    @Override
                    public void onDownload(Dialog dialog) {
                        // The QR image is downloaded, and the media-scanner broadcast makes the
                        // saved file show up in the system gallery.
                        DownPicUtil.downPic(getContext(), shareInfo.app_qrcode, new DownPicUtil.DownFinishListener() {
                            @Override
                            public void getDownPath(String s) {
                                // 下载完成
                                ToastUtils.showToast(getActivity(), "下载成功");
                                // 其次把文件插入到系统图库
                                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s)));
                            }
                        });
                    }
                }).setSpaceInfo(currentSpaceBean.space_name, Constant.BASE_IMAGE_URL() + currentSpaceBean.space_logo, shareInfo.app_qrcode).build().show();
            }
        }).build().show();
    }

    // 分享好友
    private void shareToWechat() {
        // The mini-program path carries the current space id and the sharing user's uid, so the
        // recipient lands on that space's join page.
        String path = "pages/addSpace/addSpace?space_id=" + currentSpaceId + "&uid=" + GlobalConfig.getUserDetailInfo().data.uid;
        Log.e("tag", path);
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(10);
        shareParams.setTitle(GlobalConfig.getUserDetailInfo().data.nickname + "邀请您加入" + currentSpaceBean.space_name);
        shareParams.setText(GlobalConfig.getUserDetailInfo().data.nickname + "邀请您加入" + currentSpaceBean.space_name);
        shareParams.setUrl(shareInfo.url_qrcode);
        shareParams.setMiniProgramWithShareTicket(false);
        shareParams.setMiniProgramType(0);
        shareParams.setMiniProgramPath(path);
        shareParams.setMiniProgramUserName("YOUR_MINI_PROGRAM_USER_NAME");
        String space_url;
        // A space_logo of "default" uses the server's static head logo; any other value is a path
        // under the image base URL.
        if ("default".equals(currentSpaceBean.space_logo)) {
            space_url = Constant.getBaseRequestUrl() + "/static/images/head_logo.png";
        } else {
            space_url = Constant.BASE_IMAGE_URL() + currentSpaceBean.space_logo;
        }
        // The logo is downloaded first because the share params take a local image path. The
        // temporary file is deleted in all three share callbacks, whatever the outcome.
        DownPicUtil.downPic(getActivity(), space_url, new DownPicUtil.DownFinishListener() {
            @Override
            public void getDownPath(String s) {
                shareParams.setImagePath(s);
                shareParams.setMiniProgramImagePath(s);
                JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        FileUtils.deleteFile(s);
                    }

                    @Override
                    public void onError(Platform platform, int i, int i1, Throwable throwable) {
                        FileUtils.deleteFile(s);
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        FileUtils.deleteFile(s);
                    }
                });
            }
        });
    }


    private void initMoreOperateView() {
        // One popup view and helper are shared by every post; showMoreOperateView reconfigures its
        // buttons before each display.
        moreOperatePopView = LayoutInflater.from(getActivity()).inflate(R.layout.home_more_btn_popview, null);
        popupWindowHelper = new PopupWindowHelper(moreOperatePopView);
    }

    //  是否显示删除按钮
    private void isShowDeleteView(boolean isShow) {
        if (isShow) {
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
        } else {
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
        }
    }

    //  是否显示分享按钮
    private void isShowShareView(boolean isShow) {
        if (isShow) {
            moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
        } else {
            moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
        }
    }

    private void showMoreOperateView(View view, int position) {

        // Button visibility: the author of a post with a video gets share and delete; the author
        // of a post without video gets delete only; others get share only when there is a video;
        // otherwise the popup's content is hidden.
        if (GlobalConfig.getUserDetailInfo().data.uid == userPublishInfoEntityList.get(position).uid) {
            moreOperatePopView.setVisibility(View.VISIBLE);
            // 如果有视频，则可以分享和删除，否则只可以删除
            String vediolist = userPublishInfoEntityList.get(position).vediolist;
            if (!TextUtils.isEmpty(vediolist)) {
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
            } else {
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
            }
        } else {
            String vediolist = userPublishInfoEntityList.get(position).vediolist;
            if (TextUtils.isEmpty(vediolist)) {
                moreOperatePopView.setVisibility(View.GONE);
            } else {
                moreOperatePopView.setVisibility(View.VISIBLE);
                // 如果有视频则只可以分享
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
            }
        }

        // Both click listeners are replaced on every show, so they capture this call's position.
        // The share button only closes the popup.
        popupWindowHelper.showAsDropDown(view, 0, 0);

        moreOperatePopView.findViewById(R.id.share_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
            }
        });

        moreOperatePopView.findViewById(R.id.delete_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                // Deletion goes to the server first, and the feed row is removed only after code
                // "1".
                deleteImageInfo(position);
            }
        });
    }

    // 初始化适配器
    private void initAdapter() {
        // The adapter takes the feed list and the header built in initHeadView. With the header
        // enabled alongside the empty view, the space strip and class card stay visible when the
        // feed is empty.
        homeAdapter = new HomeUserImageAdapter(true);
        homeAdapter.setNewInstance(userPublishInfoEntityList);
        homeAdapter.addHeaderView(headerView);
        homeAdapter.setHeaderWithEmptyEnable(true);
        mRecyclerView.setAdapter(homeAdapter);
    }

    private void initSpaceListAdapter() {

        // A new adapter is built over spaceList on every successful list load and installed on the
        // strip. convert styles each cell as the more entry, the current space or another space.
        spaceAdapter = new CommonAdapter<SpaceInfoEntity>(getActivity(), R.layout.item_home_space_view, spaceList) {
            @Override
            protected void convert(ViewHolder holder, SpaceInfoEntity bean, int position) {
                // Pixel sizes for the cells: 54 dp square for other spaces, 52 by 53.5 dp for the
                // more cell, and 65 dp square for the current space.
                int i54 = CommonUtils.dp2px(getContext(), 54);
                int i52 = CommonUtils.dp2px(getContext(), 52);
                int i53 = CommonUtils.dp2px(getContext(), 53.5f);
                int i65 = CommonUtils.dp2px(getContext(), 65);

                holder.setText(R.id.tv_space_name, bean.space_name);
                TextView name_text = holder.getView(R.id.tv_space_name);
                DefaultImageView head_view = holder.getView(R.id.iv_space_image);
                LinearLayout container_ll = holder.getView(R.id.ll_item_view);
                ImageView school_space = holder.getView(R.id.iv_school_space);
                View view_shade = holder.getView(R.id.view_shade);

                // 如果是“更多。。”则特殊处理
                if (bean.isAdd) {
                    school_space.setVisibility(View.GONE);
                    view_shade.setVisibility(View.GONE);
                    container_ll.setBackgroundResource(R.drawable.space_item_n);
                    holder.setTextColor(R.id.tv_space_name, getResources().getColor(R.color.home_space_normal_text_color));
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i52, i53);
                    layoutParams.topMargin = CommonUtils.dp2px(getActivity(), 7);
                    name_text.setText("更多...");
                    head_view.setLayoutParams(layoutParams);
                    view_shade.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams params_name = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params_name.topMargin = CommonUtils.dp2px(getActivity(), 10);
                    name_text.setLayoutParams(params_name);
                    name_text.setTextSize(11);

                    head_view.setImageResource(R.drawable.home_more_space_icon);

                    // The more cell opens the full space list for a result; RESULT_OK there clears
                    // the feed and reloads everything through getSpaceList.
                    container_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), MoreSpaceListActivity.class);
                            startActivityForResult(intent, SPACE_MORE_LIST_REQUEST_CODE);
                        }
                    });

                } else {
                    // A logo of "default" shows a bundled image rounded by 8 dp; any other value
                    // is loaded from the image base URL with the same rounding.
                    if (bean.space_logo.equals("default")) {
                        RequestOptions options = new RequestOptions().transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 8)));
                        GlideApp.with(getContext()).load(R.drawable.logo_square_gray_orange_bg_icon).apply(options).into(head_view);
                    } else {
                        head_view.loadRoundImageView(Constant.BASE_IMAGE_URL() + bean.space_logo, CommonUtils.dp2px(getContext(), 8));
                    }

                    // Type 1 hides the school badge and type 2 shows it; other values leave the
                    // badge as the recycled cell last had it.
                    if (bean.space_type_pid == 1) {
                        school_space.setVisibility(View.GONE);
                    } else if (bean.space_type_pid == 2) {
                        school_space.setVisibility(View.VISIBLE);
                    }
                    // 如果不是当前空间
                    if (position != currentPosition) {
                        view_shade.setVisibility(View.GONE);
                        // Other spaces get smaller 54 dp art, 11 sp text and the normal
                        // background.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i54, i54);
                        layoutParams.topMargin = CommonUtils.dp2px(getActivity(), 7);
                        head_view.setLayoutParams(layoutParams);
                        view_shade.setLayoutParams(layoutParams);

                        LinearLayout.LayoutParams params_name = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params_name.topMargin = CommonUtils.dp2px(getActivity(), 10);
                        name_text.setLayoutParams(params_name);
                        name_text.setTextSize(11);
                        container_ll.setBackgroundResource(R.drawable.space_item_n);
                        holder.setTextColor(R.id.tv_space_name, getResources().getColor(R.color.home_space_normal_text_color));

                    } else {
                        view_shade.setVisibility(View.GONE);
                        // The current space gets 65 dp art, a tighter 5 dp name margin, 12 sp text
                        // and the selected background and color.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i65, i65);
                        head_view.setLayoutParams(layoutParams);
                        view_shade.setLayoutParams(layoutParams);
                        container_ll.setBackgroundResource(R.drawable.space_item_p);

                        LinearLayout.LayoutParams params_name = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params_name.topMargin = CommonUtils.dp2px(getActivity(), 5);
                        name_text.setLayoutParams(params_name);
                        name_text.setTextSize(12);
                        holder.setTextColor(R.id.tv_space_name, getResources().getColor(R.color.home_space_select_text_color));
                    }

                    container_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps on the current space are ignored. is_need_book 0 switches right
                            // away; any other value asks the server through checkIdentify before
                            // switching.
                            if (position != currentPosition) {
                                if (bean.is_need_book == 0) {
                                    setDefaultSpace(bean.space_id);
                                    initCurrentSpaceInfo(position);
                                } else {
                                    checkIdentify(bean, position);
                                }
                            }
                        }
                    });
                }
            }
        };
        recycle_all_space.setAdapter(spaceAdapter);
    }

    /**
     * 保存当前的空间ID
     *
     * @param spaceInfoEntity
     */
    private void saveCurrentSpaceInfo(SpaceInfoEntity spaceInfoEntity) {
        // Persists the id, name and type in GlobalConfig. getSpaceImageList and
        // publishLocalImageVideoData fall back on the stored id when currentSpaceBean has none.
        currentSpaceId = "" + spaceInfoEntity.space_id;
        GlobalConfig.setSpaceID(currentSpaceId);
        GlobalConfig.setSpaceName(spaceInfoEntity.space_name);
        GlobalConfig.setSpaceType("" + spaceInfoEntity.space_type_pid);
    }

    /**
     * 获取空间列表
     */
    private void getSpaceList() {
        // Cancels queued Volley requests tagged with this fragment before the list reloads.
        Application.volleyQueue.cancelAll(this);
        newGsonRequest<SpaceListEntity> get_space_list = new newGsonRequest<>(getActivity(), "/ljj/index/spaceList", false, SpaceListEntity.class, null, entity -> {
            if ("1".equals(entity.code)) {
                spaceList.clear();
                if (entity.data.size() > 0) {
                    recycle_all_space.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    headerView.setVisibility(View.VISIBLE);
                    top_bar.setVisibility(View.VISIBLE);
                    // The strip shows at most five spaces; with 8 returned, items 0 to 4 are kept
                    // and the more cell becomes the sixth entry.
                    if (entity.data.size() > 5) {
                        spaceList.addAll(entity.data.subList(0, 5));
                    } else {
                        spaceList.addAll(entity.data);
                    }

                    // The extra entry has only isAdd set, so convert never reads its space fields.
                    SpaceInfoEntity spaceInfoEntity_add = new SpaceInfoEntity();
                    spaceInfoEntity_add.isAdd = true;
                    spaceList.add(spaceInfoEntity_add);

                    initSpaceListAdapter();

                    // Position 0 is always a real space here because data is non-empty. The
                    // pending-upload replay then uses that space's id.
                    initCurrentSpaceInfo(0);
                    publishLocalImageVideoData();

                } else {
                    headerView.setVisibility(View.GONE);
                    top_bar.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-"1" code shows the empty panel and hides the top bar but leaves the
                // header's visibility unchanged.
                top_bar.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            }
        }, error -> {
            // A network failure swaps the empty panel for the error panel, whose refresh button
            // retries the load.
            ll_net_error.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            top_bar.setVisibility(View.GONE);
        });
        Application.volleyQueue.add(get_space_list);
    }

    /**
     * Records the chosen space as the user's default on the server. Only a non-"1" code shows a
     * message; network failures are ignored.
     */
    private void setDefaultSpace(String space_id) {
        Map<String, String> params = new HashMap<>();
        params.put("space_id", space_id);

        // 设置当前空间信息为默认空间
        newGsonRequest<BaseModel> check_identify_request = new newGsonRequest<>(getActivity(), "/ljj/index/spaceUserSetting", false, BaseModel.class, params, entity -> {
            if (!"1".equals(entity.code)) {
                ToastUtils.showToast(getActivity(), entity.message);
            }
        }, error -> {
        });
        Application.volleyQueue.add(check_identify_request);
    }

    private void checkIdentify(SpaceInfoEntity temSpaceInfoEntity, int position) {
        //  判断空间是否需要认证
        Map<String, String> params = new HashMap<>();
        params.put("space_id", temSpaceInfoEntity.space_id);
        // Code "1" means the user may enter: the space becomes the default and is selected.
        // Otherwise the server message is shown and the identity screen opens with the space,
        // position and school_type; its result is handled under SPACE_USER_IDENTITY_REQUEST_CODE.
        newGsonRequest<SchoolBaseInfoEntity> check_identify_request = new newGsonRequest<>(getActivity(), "/ljj/index/checkidentify", false, SchoolBaseInfoEntity.class, params, entity -> {
            if ("1".equals(entity.code)) {
                setDefaultSpace(temSpaceInfoEntity.space_id);
                initCurrentSpaceInfo(position);
            } else {
                ToastUtils.showToast(getActivity(), entity.message);
                Intent intent = new Intent(getActivity(), UserIdentityActivity.class);
                intent.putExtra("space_id", temSpaceInfoEntity.space_id);
                intent.putExtra("position", position);
                intent.putExtra("school_type", entity.data.school_type);
                startActivityForResult(intent, SPACE_USER_IDENTITY_REQUEST_CODE);
            }
        }, error -> {
        });
        Application.volleyQueue.add(check_identify_request);
    }

    /**
     * 初始化当前的空间信息
     */
    private void initCurrentSpaceInfo(int position) {
        // currentPosition is set before the strip redraws so the new cell is highlighted, and
        // currentSpaceBean is set before the calls below because each one reads it. The banner
        // stays hidden until getActivityImageList shows it again.
        currentPosition = position;
        spaceAdapter.notifyDataSetChanged();
        rl_class_info.setVisibility(View.VISIBLE);
        isFirstVisible = true;
        currentSpaceBean = spaceList.get(currentPosition);
        page = 1;

        banner_view.setVisibility(View.GONE);
        if (imageBannerNumAdapter != null) {
            imageBannerNumAdapter.notifyDataSetChanged();
            imageBannerNumAdapter = null;
        }

        // The previous space's empty view is removed and the feed cleared before page 1 is
        // requested, so results append to an empty list.
        if (homeAdapter.isUseEmpty()) {
            homeAdapter.removeEmptyView();
        }
        userPublishInfoEntityList.clear();
        getSpaceImageList();
        setDefaultSpace(currentSpaceBean.space_id);
        setCurrentSpaceViewInfo();
        getActivityImageList();
        getSpaceShareInfo();
        getSpaceNotice();
    }

    /**
     * 获取空间通知
     */
    private void getSpaceNotice() {
        // Requires currentSpaceBean to be set, since the request is keyed on its space_id.
        String space_id = currentSpaceBean.space_id;
        Map<String, String> map = new HashMap<>();
        map.put("space_id", space_id);
        newGsonRequest<SpaceAdviseEntity> getSpaceAdvise = new newGsonRequest<>(getActivity(), "/ljj/spacebase/getNewSpaceAdvise", false, SpaceAdviseEntity.class, map, entity -> {
            if ("1".equals(entity.code)) {
                // A dialog appears only when is_show_tips is false and data is present. The notice
                // is reported as read as soon as the dialog is shown, not when it is confirmed.
                if (!entity.is_show_tips) {
                    if (entity.data != null) {
                        HomeNoticeDialog homeNoticeDialog = new HomeNoticeDialog.Builder(getActivity()).setNoticeContent(entity.data.space_advise).setOnConfirmClickListener(new HomeNoticeDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).build();
                        homeNoticeDialog.show();
                        readSpaceNotice("" + entity.data.id);
                    }
                }
            }
        }, error -> {
        });
        Application.volleyQueue.add(getSpaceAdvise);
    }

    /**
     * 阅读通知
     *
     * @param id
     */
    private void readSpaceNotice(String id) {
        // is_sure 1 confirms the notice; the response is not acted on.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("is_sure", "1");
        newGsonRequest<SpaceAdviseEntity> getSpaceAdvise = new newGsonRequest<>(getActivity(), "/ljj/spacebase/userConfirm", false, SpaceAdviseEntity.class, map, entity -> {
            if ("1".equals(entity.code)) {

            }
        }, error -> {
        });
        Application.volleyQueue.add(getSpaceAdvise);
    }

    /**
     * 获取空间分享信息
     */
    private void getSpaceShareInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("space_id", currentSpaceBean.space_id);
        // The client parameter asks for the Android variant of the share codes. A non-"1" code
        // leaves shareInfo unchanged and shows the server message.
        map.put("client", "android");

        newGsonRequest<SpaceShareInfoEntity> getSpaceShareInfoRequest = new newGsonRequest<>(getActivity(), "/ljj/spacebase/shareCode", false, SpaceShareInfoEntity.class, map, entity -> {
            if ("1".equals(entity.code)) {
                shareInfo = entity.data;
            } else {
                ToastUtils.showToast(getActivity(), entity.message);
            }
        }, error -> {

        });
        Application.volleyQueue.add(getSpaceShareInfoRequest);
    }

    /**
     * 设置当前空间的相关信息
     */
    private void setCurrentSpaceViewInfo() {
        rl_class_info.setVisibility(View.VISIBLE);
        // The selection is saved to GlobalConfig before the card is filled. An empty back_img
        // falls back to a fixed background image, and both cases are rounded by 10 dp.
        saveCurrentSpaceInfo(currentSpaceBean);
        if (TextUtils.isEmpty(currentSpaceBean.back_img)) {
            home_class_bg.loadRoundImageView("https://static.example/static/backimg.png", CommonUtils.dp2px(getActivity(), 10));
        } else {
            home_class_bg.loadRoundImageView(currentSpaceBean.back_img, CommonUtils.dp2px(getActivity(), 10));
        }

        // School spaces prefer the school name over space_name. With a graduation year and class
        // name the count reads year + 级 + class + 学生N人; otherwise it reads 学生N人, for example 学生40人
        // for 40 people.
        if (currentSpaceBean.space_type_pid == 2) {
            if (currentSpaceBean.schoolinfo == null || TextUtils.isEmpty(currentSpaceBean.schoolinfo.school_name)) {
                home_class_name.setText(currentSpaceBean.space_name);
            } else {
                home_class_name.setText(currentSpaceBean.schoolinfo.school_name);
            }

            if (currentSpaceBean.classinfo == null || TextUtils.isEmpty(currentSpaceBean.classinfo.graduation_year) || TextUtils.isEmpty(currentSpaceBean.classinfo.class_sname)) {
                home_class_count.setText("学生" + currentSpaceBean.space_people_number + "人");
            } else {
                home_class_count.setText(currentSpaceBean.classinfo.graduation_year + "级" + currentSpaceBean.classinfo.class_sname + " 学生" + currentSpaceBean.space_people_number + "人");
            }
        } else {
            // Other spaces show 成员N人 and force the count line visible.
            home_class_count.setVisibility(View.VISIBLE);
            home_class_name.setText(currentSpaceBean.space_name);
            home_class_count.setText("成员" + currentSpaceBean.space_people_number + "人");
        }
    }

    private void publishLocalImageVideoData() {
        // Uses the selected space's id, or the one saved in GlobalConfig when no space is selected
        // yet.
        String space_id = currentSpaceBean != null && !TextUtils.isEmpty(currentSpaceBean.space_id) ? currentSpaceBean.space_id : GlobalConfig.getSpaceID();
        String uploadImageVideoListData = GlobalConfig.getUploadImageVideoEntityListData("" + space_id);

        ArrayList<SpaceUserPublishInfoEntity> userPublishInfoEntityList = new Gson().fromJson(uploadImageVideoListData, new TypeToken<ArrayList<SpaceUserPublishInfoEntity>>() {
        }.getType());

        if (userPublishInfoEntityList != null && userPublishInfoEntityList.size() > 0) {
            // The same reverse-then-insert-at-0 merge as loadLocalImageVideoData, so stored [A,B]
            // appears as A,B at the top.
            Collections.reverse(userPublishInfoEntityList);
            for (SpaceUserPublishInfoEntity localData : userPublishInfoEntityList) {
                if (!this.userPublishInfoEntityList.contains(localData)) {
                    this.userPublishInfoEntityList.add(0, localData);
                }
            }

            homeAdapter.notifyDataSetChanged();

            // Every stored pending post is sent to uploadImageList, including ones already on
            // screen; posts still in uploadingEntities are skipped there.
            for (SpaceUserPublishInfoEntity spaceUserPublishInfoEntity : userPublishInfoEntityList) {
                uploadImageList(spaceUserPublishInfoEntity);
            }
        }
    }

    /**
     * Uploaded server paths passed from uploadImageList to publish through this field. It is
     * cleared when an upload starts, refilled when a post's files have all uploaded, and cleared
     * again when publish's request answers.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Posts whose upload or publish is in progress, matched with contains through the entity's
     * equals. An entry is removed when publish answers or an upload round fails, so a later
     * broadcast or list reload can try again.
     */
    private final List<SpaceUserPublishInfoEntity> uploadingEntities = new ArrayList<>();

    private void uploadImageList(SpaceUserPublishInfoEntity userPublishInfoEntity) {
        // Marking the post before any work starts stops a second broadcast or list reload from
        // uploading the same post twice.
        if (uploadingEntities.contains(userPublishInfoEntity)) return;
        uploadingEntities.add(userPublishInfoEntity);
        imageUrls.clear();
        if ("照片".equals(userPublishInfoEntity.type)) {
            // Photos are compressed first, and the compressed paths are then uploaded.
            ImageCompresser.compress(getActivity(), (ArrayList<String>) userPublishInfoEntity.imagelist, new ImageCompresser.OnFinishListener() {
                @Override
                public void onFinish(ArrayList<String> compressedPaths) {
                    List<String> urls = new ArrayList<>();
                    // A one-element array so the callbacks can count finished uploads.
                    int[] finished = {0};
                    for (int i = 0; i < compressedPaths.size(); i++) {
                        // Each file is posted to the upload endpoint as the multipart field file
                        // with filetype space-image; the response's data string is the stored path
                        // that gets published.
                        String END_POINT_LJJ = Constant.getBaseRequestUrl() + "/ljj/fileupload/ossuploadfile";

                        File newFile = new File(compressedPaths.get(i));
                        Map<String, String> uploadImageMap = new HashMap<>();
                        uploadImageMap.put("filetype", "space-image");
                        uploadImageMap.put("file", compressedPaths.get(i));
                        NetworkRequester.post(BaseModel.class, END_POINT_LJJ, uploadImageMap, "file", newFile, new LujiujiuJsonCallback<LujiujiuBaseEntity<String>>() {
                            @Override
                            public void onSuccess(Response<LujiujiuBaseEntity<String>> response) {
                                String data = response.body().data;
                                urls.add(data);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                finished[0]++;
                                // Publishes only when every file succeeded. With 3 files and one
                                // failure, urls stops at 2; when finished reaches 3 the post is
                                // released from uploadingEntities without publishing and stays in
                                // storage.
                                if (urls.size() == compressedPaths.size()) {
                                    imageUrls.clear();
                                    imageUrls.addAll(urls);
                                    publish(userPublishInfoEntity);
                                } else if (finished[0] == compressedPaths.size()) {
                                    uploadingEntities.remove(userPublishInfoEntity);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // Videos are a single local path in vediolist and go to the same endpoint with
            // filetype space-video.
            File newFile = new File(userPublishInfoEntity.vediolist);
            // 将视频上传到oss服务器,等待文件上传完成
            String END_POINT_LJJ = Constant.getBaseRequestUrl() + "/ljj/fileupload/ossuploadfile";
            Map<String, String> uploadMap = new HashMap<>();
            uploadMap.put("filetype", "space-video");
            uploadMap.put("file", userPublishInfoEntity.vediolist);
            List<String> videoUrls = new ArrayList<>();
            NetworkRequester.post(BaseModel.class, END_POINT_LJJ, uploadMap, "file", newFile, new LujiujiuJsonCallback<LujiujiuBaseEntity<String>>() {
                @Override
                public void onSuccess(Response<LujiujiuBaseEntity<String>> response) {
                    String data = response.body().data;
                    videoUrls.add(data);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The video path is published once the upload has succeeded,
                    // and the local file is deleted first. publish reads imageUrls.get(0), so that
                    // list has to hold the uploaded video URL by this point.
                    if (videoUrls.isEmpty()) {
                        uploadingEntities.remove(userPublishInfoEntity);
                        return;
                    }
                    newFile.delete();
                    imageUrls.clear();
                    imageUrls.addAll(videoUrls);
                    publish(userPublishInfoEntity);
                }
            });
        }
    }

    private void publish(SpaceUserPublishInfoEntity spaceUserPublishInfoEntity) {
        // LinkedHashMap keeps the form fields in insertion order.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("space_id", "" + spaceUserPublishInfoEntity.space_id);
        map.put("photo_time", spaceUserPublishInfoEntity.photo_time);
        map.put("upcontent", spaceUserPublishInfoEntity.upcontent);
        // 标签
        if (spaceUserPublishInfoEntity.tags.length() > 0) {
            map.put("tags", spaceUserPublishInfoEntity.tags);
        }
        if ("照片".equals(spaceUserPublishInfoEntity.type)) {
            map.put("type", "2");
            // Photo URLs become indexed fields, so two uploads send imagelist[0] and imagelist[1]
            // with type 2.
            for (int i = 0; i < imageUrls.size(); i++) {
                map.put("imagelist[" + i + "]", imageUrls.get(i));
            }
        } else {
            // 视频上传的是一个字符串路径，不是数组
            map.put("type", "1");
            map.put("vediolist", imageUrls.get(0));
        }

        newGsonRequest<BaseModel> login_request = new newGsonRequest<>(getActivity(), "/ljj/space/addContent", false, BaseModel.class, map, baseModel -> {
            // dismissOptionLoading is inherited from BaseFragment. The post leaves
            // uploadingEntities on any response, whether the code is "1" or not.
            dismissOptionLoading();
            imageUrls.clear();
            uploadingEntities.remove(spaceUserPublishInfoEntity);
            if ("1".equals(baseModel.code)) {
                // The feed is rebuilt: remaining pending posts go on top, then page 1 is reloaded
                // below them.
                userPublishInfoEntityList.clear();

                // 发送完成以后，删除本地记录
                String uploadImageVideoListData = GlobalConfig.getUploadImageVideoEntityListData("" + spaceUserPublishInfoEntity.space_id);
                ArrayList<SpaceUserPublishInfoEntity> userPublishInfoEntityList = new Gson().fromJson(uploadImageVideoListData, new TypeToken<ArrayList<SpaceUserPublishInfoEntity>>() {
                }.getType());
                if (userPublishInfoEntityList != null && userPublishInfoEntityList.size() > 0) {
                    // remove matches by the entity's equals, and the shortened array is written
                    // back under the post's space id.
                    userPublishInfoEntityList.remove(spaceUserPublishInfoEntity);
                    GlobalConfig.setUploadImageVideoEntityListData("" + spaceUserPublishInfoEntity.space_id, new Gson().toJson(userPublishInfoEntityList));
                    // 加载本地的圈聊信息
                    if (userPublishInfoEntityList != null && userPublishInfoEntityList.size() > 0) {
                        // This insert keeps the reversed order: remaining stored [A,B] appear at
                        // the top as B,A.
                        Collections.reverse(userPublishInfoEntityList);
                        this.userPublishInfoEntityList.addAll(0, userPublishInfoEntityList);
                        homeAdapter.notifyDataSetChanged();
                    }
                }
                // Clearing isFirstVisible gives the reload after a publish a false flag.
                isFirstVisible = false;
                page = 1;
                getSpaceImageList();
                mRecyclerView.scrollToPosition(0);
            } else {
                ToastUtils.showToast(getActivity(), baseModel.message);
            }
        }, error -> {
            // On a network error the paths are dropped and the post is released; it stays in
            // storage, so it is retried later.
            imageUrls.clear();
            uploadingEntities.remove(spaceUserPublishInfoEntity);
        });
        Application.volleyQueue.add(login_request);
    }

    /**
     * 获取朋友圈列表
     */
    private void getSpaceImageList() {
        String spaceId;
        // Uses the selected space or the saved space ID; with neither, no request is made and any
        // refresh or load-more indicator is left running.
        if (currentSpaceBean != null && !TextUtils.isEmpty(currentSpaceBean.space_id)) {
            spaceId = currentSpaceBean.space_id;
        } else {
            spaceId = GlobalConfig.getSpaceID();
        }

        if (TextUtils.isEmpty(spaceId)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("space_id", spaceId);
        map.put("page", page + "");
        // isFirstVisible is passed as the request's boolean flag and becomes false after the first
        // successful response.
        newGsonRequest<SpaceUserPublishInfoBaseEntity> getSpaceImageListRequest = new newGsonRequest<>(getActivity(), "/ljj/index/index", isFirstVisible, SpaceUserPublishInfoBaseEntity.class, map, baseEntity -> {
            if ("1".equals(baseEntity.code)) {
                isFirstVisible = false;
                // An empty first page shows the empty view; empty later pages only end load-more.
                if (page == 1) {
                    if (baseEntity.data.size() == 0) {
                        initNoDataView();
                    }
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

                // Pages are appended, so a refresh must clear the list beforehand, as
                // initCurrentSpaceInfo and publish do.
                if (baseEntity.data.size() > 0) {
                    userPublishInfoEntityList.addAll(baseEntity.data);
                    homeAdapter.notifyDataSetChanged();
                }

                if (bannerImageList.size() > 0) {
                    bottom_view_line.setVisibility(View.INVISIBLE);
                } else {
                    bottom_view_line.setVisibility(View.VISIBLE);
                }

                // 判断是否显示返回顶部按钮
                if (homeAdapter.getData().size() > 0) {
                    if (homeAdapter.getData().size() > 1) {
                        iv_return_top.setVisibility(View.VISIBLE);
                    } else {
                        iv_return_top.setVisibility(View.INVISIBLE);
                    }
                } else {
                    initNoDataView();
                }
            } else {
                // A non-"1" code or a network error shows the empty view; on page 1 this also
                // clears the feed.
                initNoDataView();
            }
        }, error -> {
            initNoDataView();
        });
        Application.volleyQueue.add(getSpaceImageListRequest);
    }

    /**
     * 空界面
     */
    private void initNoDataView() {
        // Only a first-page failure or empty result wipes the feed; on later pages the loaded
        // items stay.
        if (page == 1) {
            userPublishInfoEntityList.clear();
            homeAdapter.notifyDataSetChanged();
        }

        // Both indicators are finished, so whichever was running stops.
        bottom_view_line.setVisibility(View.INVISIBLE);

        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();


        // A fresh empty view is inflated and set on each call. Its button opens the upload screen.
        View homeEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.home_image_empty_view, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        homeAdapter.setEmptyView(homeEmptyView);
        LinearLayout operate_btn = homeEmptyView.findViewById(R.id.operate_btn);
        operate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UploadPictureActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 删除发布的信息，成功后更新列表
     */
    private void deleteImageInfo(int deletePosition) {
        Map<String, String> params = new HashMap<>();
        // The id is read when the request is built. On success, the same index is removed from the
        // feed.
        params.put("id", "" + userPublishInfoEntityList.get(deletePosition).id);

        newGsonRequest<BaseModel> delete_request = new newGsonRequest<>(getActivity(), "/ljj/index/userDelContent", false, BaseModel.class, params, entity -> {
            if ("1".equals(entity.code)) {
                userPublishInfoEntityList.remove(deletePosition);
                homeAdapter.notifyDataSetChanged();
                if (userPublishInfoEntityList.size() == 0) {
                    initNoDataView();
                }
            } else {
                ToastUtils.showToast(getActivity(), entity.message);
            }
        }, error -> {
        });
        Application.volleyQueue.add(delete_request);
    }

    // 评论，回复评论，回复我的评论，回复此评论下的评论
    private void comment(int id, int pid, String editText, int position, int basePosition) {
        // pid 0 posts on the post itself; a non-zero pid replies to that comment. position selects
        // the post and basePosition the replied-to comment.
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        map.put("pid", "" + pid);
        map.put("content", editText);
        newGsonRequest<BaseModel> get_space_list = new newGsonRequest<>(getActivity(), "/ljj/space/addCommit", false, BaseModel.class, map, new com.android.volley.Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel baseModel) {
                if ("1".equals(baseModel.code)) {

                    // 将评论的内容加入列表，刷新即可
                    SpaceUserPublishInfoEntity publishInfoEntity = userPublishInfoEntityList.get(position);
                    SpaceUserCommentEntity bean = new SpaceUserCommentEntity();
                    bean.content = editText;
                    // The server's data field must be the new comment's numeric id; it is parsed
                    // so the comment can later be deleted or replied to.
                    bean.id = Integer.parseInt(baseModel.data);
                    // 0：不是回复评论
                    bean.pid = pid;

                    // 如果是回复列表中的评论，则获取被回复的用户的 id 和名字
                    if (pid != 0) {
                        bean.re_nickname = publishInfoEntity.commit_list.get(basePosition).nickname;
                        bean.re_id = publishInfoEntity.commit_list.get(basePosition).commit_uid;
                    }

                    // 评论着用户的昵称和id
                    bean.commit_uid = GlobalConfig.getUserDetailInfo().data.uid;
                    bean.nickname = GlobalConfig.getUserDetailInfo().data.nickname;

                    publishInfoEntity.commit_list.add(bean);
                    publishInfoEntity.commit_num = publishInfoEntity.commit_num + 1;

                    // The comment is appended at the end of commit_list and the count raised by
                    // one, then the same list is handed to the adapter again.
                    homeAdapter.setNewInstance(userPublishInfoEntityList);
                    homeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(getActivity(), baseModel.message);
                }

            }
        }, error -> dialogShow(getActivity()));
        Application.volleyQueue.add(get_space_list);
    }

    // 点赞
    private void like(String id, int position) {
        // Like and unlike call the same endpoint with the post id; the caller's user_is_agree
        // check decides which local update is applied.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        newGsonRequest<BaseModel> get_space_list = new newGsonRequest<>(getActivity(), "/ljj/index/userAgreenum", false, BaseModel.class, map, baseModel -> {
            if ("1".equals(baseModel.code)) {
                userPublishInfoEntityList.get(position).agree_num = userPublishInfoEntityList.get(position).agree_num + 1;
                userPublishInfoEntityList.get(position).user_is_agree = 1;
                homeAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(getActivity(), baseModel.message);
            }
        }, error -> {
        });
        Application.volleyQueue.add(get_space_list);
    }

    // 取消点赞
    private void cancelLike(String id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        newGsonRequest<BaseModel> get_space_list = new newGsonRequest<>(getActivity(), "/ljj/index/userAgreenum", false, BaseModel.class, map, baseModel -> {
            if ("1".equals(baseModel.code)) {
                // The local count drops by one and the flag clears only after code "1".
                userPublishInfoEntityList.get(position).agree_num = userPublishInfoEntityList.get(position).agree_num - 1;
                userPublishInfoEntityList.get(position).user_is_agree = 0;
                homeAdapter.notifyDataSetChanged();

            } else {
                ToastUtils.showToast(getActivity(), baseModel.message);
            }
        }, error -> {

        });
        Application.volleyQueue.add(get_space_list);
    }

    /**
     * 创建空间对话框
     */
    private void addSpaceDialog() {
        // showDialogBottom reads indices 0 to 2, so this list needs at least three labels.
        List<String> list = new ArrayList<>();
        list.add("创建个人群空间");
        list.add("创建学校班级（需要审核）");
        list.add("申请加入空间");
        showDialogBottom(list);
    }


    /**
     * 从底部弹出视图
     */
    private void showDialogBottom(List<String> list) {
        // mContext comes from BaseFragment. Only the first two rows are visible, and each opens
        // its create screen for a result. view_four closes the sheet.
        bottom_view = View.inflate(mContext, R.layout.common_bottom_view, null);
        tipsPopupLayout = PopupLayout.init(mContext, bottom_view);
        LinearLayout view_one = bottom_view.findViewById(R.id.view_one);
        TextView tv_name_one = bottom_view.findViewById(R.id.tv_name_one);
        tv_name_one.setText(list.get(0));
        LinearLayout view_two = bottom_view.findViewById(R.id.view_two);
        TextView tv_name_two = bottom_view.findViewById(R.id.tv_name_two);
        tv_name_two.setText(list.get(1));
        LinearLayout view_three = bottom_view.findViewById(R.id.view_three);
        TextView tv_name_three = bottom_view.findViewById(R.id.tv_name_three);
        tv_name_three.setText(list.get(2));
        LinearLayout view_four = bottom_view.findViewById(R.id.view_four);

        view_one.setVisibility(View.VISIBLE);
        view_two.setVisibility(View.VISIBLE);
        view_three.setVisibility(View.GONE);

        // 创建个人群空间
        view_one.setOnClickListener((View view) -> {
            startActivityForResult(new Intent(mContext, SpaceAddSelfActivity.class), SPACE_CREATE_SUCCESS_REQUEST_CODE);
            tipsPopupLayout.dismiss();
        });

        //创建班级空间
        view_two.setOnClickListener((View view) -> {
            startActivityForResult(new Intent(mContext, SpaceAddClassActivity.class), SPACE_CREATE_SUCCESS_REQUEST_CODE);
            tipsPopupLayout.dismiss();
        });

        view_three.setOnClickListener((View view) -> {
        });

        view_four.setOnClickListener((View view) -> {
            tipsPopupLayout.dismiss();
        });
        tipsPopupLayout.show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE) {
            // From the detail page, result code 10001 removes the post at the returned position,
            // defaulting to 0, and shows the empty view when none remain.
            if (resultCode == 10001) {
                // 移除详情页中删除的信息
                if (data != null) {
                    int position = data.getIntExtra("position", 0);
                    userPublishInfoEntityList.remove(position);
                    if (userPublishInfoEntityList.size() == 0) {
                        initNoDataView();
                    }

                    homeAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == SPACE_MORE_LIST_REQUEST_CODE) {
                //修改点赞数量  评论信息数量
                if (data != null) {
                    // Result code SPACE_MORE_LIST_REQUEST_CODE carries the like state and the full
                    // comment list as JSON. Unliking never takes agree_num below 0, and commit_num
                    // becomes the list's size.
                    int position = data.getIntExtra("position", 0);
                    if (data.getBooleanExtra("is_like", false)) {
                        userPublishInfoEntityList.get(position).user_is_agree = 1;
                        userPublishInfoEntityList.get(position).agree_num = userPublishInfoEntityList.get(position).agree_num + 1;
                    } else {
                        userPublishInfoEntityList.get(position).user_is_agree = 0;
                        userPublishInfoEntityList.get(position).agree_num = userPublishInfoEntityList.get(position).agree_num > 0 ? userPublishInfoEntityList.get(position).agree_num - 1 : 0;
                    }
                    String comment_info_json = data.getStringExtra("comment_info");
                    List<SpaceUserCommentEntity> commentEntityList = new Gson().fromJson(comment_info_json, new TypeToken<ArrayList<SpaceUserCommentEntity>>() {
                    }.getType());
                    userPublishInfoEntityList.get(position).commit_list = commentEntityList;
                    userPublishInfoEntityList.get(position).commit_num = commentEntityList.size();
                    homeAdapter.notifyDataSetChanged();

                }
            }
        } else if (requestCode == SPACE_MORE_LIST_REQUEST_CODE) {
            //跳转到更多空间  或者重新创建空间
            if (resultCode == Activity.RESULT_OK) {
                // A returned space change resets the banner, feed, saved space and selection, then
                // reloads the strip from the server.
                bannerImageList.clear();
                userPublishInfoEntityList.clear();
                if (homeAdapter.isUseEmpty()) {
                    homeAdapter.removeEmptyView();
                }
                rl_class_info.setVisibility(View.VISIBLE);
                GlobalConfig.setSpaceID("");
                currentPosition = 0;
                page = 1;
                getSpaceList();
            }
        } else if (requestCode == SPACE_CHANGE_SUCCESS_REQUEST_CODE) {
            //修改空间信息
            if (resultCode == Activity.RESULT_OK) {
                // A new name updates the card and the spaceList entry at the returned position,
                // and a new logo updates that entry. School spaces show 已进入学生N人 and others 成员N人,
                // with N from user_number defaulting to 0.
                rl_class_info.setVisibility(View.VISIBLE);
                if (data != null) {
                    String name = data.getStringExtra("name");
                    String space_logo = data.getStringExtra("space_logo");
                    int user_number = data.getIntExtra("user_number", 0);
                    int position = data.getIntExtra("position", 0);
                    if (!TextUtils.isEmpty(name)) {
                        currentSpaceBean.space_name = name;
                        home_class_name.setText(currentSpaceBean.space_name);
                        spaceList.get(position).space_name = name;
                    }

                    if (currentSpaceBean.space_type_pid == 2) {
                        home_class_count.setVisibility(View.VISIBLE);
                        home_class_count.setText("已进入学生" + user_number + "人");
                    } else {
                        home_class_count.setVisibility(View.VISIBLE);
                        home_class_count.setText("成员" + user_number + "人");
                    }

                    if (!TextUtils.isEmpty(space_logo)) {
                        spaceList.get(position).space_logo = space_logo;
                    }

                    spaceAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == SPACE_USER_IDENTITY_REQUEST_CODE) {
            //加入成功
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // A position of -1 means the extra was missing, and nothing changes; otherwise
                    // the verified space becomes the default and is selected.
                    int position = data.getIntExtra("position", -1);
                    if (position != -1) {
                        setDefaultSpace(data.getStringExtra("space_id"));
                        initCurrentSpaceInfo(position);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the three receivers registered in onViewCreated, so a recreated view does not
        // end up with duplicate registrations.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uploadSpaceImageVideoDefaultReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(spaceListChangeReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(spaceInfoChangeReceiver);
    }
}
