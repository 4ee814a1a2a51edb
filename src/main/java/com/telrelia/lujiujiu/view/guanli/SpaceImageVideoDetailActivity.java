/*
 * Shows one published space entry, a video or one or more photos, with its author, caption, like
 * count and comments, and lets the viewer like, comment, reply, delete, edit, share or download
 * it. onCreate reads the intent extras, picks a layout from the type extra, binds views and
 * adapters, then queues the detail request. Only that response sets publishInfoEntity and calls
 * bindViewData, so every click handler relies on it having arrived. Each successful like, comment
 * or delete rewrites the activity result so the opening screen can update its row at
 * currentPosition.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.CommentAdapter;
import com.telrelia.lujiujiu.adapter.UserImageItemApapter;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.CommonImageEntity;
import com.telrelia.lujiujiu.entity.SpaceUserCommentEntity;
import com.telrelia.lujiujiu.entity.SpaceUserCommentInfoEntity;
import com.telrelia.lujiujiu.entity.SpaceUserPublishInfoBaseEntity;
import com.telrelia.lujiujiu.entity.SpaceUserPublishInfoEntity;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonDialog;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.MyJzvdStd;
import com.telrelia.lujiujiu.tools.SoftKeyBoardListener;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.imageHelp.ContentImageViewInfo;
import com.telrelia.lujiujiu.tools.imageHelp.ImageLoadActivity;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.DownPicUtil;
import com.telrelia.lujiujiu.utils.GitImageOriginWidthAndHeight;
import com.telrelia.lujiujiu.utils.PopupWindowHelper;
import com.telrelia.lujiujiu.utils.ShareUtils;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.shangchuan.UploadPictureActivity;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements View.OnClickListener only for the tappable image views of layouts 2 to 4, which
 * initView registers with this; a tap opens the full-screen image preview.
 */
public class SpaceImageVideoDetailActivity extends Activity implements View.OnClickListener {

    /**
     * Passed as the flag argument of the detail and comment-list requests and cleared after the
     * first successful response, so every later request of either kind sends false.
     */
    private boolean isFirstLoad = true;
    /**
     * Created in initMoreOperateView around moreOperatePopView; showMoreOperateView drops it below
     * the tapped view, and every option dismisses it before doing its work.
     */
    private PopupWindowHelper popupWindowHelper;
    /**
     * Result codes handed to setResult for the screen that opened this one: like, comment and
     * comment-delete responses report through DETAIL_DATA_CHANGE_RESULT_CODE, a whole-entry delete
     * through DELETE_RESULT_CODE, and an edit through EDIT_PUBLISH_INFO_RESULT_CODE.
     */
    public static final int IS_LIKE_RESULT_CODE = 10000;
    public static final int DELETE_RESULT_CODE = 10001;
    public static final int DELETE_COMMENT_RESULT_CODE = 10002;
    public static final int ADD_COMMENT_RESULT_CODE = 10003;
    public static final int DETAIL_DATA_CHANGE_RESULT_CODE = 10004;
    /**
     * Request code for the edit screen; onActivityResult reacts only when this code returns with
     * RESULT_OK and non-null data.
     */
    public static final int EDIT_PUBLISH_INFO_REQUEST_CODE = 10005;
    public static final int EDIT_PUBLISH_INFO_RESULT_CODE = 10006;
    /**
     * Extra keys shared with the caller: POSITION, TYPE and ID are read on start, and POSITION,
     * IS_LIKE, LIKE_NUMBER, COMMENT_INFO, COMMENT_POSITION and COMMENT_CLEAR are written into
     * result intents.
     */
    public static final String POSITION = "position";
    public static final String IS_LIKE = "is_like";
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String SPACE_TYPE_PID = "space_type_pid";
    public static final String LIKE_NUMBER = "like_number";
    public static final String COMMENT_INFO = "comment_info";
    public static final String COMMENT_POSITION = "comment_position";
    public static final String COMMENT_CLEAR = "comment_clear";
    /**
     * Page number sent by getSpaceCommentList; it starts at 1 and nothing in this class changes
     * it.
     */
    private int page = 1;
    /**
     * Read on start for the optional space_id request parameter, and written back with the edited
     * entry's space_id after an edit.
     */
    public static final String SPACE_ID = "space_id";

    /**
     * Looked up in initView; the layout chosen by type decides which ids exist, so every layout
     * must provide each id that is looked up outside the type switch.
     */
    NestedScrollView scrollView;
    LinearLayout home_view;
    FrameLayout content_view;
    LinearLayout content_error_view;
    RecyclerView home_pl_recy;

    /**
     * Wraps the comment list; initView disables pull-to-refresh, and it is shown or hidden
     * together with comment_content_view and top_view_line whenever the comment list becomes empty
     * or non-empty.
     */
    SmartRefreshLayout ptrl_content;

    QMUIRadiusImageView avatar_url;
    TextView nickname;
    TextView add_time;

    /**
     * Tap target for the more-options popup; bindViewData shows it for the author, for any video
     * layout, and for space_type_pid 1, and hides it in every other case.
     */
    RelativeLayout more_operate_view;
    TextView photo_time;

    TextView description;
    TextView tv_tag;
    LinearLayout comment_view;
    TextView pl_content;
    LinearLayout dianzan_view;
    ImageView dianzan_img;
    TextView dianzan_content;

    LinearLayout comment_content_view;
    LinearLayout home_more_comment_view;
    EditText edit_text;
    TextView btn_ok;
    LinearLayout comment_input_view;
    View bottom_view_line;
    View top_view_line;

    //类型1视频 2 照片  3 2张照片  4 3张照片 5 3张以上照片
    private int type;
    /**
     * Row index the caller passed under POSITION, 0 if absent; it is echoed in every result intent
     * so the caller knows which row changed, and onClick also stores it in each preview item.
     */
    private int currentPosition;
    /**
     * Sent with the detail request only when it is non-empty.
     */
    private String space_id;
    /**
     * Entry id from the ID extra, sent as the id of both the detail request and the comment-list
     * request.
     */
    private String id;
    //type=1 视频
    MyJzvdStd home_media_view;
    /**
     * Speaker toggle of the video layout; its click flips publishInfoEntity.isCloseVoice and mutes
     * or unmutes the music stream to match.
     */
    LinearLayout voice_view = null;
    ImageView iv_voice;
    //type=2 图片
    ImageView home_item_img_one;
    //type=3 图片
    ImageView home_item_img_two;
    //type=4 图片
    ImageView home_item_img_three;
    /**
     * Overlay over the third image in layout 4; bindViewData writes the extra-image count into
     * tishi_txt.
     */
    LinearLayout tishi_view;
    TextView tishi_txt;
    //type=5 图片
    RecyclerView image_recy;

    /**
     * Spacer that initView makes visible with a fixed 50dp height before any data arrives;
     * bindViewData hides it once the entry is bound.
     */
    View bottom_empty_view;

    /**
     * Created in initCommentAdapter over commentList; after a comment is added or deleted,
     * setNewInstance switches it to publishInfoEntity.commit_list instead.
     */
    CommentAdapter commentAdapter;

    /**
     * Comment the user tapped to reply to, or null for a top-level comment; btn_ok reads it
     * together with currentSelectPostion to choose the pid and position passed to comment.
     */
    private SpaceUserCommentEntity currentSelectComment;
    /**
     * -1 means no comment is selected; taps on the comment icon reset it to -1.
     */
    private int currentSelectPostion = -1;

    /**
     * Created only for type 5, so it stays null on the other layouts; bindViewData touches it only
     * in the type 5 branch.
     */
    UserImageItemApapter imageAdapter;

    /**
     * Initial backing list of commentAdapter; bindViewData appends the entry's comments to it, so
     * onActivityResult clears it before rebinding to avoid showing each comment twice.
     */
    private List<SpaceUserCommentEntity> commentList = new ArrayList<>();
    /**
     * Backing list of the type 5 grid; bindViewData appends imagelistnew to it, and
     * onActivityResult clears it before rebinding for the same reason.
     */
    private List<CommonImageEntity> imageList = new ArrayList<>();

    /**
     * The entry being shown, null until the detail response arrives; like, comment and delete
     * responses change it in place and serialize parts of it into result intents.
     */
    private SpaceUserPublishInfoEntity publishInfoEntity;

    /**
     * Order matters: initData sets type before intiContentView picks a layout, the layout must
     * exist before initView looks up views, and initCommentAdapter must create commentAdapter
     * before bindViewData runs. The detail request is only queued here, and its response is
     * handled after onCreate returns, by which time initMoreOperateView has created the popup view
     * that bindViewData configures.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Full-screen drawing with light status-bar mode, so the status bar icons are dark over
        // the light content.
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Pan mode keeps the window from resizing for the soft keyboard; the global layout
        // listener added in initView pads the content view by the keyboard height instead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initData();
        intiContentView();
        initView();
        initCommentAdapter();
        getSpaceImageVideoDetailInfo();
        initListener();
        initMoreOperateView();
    }

    /**
     * Missing extras fall back to position 0 and type 1, the video layout; space_id and id stay
     * null when absent.
     */
    private void initData() {
        currentPosition = getIntent().getIntExtra(POSITION, 0);
        type = getIntent().getIntExtra(TYPE, 1);
        space_id = getIntent().getStringExtra(SPACE_ID);
        id = getIntent().getStringExtra(ID);
    }

    /**
     * Maps type 1 to 5 onto five layouts; any other value sets no layout at all, and the view
     * lookups in initView then find nothing.
     */
    private void intiContentView() {
        switch (type) {
            case 1:
                setContentView(R.layout.detail_main_item_style_one);
                break;
            case 2:
                setContentView(R.layout.detail_main_item_style_two);
                break;
            case 3:
                setContentView(R.layout.detail_main_item_style_three);
                break;
            case 4:
                setContentView(R.layout.detail_main_item_style_four);
                break;
            case 5:
                setContentView(R.layout.detail_main_item_style_five);
                break;
        }
    }


    /**
     * Registers the keyboard padding listener, looks up the views every layout shares, then the
     * ones specific to the current type. The single-image layout gets a default screen-wide 4:3
     * size and a placeholder until bindViewData measures the real image.
     */
    private void initView() {
        //监听软键盘
        View decorView = getWindow().getDecorView();
        View contentView = findViewById(android.R.id.content);
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        // The listener stays registered for the life of the activity and runs on every layout
        // pass, including those caused by its own padding change.
        observer.addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));


        scrollView = findViewById(R.id.scrollView);
        home_view = findViewById(R.id.home_view);
        content_view = findViewById(R.id.content_view);
        content_error_view = findViewById(R.id.content_error_view);
        home_pl_recy = findViewById(R.id.home_pl_recy);
        ptrl_content = findViewById(R.id.ptrl_content);
        avatar_url = findViewById(R.id.avatar_url);
        nickname = findViewById(R.id.nickname);
        add_time = findViewById(R.id.add_time);
        more_operate_view = findViewById(R.id.more_operate_view);
        description = findViewById(R.id.description);
        tv_tag = findViewById(R.id.tv_tag);
        comment_view = findViewById(R.id.comment_view);
        pl_content = findViewById(R.id.pl_content);
        dianzan_view = findViewById(R.id.dianzan_view);
        dianzan_img = findViewById(R.id.dianzan_img);
        dianzan_content = findViewById(R.id.dianzan_content);
        photo_time = findViewById(R.id.photo_time);
        comment_content_view = findViewById(R.id.comment_content_view);
        home_more_comment_view = findViewById(R.id.home_more_comment_view);
        bottom_view_line = findViewById(R.id.bottom_view_line);
        top_view_line = findViewById(R.id.top_view_line);
        // Nothing in this class makes home_more_comment_view visible again.
        home_more_comment_view.setVisibility(View.GONE);
        bottom_view_line.setVisibility(View.GONE);
        edit_text = findViewById(R.id.edit_text);
        btn_ok = findViewById(R.id.btn_ok);
        comment_input_view = findViewById(R.id.comment_input_view);
        bottom_empty_view = findViewById(R.id.bottom_empty_view);
        bottom_view_line.setVisibility(View.GONE);
        bottom_empty_view.setVisibility(View.VISIBLE);
        // The new params are LinearLayout params, so the spacer's parent in each layout has to be
        // a LinearLayout.
        LinearLayout.LayoutParams bottom_view_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(this, 50));
        bottom_empty_view.setLayoutParams(bottom_view_params);

        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        // The toolbar title is fixed text, and the back arrow simply finishes, delivering whatever
        // result was last set.
        toolbar_title.setText("详情");
        toolbar_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //禁用下拉刷新
        ptrl_content.setEnableRefresh(false);
        // Only the views of the chosen layout are looked up; the fields for the other types stay
        // null.
        switch (type) {
            case 1:
                home_media_view = findViewById(R.id.home_media_view);
                voice_view = findViewById(R.id.voice_view);
                iv_voice = findViewById(R.id.iv_voice);
                break;
            case 2:
                //单张图片
                home_item_img_one = findViewById(R.id.home_item_img_one);
                // Example: a 1080px-wide screen gives a 1080 by 810 view, the 4:3 shape used until
                // the real image size is known.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) home_item_img_one.getLayoutParams();
                params.topMargin = CommonUtils.dp2px(this, 10);
                params.width = CommonUtils.getScreenWidth(this);
                params.height = CommonUtils.getScreenWidth(this) * 3 / 4;
                home_item_img_one.setLayoutParams(params);
                home_item_img_one.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // isDestroyed guards each Glide load in this class, since Glide refuses to start a
                // load for a destroyed activity.
                if (!isDestroyed()) {
                    GlideApp.with(this).load(R.drawable.base_img2).into(home_item_img_one);
                }
                home_item_img_one.setOnClickListener(this);
                break;
            case 3:
                home_item_img_one = findViewById(R.id.home_item_img_one);
                home_item_img_two = findViewById(R.id.home_item_img_two);
                home_item_img_one.setOnClickListener(this);
                home_item_img_two.setOnClickListener(this);
                break;
            case 4:
                home_item_img_one = findViewById(R.id.home_item_img_one);
                home_item_img_two = findViewById(R.id.home_item_img_two);
                home_item_img_three = findViewById(R.id.home_item_img_three);
                tishi_view = findViewById(R.id.tishi_view);
                tishi_txt = findViewById(R.id.tishi_txt);
                home_item_img_one.setOnClickListener(this);
                home_item_img_two.setOnClickListener(this);
                home_item_img_three.setOnClickListener(this);
                break;
            case 5:
                image_recy = findViewById(R.id.image_recy);
                // Three thumbnails per row.
                image_recy.setLayoutManager(new GridLayoutManager(this, 3));
                imageAdapter = new UserImageItemApapter(R.layout.picture_item, imageList);
                image_recy.setAdapter(imageAdapter);
                imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                        // Builds one preview item per image, each carrying the tapped pos plus the
                        // entry's is_fee and price; the layout 2 to 4 preview in onClick passes
                        // currentPosition and isLoacalFile instead.
                        ArrayList imageList = new ArrayList<>();
                        for (CommonImageEntity commonImageEntity : publishInfoEntity.imagelistnew) {
                            imageList.add(new ContentImageViewInfo(publishInfoEntity.space_type_pid, publishInfoEntity.space_id, publishInfoEntity.id + "", pos, commonImageEntity.big_url, publishInfoEntity.uid, publishInfoEntity.is_fee, publishInfoEntity.price));
                        }
                        if (imageList.size() > 0) {
                            // The flag is set to false before each preview launch from this
                            // screen, here and in onClick.
                            GlobalConfig.setIs_Normal_Image(false);
                            GPreviewBuilder.from(SpaceImageVideoDetailActivity.this)
                                    .to(ImageLoadActivity.class)
                                    .setData(imageList)
                                    .setCurrentIndex(pos)
                                    .setType(GPreviewBuilder.IndicatorType.Number)
                                    .start();
                        }
                    }
                });
                break;
        }
    }


    /**
     * Returns a listener that takes the keyboard height as the real screen height minus the bottom
     * of the visible frame, also minus the navigation bar height on full-screen devices that have
     * one. Example: screen 2340, visible bottom 1400 and a 130 navigation bar give 810. The
     * content view's bottom padding is set to that height, or back to 0 when the gap is 0, and is
     * only touched when it differs from the current padding.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(View decorView, View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取可视部分
                decorView.getWindowVisibleDisplayFrame(rect);
                //获取屏幕的高度
                int screenHeight = CommonUtils.getRealHeight(SpaceImageVideoDetailActivity.this);
                //屏幕高度和显示区域高度差
                int keyboardHeight;
                if (CommonUtils.isAllScreenDevice(SpaceImageVideoDetailActivity.this)) {
                    if (CommonUtils.checkDeviceHasNavigationBar(SpaceImageVideoDetailActivity.this)) {
                        int navigationBarHeight = CommonUtils.getNavigationBarHeight(SpaceImageVideoDetailActivity.this);
                        keyboardHeight = screenHeight - rect.bottom - navigationBarHeight;
                    } else {
                        keyboardHeight = screenHeight - rect.bottom;
                    }
                } else {
                    keyboardHeight = screenHeight - rect.bottom;
                }
                if (keyboardHeight != 0) {
                    //键盘弹出时用底部内边距为键盘留出空间
                    if (contentView.getPaddingBottom() != keyboardHeight) {
                        contentView.setPadding(0, 0, 0, keyboardHeight);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    /**
     * Fills every view from publishInfoEntity. It appends to commentList and imageList, so both
     * must be empty first, as onActivityResult ensures; it also sets the popup's rows, so
     * moreOperatePopView must already exist, and for a video it starts playback.
     */
    private void bindViewData() {

        FrameLayout.LayoutParams scrollViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // space_type_pid 2 hides the comment input bar below, so the scroll view needs no bottom
        // margin; every other value leaves 54dp for the bar.
        if (publishInfoEntity.space_type_pid == 2) {
            scrollViewParams.bottomMargin = 0;
        } else {
            scrollViewParams.bottomMargin = CommonUtils.dp2px(this, 54);
        }

        scrollView.setLayoutParams(scrollViewParams);

        // The author test compares the logged-in uid with the entry's uid; the same test picks the
        // nickname source and the popup rows further down.
        if (GlobalConfig.getUserDetailInfo().data.uid == publishInfoEntity.uid) {
            more_operate_view.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            more_operate_view.setVisibility(View.VISIBLE);
        } else {
            if (publishInfoEntity.space_type_pid == 1) {
                more_operate_view.setVisibility(View.VISIBLE);
            } else {
                more_operate_view.setVisibility(View.GONE);
            }
        }
        home_view.setVisibility(View.VISIBLE);
        // Caption and tags are hidden when empty rather than shown as blank lines.
        if (TextUtils.isEmpty(publishInfoEntity.upcontent)) {
            description.setVisibility(View.GONE);
        } else {
            description.setVisibility(View.VISIBLE);
            description.setText(publishInfoEntity.upcontent);
        }
        if (TextUtils.isEmpty(publishInfoEntity.tags)) {
            tv_tag.setVisibility(View.GONE);
        } else {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(publishInfoEntity.tags);
        }
        // For the author the nickname comes from the local user profile instead of the entry's
        // userdata.
        if (GlobalConfig.getUserDetailInfo().data.uid == publishInfoEntity.uid) {
            nickname.setText(GlobalConfig.getUserDetailInfo().data.nickname);
        } else {
            nickname.setText(publishInfoEntity.userdata.nickname);
        }
        if (!isDestroyed()) {
            GlideApp.with(this).load(publishInfoEntity.userdata.avator).error(R.drawable.logo_square_gray_orange_bg_icon).into(avatar_url);
        }
        add_time.setText(publishInfoEntity.add_time);
        // The shot time is shown with a fixed prefix, and hidden when empty.
        if (!TextUtils.isEmpty(publishInfoEntity.photo_time)) {
            photo_time.setVisibility(View.VISIBLE);
            photo_time.setText("拍摄于" + publishInfoEntity.photo_time);
        } else {
            photo_time.setVisibility(View.GONE);
        }
        // Author rows: a video entry, marked by a non-empty vediolist, gets delete and download,
        // share only when is_edit is 1, and never edit. A photo entry gets delete, no download,
        // edit when is_edit is 1, and share only when both space_type_pid is 1 and is_edit is 1.
        if (GlobalConfig.getUserDetailInfo().data.uid == publishInfoEntity.uid) {
            moreOperatePopView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(publishInfoEntity.vediolist)) {
                if (publishInfoEntity.is_edit == 1) {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                } else {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
                }
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.download_view).setVisibility(View.VISIBLE);
            } else {
                if (publishInfoEntity.space_type_pid == 1) {
                    if (publishInfoEntity.is_edit == 1) {
                        moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                    } else {
                        moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
                    }
                } else {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
                }
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.download_view).setVisibility(View.GONE);
                if (publishInfoEntity.is_edit == 1) {
                    moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.VISIBLE);
                } else {
                    moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.GONE);
                }
            }
        } else {
            // Other viewers: a video gets share and download; a photo gets share only for
            // space_type_pid 1 and no other row.
            if (!TextUtils.isEmpty(publishInfoEntity.vediolist)) {
                moreOperatePopView.setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.download_view).setVisibility(View.VISIBLE);
            } else {
                moreOperatePopView.setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.download_view).setVisibility(View.GONE);
                if (publishInfoEntity.space_type_pid == 1) {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                } else {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
                }
            }
        }
        // Comments exist only for space_type_pid 1; pid 2 shows the like button alone, and any
        // other pid leaves these three views as the layout defines them.
        if (publishInfoEntity.space_type_pid == 1) {
            comment_input_view.setVisibility(View.VISIBLE);
            comment_view.setVisibility(View.VISIBLE);
            dianzan_view.setVisibility(View.VISIBLE);
        } else if (publishInfoEntity.space_type_pid == 2) {
            comment_input_view.setVisibility(View.GONE);
            comment_view.setVisibility(View.GONE);
            dianzan_view.setVisibility(View.VISIBLE);
        }

        // Counts show blank at 0 and are capped above 999; for example 1000 shows 999+ and 42
        // shows 42.
        if (publishInfoEntity.agree_num == 0) {
            dianzan_content.setText("");
        } else if (publishInfoEntity.agree_num > 999) {
            dianzan_content.setText("999+");
        } else {
            dianzan_content.setText(publishInfoEntity.agree_num + "");
        }
        if (publishInfoEntity.commit_num == 0) {
            pl_content.setText("");
        } else if (publishInfoEntity.commit_num > 999) {
            pl_content.setText("999+");
        } else {
            pl_content.setText(publishInfoEntity.commit_num + "");
        }
        //空间类型(  type=1 视频 2 照片  3 2张照片  4 3张照片 5 3张以上照片)
        switch (type) {
            case 1:
                //视频
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (!TextUtils.isEmpty(publishInfoEntity.vediolist)) {
                    // vediolist holds a relative path that is joined to the base URL for the
                    // player, the thumbnail, sharing and download alike.
                    home_media_view.setUp(Constant.BASE_IMAGE_URL() + publishInfoEntity.vediolist, "");
                    ImageView thumbView = home_media_view.posterImageView;
                    thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (!isDestroyed()) {
                        // frame takes microseconds, so 1000000 uses the video frame one second in
                        // as the poster.
                        RequestOptions options = new RequestOptions().frame(1000000).centerCrop();
                        GlideApp.with(this)
                                .setDefaultRequestOptions(options)
                                .load(Constant.BASE_IMAGE_URL() + publishInfoEntity.vediolist)
                                .into(thumbView);
                    }
                    // If the global current player already holds this same URL and is not full
                    // screen, all players are released so this view starts fresh; a full-screen
                    // player showing the URL is left running.
                    if (home_media_view != null && Jzvd.CURRENT_JZVD != null && home_media_view.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()) && (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN)) {
                        Jzvd.releaseAllVideos();
                    }
                    // Muting acts on the whole music stream rather than on this player alone, and
                    // is applied before playback starts.
                    if (publishInfoEntity.isCloseVoice) {
                        iv_voice.setImageResource(R.drawable.voice_close_icon);
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_PLAY_SOUND);
                    } else {
                        iv_voice.setImageResource(R.drawable.voice_open_icon);
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_PLAY_SOUND);
                    }
                    home_media_view.startVideo();
                    home_media_view.setOnPlayClickListener(new MyJzvdStd.OnPlayClickListener() {
                        @Override
                        public void onPlayClick() {
                            if (publishInfoEntity.isCloseVoice) {
                                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_PLAY_SOUND);
                            } else {
                                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_PLAY_SOUND);
                            }
                        }
                    });
                    // The stored flag and the icon flip together, so the icon always shows the
                    // state the next play tap will apply.
                    voice_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (publishInfoEntity.isCloseVoice) {
                                publishInfoEntity.isCloseVoice = false;
                                ImageView iv_voice = v.findViewById(R.id.iv_voice);
                                iv_voice.setImageResource(R.drawable.voice_open_icon);
                                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_PLAY_SOUND);
                            } else {
                                ImageView iv_voice = v.findViewById(R.id.iv_voice);
                                iv_voice.setImageResource(R.drawable.voice_close_icon);
                                publishInfoEntity.isCloseVoice = true;
                                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_PLAY_SOUND);
                            }
                        }
                    });
                }
                break;
            case 2:
                // Only an entry with exactly one image is sized: its original size is fetched
                // asynchronously and setImageViewWidthHeight shapes the view from it, while a
                // failure keeps the default 4:3 box and placeholder also used by initView.
                if (publishInfoEntity.imagelistnew != null && publishInfoEntity.imagelistnew.size() == 1) {
                    GitImageOriginWidthAndHeight.getPicSize(publishInfoEntity.imagelistnew.get(0).img_url, new GitImageOriginWidthAndHeight.OnPicListener() {
                        @Override
                        public void onImageSize(int width, int height) {
                            setImageViewWidthHeight(publishInfoEntity.imagelistnew.get(0).img_url, width, height, home_item_img_one);
                        }

                        @Override
                        public void onError(String msg) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) home_item_img_one.getLayoutParams();
                            params.topMargin = CommonUtils.dp2px(SpaceImageVideoDetailActivity.this, 10);
                            params.width = CommonUtils.getScreenWidth(SpaceImageVideoDetailActivity.this);
                            params.height = CommonUtils.getScreenWidth(SpaceImageVideoDetailActivity.this) * 3 / 4;
                            home_item_img_one.setLayoutParams(params);
                            home_item_img_one.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            if (!isDestroyed()) {
                                GlideApp.with(SpaceImageVideoDetailActivity.this)
                                        .load(R.drawable.base_img2)
                                        .into(home_item_img_one);
                            }
                        }
                    });
                }
                break;
            case 3:
                // Shows the first two images' big_url in a screen-wide 4:3 row; with fewer than
                // two images nothing is loaded.
                if (publishInfoEntity.imagelistnew.size() > 1) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.two_image_view).getLayoutParams();
                    params.topMargin = CommonUtils.dp2px(this, 10);
                    params.width = CommonUtils.getScreenWidth(this);
                    params.height = CommonUtils.getScreenWidth(this) * 3 / 4;
                    findViewById(R.id.two_image_view).setLayoutParams(params);
                    if (!isDestroyed()) {
                        GlideApp.with(this)
                                .load(publishInfoEntity.imagelistnew.get(0).big_url)
                                .apply(new RequestOptions().placeholder(R.drawable.base_img3))
                                .into(home_item_img_one);
                        GlideApp.with(this)
                                .load(publishInfoEntity.imagelistnew.get(1).big_url)
                                .apply(new RequestOptions().placeholder(R.drawable.base_img3))
                                .into(home_item_img_two);
                    }
                }
                break;
            case 4:
                // Layout 4 loads the first three images from img_url rather than big_url, and
                // loads nothing when there are fewer than three.
                if (publishInfoEntity.imagelistnew.size() > 2) {
                    if (!isDestroyed()) {
                        GlideApp.with(this).load(publishInfoEntity.imagelistnew.get(0).img_url).apply(new RequestOptions().placeholder(R.drawable.base_img3)).into(home_item_img_one);
                        GlideApp.with(this).load(publishInfoEntity.imagelistnew.get(1).img_url).apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(home_item_img_two);
                        GlideApp.with(this).load(publishInfoEntity.imagelistnew.get(2).img_url).apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(home_item_img_three);
                    }

                    // With more than three images tishi_txt gets a plus sign and the number of
                    // images after the second, so five images give +3.
                    if (publishInfoEntity.imagelistnew.size() > 3) {
                        tishi_view.setVisibility(View.GONE);
                        tishi_txt.setText("+" + (publishInfoEntity.imagelistnew.size() - 2));
                    } else {
                        tishi_view.setVisibility(View.GONE);
                    }
                }
                break;
            case 5:
                // Appends, which is why the list must be empty beforehand.
                imageList.addAll(publishInfoEntity.imagelistnew);
                imageAdapter.notifyDataSetChanged();
                break;
        }

        // A non-empty comment list shows the comment block with a 10dp bottom margin; an empty one
        // hides it together with its divider. commit_list must not be null at this point.
        if (publishInfoEntity.commit_list.size() > 0) {
            comment_content_view.setVisibility(View.VISIBLE);
            bottom_view_line.setVisibility(View.GONE);
            bottom_empty_view.setVisibility(View.GONE);
            ptrl_content.setVisibility(View.VISIBLE);
            top_view_line.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentParams.bottomMargin = CommonUtils.dp2px(this, 10);
            ptrl_content.setLayoutParams(contentParams);
            commentList.addAll(publishInfoEntity.commit_list);
            commentAdapter.notifyDataSetChanged();
        } else {
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ptrl_content.setLayoutParams(contentParams);
            comment_content_view.setVisibility(View.GONE);
            bottom_view_line.setVisibility(View.GONE);
            bottom_empty_view.setVisibility(View.GONE);
            ptrl_content.setVisibility(View.GONE);
            top_view_line.setVisibility(View.GONE);
        }

        // user_is_agree 1 means the viewer already liked the entry; the like button reads the same
        // value to choose between like and cancelLike.
        if (publishInfoEntity.user_is_agree == 1) {
            dianzan_img.setImageResource(R.drawable.home_zan_p);
        } else {
            dianzan_img.setImageResource(R.drawable.home_zan_n);
        }
    }

    /**
     * Sizes the view to screen width and picks height and error drawable from the aspect ratio
     * rounded to two decimals: strictly between 0.75 and 1.33 gives a square, 1.33 and above a 4:3
     * landscape box, 0.75 and below a 3:4 portrait box. Example: a 1200x900 image has ratio 1.33,
     * so on a 1080px screen the view becomes 1080x810 with base_img2.
     */
    private void setImageViewWidthHeight(String imgUrl, int originalImgW, int originalImgH, ImageView imageView) {
        // Locale.US fixes the decimal separator to a dot, so Double.parseDouble can read the
        // formatted ratio back; a comma-separator locale would make parsing throw.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double ratio = originalImgW / (double) originalImgH;
        double format = Double.parseDouble(df.format(ratio));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.topMargin = CommonUtils.dp2px(this, 10);
        params.width = CommonUtils.getScreenWidth(this);
        int placeholder = -1;
        if (format > 0.75 && format < 1.33) {
            placeholder = R.drawable.base_img1;
            params.height = CommonUtils.getScreenWidth(this);
        } else {
            if (format >= 1.33) {
                placeholder = R.drawable.base_img2;
                params.height = CommonUtils.getScreenWidth(this) * 3 / 4;
            }
            if (format <= 0.75) {
                placeholder = R.drawable.base_img3;
                params.height = CommonUtils.getScreenWidth(this) * 4 / 3;
            }
        }
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!isDestroyed()) {
            GlideApp.with(this).load(imgUrl).error(placeholder).into(imageView);
        }
    }

    /**
     * Wires the keyboard, like, more-options, comment and send actions; each handler reads
     * publishInfoEntity, which is set only once the detail response has arrived.
     */
    private void initListener() {
        //监听软键盘
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //键盘显示时滚动到评论列表底部
                scrollView.scrollTo(0, home_pl_recy.getBottom());
            }

            @Override
            public void keyBoardHide(int height) {
                //键盘隐藏
            }
        });

        dianzan_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second quick tap is dropped so that like and cancelLike are not sent back to
                // back for the same state.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // The choice uses the state stored by the last successful response, so a tap while
                // a request is still pending sees the old state.
                if (publishInfoEntity.user_is_agree == 1) {
                    cancelLike(publishInfoEntity.id + "");
                } else {
                    like(publishInfoEntity.id + "");
                }

            }
        });
        more_operate_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreOperateView(v);
            }
        });
        comment_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the comment icon starts a top-level comment by clearing any reply target
                // chosen earlier.
                currentSelectComment = null;
                currentSelectPostion = -1;
                CommonUtils.showKeyboard(SpaceImageVideoDetailActivity.this);
                edit_text.setFocusable(true);
                edit_text.setFocusableInTouchMode(true);
                edit_text.requestFocus();
                edit_text.setHint("评论点什么吧");
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only text is rejected with a toast; otherwise the field is
                // cleared before the request goes out, so the text is gone even if the request
                // fails.
                String content = edit_text.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(SpaceImageVideoDetailActivity.this, "评论点什么吧");
                    return;
                }
                edit_text.setText("");
                if (currentSelectComment != null) {
                    //自己回复自己直接在下面添加评论就可以了
                    if (currentSelectComment.commit_uid == GlobalConfig.getUserDetailInfo().data.uid) {
                        comment(publishInfoEntity.id, 0, content, 0);
                    } else {
                        // A reply passes the tapped comment's id as pid and its list position,
                        // which comment uses to copy the replied-to nickname and uid.
                        comment(publishInfoEntity.id, currentSelectComment.id, content, currentSelectPostion);
                    }
                } else {
                    comment(publishInfoEntity.id, 0, content, 0);
                }
            }
        });
    }

    /**
     * A tap selects a comment as reply target; a long press offers deletion, but only for the
     * viewer's own comments. Both index publishInfoEntity.commit_list by adapter position, relying
     * on the adapter showing that list in the same order.
     */
    private void initCommentAdapter() {
        home_pl_recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentAdapter = new CommentAdapter(R.layout.pinglun_item, commentList);
        home_pl_recy.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                currentSelectComment = publishInfoEntity.commit_list.get(position);
                currentSelectPostion = position;
                CommonUtils.showKeyboard(SpaceImageVideoDetailActivity.this);
                edit_text.setFocusable(true);
                edit_text.setFocusableInTouchMode(true);
                edit_text.requestFocus();
                // For the viewer's own comment the hint is the plain prompt, matching btn_ok
                // posting a top-level comment then; for anyone else's it names the person being
                // replied to.
                if (publishInfoEntity.commit_list.get(position).commit_uid == GlobalConfig.getUserDetailInfo().data.uid) {
                    edit_text.setHint("评论点什么吧");
                } else {
                    edit_text.setHint("回复" + publishInfoEntity.commit_list.get(position).nickname);
                }
            }
        });
        commentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (publishInfoEntity.commit_list.get(position).commit_uid == GlobalConfig.getUserDetailInfo().data.uid) {
                    deleteCommentConfirm(publishInfoEntity.commit_list.get(position).id, position);
                }
                // Returns true for every long press, consuming it even when no dialog is offered.
                return true;
            }
        });
    }

    /**
     * Only the positive button calls deleteComment; both buttons dismiss the dialog first.
     */
    private void deleteCommentConfirm(final int comment_id, int position) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("确认删除这条评论信息？")
                .setPositive("确认")
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                deleteComment(comment_id, position);
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 删除评论
     * id	int	评论id
     *
     * @param comment_id
     * @param position
     */
    private void deleteComment(int comment_id, int position) {
        // On success the comment is removed locally by position instead of reloading, so position
        // must still match commit_list; commit_num drops by one and shows blank at 0 or below.
        Map<String, String> params = new HashMap<>();
        params.put("id", comment_id + "");
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(SpaceImageVideoDetailActivity.this, "/ljj/space/delCommit", false, BaseModel.class, params, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel baseModel) {
                if ("1".equals(baseModel.code)) {
                    publishInfoEntity.commit_list.remove(position);
                    publishInfoEntity.commit_num--;
                    if (publishInfoEntity.commit_num <= 0) {
                        pl_content.setText("");
                    } else {
                        pl_content.setText(publishInfoEntity.commit_num + "");
                    }
                    // From here on the adapter shows commit_list itself instead of commentList.
                    commentAdapter.setNewInstance(publishInfoEntity.commit_list);
                    commentAdapter.notifyDataSetChanged();
                    if (publishInfoEntity.commit_list.size() > 0) {
                        comment_content_view.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        contentParams.bottomMargin = CommonUtils.dp2px(SpaceImageVideoDetailActivity.this, 10);
                        ptrl_content.setLayoutParams(contentParams);
                        ptrl_content.setVisibility(View.VISIBLE);
                        top_view_line.setVisibility(View.VISIBLE);
                    } else {
                        comment_content_view.setVisibility(View.GONE);
                        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ptrl_content.setLayoutParams(contentParams);
                        ptrl_content.setVisibility(View.GONE);
                        top_view_line.setVisibility(View.GONE);
                    }
                    // The result carries the remaining list as JSON, the removed position, the
                    // like state and count, and COMMENT_CLEAR true only when no comment is left;
                    // it replaces any result set earlier in this visit.
                    Intent intent = new Intent();
                    if (publishInfoEntity.commit_list.size() == 0) {
                        intent.putExtra(COMMENT_CLEAR, true);
                    }
                    intent.putExtra(POSITION, currentPosition);
                    intent.putExtra(COMMENT_INFO, new Gson().toJson(publishInfoEntity.commit_list));
                    intent.putExtra(IS_LIKE, publishInfoEntity.user_is_agree == 1 ? true : false);
                    intent.putExtra(LIKE_NUMBER, publishInfoEntity.agree_num); // the caller sets the count from it
                    intent.putExtra(COMMENT_POSITION, position);
                    setResult(DETAIL_DATA_CHANGE_RESULT_CODE, intent);
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored: the list and counts stay as they were.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Inflated once with no parent; bindViewData toggles its rows and showMoreOperateView attaches
     * their listeners.
     */
    private View moreOperatePopView;

    private void initMoreOperateView() {
        moreOperatePopView = LayoutInflater.from(this).inflate(R.layout.home_more_btn_popview, null);
        popupWindowHelper = new PopupWindowHelper(moreOperatePopView);


    }

    /**
     * 发布评论
     * id	int	发布内容id
     * pid	int	空间评论ID 对某个评论回复的时候
     * content	string	评论内容
     *
     * @param id
     * @param pid
     * @param content
     */
    private void comment(int id, int pid, String content, int position) {
        // On success a local comment is built instead of reloading: its id is parsed from the
        // response data, which must be an integer string or parseInt throws, and for a reply the
        // replied-to nickname and uid come from commit_list at position. The new comment is
        // appended at the end, the count grows by one, and the keyboard closes.
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("pid", pid + "");
        params.put("content", content);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(SpaceImageVideoDetailActivity.this, "/ljj/space/addCommit", false, BaseModel.class, params, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel baseModel) {
                if ("1".equals(baseModel.code)) {
                    SpaceUserCommentEntity commentEntity = new SpaceUserCommentEntity();
                    commentEntity.content = content;
                    commentEntity.id = Integer.parseInt(baseModel.data);
                    commentEntity.pid = pid;
                    // pid 0 marks a top-level comment; only replies need a valid position.
                    if (pid != 0) {
                        commentEntity.re_nickname = publishInfoEntity.commit_list.get(position).nickname;
                        commentEntity.re_id = publishInfoEntity.commit_list.get(position).commit_uid;
                    }
                    commentEntity.commit_uid = GlobalConfig.getUserDetailInfo().data.uid;
                    commentEntity.nickname = GlobalConfig.getUserDetailInfo().data.nickname;
                    publishInfoEntity.commit_num++;
                    publishInfoEntity.commit_list.add(commentEntity);
                    if (publishInfoEntity.commit_num <= 0) {
                        pl_content.setText("");
                    } else {
                        pl_content.setText(publishInfoEntity.commit_num + "");
                    }
                    commentAdapter.setNewInstance(publishInfoEntity.commit_list);
                    commentAdapter.notifyDataSetChanged();
                    if (publishInfoEntity.commit_list.size() > 0) {
                        comment_content_view.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        contentParams.bottomMargin = CommonUtils.dp2px(SpaceImageVideoDetailActivity.this, 10);
                        ptrl_content.setLayoutParams(contentParams);
                        ptrl_content.setVisibility(View.VISIBLE);
                        top_view_line.setVisibility(View.VISIBLE);
                    } else {
                        comment_content_view.setVisibility(View.GONE);
                        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ptrl_content.setLayoutParams(contentParams);
                        ptrl_content.setVisibility(View.GONE);
                        top_view_line.setVisibility(View.GONE);
                    }

                    // Unlike the delete path, this result sets neither COMMENT_POSITION nor
                    // COMMENT_CLEAR.
                    Intent intent = new Intent();
                    intent.putExtra(POSITION, currentPosition);
                    intent.putExtra(IS_LIKE, publishInfoEntity.user_is_agree == 1 ? true : false);
                    intent.putExtra(LIKE_NUMBER, publishInfoEntity.agree_num); // the caller sets the count from it
                    intent.putExtra(COMMENT_INFO, new Gson().toJson(publishInfoEntity.commit_list));
                    setResult(DETAIL_DATA_CHANGE_RESULT_CODE, intent);
                    CommonUtils.closeKeyboard(SpaceImageVideoDetailActivity.this);
                } else {
                    // A non-success code shows the server message; the typed text was already
                    // cleared when the send button was tapped.
                    ToastUtils.showToast(SpaceImageVideoDetailActivity.this, baseModel.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Shows the popup below the tapped view and sets the option listeners again on every open;
     * each option closes the popup first, then returns early when ButtonClickUtils.notTwoClick
     * reports a repeated tap.
     */
    private void showMoreOperateView(View triggerView) {
        popupWindowHelper.showAsDropDown(triggerView, 0, 0);

        moreOperatePopView.findViewById(R.id.share_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                // The caption becomes the share text, with a fixed fallback when it is empty. A
                // video shares its full URL; a photo is shared as a web page only for
                // space_type_pid 1, using the first image's big_url, or the common logo when there
                // are no images.
                String content = "赶快点击进来看看吧！";
                if (!TextUtils.isEmpty(publishInfoEntity.upcontent)) {
                    content = publishInfoEntity.upcontent;
                }
                String title = "";
                // The title wording differs between author and other viewers, and between videos
                // and photos.
                if (!TextUtils.isEmpty(publishInfoEntity.vediolist)) {
                    if (GlobalConfig.getUserDetailInfo().data.uid == publishInfoEntity.uid) {
                        title = "我在鹿久久上传了视频";
                    } else {
                        title = "我在鹿久久发现了精彩视频";
                    }
                    ShareUtils.sharePublishContentVideo(SpaceImageVideoDetailActivity.this, Constant.BASE_IMAGE_URL() + publishInfoEntity.vediolist, title, content);
                } else {
                    if (GlobalConfig.getUserDetailInfo().data.uid == publishInfoEntity.uid) {
                        title = "我在鹿久久上传了照片";
                    } else {
                        title = "我在鹿久久发现了精彩照片";
                    }
                    if (publishInfoEntity.space_type_pid == 1) {
                        if (publishInfoEntity.imagelistnew != null && publishInfoEntity.imagelistnew.size() > 0) {
                            ShareUtils.sharePublishContentWebPage(SpaceImageVideoDetailActivity.this, publishInfoEntity.imagelistnew.get(0).big_url, title, content, publishInfoEntity.id + "");
                        } else {
                            ShareUtils.sharePublishContentWebPage(SpaceImageVideoDetailActivity.this, Constant.COMMON_LOGO_URL(), title, content, publishInfoEntity.id + "");
                        }
                    }
                }

            }
        });
        moreOperatePopView.findViewById(R.id.edit_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                // Only an entry whose type text equals the photo label opens the edit screen; the
                // entry goes as JSON with position 0, and the answer arrives in onActivityResult.
                if ("照片".equals(publishInfoEntity.type)) {
                    Intent intent = new Intent(SpaceImageVideoDetailActivity.this, UploadPictureActivity.class);
                    intent.putExtra("publish_info_entity", new Gson().toJson(publishInfoEntity));
                    intent.putExtra("space_id", "" + publishInfoEntity.space_id);
                    intent.putExtra("publish_of_position", 0);
                    intent.putExtra("space_type_pid", "" + publishInfoEntity.space_type_pid);
                    startActivityForResult(intent, EDIT_PUBLISH_INFO_REQUEST_CODE);
                }
            }
        });
        moreOperatePopView.findViewById(R.id.delete_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                deleteConfirm();
            }
        });

        moreOperatePopView.findViewById(R.id.download_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                // A non-empty returned path counts as success and is announced to the media
                // scanner so the gallery picks up the saved video; an empty one shows a failure
                // toast.
                ToastUtils.showToast(SpaceImageVideoDetailActivity.this, "视频正在下载中...");
                DownPicUtil.downPic(SpaceImageVideoDetailActivity.this, Constant.BASE_IMAGE_URL() + publishInfoEntity.vediolist, new DownPicUtil.DownFinishListener() {
                    @Override
                    public void getDownPath(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            ToastUtils.showToast(SpaceImageVideoDetailActivity.this, "视频下载成功");
                            // 最后通知图库更新
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.parse("file://" + s));
                            sendBroadcast(intent);
                        } else {
                            ToastUtils.showToast(SpaceImageVideoDetailActivity.this, "无效地址，视频下载失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Same confirm pattern as deleteCommentConfirm, but the positive button deletes the whole
     * entry.
     */
    private void deleteConfirm() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("是否确认删除？").setPositive("确认").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                deleteImageInfo();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * Deletes the whole entry, using the request constructor without the boolean flag. On success
     * it sets DELETE_RESULT_CODE with currentPosition so the caller can drop that row, then
     * finishes; a non-success code shows the server message.
     */
    private void deleteImageInfo() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(publishInfoEntity.id + "")) {
            params.put("id", publishInfoEntity.id + "");
        } else {
            params.put("id", "");
        }

        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(SpaceImageVideoDetailActivity.this, "/ljj/index/userDelContent", BaseModel.class, params, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel baseModel) {
                if ("1".equals(baseModel.code)) {
                    Intent intent = new Intent();
                    intent.putExtra(POSITION, currentPosition);
                    setResult(DELETE_RESULT_CODE, intent);
                    finish();
                    ToastUtils.showToast(SpaceImageVideoDetailActivity.this, "删除成功");
                } else {
                    ToastUtils.showToast(SpaceImageVideoDetailActivity.this, baseModel.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * On success the count goes up by one and user_is_agree becomes 1, the label and icon refresh,
     * and a result carrying like state, count and comment JSON is set. Example: 999 becomes 1000
     * and shows 999+.
     */
    private void like(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(SpaceImageVideoDetailActivity.this, "/ljj/index/userAgreenum", false, BaseModel.class, params, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel baseModel) {
                if ("1".equals(baseModel.code)) {
                    publishInfoEntity.agree_num++;
                    publishInfoEntity.user_is_agree = 1;
                    if (publishInfoEntity.agree_num > 999) {
                        dianzan_content.setText("999+");
                    } else if (publishInfoEntity.agree_num == 0) {
                        dianzan_content.setText("");
                    } else {
                        dianzan_content.setText(publishInfoEntity.agree_num + "");
                    }
                    if (publishInfoEntity.user_is_agree == 1) {
                        dianzan_img.setImageResource(R.drawable.home_zan_p);
                    } else {
                        dianzan_img.setImageResource(R.drawable.home_zan_n);
                    }
                    Intent intent = new Intent();
                    intent.putExtra(POSITION, currentPosition);
                    intent.putExtra(IS_LIKE, publishInfoEntity.user_is_agree == 1 ? true : false);
                    intent.putExtra(LIKE_NUMBER, publishInfoEntity.agree_num);
                    intent.putExtra(COMMENT_INFO, new Gson().toJson(publishInfoEntity.commit_list));
                    setResult(DETAIL_DATA_CHANGE_RESULT_CODE, intent);
                } else {
                    ToastUtils.showToast(SpaceImageVideoDetailActivity.this, baseModel.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Sends the same request as like, to the same endpoint with the same id; only the local update
     * differs, with the count dropping by one and user_is_agree becoming 0, so 1 becomes 0 and
     * shows blank.
     */
    private void cancelLike(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(SpaceImageVideoDetailActivity.this, "/ljj/index/userAgreenum", false, BaseModel.class, params, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel baseModel) {
                if ("1".equals(baseModel.code)) {
                    publishInfoEntity.agree_num--;
                    publishInfoEntity.user_is_agree = 0;
                    if (publishInfoEntity.agree_num > 999) {
                        dianzan_content.setText("999+");
                    } else if (publishInfoEntity.agree_num == 0) {
                        dianzan_content.setText("");
                    } else {
                        dianzan_content.setText(publishInfoEntity.agree_num + "");
                    }
                    if (publishInfoEntity.user_is_agree == 1) {
                        dianzan_img.setImageResource(R.drawable.home_zan_p);
                    } else {
                        dianzan_img.setImageResource(R.drawable.home_zan_n);
                    }
                    Intent intent = new Intent();
                    intent.putExtra(POSITION, currentPosition);
                    intent.putExtra(IS_LIKE, publishInfoEntity.user_is_agree == 1 ? true : false);
                    intent.putExtra(LIKE_NUMBER, publishInfoEntity.agree_num);
                    intent.putExtra(COMMENT_INFO, new Gson().toJson(publishInfoEntity.commit_list));
                    setResult(DETAIL_DATA_CHANGE_RESULT_CODE, intent);
                } else {
                    ToastUtils.showToast(SpaceImageVideoDetailActivity.this, baseModel.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * 获取空间详情列表
     */
    private void getSpaceImageVideoDetailInfo() {
        // space_id is only sent when known, and pagenums asks for up to 500 comments in one
        // response. Only the first item of data is shown; a non-success code, null or empty data,
        // or a network error shows the error view and hides the scroll view.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(space_id)) {
            params.put("space_id", space_id + "");
        }
        params.put("id", id);
        params.put("pagenums", "500");
        newGsonRequest<SpaceUserPublishInfoBaseEntity> request = new newGsonRequest<SpaceUserPublishInfoBaseEntity>(SpaceImageVideoDetailActivity.this, "/ljj/index/spaceDetails", isFirstLoad, SpaceUserPublishInfoBaseEntity.class, params, new Response.Listener<SpaceUserPublishInfoBaseEntity>() {
            @Override
            public void onResponse(SpaceUserPublishInfoBaseEntity spaceUserPublishInfoBaseEntity) {
                if ("1".equals(spaceUserPublishInfoBaseEntity.code)) {
                    // Cleared only on success, so a request made after a failed first load would
                    // still send true.
                    isFirstLoad = false;
                    if (spaceUserPublishInfoBaseEntity.data != null) {
                        if (spaceUserPublishInfoBaseEntity.data.size() > 0) {
                            publishInfoEntity = spaceUserPublishInfoBaseEntity.data.get(0);
                            content_error_view.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            bindViewData();
                        } else {
                            content_error_view.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                        }
                    } else {
                        content_error_view.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.GONE);

                    }
                } else {
                    content_error_view.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                content_error_view.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * 获取评论信息列表
     */
    private void getSpaceCommentList() {
        // Appends the returned comments to commentList; for page 1 the list is shown or hidden
        // depending on whether any came back, and a network error hides it.
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("page", page + "");
        newGsonRequest<SpaceUserCommentInfoEntity> request = new newGsonRequest<SpaceUserCommentInfoEntity>(SpaceImageVideoDetailActivity.this, "/ljj/index/getCommitList", isFirstLoad, SpaceUserCommentInfoEntity.class, params, new Response.Listener<SpaceUserCommentInfoEntity>() {
            @Override
            public void onResponse(SpaceUserCommentInfoEntity spaceUserCommentInfoEntity) {
                if ("1".equals(spaceUserCommentInfoEntity.code)) {
                    isFirstLoad = false;
                    if ("1".equals(spaceUserCommentInfoEntity.code)) {
                        if (page == 1) {
                            if (spaceUserCommentInfoEntity.data != null && spaceUserCommentInfoEntity.data.size() > 0) {
                                home_pl_recy.setVisibility(View.VISIBLE);
                            } else {
                                home_pl_recy.setVisibility(View.GONE);
                            }
                        }
                        commentList.addAll(spaceUserCommentInfoEntity.data);
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                home_pl_recy.setVisibility(View.GONE);
            }
        });
        Application.volleyQueue.add(request);
    }


    /**
     * Opens the preview over all of the entry's images, starting at index 0, 1 or 2 according to
     * which image view was tapped; each item carries currentPosition and the image's isLoacalFile
     * flag.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_item_img_one || v.getId() == R.id.home_item_img_two || v.getId() == R.id.home_item_img_three) {
            ArrayList imageList = new ArrayList<>();
            for (CommonImageEntity commonImageEntity : publishInfoEntity.imagelistnew) {
                imageList.add(new ContentImageViewInfo(publishInfoEntity.space_type_pid, publishInfoEntity.space_id, publishInfoEntity.id + "", currentPosition, commonImageEntity.big_url, publishInfoEntity.uid, commonImageEntity.isLoacalFile));
            }
            int index = 0;
            switch (v.getId()) {
                case R.id.home_item_img_one:
                    index = 0;
                    break;
                case R.id.home_item_img_two:
                    index = 1;
                    break;
                case R.id.tishi_view:
                case R.id.home_item_img_three:
                    index = 2;
                    break;
            }
            if (imageList.size() > 0) {
                GlobalConfig.setIs_Normal_Image(false);
                GPreviewBuilder.from(this)
                        .to(ImageLoadActivity.class)
                        .setData(imageList)
                        .setCurrentIndex(index)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        }
    }

    /**
     * After a successful edit the returned entry JSON replaces publishInfoEntity and the view is
     * rebound with both lists cleared first, unless the position extra is missing. In either case
     * the new space_id is returned with EDIT_PUBLISH_INFO_RESULT_CODE and this screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_PUBLISH_INFO_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            int index = data.getIntExtra("publish_of_position", -1);
            String infoEntityStr = data.getStringExtra("publish_info_entity");
            // This local Type shadows the int field type inside the block.
            Type type = new TypeToken<SpaceUserPublishInfoEntity>() {
            }.getType();
            SpaceUserPublishInfoEntity infoEntity = new Gson().fromJson(infoEntityStr, type);
            if (index != -1) {
                imageList.clear();
                commentList.clear();
                this.publishInfoEntity = infoEntity;
                bindViewData();
            }
            Intent intent = new Intent();
            intent.putExtra(SPACE_ID, "" + infoEntity.space_id);
            setResult(EDIT_PUBLISH_INFO_RESULT_CODE, intent);
            finish();
        }
    }

    /**
     * Back goes to the video player first; only when the player does not handle it does the
     * activity close, delivering the result last set.
     */
    @Override
    public void onBackPressed() {
        //全屏播放时先退出全屏
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground. It restarts only when
        // bindViewData runs again. A music stream this video muted is unmuted here; the play
        // click mutes it again.
        Jzvd.releaseAllVideos();
        // Only the video layout with a muted video needs this; flag 0 unmutes without the feedback
        // sound that the other volume calls request.
        if (type == 1 && publishInfoEntity != null && !TextUtils.isEmpty(publishInfoEntity.vediolist) && publishInfoEntity.isCloseVoice) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        }
    }
}
