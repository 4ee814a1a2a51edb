/*
 * Shows one space's feed inside a parent fragment, which onActivityResult casts to
 * HomeFragmentNew. The feed has a header with the space's name, background, member count and a
 * school-activity banner with a countdown, then a paged list of posts merged with uploads still
 * queued on the device. The space arrives as JSON in the arguments, and onViewCreated decodes it
 * before building views in a fixed order. requestData then fires independent Volley requests whose
 * callbacks fill userPublishInfoEntityList, the one list that homeAdapter and
 * AutoPlayScrollListener both hold. Local broadcasts from uploads rebuild the list and start the
 * next queued upload, and activity results patch single rows or the parent's space list.
 */
package com.telrelia.lujiujiu.view.mian_view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.codingending.popuplayout.PopupLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.activity.UserIdentityActivity;
import com.telrelia.lujiujiu.adapter.CommentAdapter;
import com.telrelia.lujiujiu.adapter.HomeUserImageAdapter;
import com.telrelia.lujiujiu.adapter.ImageBannerNumAdapter;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.ActivityEntity;
import com.telrelia.lujiujiu.entity.CommonImageEntity;
import com.telrelia.lujiujiu.entity.SchoolActivityBaseEntity;
import com.telrelia.lujiujiu.entity.SchoolActivityEntity;
import com.telrelia.lujiujiu.entity.SchoolBaseInfoEntity;
import com.telrelia.lujiujiu.entity.SpaceAdviseEntity;
import com.telrelia.lujiujiu.entity.SpaceInfoEntity;
import com.telrelia.lujiujiu.entity.SpaceListEntity;
import com.telrelia.lujiujiu.entity.SpaceShareInfoEntity;
import com.telrelia.lujiujiu.entity.SpaceUserCommentEntity;
import com.telrelia.lujiujiu.entity.SpaceUserPublishInfoBaseEntity;
import com.telrelia.lujiujiu.entity.SpaceUserPublishInfoEntity;
import com.telrelia.lujiujiu.receiver.SpaceInfoChangeReceiver;
import com.telrelia.lujiujiu.receiver.UploadSpaceImageVideoDefaultReceiver;
import com.telrelia.lujiujiu.receiver.UploadSpaceImageVideoReceiver;
import com.telrelia.lujiujiu.service.UploadPublishContentService;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonDialog;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.MyJzvdStd;
import com.telrelia.lujiujiu.tools.PinglunDialog;
import com.telrelia.lujiujiu.tools.base.BaseFragment;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.imageHelp.ContentImageViewInfo;
import com.telrelia.lujiujiu.tools.imageHelp.ImageLoadActivity;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.DownPicUtil;
import com.telrelia.lujiujiu.utils.FileUtils;
import com.telrelia.lujiujiu.utils.NetUtils;
import com.telrelia.lujiujiu.utils.PopupWindowHelper;
import com.telrelia.lujiujiu.utils.ShareUtils;
import com.telrelia.lujiujiu.utils.TimeUtils;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.activity_photo.ActivityPhotoListForSchoolActivity;
import com.telrelia.lujiujiu.view.customview.SlidingAroundFrameLayout;
import com.telrelia.lujiujiu.view.dialogs.BottomShareDialog;
import com.telrelia.lujiujiu.view.dialogs.HomeNoticeDialog;
import com.telrelia.lujiujiu.view.dialogs.ShareQrCodeDialog;
import com.telrelia.lujiujiu.view.guanli.SpaceActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceAddClassActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceAddSelfActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceImageVideoDetailActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceManagerActivity;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;
import com.telrelia.lujiujiu.view.shangchuan.UploadPictureActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HomeListFragment extends BaseFragment {

    public static final String TAG = "HomeListFragment";

    /**
     * Argument keys that newInstance writes and onViewCreated reads back: the space as a JSON
     * string and its index in the parent's space list.
     */
    public static final String SPACE_INFO_DATA_ENTITY = "space_info_data_entity";
    public static final String SPACE_LIST_POSITION = "space_list_position";

    /**
     * Request codes for startActivityForResult, each with its own branch in onActivityResult. That
     * method also compares result codes 10001 (the detail request code plus one), 10004 and 10006,
     * which the launched activities send back.
     */
    public static final int SPACE_CREATE_SUCCESS_REQUEST_CODE = 10001;
    public static final int SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE = 10000;
    public static final int SPACE_CHANGE_SUCCESS_REQUEST_CODE = 10003;
    public static final int EDIT_PUBLISH_INFO_REQUEST_CODE = 10005;
    public static final int PERSON_SPACE_PAGE_REQUEST_CODE = 10007;
    public static final int SPACE_USER_IDENTITY_REQUEST_CODE = 10008;
    List<ActivityEntity> activityEntityList;
    private View bottom_view;
    private PopupLayout tipsPopupLayout;
    private View view;
    private FrameLayout rl_class_info;
    private DefaultImageView home_class_bg;
    private TextView home_class_name, home_class_count;
    private LinearLayout ll_yaoqin_view;
    private View bottom_view_line;
    private LinearLayoutManager linearLayoutManager;

    /**
     * The single list handed to homeAdapter through setNewInstance and to AutoPlayScrollListener's
     * constructor. It is never reassigned, only cleared and refilled in place, so both holders
     * keep seeing the same rows. Its indexes are data indexes: the adapter row for index i is i +
     * 1 because of the header view.
     */
    private List<SpaceUserPublishInfoEntity> userPublishInfoEntityList = new ArrayList<>();
    private HomeUserImageAdapter homeAdapter;
    private Banner school_banner;
    private FrameLayout school_banner_view;
    private ImageBannerNumAdapter imageBannerNumAdapter;
    private ImageBannerNumAdapter imageSchoolBannerNumAdapter;
    private LinearLayout school_activity_photo;
    private TextView tv_activity_title, tv_activity_end_time;
    /**
     * Deadline of the banner activity whose title is showing. The countdown handler subtracts the
     * current time from it on every tick.
     */
    private long currentActivityEndStamp;
    /**
     * Activities behind the school banner, index-aligned with schoolBannerImageList, so a banner
     * page position also indexes this list.
     */
    List<SchoolActivityEntity> schoolActivityEntityList;

    public List<String> bannerImageList = new ArrayList<>();
    /**
     * Full cover URLs for the school banner, built by prefixing Constant.BASE_IMAGE_URL() to each
     * activity_cover.
     */
    public List<String> schoolBannerImageList = new ArrayList<>();

    private View moreOperatePopView;

    private List<String> imageUrls = new ArrayList<>();

    private View headerView;

    private PopupWindowHelper popupWindowHelper;

    private boolean isFirstPlayVideo;
    private RecyclerView mRecyclerView;
    private SlidingAroundFrameLayout mSlidingAround;
    private SmartRefreshLayout refreshLayout;
    /**
     * Passed by value into AutoPlayScrollListener, so later changes to this field do not reach the
     * listener; setIsScroll exists on the listener for that.
     */
    private boolean isScroll = true;
    private ImageView iv_return_top, iv_upload;
    private LinearLayout action_button_view;
    AutoPlayScrollListener scrollListener;

    public List<SpaceInfoEntity> spaceList = new ArrayList<>();

    /**
     * Index of this space in the parent's spaceList. onActivityResult writes renamed values back
     * at this index, and only the fragment at index 0 shows the loading dialog.
     */
    private int spaceListPosition;

    private SpaceInfoEntity currentSpaceBean;
    /**
     * Sent as the "position" extra to SpaceManagerActivity; only initCurrentSpaceInfo assigns it,
     * so until then it is 0.
     */
    private int currentPosition;
    /**
     * Kept as a string but parsed with Integer.parseInt in the default-upload receiver, so it must
     * hold a numeric id once arguments are read.
     */
    private String currentSpaceId = "";
    private boolean isFirstVisible = true;

    /**
     * Null until getSpaceShareInfo succeeds; invite and shareToWechat read its QR code and URL
     * fields.
     */
    private SpaceShareInfoEntity.DataBean shareInfo;

    /**
     * Serializing the space to JSON keeps the Bundle to plain types; onViewCreated decodes it back
     * with Gson into currentSpaceBean.
     */
    public static HomeListFragment newInstance(String spaceInfoEntity, int spaceListPosition) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SPACE_INFO_DATA_ENTITY, spaceInfoEntity);
        bundle.putInt(SPACE_LIST_POSITION, spaceListPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Drives the "time left" label under the banner. Each message recomputes the remaining time
     * from scratch, then either shows the ended label and drops pending ticks, or shows the
     * remaining time and queues the next tick one second later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Formatting to "yyyy-MM-dd HH:mm:ss" and parsing back through TimeUtils truncates the
            // current time to whole seconds before the subtraction.
            String nowTime = (String) DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
            Long nowTimeStamp = TimeUtils.getStringTimestamp(nowTime);
            Long betweenTimeStamp = currentActivityEndStamp - nowTimeStamp;
            // Zero or negative remaining time means the deadline has passed. For example, a
            // deadline equal to the current second gives 0 and ends the countdown.
            if (betweenTimeStamp <= 0) {
                // Drops every other pending tick as well, because banner page changes and
                // getSchoolActivityImageList each queue their own message with what 0.
                handler.removeMessages(0);
                tv_activity_end_time.setText("已结束");
            } else {
                String time = TimeUtils.timeConversion(betweenTimeStamp);
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                String text = "距结束：" + time;
                spannableString.append(text);
                tv_activity_end_time.setText(spannableString);
                // Re-arms the loop. Nothing else repeats it, so the label freezes as soon as a
                // tick takes the ended branch or onDestroy clears the queue.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Merges the uploads queued for this space, stored as JSON in GlobalConfig, into the front of
     * the feed. Each stored entry is inserted at index 0, so the stored order comes out reversed:
     * stored [A, B] ends as [B, A, ...server rows]. An entry already in the list (by the entity's
     * equals) is moved to the front instead of being added twice. A null or empty stored value
     * leaves the list and scroll position alone.
     */
    private void loadLocalImageVideoData() {
        String spaceListInfoJson = GlobalConfig.getUploadImageVideoEntityListData("" + currentSpaceId);
        List<SpaceUserPublishInfoEntity> spaceListInfo = new Gson().fromJson(spaceListInfoJson, new TypeToken<LinkedList<SpaceUserPublishInfoEntity>>() {
        }.getType());
        if (spaceListInfo != null && spaceListInfo.size() > 0) {
            for (SpaceUserPublishInfoEntity localSpaceInfoEntity : spaceListInfo) {
                if (!userPublishInfoEntityList.contains(localSpaceInfoEntity)) {
                    userPublishInfoEntityList.add(0, (SpaceUserPublishInfoEntity) localSpaceInfoEntity);
                } else {
                    userPublishInfoEntityList.remove(localSpaceInfoEntity);
                    userPublishInfoEntityList.add(0, (SpaceUserPublishInfoEntity) localSpaceInfoEntity);
                }
            }
            homeAdapter.notifyDataSetChanged();
            // Row 0 is the header, so this scrolls to the very top where the newly inserted local
            // entries appear just below it.
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Checks whether a service with this exact class name is running, by matching className
     * against every entry getRunningServices returns. Callers use it to keep only one
     * UploadPublishContentService and to signal it before deleting a queued entry.
     */
    private boolean isServiceRunning(String className) {
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList != null && serviceList.size() != 0)) {
            return false;
        } else {
            for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
                if (className.equals(serviceInfo.service.getClassName())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The three local receivers are registered per fragment instance and unregistered only in
     * onDestroy, so they stay registered across view recreation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Action strings must match the senders' actions exactly; the default-success receiver
        // checks its action again before acting.
        IntentFilter intentFilter = new IntentFilter("com.telrelia.lujiujiu.action_upload_space_image_video_success");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uploadSpaceImageVideoSuccessReceiver, intentFilter);
        IntentFilter intentFilter1 = new IntentFilter("com.telrelia.lujiujiu.action_space_info_change_success");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(spaceInfoChangeReceiver, intentFilter1);
        IntentFilter intentFilter2 = new IntentFilter("com.telrelia.lujiujiu.action_upload_space_image_video_default_success");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uploadSpaceImageVideoDefaultReceiver, intentFilter2);
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public void onViewCreated(View parent, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);

        // newInstance always supplies both arguments, and every later step reads currentSpaceBean
        // decoded here.
        if (getArguments() != null) {
            String spaceInfoEntity = getArguments().getString(SPACE_INFO_DATA_ENTITY);
            spaceListPosition = getArguments().getInt(SPACE_LIST_POSITION);
            currentSpaceBean = new Gson().fromJson(spaceInfoEntity, SpaceInfoEntity.class);
            currentSpaceId = currentSpaceBean.space_id;
        }
        initData();
        initView();
        initHeadView();
        initAdapter();
        initListener();
        initMoreOperateView();
        // Pull-to-refresh reloads only when no uploads are queued for this space; with queued
        // uploads it just ends the refresh animation and keeps the current rows. A real refresh
        // resets paging to page 1, fires all four requests again and broadcasts the
        // space-list-change action to its listeners.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            String spaceListInfoJson = GlobalConfig.getUploadImageVideoEntityListData("" + currentSpaceBean.space_id);
            List<SpaceUserPublishInfoEntity> spaceListInfo = new Gson().fromJson(spaceListInfoJson, new TypeToken<ArrayList<SpaceUserPublishInfoEntity>>() {
            }.getType());
            if (spaceListInfo != null && spaceListInfo.size() > 0) {
                this.refreshLayout.finishRefresh();
            } else {
                isFirstVisible = true;
                page = 1;
                isFirstPlayVideo = true;
                requestData();
                Intent intent = new Intent("com.telrelia.lujiujiu.action_space_list_change");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        });
        // Load-more increments page before fetching; getSpaceImageList appends instead of clearing
        // whenever page is above 1.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page = page + 1;
            getSpaceImageList();
        });
        setCurrentSpaceViewInfo();

        // The matching dismissLoading runs in both callbacks of getSpaceImageList.
        if (spaceListPosition==0){
            showOptionLoading("正在加载");
        }
        requestData();
        // Resumes uploading: if entries are queued for this space and the upload service is not
        // already running, the first queued entry is handed to it.
        publishLocalImageVideoData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because initView looks its children up later, from onViewCreated.
        view = inflater.inflate(R.layout.fragment_home_image_list_view,container,false);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        return view;
    }

    @SuppressLint("SetTextI18n")
    private void initHeadView() {
        // Inflated without a parent and later added as the adapter's header, which is why every
        // data index maps to adapter row index + 1.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.main_head, null, false);
        rl_class_info = (FrameLayout) headerView.findViewById(R.id.rl_class_info);
        home_class_bg = (DefaultImageView) headerView.findViewById(R.id.home_class_bg);
        home_class_name = (TextView) headerView.findViewById(R.id.home_class_name);
        home_class_count = (TextView) headerView.findViewById(R.id.home_class_count);
        ll_yaoqin_view = (LinearLayout) headerView.findViewById(R.id.ll_yaoqin_view);
        bottom_view_line = (View) headerView.findViewById(R.id.bottom_view_line);
        school_banner_view = (FrameLayout) headerView.findViewById(R.id.school_banner_view);
        school_banner = (Banner) headerView.findViewById(R.id.school_banner);
        school_activity_photo = (LinearLayout) headerView.findViewById(R.id.school_activity_photo);
        tv_activity_title = (TextView) headerView.findViewById(R.id.tv_activity_title);
        tv_activity_end_time = (TextView) headerView.findViewById(R.id.tv_activity_end_time);
    }

    private void initData() {
        // Vertical, not reversed: adapter row 0 (the header) is at the top.
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }


    /**
     * Re-reads the user's spaces and replaces currentSpaceBean with the server entry whose
     * space_id equals currentSpaceId. If no entry matches, the old bean stays, but the header is
     * still redrawn from it. Success is code "1", and only success broadcasts the
     * space-list-change action; errors are ignored.
     */
    public void getSpaceList(int position) {
        /**空间列表**/
        newGsonRequest<SpaceListEntity> request = new newGsonRequest<SpaceListEntity>(getActivity(),
                "/ljj/index/spaceList",
                false,
                SpaceListEntity.class, null, mListener -> {
                    if ("1".equals(mListener.code)) {
                        if (mListener.data.size() > 0) {
                            for (SpaceInfoEntity spaceInfoEntity : mListener.data) {
                                if (spaceInfoEntity.space_id.equals(currentSpaceId)) {
                                    currentSpaceBean = spaceInfoEntity;
                                    break;
                                }
                            }
                            setCurrentSpaceViewInfo();
                        }
                        Intent intent = new Intent("com.telrelia.lujiujiu.action_space_list_change");
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    }
                }, mErrorListener -> {
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Loads up to 10 activities (page 1) for the banner. Success here is code "200", unlike the
     * "1" the other endpoints use. An empty list, another code or a network error hides the banner
     * frame. Both banner lists are cleared before the request, so stale covers never mix with new
     * ones.
     */
    private void getSchoolActivityImageList() {
        bannerImageList.clear();
        schoolBannerImageList.clear();
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("rows", "10");
        params.put("space_id", currentSpaceBean.space_id);
        // The query values go both into the URL and into params, and the request is sent with
        // MyHelp.get_type.
        String url = "/ljj/activities/activityList?page=1&rows=10&space_id=" + currentSpaceBean.space_id;
        newGsonRequest<SchoolActivityBaseEntity> request = new newGsonRequest<SchoolActivityBaseEntity>(getActivity(),
                MyHelp.get_type,
                url,
                false,
                SchoolActivityBaseEntity.class, params, mListener -> {
            if ("200".equals(mListener.code)) {
                if (mListener.data.size() > 0) {
                    school_banner_view.setVisibility(View.VISIBLE);
                    schoolActivityEntityList = mListener.data;
                    if (schoolActivityEntityList.size() > 0) {
                        // The banner starts on the first activity, so its title and deadline seed
                        // the label and the countdown.
                        tv_activity_title.setText(schoolActivityEntityList.get(0).activity_name);
                        currentActivityEndStamp = schoolActivityEntityList.get(0).deadline_time;
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    for (SchoolActivityEntity entity: mListener.data) {
                        // Built in the same order as schoolActivityEntityList, keeping page i and
                        // activity i aligned.
                        schoolBannerImageList.add(Constant.BASE_IMAGE_URL()+entity.activity_cover);
                    }
                    init_school_bnnner();

                    // The divider under the header is hidden while the banner shows images, so the
                    // two do not stack.
                    if (schoolBannerImageList.size() > 0) {
                        bottom_view_line.setVisibility(View.GONE);
                    } else {
                        bottom_view_line.setVisibility(View.VISIBLE);
                    }
                } else {
                    school_banner_view.setVisibility(View.GONE);
                }
            } else {
                school_banner_view.setVisibility(View.GONE);
            }
        }, mErrorListener -> school_banner_view.setVisibility(View.GONE));
        Application.volleyQueue.add(request);

    }

    /**
     * Builds a fresh adapter over schoolBannerImageList on every load, then starts auto-looping
     * with a circle indicator. On page change the title and deadline follow the shown activity,
     * and a tap opens that activity's photo list.
     */
    private void init_school_bnnner() {
        imageSchoolBannerNumAdapter = new ImageBannerNumAdapter(getActivity(), schoolBannerImageList);
        school_banner.setAdapter(imageSchoolBannerNumAdapter)
                .setIndicator(new CircleIndicator(getActivity()));
        school_banner.isAutoLoop(true);
        school_banner.start();

        school_banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the banner's position directly as an index into schoolActivityEntityList,
                // which relies on the two lists staying aligned.
                if (schoolActivityEntityList.size() > 0) {
                    tv_activity_title.setText(schoolActivityEntityList.get(position).activity_name);
                    currentActivityEndStamp = schoolActivityEntityList.get(position).deadline_time;
                    // Queues a tick so the countdown switches to the new deadline within a second.
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        school_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

                // Returns early whenever ButtonClickUtils.notTwoClick rejects the tap as a repeat,
                // so double taps do not launch the screen twice.
                if (!ButtonClickUtils.notTwoClick()){
                    return;
                }

                Intent intent = new Intent(getActivity(), ActivityPhotoListForSchoolActivity.class);
                // Id and type are sent as strings; space id and title come from the current space
                // and the tapped activity.
                intent.putExtra("activity_id", "" + schoolActivityEntityList.get(position).id);
                intent.putExtra("type", "" + schoolActivityEntityList.get(position).type);
                intent.putExtra("space_id", currentSpaceBean.space_id);
                intent.putExtra("activity_title", schoolActivityEntityList.get(position).activity_name);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Looks views up in the fragment's root view and installs the layout manager created by
     * initData, so initData must run first.
     */
    private void initView() {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.main_recyle);
        action_button_view = view.findViewById(R.id.action_button_view);
        mSlidingAround = view.findViewById(R.id.mSlidingAround);
        iv_return_top = view.findViewById(R.id.iv_return_top);
        iv_upload = view.findViewById(R.id.iv_upload);
        mRecyclerView.setLayoutManager(linearLayoutManager);

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // Same target as the header tap below, plus is_show_share_dialog. Both use
        // SPACE_CHANGE_SUCCESS_REQUEST_CODE, so renames and member changes come back through
        // onActivityResult.
        ll_yaoqin_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!ButtonClickUtils.notTwoClick()){
                    return;
                }

                Intent intent = new Intent(getContext(), SpaceManagerActivity.class);
                intent.putExtra("space_type_pid", "" + currentSpaceBean.space_type_pid);
                intent.putExtra("space_id", currentSpaceBean.space_id);
                intent.putExtra("is_show_share_dialog", true);
                intent.putExtra("position", currentPosition);
                startActivityForResult(intent, SPACE_CHANGE_SUCCESS_REQUEST_CODE);
            }
        });

        rl_class_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!ButtonClickUtils.notTwoClick()){
                    return;
                }

                Intent intent = new Intent(getContext(), SpaceManagerActivity.class);
                intent.putExtra("space_type_pid", "" + currentSpaceBean.space_type_pid);
                intent.putExtra("space_id", currentSpaceBean.space_id);
                intent.putExtra("position", currentPosition);
                startActivityForResult(intent, SPACE_CHANGE_SUCCESS_REQUEST_CODE);
            }
        });

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            // When a row leaves the window, its player is compared with the global
            // Jzvd.CURRENT_JZVD by URL. If that row was playing and not in fullscreen, all videos
            // are released, so playback stops once its row scrolls off. A fullscreen player keeps
            // playing even after its row is recycled.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd video = view.findViewById(R.id.home_media_view);
                if (video != null) {
                    if (Jzvd.CURRENT_JZVD != null &&
                            video.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
        /**设置自动播放**/
        scrollListener = new AutoPlayScrollListener(getActivity(), mSlidingAround,iv_return_top, userPublishInfoEntityList,isScroll);
        // The listener receives the shared list and the back-to-top button; it starts videos when
        // scrolling stops and toggles that button while scrolling.
        mRecyclerView.addOnScrollListener(scrollListener);
        //item子控件的操作

        homeAdapter.addChildClickViewIds(R.id.image_list_header, R.id.image_list_footer, R.id.avatar_url, R.id.comment_view, R.id.pl_name,
                R.id.home_item_img_one, R.id.home_item_img_two, R.id.home_item_img_three, R.id.tishi_view, R.id.dianzan_view, R.id.more_operate_view);
        // position arrives as BaseQuickAdapter's data index (header excluded), so it indexes
        // userPublishInfoEntityList directly. The branch is chosen by the id of the tapped child,
        // which must be one of the ids registered just above.
        homeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                if (view.getId() == R.id.image_list_header || view.getId() == R.id.image_list_footer) {
                    // Entries still queued on the device are skipped here and in the avatar,
                    // comment and like branches; only image preview and the more-menu work for
                    // them.
                    if (userPublishInfoEntityList.get(position).isLocalFile) {
                        return;
                    }
                    startDetailPage(position);
                } else if (view.getId() == R.id.avatar_url) {
                    if (userPublishInfoEntityList.get(position).isLocalFile) {
                        return;
                    }
                    // Posts by the "camerist" user type do nothing on an avatar tap. For other
                    // users the space id and nickname are added; for the current user only the
                    // user id is sent.
                    if (!"camerist".equals(userPublishInfoEntityList.get(position).usertype)) {
                        Intent intent = new Intent(getActivity(), SpaceActivity.class);
                        if (userPublishInfoEntityList.get(position).uid != GlobalConfig.getUserDetailInfo().data.uid) {
                            intent.putExtra("space_id", currentSpaceId);
                            intent.putExtra("user_name", userPublishInfoEntityList.get(position).userdata.nickname);
                        }
                        intent.putExtra("user_id", "" + userPublishInfoEntityList.get(position).uid);
                        startActivityForResult(intent, PERSON_SPACE_PAGE_REQUEST_CODE);
                    }
                } else if (view.getId() == R.id.comment_view) {
                    if (userPublishInfoEntityList.get(position).isLocalFile) {
                        return;
                    }
                    PinglunDialog pinglunDialog = new PinglunDialog(getActivity());
                    pinglunDialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            String content = pinglunDialog.get_text();
                            if (TextUtils.isEmpty(content)) {
                                ToastUtils.showToast(getActivity(), "评论点什么吧");
                                return;
                            }
                            SpaceUserPublishInfoEntity spaceUserPublishInfoEntity = userPublishInfoEntityList.get(position);
                            // pid 0 makes a top-level comment; comment only reads childPosition
                            // when pid is non-zero, so the 0 passed here is never used.
                            comment(spaceUserPublishInfoEntity.id, 0, content, position, 0);
                            pinglunDialog.dismiss();
                        }
                    });
                    pinglunDialog.setHintTitle("评论点什么吧");
                    pinglunDialog.show();
                } else if (view.getId() == R.id.home_item_img_one || view.getId() == R.id.home_item_img_two || view.getId() == R.id.home_item_img_three || view.getId() == R.id.tishi_view) {
                    // Maps the tapped thumbnail to the preview's start index. tishi_view starts at
                    // index 2 like the third thumbnail; a tap on the second thumbnail, for
                    // example, opens at index 1.
                    int clickPosition = 0;
                    switch (view.getId()) {
                        case R.id.home_item_img_one:
                            clickPosition = 0;
                            break;
                        case R.id.home_item_img_two:
                            clickPosition = 1;
                            break;
                        case R.id.home_item_img_three:
                            clickPosition = 2;
                            break;
                        case R.id.tishi_view:
                            clickPosition = 2;
                            break;
                    }
                    SpaceUserPublishInfoEntity spaceUserPublishInfoEntity = (SpaceUserPublishInfoEntity) adapter.getData().get(position);
                    List<ContentImageViewInfo> imageViewInfoList = new ArrayList<>();
                    // One preview entry per image in imagelistnew. Local entries use the
                    // constructor carrying each image's isLoacalFile flag; server entries carry
                    // the post's is_fee and price instead. All entries share the post's ids and
                    // the chosen start index.
                    for (CommonImageEntity commonImageEntity : spaceUserPublishInfoEntity.imagelistnew) {
                        if (userPublishInfoEntityList.get(position).isLocalFile) {
                            ContentImageViewInfo imageViewInfo = new ContentImageViewInfo(userPublishInfoEntityList.get(position).space_type_pid, userPublishInfoEntityList.get(position).space_id, ""
                                    + userPublishInfoEntityList.get(position).id, clickPosition, commonImageEntity.big_url, userPublishInfoEntityList.get(position).uid, commonImageEntity.isLoacalFile);
                            imageViewInfoList.add(imageViewInfo);
                        } else {
                            ContentImageViewInfo imageViewInfo = new ContentImageViewInfo(userPublishInfoEntityList.get(position).space_type_pid, userPublishInfoEntityList.get(position).space_id, ""
                                    + userPublishInfoEntityList.get(position).id, clickPosition, commonImageEntity.big_url, userPublishInfoEntityList.get(position).uid, userPublishInfoEntityList.get(position).is_fee, userPublishInfoEntityList.get(position).price);
                            imageViewInfoList.add(imageViewInfo);
                        }
                    }
                    // A post with no images opens nothing.
                    if (imageViewInfoList.size() > 0) {
                        GlobalConfig.setIs_Normal_Image(false);
                        GPreviewBuilder.from(getActivity())
                                .to(ImageLoadActivity.class)
                                .setData(imageViewInfoList)
                                .setCurrentIndex(clickPosition)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();

                    }
                } else if (view.getId() == R.id.dianzan_view) {
                    if (userPublishInfoEntityList.get(position).isLocalFile) {
                        return;
                    }
                    // A second guard against quick repeat taps, so one double tap cannot send like
                    // and cancel back to back.
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // user_is_agree 1 means already liked, so the tap cancels; any other value
                    // likes. The tapped view is passed on so the callback can update this row's
                    // icon and count without rebinding it.
                    if (userPublishInfoEntityList.get(position).user_is_agree == 1) {
                        cancelLike("" + userPublishInfoEntityList.get(position).id, position, view);
                    } else {
                        like("" + userPublishInfoEntityList.get(position).id, position, view);

                    }
                } else if (view.getId() == R.id.more_operate_view) {
                    showMoreOperateView(view, position);
                }
            }
        });

        /**评论子条目点击**/
        homeAdapter.setOnChildPositionListener(new HomeUserImageAdapter.OnChildClickListener() {
            @Override
            public void replyComment(int childPosition, int pPosition) {
                PinglunDialog pinglunDialog = new PinglunDialog(getActivity());
                pinglunDialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        String content = pinglunDialog.get_text();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showToast(getActivity(), "评论点什么吧");
                            return;
                        }
                        SpaceUserPublishInfoEntity spaceUserPublishInfoEntity = userPublishInfoEntityList.get(pPosition);
                        SpaceUserCommentEntity spaceUserCommentEntity = spaceUserPublishInfoEntity.commit_list.get(childPosition);
                        if (userPublishInfoEntityList.get(pPosition).commit_list.get(childPosition).commit_uid == GlobalConfig.getUserDetailInfo().data.uid) {
                            comment(spaceUserPublishInfoEntity.id, 0, content, pPosition, childPosition);
                        } else {
                            comment(spaceUserPublishInfoEntity.id, spaceUserCommentEntity.id, content, pPosition, childPosition);
                        }
                        pinglunDialog.dismiss();
                    }
                });
                if (userPublishInfoEntityList.get(pPosition).commit_list.get(childPosition).commit_uid == GlobalConfig.getUserDetailInfo().data.uid) {
                    pinglunDialog.setHintTitle("评论点什么吧");
                } else {
                    pinglunDialog.setHintTitle("回复" + userPublishInfoEntityList.get(pPosition).commit_list.get(childPosition).nickname);
                }
                pinglunDialog.show();
            }

            @Override
            public void delete(int commentId, int uid, int basePosition, int position) {
                if (uid == GlobalConfig.getUserDetailInfo().data.uid) {
                    deleteCommentConfirm(commentId, basePosition, position);
                }
            }
        });

        /**返回顶部**/
        iv_return_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is the header row, so this returns to the very top.
                mRecyclerView.smoothScrollToPosition(0);
            }
        });

        /**上传**/
        iv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!ButtonClickUtils.notTwoClick()){
                    return;
                }

                // Started without a request code, so nothing from the upload screen returns to
                // onActivityResult.
                Intent intent = new Intent(getActivity(), UploadPictureActivity.class);
                intent.putExtra("space_id", currentSpaceBean.space_id);
                intent.putExtra("space_type_pid", "" + currentSpaceBean.space_type_pid);
                startActivity(intent);
            }
        });
    }

    /**
     * basePosition is the post's data index and position is the comment's index within that post's
     * commit_list; both are passed unchanged to deleteComment once the user confirms.
     */
    private void deleteCommentConfirm(int commentId, int basePosition, int position) {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setMessage("确认删除这条评论信息？")
                .setPositive("确认")
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                commonDialog.dismiss();
                deleteComment(commentId, basePosition, position);
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }

    /**
     * Picks the type code the detail screen receives. A photo post with one image sends 2, two
     * images sends 3, and three or more, or none at all, keeps the default 5. A video sends 1 and
     * any other type sends 2. For example, a photo post with 4 images sends 5.
     */
    private void startDetailPage(int position) {
        int spaceType = 5;
        if ("照片".equals(userPublishInfoEntityList.get(position).type)) {
            if (userPublishInfoEntityList.get(position).imagelistnew.size() > 0) {
                if (userPublishInfoEntityList.get(position).imagelistnew.size() == 1) {
                    spaceType = 2;
                }
                if (userPublishInfoEntityList.get(position).imagelistnew.size() == 2) {
                    spaceType = 3;
                }
            }
        } else if ("视频".equals(userPublishInfoEntityList.get(position).type)) {
            spaceType = 1;
        } else {
            spaceType = 2;
        }
        Intent intent = new Intent(getActivity(), SpaceImageVideoDetailActivity.class);
        intent.putExtra("space_id", "" + userPublishInfoEntityList.get(position).space_id);
        intent.putExtra("id", "" + userPublishInfoEntityList.get(position).id);
        // The detail screen returns this data index with its result, and onActivityResult uses it
        // to remove or update the same row.
        intent.putExtra("position", position);
        intent.putExtra("type", spaceType);
        startActivityForResult(intent, SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE);
    }

    /**
     * Shows a bottom share sheet with two routes: sharing to WeChat, or a QR code dialog built
     * from the space name, logo and shareInfo.app_qrcode. Downloading the QR code saves the image
     * and then broadcasts a media scan for the saved path so the gallery picks up the file.
     */
    private void invite() {
        new BottomShareDialog.Builder(getActivity())
                .setOnShareClickListener(new BottomShareDialog.OnShareClickListener() {
                    @Override
                    public void onShareForWechat(Dialog dialog) {
                        shareToWechat();
                    }

                    @Override
                    public void onShareForQrcode(Dialog dialog) {
                        new ShareQrCodeDialog.Builder(getActivity())
                                .setOnDownloadClickListener(new ShareQrCodeDialog.OnDownloadClickListener() {
                                    @Override
                                    public void onDownload(Dialog dialog1) {
                                        DownPicUtil.downPic(getActivity(), shareInfo.app_qrcode, new DownPicUtil.DownFinishListener() {
                                            @Override
                                            public void getDownPath(String s) {
                                                ToastUtils.showToast(getActivity(), "下载成功");
                                                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s)));
                                            }
                                        });
                                    }
                                }).setSpaceInfo(currentSpaceBean.space_name, Constant.BASE_IMAGE_URL() + currentSpaceBean.space_logo, shareInfo.app_qrcode).build().show();
                    }
                }).build().show();
    }

    /**
     * Builds a mini-program share carrying the space id and the current user's uid in the page
     * path, titled from the user's nickname and the space name. The logo must be a local file, so
     * it is downloaded first and the share is sent from the download callback. The temporary file
     * is deleted whether the share completes, fails or is cancelled.
     */
    private void shareToWechat() {
        String info = "pages/addSpace/addSpace?space_id=" + currentSpaceId + "&uid=" + GlobalConfig.getUserDetailInfo().data.uid;
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(10);
        shareParams.setTitle(GlobalConfig.getUserDetailInfo().data.nickname + "邀请您加入" + currentSpaceBean.space_name);
        shareParams.setText(GlobalConfig.getUserDetailInfo().data.nickname + "邀请您加入" + currentSpaceBean.space_name);
        shareParams.setUrl(shareInfo.url_qrcode);
        shareParams.setMiniProgramWithShareTicket(false);
        shareParams.setMiniProgramType(0);
        shareParams.setMiniProgramPath(info);
        String userName = "YOUR_MINI_PROGRAM_USER_NAME";
        String avatarUrl = "";
        // The literal logo value "default" selects a fixed server image; any other value is
        // treated as a path under the image base URL.
        if ("default".equals(currentSpaceBean.space_logo)) {
            avatarUrl = Constant.getBaseRequestUrl() + "/static/images/head_logo.png";
        } else {
            avatarUrl = Constant.BASE_IMAGE_URL() + currentSpaceBean.space_logo;
        }
        shareParams.setMiniProgramUserName(userName);
        DownPicUtil.downPic(getActivity(), avatarUrl, new DownPicUtil.DownFinishListener() {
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

    @SuppressLint("InflateParams")
    private void initMoreOperateView() {
        // One popup view serves every row. showMoreOperateView resets its buttons' visibility and
        // rebinds their listeners on each call, so the listeners always act on the row that opened
        // it.
        moreOperatePopView = LayoutInflater.from(getActivity()).inflate(R.layout.home_more_btn_popview, null);
        popupWindowHelper = new PopupWindowHelper(moreOperatePopView);
    }

    private void isShowDeleteView(boolean isShow) {
        if (isShow) {
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
        } else {
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
        }
    }

    private void isShowShareView(boolean isShow) {
        if (isShow) {
            moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
        } else {
            moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showMoreOperateView(View view, int position) {
        if (GlobalConfig.getUserDetailInfo().data.uid == userPublishInfoEntityList.get(position).uid) {
            moreOperatePopView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)) {//视频
                if (userPublishInfoEntityList.get(position).isLocalFile) {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
                } else {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                }
                moreOperatePopView.findViewById(R.id.download_view).setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
            } else {//图片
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
            if (!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)) {//视频
                moreOperatePopView.setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.download_view).setVisibility(View.VISIBLE);
            } else {//图片
                moreOperatePopView.setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.download_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
                if (userPublishInfoEntityList.get(position).space_type_pid == 1) {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                } else {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
                }
            }
        }
        // Listeners are replaced after showing, each capturing this call's position.
        popupWindowHelper.showAsDropDown(view, 0, 0);

        moreOperatePopView.findViewById(R.id.share_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowHelper.dismiss();
                if (!ButtonClickUtils.notTwoClick()){
                    return;
                }
                // Falls back to a fixed prompt when the post has no text of its own.
                String content = "赶快点击进来看看吧！";
                if (!TextUtils.isEmpty(userPublishInfoEntityList.get(position).upcontent)) {
                    content = userPublishInfoEntityList.get(position).upcontent;
                }
                if (!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)) {
                    String imageTitle = "我在鹿久久发现了精彩视频";
                    // The share title says "uploaded" for your own post and "found" for someone
                    // else's.
                    if (GlobalConfig.getUserDetailInfo().data.uid == userPublishInfoEntityList.get(position).uid) {
                        imageTitle = "我在鹿久久上传了视频";
                    }
                    ShareUtils.sharePublishContentVideo(getActivity(), Constant.BASE_IMAGE_URL() + userPublishInfoEntityList.get(position).vediolist, imageTitle, content);
                } else {
                    String imageTitle = "我在鹿久久发现了精彩照片";
                    if (GlobalConfig.getUserDetailInfo().data.uid == userPublishInfoEntityList.get(position).uid) {
                        imageTitle = "我在鹿久久上传了照片";
                    }
                    // Photo posts are shared as a web page only in spaces with space_type_pid 1,
                    // using the first image or the common logo as the thumbnail. For other types
                    // nothing is shared, matching the hidden share button.
                    if (userPublishInfoEntityList.get(position).space_type_pid == 1) {//空间分享
                        if (userPublishInfoEntityList.get(position).imagelistnew != null && userPublishInfoEntityList.get(position).imagelistnew.size() > 0) {
                            ShareUtils.sharePublishContentWebPage(getActivity(), userPublishInfoEntityList.get(position).imagelistnew.get(0).big_url, imageTitle, content, "" + userPublishInfoEntityList.get(position).id);
                        } else {
                            ShareUtils.sharePublishContentWebPage(getActivity(), Constant.COMMON_LOGO_URL(), imageTitle, content, "" + userPublishInfoEntityList.get(position).id);
                        }
                    }
                }
            }
        });

        moreOperatePopView.findViewById(R.id.edit_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!ButtonClickUtils.notTwoClick()){
                    return;
                }

                // Only photo posts open the editor, which receives the whole post as JSON.
                // publish_of_position has the same extra name the default-upload receiver reads to
                // remove the old row.
                if ("照片".equals(userPublishInfoEntityList.get(position).type)) {
                    Intent intent = new Intent(getActivity(), UploadPictureActivity.class);
                    intent.putExtra("publish_info_entity", new Gson().toJson(userPublishInfoEntityList.get(position)));
                    intent.putExtra("space_id", "" + userPublishInfoEntityList.get(position).space_id);
                    intent.putExtra("space_type_pid", "" + userPublishInfoEntityList.get(position).space_type_pid);
                    intent.putExtra("publish_of_position", position);
                    startActivityForResult(intent, EDIT_PUBLISH_INFO_REQUEST_CODE);
                }
                popupWindowHelper.dismiss();
            }
        });

        moreOperatePopView.findViewById(R.id.delete_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowHelper.dismiss();
                if (!ButtonClickUtils.notTwoClick()){
                    return;
                }
                // A local entry is deleted on the device only. A running upload service is first
                // told to stop through a global broadcast with cmd 0. The entry is then removed
                // from the stored queue JSON and from the list, but only if the stored queue is
                // non-empty.
                if (userPublishInfoEntityList.get(position).isLocalFile) {
                    CommonDialog commonDialog = new CommonDialog(getActivity());
                    commonDialog.setMessage("是否确认删除？")
                            .setPositive("确认")
                            .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            commonDialog.dismiss();

                            if (isServiceRunning(UploadPublishContentService.CLASS_NAME)) {
                                Intent intent = new Intent("com.telrelia.lujiujiu.action_stop_upload_publish_service_success");
                                intent.putExtra("cmd", 0);
                                getActivity().sendBroadcast(intent);
                            }

                            String spaceListInfoJson = GlobalConfig.getUploadImageVideoEntityListData("" + userPublishInfoEntityList.get(position).space_id);
                            List<SpaceUserPublishInfoEntity> spaceListInfo = new Gson().fromJson(spaceListInfoJson, new TypeToken<ArrayList<SpaceUserPublishInfoEntity>>() {
                            }.getType());
                            if (spaceListInfo != null && spaceListInfo.size() > 0) {
                                // Removal from the decoded copy relies on the entity's equals
                                // matching the list entry.
                                spaceListInfo.remove(userPublishInfoEntityList.get(position));
                                GlobalConfig.setUploadImageVideoEntityListData("" + userPublishInfoEntityList.get(position).space_id, new Gson().toJson(spaceListInfo));
                                userPublishInfoEntityList.remove(userPublishInfoEntityList.get(position));
                                homeAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onNegtiveClick() {
                            commonDialog.dismiss();
                        }
                    }).show();
                } else {
                    // Server entries go through a confirmation and then the server delete in
                    // deleteImageInfo.
                    deleteConfirm(position);
                }
            }
        });

        moreOperatePopView.findViewById(R.id.download_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowHelper.dismiss();
                if (!ButtonClickUtils.notTwoClick()){
                    return;
                }
                ToastUtils.showToast(getActivity(), "视频正在下载中...");
                // An empty path from DownPicUtil counts as failure; a non-empty one is announced
                // to the media scanner.
                DownPicUtil.downPic(getActivity(), Constant.BASE_IMAGE_URL() + userPublishInfoEntityList.get(position).vediolist, new DownPicUtil.DownFinishListener() {
                    @Override
                    public void getDownPath(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            ToastUtils.showToast(getActivity(), "视频下载成功");
                            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s)));
                        } else {
                            ToastUtils.showToast(getActivity(), "无效地址，视频下载失败");
                        }
                    }
                });
            }
        });
    }

    private void initAdapter() {
        // setHeaderWithEmptyEnable keeps the space header visible above the no-data and
        // network-error views.
        homeAdapter = new HomeUserImageAdapter(true);
        homeAdapter.setNewInstance(userPublishInfoEntityList);
        homeAdapter.addHeaderView(headerView);
        homeAdapter.setHeaderWithEmptyEnable(true);
        mRecyclerView.setAdapter(homeAdapter);
    }

    /**
     * Resets the feed for the space at the given index: clears rows and any empty view, restarts
     * paging at page 1 and reloads posts, header, banner, share info and notice. The request
     * methods read currentSpaceBean, so it must already hold the space to show.
     */
    private void initCurrentSpaceInfo(int position) {

        currentPosition = position;
        rl_class_info.setVisibility(View.VISIBLE);
        isFirstVisible = true;
        page = 1;

        if (imageBannerNumAdapter != null) {
            imageBannerNumAdapter.notifyDataSetChanged();
            imageBannerNumAdapter = null;
        }

        // Drops a no-data or error view left by the previous load so the cleared list does not
        // keep showing it.
        if (homeAdapter.isUseEmpty()) {
            homeAdapter.removeEmptyView();
        }
        userPublishInfoEntityList.clear();
        homeAdapter.notifyDataSetChanged();
        getSpaceImageList();
        setCurrentSpaceViewInfo();
        getSchoolActivityImageList();
        getSpaceShareInfo();
        getSpaceNotice();
    }

    /**
     * Four independent requests; their callbacks can arrive in any order, and only
     * getSpaceImageList changes the post list.
     */
    private void requestData() {
        getSpaceImageList();
        getSchoolActivityImageList();
        getSpaceShareInfo();
        getSpaceNotice();
    }

    /**
     * Fetches the newest notice for the space. It is shown only when the response code is "1",
     * is_show_tips is false and data is present. It is marked as read right after the dialog
     * opens, not when the user taps confirm. Errors are ignored.
     */
    private void getSpaceNotice() {
        String spacId = currentSpaceBean.space_id;
        Map<String, String> params = new HashMap<>();
        params.put("space_id", spacId);
        newGsonRequest<SpaceAdviseEntity> request = new newGsonRequest<>(getActivity(),
                "/ljj/spacebase/getNewSpaceAdvise",
                false,
                SpaceAdviseEntity.class, params, spaceAdviseEntityListener -> {
            if ("1".equals(spaceAdviseEntityListener.code)) {
                boolean isShowTips = spaceAdviseEntityListener.is_show_tips;
                if (!isShowTips) {
                    if (spaceAdviseEntityListener.data != null) {
                        new HomeNoticeDialog.Builder(getActivity()).setNoticeContent(spaceAdviseEntityListener.data.space_advise)
                                .setOnConfirmClickListener(new HomeNoticeDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirm(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).build().show();
                        readSpaceNotice("" + spaceAdviseEntityListener.data.id);
                    }
                }
            }
        }, mErrorListener -> {
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Reports the notice as confirmed (is_sure "1"); the response is not used.
     */
    private void readSpaceNotice(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("is_sure", "1");
        newGsonRequest<SpaceAdviseEntity> request = new newGsonRequest<>(getActivity(),
                "/ljj/spacebase/userConfirm",
                false,
                SpaceAdviseEntity.class, params, spaceAdviseEntityListener -> {
            if ("1".equals(spaceAdviseEntityListener.code)) {

            }
        }, mErrorListener -> {
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Stores the share data for invite and shareToWechat; a non-"1" code shows the server message,
     * and network errors leave shareInfo as it was.
     */
    private void getSpaceShareInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("space_id", currentSpaceBean.space_id);
        params.put("client", "android");
        newGsonRequest<SpaceShareInfoEntity> request = new newGsonRequest<>(getActivity(),
                "/ljj/spacebase/shareCode",
                false,
                SpaceShareInfoEntity.class, params, spaceShareInfoEntityListener -> {
            if ("1".equals(spaceShareInfoEntityListener.code)) {
                shareInfo = spaceShareInfoEntityListener.data;
            } else {
                ToastUtils.showToast(getActivity(), spaceShareInfoEntityListener.message);
            }
        }, mErrorListener -> {
        });
        Application.volleyQueue.add(request);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    private void setCurrentSpaceViewInfo() {
        rl_class_info.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(currentSpaceBean.back_img)) {
            home_class_bg.loadRoundImageView(Constant.getBaseRequestUrl() + "/static/backimg.png", CommonUtils.dp2px(getActivity(), 10));
        } else {
            home_class_bg.loadRoundImageView(currentSpaceBean.back_img, CommonUtils.dp2px(getActivity(), 10));
        }
        if (currentSpaceBean.space_type_pid == 2) {
            if (currentSpaceBean.schoolinfo != null && !TextUtils.isEmpty(currentSpaceBean.schoolinfo.school_name)) {
                if (currentSpaceBean.schoolinfo.school_name.length() > 15) {
                    home_class_name.setText(currentSpaceBean.schoolinfo.school_name.substring(0, 15) + "...");
                } else {
                    home_class_name.setText(currentSpaceBean.schoolinfo.school_name);
                }
            } else {
                if (currentSpaceBean.space_name.length() > 15) {
                    home_class_name.setText(currentSpaceBean.space_name.substring(0, 15) + "...");
                } else {
                    home_class_name.setText(currentSpaceBean.space_name);
                }
            }
            if (!TextUtils.isEmpty(currentSpaceBean.space_name)) {
                home_class_count.setText(currentSpaceBean.space_name + " 成员" + currentSpaceBean.space_people_number + "人");
            } else {
                home_class_count.setText("成员" + currentSpaceBean.space_people_number + "人");
            }
        } else {
            // Only the non-school branch forces the count visible; the school branch leaves its
            // visibility as it was.
            home_class_count.setVisibility(View.VISIBLE);
            if (currentSpaceBean.space_name.length() > 15) {
                home_class_name.setText(currentSpaceBean.space_name.substring(0, 15) + "...");
            } else {
                home_class_name.setText(currentSpaceBean.space_name);
            }
            home_class_count.setText("成员" + currentSpaceBean.space_people_number + "人");
        }
    }

    UploadSpaceImageVideoDefaultReceiver uploadSpaceImageVideoDefaultReceiver = new UploadSpaceImageVideoDefaultReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs when an edited or queued upload finishes for a space. Broadcasts for other
            // spaces are ignored, which requires currentSpaceId to parse as an integer. When
            // publish_of_position names an existing row, that old row is removed before the queue
            // is merged again.
            if (intent.getAction().equals("com.telrelia.lujiujiu.action_upload_space_image_video_default_success")) {
                int position = intent.getIntExtra("publish_of_position", -1);
                String spaceIinageVideoEntityJson = intent.getStringExtra("upload_image_or_video_list_entity");
                SpaceUserPublishInfoEntity spaceInfoEntity = new Gson().fromJson(spaceIinageVideoEntityJson, SpaceUserPublishInfoEntity.class);
                if (spaceInfoEntity.space_id == Integer.parseInt(currentSpaceId)) {
                    if (position != -1) {
                        // Bounds check: with 5 rows, position 4 is removed and position 5 is left
                        // alone.
                        if (userPublishInfoEntityList.size() - 1 >= position) {
                            userPublishInfoEntityList.remove(position);
                            homeAdapter.notifyDataSetChanged();
                        }
                    }
                    // Re-merges whatever is still queued and starts the next queued upload, if
                    // any.
                    loadLocalImageVideoData();
                    publishLocalImageVideoData();
                }
            }
        }
    };

    UploadSpaceImageVideoReceiver uploadSpaceImageVideoSuccessReceiver = new UploadSpaceImageVideoReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any upload success triggers a full reload: rows are cleared, paging restarts at page
            // 1, and queued entries are merged in and the next upload started. The broadcast
            // carries no space check here, so every registered fragment reloads.
            intent.getBooleanExtra("upload_image_or_video_is_success", false);
            if (homeAdapter.isUseEmpty()) {
                homeAdapter.removeEmptyView();
            }
            userPublishInfoEntityList.clear();
            homeAdapter.notifyDataSetChanged();
            isFirstVisible = false;
            page = 1;
            getSpaceImageList();
            // The queue is merged now and again when the page-1 response arrives, because that
            // response clears the list before re-merging.
            loadLocalImageVideoData();
            publishLocalImageVideoData();
        }
    };

    /**
     * Starts UploadPublishContentService with the first queued entry as JSON, unless the service
     * is already running. The queue is handled one entry at a time, with further entries started
     * by the broadcasts above.
     */
    private void publishLocalImageVideoData() {
        String spaceListInfoJson = GlobalConfig.getUploadImageVideoEntityListData("" + currentSpaceBean.space_id);
        List<SpaceUserPublishInfoEntity> spaceListInfo = new Gson().fromJson(spaceListInfoJson, new TypeToken<LinkedList<SpaceUserPublishInfoEntity>>() {
        }.getType());
        if (spaceListInfo != null && spaceListInfo.size() > 0) {
            SpaceUserPublishInfoEntity spaceInfoEntity = spaceListInfo.get(0);
            if (isServiceRunning(UploadPublishContentService.CLASS_NAME)) {
                return;
            }
            Intent intent = new Intent(getActivity(), UploadPublishContentService.class);
            intent.putExtra("upload_image_or_video_list_entity", new Gson().toJson(spaceInfoEntity));
            getActivity().startService(intent);
        }
    }

    SpaceInfoChangeReceiver spaceInfoChangeReceiver = new SpaceInfoChangeReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A space-info change only re-checks the notice.
            getSpaceNotice();
        }
    };

    /**
     * page is 1-based and pagesize is the number of rows asked for per request.
     */
    int page = 1;
    int pagesize = 8;

    /**
     * Loads one page of posts for the current space. On page 1 the list is cleared and load-more
     * stays on only for a full page of 8. On later pages load-more stays on for any non-empty page
     * and turns off on an empty one: page 1 with 5 rows disables it, while page 2 with 3 rows
     * keeps it until an empty page arrives. New rows are appended, the queued uploads are merged,
     * and an empty list falls back to the no-data view.
     */
    private void getSpaceImageList() {
        /**获取空间作品**/
        Map<String, String> params = new HashMap<>();
        params.put("space_id", currentSpaceBean.space_id);
        params.put("page", "" + page);
        params.put("pagesize", "" + pagesize);
        newGsonRequest<SpaceUserPublishInfoBaseEntity> request = new newGsonRequest<SpaceUserPublishInfoBaseEntity>(getActivity(),
                "/ljj/index/index",
                false,
                SpaceUserPublishInfoBaseEntity.class, params, spaceUserPublishInfoBaseEntityListener -> {
           // Closes the loading dialog on every response, matching the one showOptionLoading opens
           // for list position 0.
           dismissLoading();
            if ("1".equals(spaceUserPublishInfoBaseEntityListener.code)) {
                isFirstVisible = false;
                if (page == 1) {
                    userPublishInfoEntityList.clear();
                    if (spaceUserPublishInfoBaseEntityListener.data.size() == 0) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(false);
                    } else if (spaceUserPublishInfoBaseEntityListener.data.size() < pagesize) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(true);
                    }
                    refreshLayout.finishRefresh();
                } else {
                    if (spaceUserPublishInfoBaseEntityListener.data.size() == 0) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.finishLoadMore();
                    }
                }

                if (spaceUserPublishInfoBaseEntityListener.data.size() > 0) {
                    userPublishInfoEntityList.addAll(spaceUserPublishInfoBaseEntityListener.data);
                    // The queued uploads are merged after each page, so they stay at the top as
                    // pages arrive.
                    loadLocalImageVideoData();
                    homeAdapter.notifyDataSetChanged();
                }
                if (bannerImageList.size() > 0) {
                    bottom_view_line.setVisibility(View.GONE);
                } else {
                    bottom_view_line.setVisibility(View.VISIBLE);
                }
                // The upload button shows whenever there are rows; otherwise the no-data view
                // takes over.
                if (homeAdapter.getData().size() > 0) {
                    iv_upload.setVisibility(View.VISIBLE);
                } else {
                    initNoDataView();
                }
            } else {
                if (spaceUserPublishInfoBaseEntityListener.data.size() == 0) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                }
                // Non-success codes still end the refresh animation and fall back to the rows
                // already held or the no-data view.
                refreshLayout.finishRefresh();
                if (homeAdapter.getData().size() > 0) {
                    iv_upload.setVisibility(View.VISIBLE);
                } else {
                    initNoDataView();
                }
            }
        }, mErrorListener -> {
                    // Network errors end in initNetErrorView, which also finishes loading and
                    // turns load-more off.
                    dismissLoading();
                    if (homeAdapter.getData().size() == 0) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.finishLoadMore();
                    }
                    initNetErrorView();
                }
        );
        Application.volleyQueue.add(request);
    }

    /**
     * Shows the no-data view under the header. On page 1 the rows are cleared first, and load-more
     * is turned off. Its button opens the uploader directly when the space needs no booking
     * (is_need_book 0); otherwise checkIdentify decides whether to upload or to verify the user's
     * identity first.
     */
    private void initNoDataView() {
        if (page == 1) {
            userPublishInfoEntityList.clear();
            homeAdapter.notifyDataSetChanged();
        }
        iv_upload.setVisibility(View.VISIBLE);
        bottom_view_line.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(false);

        // getActivity is null once the fragment is detached; the empty view is then skipped, since
        // it is inflated against the activity's content root.
        if (getActivity() != null) {
            View view = getLayoutInflater().inflate(R.layout.home_image_empty_view, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            homeAdapter.setEmptyView(view);

            LinearLayout operate_view = (LinearLayout) view.findViewById(R.id.operate_btn);
            operate_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!ButtonClickUtils.notTwoClick()){
                        return;
                    }

                    if (currentSpaceBean.is_need_book == 0) {
                        Intent intent = new Intent(getActivity(), UploadPictureActivity.class);
                        intent.putExtra("space_id", currentSpaceBean.space_id);
                        intent.putExtra("space_type_pid", "" + currentSpaceBean.space_type_pid);
                        startActivity(intent);
                    } else {
                        checkIdentify(currentSpaceBean, 0);
                    }
                }
            });
        }
    }

    /**
     * Asks the server whether the user may post in the space. Code "1" opens the uploader. Any
     * other code shows the message and opens UserIdentityActivity with the school type. sponsor
     * travels as "position", which onActivityResult needs to be other than -1 before it clears
     * is_need_book. Network errors do nothing.
     */
    private void checkIdentify(SpaceInfoEntity spaceBean, int sponsor) {
        Map<String, String> params = new HashMap<>();
        params.put("space_id", spaceBean.space_id);
        newGsonRequest<SchoolBaseInfoEntity> request = new newGsonRequest<SchoolBaseInfoEntity>(getActivity(),
                "/ljj/index/checkidentify",
                false,
                SchoolBaseInfoEntity.class, params, mListener -> {
            if ("1".equals(mListener.code)) {

                Intent intent = new Intent(getActivity(), UploadPictureActivity.class);
                intent.putExtra("space_id", currentSpaceBean.space_id);
                intent.putExtra("space_type_pid", "" + currentSpaceBean.space_type_pid);
                startActivity(intent);
            } else {
                ToastUtils.showToast(getActivity(), mListener.message);
                Intent intent = new Intent(getActivity(), UserIdentityActivity.class);
                intent.putExtra("space_id", spaceBean.space_id);
                intent.putExtra("position", sponsor);
                intent.putExtra("school_type", mListener.data.school_type);
                startActivityForResult(intent, SPACE_USER_IDENTITY_REQUEST_CODE);
            }
        }, mErrorListener -> {
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Same reset as the no-data view but with a retry button. The retry checks connectivity first,
     * then reloads page 1 only.
     */
    private void initNetErrorView() {
        if (page == 1) {
            userPublishInfoEntityList.clear();
            homeAdapter.notifyDataSetChanged();
        }
        bottom_view_line.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(false);
        if (getActivity() == null) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_net_error_view, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        homeAdapter.setEmptyView(view);
        LinearLayout operate_view = (LinearLayout) view.findViewById(R.id.operate_btn);
        operate_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetUtils.isNet(getActivity())){
                    ToastUtils.showToast(getActivity(),"网络异常，请先检查网络");
                    return;
                }
                page = 1;
                getSpaceImageList();
            }
        });
    }

    /**
     * Confirms before the server delete; the position captured here is the one deleteImageInfo
     * removes after success.
     */
    private void deleteConfirm(int position) {
        CommonDialog commonDialog = new CommonDialog(getActivity());
            commonDialog.setMessage("是否确认删除？")
                .setPositive("确认")
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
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
     * Deletes the post by id on the server and then removes the row at the captured data index. A
     * list that becomes empty switches to the no-data view. Failure codes show the server message.
     */
    private void deleteImageInfo(int position) {
        /**删除空间图片**/
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + userPublishInfoEntityList.get(position).id);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(getActivity(),
                "/ljj/index/userDelContent",
                false,
                BaseModel.class, params, mListener -> {
            if ("1".equals(mListener.code)) {
                userPublishInfoEntityList.remove(position);
                homeAdapter.notifyDataSetChanged();
                if (userPublishInfoEntityList.size() == 0) {
                    initNoDataView();
                }
            } else {
                ToastUtils.showToast(getActivity(), mListener.message);
            }
        }, mErrorListener -> {
        });
        Application.volleyQueue.add(request);
    }

    /**
     * After the server confirms, the post's count drops by one and the comment leaves commit_list.
     * The row's comment preview is then rebuilt in place. Network errors change nothing.
     */
    private void deleteComment(int commit_id, int publishPosition, int commentPosition) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + commit_id);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(getActivity(),
                "/ljj/space/delCommit",
                false,
                BaseModel.class, params, modelListener -> {
            if ("1".equals(modelListener.code)) {
                SpaceUserPublishInfoEntity spaceUserPublishInfoEntity = userPublishInfoEntityList.get(publishPosition);
                spaceUserPublishInfoEntity.commit_num = spaceUserPublishInfoEntity.commit_num - 1;
                spaceUserPublishInfoEntity.commit_list.remove(commentPosition);
                homeAdapter.notifyItemChanged(publishPosition + 1); // rebinds the row, so its comments keep their reply and delete actions
                // The header view makes adapter row publishPosition + 1 hold data index
                // publishPosition; data index 2, for example, is adapter row 3.
                View contentView = homeAdapter.getViewByPosition(publishPosition + 1, R.id.comment_content_view);
                View commentView = homeAdapter.getViewByPosition(publishPosition + 1, R.id.comment_view);
                View bottomEmptyView = homeAdapter.getViewByPosition(publishPosition + 1, R.id.bottom_empty_view);
                TextView pl_content = (TextView) commentView.findViewById(R.id.pl_content);
                RecyclerView home_pl_recy = (RecyclerView) contentView.findViewById(R.id.home_pl_recy);
                LinearLayout home_more_comment_view = (LinearLayout) contentView.findViewById(R.id.home_more_comment_view);
                TextView home_more_btn = (TextView) contentView.findViewById(R.id.home_more_btn);
                // If the last comment was removed this block is skipped, leaving the row as
                // notifyItemChanged bound it.
                if (spaceUserPublishInfoEntity.commit_list != null && spaceUserPublishInfoEntity.commit_list.size() > 0) {
                    contentView.setVisibility(View.VISIBLE);
                    bottomEmptyView.setVisibility(View.VISIBLE);
                    home_pl_recy.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    List<SpaceUserCommentEntity> spaceUserCommentEntityList = new ArrayList<>();
                    // The preview shows at most the first 3 comments; with 5 comments, for
                    // example, it lists comments 0 to 2. subList is a view backed by commit_list,
                    // not a copy.
                    if (spaceUserPublishInfoEntity.commit_list.size() > 3) {
                        spaceUserCommentEntityList = spaceUserPublishInfoEntity.commit_list.subList(0, 3);
                    } else {
                        spaceUserCommentEntityList = spaceUserPublishInfoEntity.commit_list;
                    }
                    CommentAdapter commentAdapter = new CommentAdapter(R.layout.pinglun_item, spaceUserCommentEntityList);
                    home_pl_recy.setAdapter(commentAdapter);
                    // Count text rules: 0 shows blank, above 999 shows "999+", anything else shows
                    // the number. The "more" bar shows only for 4 to 999 comments; above 999 its
                    // visibility is left unchanged.
                    if (spaceUserPublishInfoEntity.commit_num == 0) {
                        pl_content.setText("");
                    } else if (spaceUserPublishInfoEntity.commit_num > 999) {
                        pl_content.setText("999+");
                    } else {
                        pl_content.setText("" + spaceUserPublishInfoEntity.commit_num);
                        if (spaceUserPublishInfoEntity.commit_num > 3) {
                            home_more_comment_view.setVisibility(View.VISIBLE);
                            home_more_btn.setText("查看更多信息");
                        } else {
                            home_more_comment_view.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }, mErrorListener -> {
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Posts a comment on post id, top-level when pid is 0 or a reply to comment pid. On success
     * the server returns the new comment's id as a string in data. A local copy is then appended
     * to commit_list and the row's preview is rebuilt. Because it is appended at the end, with 3
     * or more existing comments the new one falls outside the 3-item preview.
     */
    private void comment(int id, int pid, String content, int position, int childPosition) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        params.put("pid", "" + pid);
        params.put("content", content);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(getActivity(),
                "/ljj/space/addCommit",
                false,
                BaseModel.class, params, modelListener -> {
            if ("1".equals(modelListener.code)) {
                SpaceUserPublishInfoEntity spaceUserPublishInfoEntity = userPublishInfoEntityList.get(position);
                SpaceUserCommentEntity spaceUserCommentEntity = new SpaceUserCommentEntity();
                spaceUserCommentEntity.content = content;
                spaceUserCommentEntity.id = Integer.parseInt(modelListener.data);
                spaceUserCommentEntity.pid = pid;
                // Only replies record whom they answer, taken from the comment at childPosition.
                if (pid != 0) {
                    spaceUserCommentEntity.re_nickname = spaceUserPublishInfoEntity.commit_list.get(childPosition).nickname;
                    spaceUserCommentEntity.re_id = spaceUserPublishInfoEntity.commit_list.get(childPosition).commit_uid;
                }
                // The author is always the current user from GlobalConfig.
                spaceUserCommentEntity.commit_uid = GlobalConfig.getUserDetailInfo().data.uid;
                spaceUserCommentEntity.nickname = GlobalConfig.getUserDetailInfo().data.nickname;
                spaceUserPublishInfoEntity.commit_list.add(spaceUserCommentEntity);
                spaceUserPublishInfoEntity.commit_num = spaceUserPublishInfoEntity.commit_num + 1;
                homeAdapter.setNewInstance(userPublishInfoEntityList);
                homeAdapter.notifyItemChanged(position + 1); // setNewInstance of the same list rebinds nothing
                // Same header offset as in deleteComment: position + 1 is the adapter row for data
                // index position.
                View contentView = homeAdapter.getViewByPosition(position + 1, R.id.comment_content_view);
                View commentView = homeAdapter.getViewByPosition(position + 1, R.id.comment_view);
                View bottomEmptyView = homeAdapter.getViewByPosition(position + 1, R.id.bottom_empty_view);
                TextView pl_content = (TextView) commentView.findViewById(R.id.pl_content);
                RecyclerView home_pl_recy = (RecyclerView) contentView.findViewById(R.id.home_pl_recy);
                LinearLayout home_more_comment_view = (LinearLayout) contentView.findViewById(R.id.home_more_comment_view);
                TextView home_more_btn = (TextView) contentView.findViewById(R.id.home_more_btn);
                if (spaceUserPublishInfoEntity.commit_list != null && spaceUserPublishInfoEntity.commit_list.size() > 0) {
                    contentView.setVisibility(View.VISIBLE);
                    bottomEmptyView.setVisibility(View.VISIBLE);
                    home_pl_recy.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    List<SpaceUserCommentEntity> spaceUserCommentEntityList = new ArrayList<>();
                    if (spaceUserPublishInfoEntity.commit_list.size() > 3) {
                        spaceUserCommentEntityList = spaceUserPublishInfoEntity.commit_list.subList(0, 3);
                    } else {
                        spaceUserCommentEntityList = spaceUserPublishInfoEntity.commit_list;
                    }
                    CommentAdapter commentAdapter = new CommentAdapter(R.layout.pinglun_item, spaceUserCommentEntityList);
                    home_pl_recy.setAdapter(commentAdapter);
                    if (spaceUserPublishInfoEntity.commit_num == 0) {
                        pl_content.setText("");
                    } else if (spaceUserPublishInfoEntity.commit_num > 999) {
                        pl_content.setText("999+");
                    } else {
                        pl_content.setText("" + spaceUserPublishInfoEntity.commit_num);
                        if (spaceUserPublishInfoEntity.commit_num > 3) {
                            home_more_comment_view.setVisibility(View.VISIBLE);
                            home_more_btn.setText("查看更多信息");
                        } else {
                            home_more_comment_view.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // A failure code only shows the server's message; the local list is left
                // unchanged.
                ToastUtils.showToast(getActivity(), modelListener.message);
            }
        }, mErrorListener -> {
            dialogShow(getActivity());
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Likes a post. On success the local count goes up by one, the row's like state is set, and
     * the icon and count are updated directly inside the tapped view. A failure code shows the
     * server message, and network errors change nothing.
     */
    private void like(String id, int position, View parentView) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(getActivity(),
                "/ljj/index/userAgreenum",
                false,
                BaseModel.class, params, modelListener -> {
            if ("1".equals(modelListener.code)) {
                userPublishInfoEntityList.get(position).agree_num = userPublishInfoEntityList.get(position).agree_num + 1;
                userPublishInfoEntityList.get(position).user_is_agree = 1;
                ImageView dianzan_img = (ImageView) parentView.findViewById(R.id.dianzan_img);
                TextView dianzan_content = (TextView) parentView.findViewById(R.id.dianzan_content);
                dianzan_img.setImageResource(R.drawable.home_zan_p);
                dianzan_content.setText("" + userPublishInfoEntityList.get(position).agree_num);
            } else {
                ToastUtils.showToast(getActivity(), modelListener.message);
            }
        }, mErrorListener -> {
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Undoes a like. On success the count goes down by one and is shown blank at zero or below:
     * one like cancelled gives 0, which shows blank.
     */
    private void cancelLike(String id, int position, View parentView) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(getActivity(),
                "/ljj/index/userAgreenum",
                false,
                BaseModel.class, params, modelListener -> {
            if ("1".equals(modelListener.code)) {
                userPublishInfoEntityList.get(position).agree_num = userPublishInfoEntityList.get(position).agree_num - 1;
                userPublishInfoEntityList.get(position).user_is_agree = 0;
                ImageView dianzan_img = (ImageView) parentView.findViewById(R.id.dianzan_img);
                TextView dianzan_content = (TextView) parentView.findViewById(R.id.dianzan_content);
                dianzan_img.setImageResource(R.drawable.home_zan_n);
                if (userPublishInfoEntityList.get(position).agree_num <= 0) {
                    dianzan_content.setText("");
                } else {
                    dianzan_content.setText("" + userPublishInfoEntityList.get(position).agree_num);
                }
            } else {
                ToastUtils.showToast(getActivity(), modelListener.message);
            }
        }, mErrorListener -> {
        });
        Application.volleyQueue.add(request);
    }



    /**
     * Three labels for the bottom sheet; showDialogBottom reads indexes 0 to 2, so the list needs
     * at least three entries.
     */
    private void addSpaceDialog() {
        List<String> list = new ArrayList<>();
        list.add("创建个人群空间");
        list.add("创建学校班级（需要审核）");
        list.add("申请加入空间");
        showDialogBottom(list);
    }


    /**
     * Shows a bottom sheet with two visible choices, a personal space or a class space, each
     * opening its creator for a result; the third row is hidden and its click does nothing.
     * mContext comes from BaseFragment.
     */
    private void showDialogBottom(List<String> list) {
        /**底部功能展示**/
        bottom_view = View.inflate(mContext, R.layout.common_bottom_view, null);
        tipsPopupLayout = PopupLayout.init(mContext, bottom_view);
        LinearLayout view_one = (LinearLayout) bottom_view.findViewById(R.id.view_one);
        TextView tv_name_one = (TextView) bottom_view.findViewById(R.id.tv_name_one);
        tv_name_one.setText(list.get(0));
        LinearLayout view_two = (LinearLayout) bottom_view.findViewById(R.id.view_two);
        TextView tv_name_two = (TextView) bottom_view.findViewById(R.id.tv_name_two);
        tv_name_two.setText(list.get(1));
        LinearLayout view_three = (LinearLayout) bottom_view.findViewById(R.id.view_three);
        TextView tv_name_three = (TextView) bottom_view.findViewById(R.id.tv_name_three);
        tv_name_three.setText(list.get(2));
        LinearLayout view_four = (LinearLayout) bottom_view.findViewById(R.id.view_four);
        view_one.setVisibility(View.VISIBLE);
        view_two.setVisibility(View.VISIBLE);
        view_three.setVisibility(View.GONE);
        view_one.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, SpaceAddSelfActivity.class);
            startActivityForResult(intent, SPACE_CREATE_SUCCESS_REQUEST_CODE);
            tipsPopupLayout.dismiss();
        });
        view_two.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, SpaceAddClassActivity.class);
            startActivityForResult(intent, SPACE_CREATE_SUCCESS_REQUEST_CODE);
            tipsPopupLayout.dismiss();
        });
        view_three.setOnClickListener(view -> {
        });
        // The fourth row only dismisses the sheet.
        view_four.setOnClickListener(view -> tipsPopupLayout.dismiss());
        tipsPopupLayout.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE) {
            // Result code 10001, one above the request code, marks a deleted post.
            if (resultCode == SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE + 1) {
                if (data != null) {
                    // A missing extra defaults to 0 and removes the first row.
                    int position = data.getIntExtra("position", 0);
                    userPublishInfoEntityList.remove(position);
                    if (userPublishInfoEntityList.size() == 0) {
                        initNoDataView();
                    }
                    homeAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == 10004) {
                if (data != null) {
                    int position = data.getIntExtra("position", 0);
                    boolean is_like = data.getBooleanExtra("is_like", false);
                    int like_number = data.getIntExtra("like_number", 0);
                    userPublishInfoEntityList.get(position).agree_num = like_number;
                    if (is_like) {
                        userPublishInfoEntityList.get(position).user_is_agree = 1;
                    } else {
                        userPublishInfoEntityList.get(position).user_is_agree = 0;
                    }
                    String comment_info = data.getStringExtra("comment_info");
                    List<SpaceUserCommentEntity> spaceUserCommentEntityList = new Gson().fromJson(comment_info, new TypeToken<ArrayList<SpaceUserCommentEntity>>() {
                    }.getType());
                    userPublishInfoEntityList.get(position).commit_list = spaceUserCommentEntityList;
                    // The comment count becomes the size of the returned list, replacing the
                    // server total.
                    userPublishInfoEntityList.get(position).commit_num = spaceUserCommentEntityList.size();
                    homeAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == SPACE_CHANGE_SUCCESS_REQUEST_CODE) {
            // Requires the parent fragment to be a HomeFragmentNew, since the cast runs without a
            // type check.
            if (resultCode == Activity.RESULT_OK) {
                rl_class_info.setVisibility(View.VISIBLE);
                if (data != null) {
                    String name = data.getStringExtra("name");
                    String space_logo = data.getStringExtra("space_logo");
                    int space_people_number = data.getIntExtra("user_number", 0);
                    data.getIntExtra("position", 0);
                    if (!TextUtils.isEmpty(name)) {
                        currentSpaceBean.space_name = name;
                        // The new name is shown in full here, without the 15-character cut
                        // setCurrentSpaceViewInfo applies.
                        home_class_name.setText(currentSpaceBean.space_name);
                        currentSpaceBean.space_name = name;
                        ((HomeFragmentNew) getParentFragment()).spaceList.get(spaceListPosition).space_name = name;
                    }
                    currentSpaceBean.space_people_number = space_people_number;
                    ((HomeFragmentNew) getParentFragment()).spaceList.get(spaceListPosition).space_people_number = space_people_number;
                    if (currentSpaceBean.space_type_pid == 2) {
                        home_class_count.setVisibility(View.VISIBLE);
                        // School spaces get a different member label here than the one
                        // setCurrentSpaceViewInfo writes.
                        home_class_count.setText("已进入学生" + space_people_number + "人");
                    } else {
                        home_class_count.setVisibility(View.VISIBLE);
                        home_class_count.setText("成员" + space_people_number + "人");
                    }
                    if (!TextUtils.isEmpty(space_logo)) {
                        currentSpaceBean.space_logo = space_logo;
                        ((HomeFragmentNew) getParentFragment()).spaceList.get(spaceListPosition).space_logo = space_logo;
                    }
                    ((HomeFragmentNew) getParentFragment()).spaceAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == PERSON_SPACE_PAGE_REQUEST_CODE) {
            // Result 10006 with a space id makes the parent select that space and reload its list
            // from index 0.
            if (resultCode == 10006) {
                if (data != null) {
                    String space_id = data.getStringExtra("space_id");
                    if (!TextUtils.isEmpty(space_id)) {
                        ((HomeFragmentNew) getParentFragment()).setDefaultSpace(space_id);
                        ((HomeFragmentNew) getParentFragment()).getSpaceList(0, space_id);
                    }
                }
            }
        }

        // A passed identity check clears is_need_book for the current space, so the next tap on
        // the empty view's button goes straight to the uploader.
        if (requestCode == SPACE_USER_IDENTITY_REQUEST_CODE && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    data.getStringExtra("space_id");
                    currentSpaceBean.is_need_book = 0;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uploadSpaceImageVideoDefaultReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(spaceInfoChangeReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uploadSpaceImageVideoSuccessReceiver);
        // Clearing the handler's queue stops the countdown so no further ticks touch the label.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Static, so it holds no hidden reference to the fragment; it reads only the list and views
     * passed in. It remembers the visible range from onScrolled and uses it in
     * onScrollStateChanged.
     */
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {

        private Context context;
        private SlidingAroundFrameLayout mSlidingAround;
        private List<SpaceUserPublishInfoEntity> userPublishInfoEntityList;
        private boolean isScroll;
        private ImageView imageView;
        /**
         * firstVisibleItem drives the back-to-top button; visibleCount, set to the last visible
         * adapter position, bounds the child loop in autoPlayVideo.
         */
        private int firstVisibleItem = 0;
        private int lastVisibleItem = 0;
        private int visibleCount = 0;
        CountDownTimer timer = null;

        /**
         * The list passed here is the fragment's own feed list, so its size reflects the live
         * rows.
         */
        public AutoPlayScrollListener(Context context, SlidingAroundFrameLayout mSlidingAround, ImageView imageView,List<SpaceUserPublishInfoEntity> userPublishInfoEntityList, boolean isScroll) {
            this.context = context;
            this.mSlidingAround = mSlidingAround;
            this.userPublishInfoEntityList = userPublishInfoEntityList;
            this.isScroll = isScroll;
            this.imageView = imageView;
        }

        public AutoPlayScrollListener(Context context, ImageView imageView, boolean isScroll) {
            this.context = context;
            this.isScroll = isScroll;
            this.imageView = imageView;
        }

        /**
         * Actions for handleVideo; only TAG_AUTO_PLAY_VIDEO is passed by code in this class.
         */
        private static enum VideoTagEnum {
            TAG_AUTO_PLAY_VIDEO, TAG_PAUSE_VIDEO
        }

        public void setIsScroll(boolean isScroll) {
            this.isScroll = isScroll;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 当前状态为停止滑动状态SCROLL_STATE_IDLE时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Auto-play runs only once scrolling settles, using the range recorded by the last
                // onScrolled call.
                autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
                timer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        timer.cancel();
                    }
                };
                timer.start();
            }
        }

        /**
         * Records the visible range and toggles the back-to-top button. Scrolling down shows it
         * whenever the list has rows. Scrolling up, or a zero dy, hides it when adapter position 0
         * (the header) is the first visible row and shows it otherwise.
         */
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;

                firstVisibleItem = linearManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearManager.findLastVisibleItemPosition();

                // For rows 3 to 6 on screen this gives 6.
                visibleCount = lastVisibleItem;
            }
            if (dy > 0) {
                if (userPublishInfoEntityList.size() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                if (firstVisibleItem == 0) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        }

        /**处理第一个完整可见的视频**/
        private void autoPlayVideo(RecyclerView view, VideoTagEnum tagEnum) {

            // Loops over attached child views by child index, not adapter position, up to
            // visibleCount. It picks the first child whose player is fully on screen:
            // getLocalVisibleRect gives top 0 and bottom equal to the full height. A 400 px player
            // clipped at the top, for example, has top above 0 and is skipped. Only the first
            // match is handled.
            for (int i = 0; i < visibleCount; i++) {

                if (view == null || view.getChildAt(i) == null
                        || view.getChildAt(i).findViewById(R.id.home_media_view) == null) {
                    continue;
                }
                MyJzvdStd videoPlayer = view.getChildAt(i).findViewById(R.id.home_media_view);
                Rect rect = new Rect();
                videoPlayer.getLocalVisibleRect(rect);
                int videoHeight = videoPlayer.getHeight();
                if (rect.top == 0 && rect.bottom == videoHeight) {
                    handleVideo(tagEnum, videoPlayer);
                    break;
                }
            }
        }

        /**
         * For auto-play, the music stream is muted through AudioManager, which affects the
         * device's whole music stream, and the player starts only if it is not already playing.
         * For pause, the start button is clicked, which toggles the player, only when it is not
         * already paused.
         */
        private void handleVideo(VideoTagEnum tagEnum, MyJzvdStd videoPlayer) {
            switch (tagEnum) {
                case TAG_AUTO_PLAY_VIDEO:
                    if (videoPlayer.state != Jzvd.STATE_PLAYING) {
                        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_PLAY_SOUND);
                        videoPlayer.startVideo();
                    }
                    break;
                case TAG_PAUSE_VIDEO:
                    if (videoPlayer.state != Jzvd.STATE_PAUSE) {
                        videoPlayer.startButton.performClick();
                    }
                    break;
            }
        }
    }
}
