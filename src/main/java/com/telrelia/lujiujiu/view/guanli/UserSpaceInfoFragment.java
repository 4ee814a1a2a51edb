/*
 * Shows one user's published posts, photos and videos, as a paged list inside a SpaceActivity
 * screen, with inline comments, likes, an image preview, video autoplay and an operations popup
 * for each post. onViewCreated builds the adapter, popup and listeners, then asks for page 1;
 * load-more raises page and asks again, appending into userPublishInfoEntityList, which the
 * adapter is given and which every click handler reads by adapter position. Comment, like, delete
 * and restore calls go through the shared Volley queue and, on a "1" code, change the list entry
 * in place before redrawing the row or the whole list. contentType 3 uses another list endpoint
 * and turns off detail pages, editing and sharing in favour of permanent delete and restore.
 * Results from the detail and edit screens come back through onActivityResult.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.CommentAdapter;
import com.telrelia.lujiujiu.adapter.UserImageAdapter;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.CommonImageEntity;
import com.telrelia.lujiujiu.entity.SpaceUserCommentEntity;
import com.telrelia.lujiujiu.entity.SpaceUserPublishInfoBaseEntity;
import com.telrelia.lujiujiu.entity.SpaceUserPublishInfoEntity;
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
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.DownPicUtil;
import com.telrelia.lujiujiu.utils.PopupWindowHelper;
import com.telrelia.lujiujiu.utils.ShareUtils;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.shangchuan.UploadPictureActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host activity must be a SpaceActivity, because the success paths of restore, delete, like
 * and comment removal cast getActivity() to it to change its post count and reload its user info.
 */
public class UserSpaceInfoFragment extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * key for each value, or the read silently returns null or 0.
     */
    private static final String ARG_PARAM_UID = "uid";
    private static final String ARG_PARAM_CONTENT_TYPE = "content_type";
    private static final String ARG_PARAM_SPACE_ID = "space_id";
    private static final String ARG_PARAM_SPACE_TYPE_PID = "space_type_pid";
    /**
     * Request code for the post detail screen; onActivityResult reacts to its result codes 10001
     * (the post was deleted), 10004 (like and comment state changed) and 10006 (close the host
     * screen).
     */
    public static final int SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE = 10000;
    /**
     * Request code for the photo edit screen; a RESULT_OK result carries the edited entity as JSON
     * together with the list position it replaces.
     */
    public static final int EDIT_PUBLISH_INFO_REQUEST_CODE = 10005;

    /**
     * uid is sent as the "uid" parameter of the normal list request; contentType is sent as
     * "type", and the value 3 instead selects the other endpoint and the restricted popup and
     * click behaviour.
     */
    private String uid;
    private int contentType;

    @BindView(R.id.space_recy)
    RecyclerView spaceRecy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;

    private UserImageAdapter userImageAdapter;
    private PopupWindowHelper popupWindowHelper;
    private View moreOperatePopView;

    private String space_id;
    /**
     * page starts at 1, is incremented by load-more and stepped back when that load fails.
     * Refresh is disabled, so nothing resets it to 1 later in this fragment.
     */
    private int page = 1;
    /**
     * pagesize is not sent to the server; only the page-1 handler uses it, to decide whether a
     * further page may exist.
     */
    int pagesize = 8;

    /**
     * Passed to newGsonRequest with every list request and set to false after the first response
     * with code "1", so only requests sent before that success pass true.
     */
    private boolean isFirstLoad = true;


    /**
     * Backing list for the adapter, set on it in initView. Click handlers read both
     * adapter.getData() and this list at the same position, so every change here is followed by a
     * notify call to keep the two in step.
     */
    private List<SpaceUserPublishInfoEntity> userPublishInfoEntityList = new ArrayList<>();

    /**
     * space_id may be null or empty; getUserImageList then leaves the "space_id" parameter out of
     * the request.
     */
    public static UserSpaceInfoFragment newInstance(String uid, int content_type, String space_id) {
        UserSpaceInfoFragment fragment = new UserSpaceInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_UID, uid);
        args.putInt(ARG_PARAM_CONTENT_TYPE, content_type);
        args.putString(ARG_PARAM_SPACE_ID, space_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, uid and space_id stay null and contentType stays 0, so requests go to
        // the normal list endpoint with a "uid" value of null.
        if (getArguments() != null) {
            uid = getArguments().getString(ARG_PARAM_UID);
            contentType = getArguments().getInt(ARG_PARAM_CONTENT_TYPE);
            space_id = getArguments().getString(ARG_PARAM_SPACE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_space, container, false);
        // Binding fills spaceRecy, refreshLayout and stickyLayout; it has to run before
        // onViewCreated, where those fields are first used.
        ButterKnife.bind(this, view);
        /**
         * 设置状态栏文字颜色及图标为深色
         */
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first because it creates userImageAdapter, which initListener
        // registers listeners on. The first fetch comes last because its callbacks use the adapter
        // and refreshLayout.
        initView();
        initMoreOperateView();
        initListener();
        getUserImageList();
    }

    private void initListener() {
        // Pull-to-refresh is off, so the only way the list grows is load-more, and the only way it
        // is rebuilt is the page-1 branch of the first response.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request is sent. If the request fails while rows
                // exist, the error handler lowers it again. Example: loading page 3 fails, page
                // drops back to 2, and the next load-more asks for 3 again.
                page++;
                getUserImageList();
            }
        });

        spaceRecy.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                //children已经从父View中移除
                //释放Jzvd
                Jzvd jzvd = view.findViewById(R.id.home_media_view);
                // A row leaving the screen releases playback only if its player's data source
                // holds the URL currently playing, so scrolling away rows that do not hold the
                // active video leaves playback alone.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null
                        && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // A player in fullscreen is left running, since the row being detached behind
                    // it should not close the fullscreen video.
                    if (Jzvd.CURRENT_JZVD != null
                            && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // Starts the first fully visible video each time scrolling settles; the listener works
        // only on the RecyclerView it is given.
        spaceRecy.addOnScrollListener(new AutoPlayScrollListener(getActivity()));

        // Only these ids send clicks to the handler below. Ids that no earlier branch matches,
        // such as pl_name and home_more_btn, reach the final else and open the detail page.
        userImageAdapter.addChildClickViewIds(R.id.image_list_header, R.id.image_list_footer, R.id.comment_view, R.id.pl_name, R.id.home_more_btn, R.id.tishi_view, R.id.dianzan_view, R.id.more_operate_view, R.id.home_item_img_one, R.id.home_item_img_two, R.id.home_item_img_three);
        userImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Header and footer taps open the detail page, except in contentType 3, where they
                // do nothing.
                if (view.getId() == R.id.image_list_header || view.getId() == R.id.image_list_footer) {
                    if (contentType != 3){
                        startDetailPage(position);
                    }
                } else if (view.getId() == R.id.tishi_view || view.getId() == R.id.home_item_img_one || view.getId() == R.id.home_item_img_two || view.getId() == R.id.home_item_img_three) {

                    // The preview starts at the tapped image: the first thumbnail opens index 0,
                    // the second index 1, and both the third thumbnail and tishi_view open index
                    // 2.
                    int currentIndex;
                    if (view.getId() == R.id.tishi_view) {
                        currentIndex = 2;
                    } else {
                        switch (view.getId()) {
                            case R.id.home_item_img_two:
                                currentIndex = 1;
                                break;
                            case R.id.home_item_img_three:
                                currentIndex = 2;
                                break;
                            default:
                                currentIndex = 0;
                                break;
                        }
                    }

                    // The preview list holds one entry per image of the post, in imagelistnew
                    // order. Each entry also carries the post's ids, owner, fee flag, price and
                    // list position for the preview screen.
                    SpaceUserPublishInfoEntity userPublishInfoEntity = (SpaceUserPublishInfoEntity) adapter.getData().get(position);
                    ArrayList<ContentImageViewInfo> imageViewInfoslist = new ArrayList<>();
                    for (CommonImageEntity imageEntity : userPublishInfoEntity.imagelistnew) {
                        // Reads the post from userPublishInfoEntityList while the loop walks the
                        // adapter's copy, which works only while both refer to the same entry at
                        // this position.
                        ContentImageViewInfo contentImageViewInfo = new ContentImageViewInfo(userPublishInfoEntityList.get(position).space_type_pid, userPublishInfoEntityList.get(position).space_id, userPublishInfoEntityList.get(position).id + "", position, imageEntity.big_url, userPublishInfoEntityList.get(position).uid, userPublishInfoEntityList.get(position).is_fee, userPublishInfoEntityList.get(position).price);
                        imageViewInfoslist.add(contentImageViewInfo);
                    }
                    // A post without images opens nothing. The global image flag is set to false
                    // right before each preview started from this fragment, here and in photo().
                    if (imageViewInfoslist.size() > 0) {
                        GlobalConfig.setIs_Normal_Image(false);
                        GPreviewBuilder.from(getActivity())
                                .to(ImageLoadActivity.class)
                                .setData(imageViewInfoslist)
                                .setCurrentIndex(currentIndex)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();
                    }


                } else if (view.getId() == R.id.comment_view) {

                    // The dialog stays open when the text is empty, showing a prompt toast; it
                    // closes only after a non-empty comment has been handed to comment().
                    PinglunDialog pinglunDialog = new PinglunDialog(getActivity());
                    pinglunDialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            String text = pinglunDialog.get_text();
                            if (TextUtils.isEmpty(text)) {
                                ToastUtils.showToast(getActivity(), "评论点什么吧");
                                return;
                            }
                            SpaceUserPublishInfoEntity info = userPublishInfoEntityList.get(position);
                            // pid 0 makes this a top-level comment on the post; comment_position 0
                            // is passed only to fill the argument, because comment() reads it only
                            // when pid is not 0.
                            comment(info.id, 0, text, position, 0);
                            pinglunDialog.dismiss();
                        }
                    });
                    pinglunDialog.setHintTitle("评论点什么吧");
                    pinglunDialog.show();


                } else if (view.getId() == R.id.dianzan_view) {
                    // Fast repeated taps are dropped so a second like request cannot go out before
                    // the first one flips user_is_agree.
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // user_is_agree 1 means the current user already likes the post, so the tap
                    // undoes the like; any other value sends a like.
                    if (userPublishInfoEntityList.get(position).user_is_agree == 1) {
                        cancelLike(userPublishInfoEntityList.get(position).id + "", position, view);
                    } else {
                        like(userPublishInfoEntityList.get(position).id + "", position, view);
                    }
                } else if (view.getId() == R.id.more_operate_view) {
                    showMoreOperateView(view, position);
                } else {
                    if (contentType != 3){
                        startDetailPage(position);
                    }
                }
            }
        });

        // Callbacks for the comment rows and images drawn inside a post row; position is the
        // post's index in the list and the other index points into that post's comment or image
        // list.
        userImageAdapter.setOnChildPositionListener(new UserImageAdapter.OnChildClickListener() {
            @Override
            public void replyComment(int comment_position, int position) {
                PinglunDialog pinglunDialog = new PinglunDialog(getActivity());
                pinglunDialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        String text = pinglunDialog.get_text();
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.showToast(getActivity(), "评论点什么吧");
                            return;
                        }

                        SpaceUserPublishInfoEntity info = userPublishInfoEntityList.get(position);
                        SpaceUserCommentEntity commentEntity = info.commit_list.get(comment_position);

                        // Replying to one of the current user's own comments is sent as a
                        // top-level comment with pid 0. Replying to someone else's sends that
                        // comment's id as pid, so the new comment is stored as a reply to it.
                        if (userPublishInfoEntityList.get(position).commit_list.get(comment_position).commit_uid == GlobalConfig.getUserDetailInfo().data.uid) {
                            comment(info.id, 0, text, position, comment_position);
                        } else {
                            comment(info.id, commentEntity.id, text, position, comment_position);
                        }
                        pinglunDialog.dismiss();
                    }
                });

                // The hint follows the same rule as the send path: a generic prompt on your own
                // comment, and otherwise the reply prefix followed by the other commenter's
                // nickname.
                if (userPublishInfoEntityList.get(position).commit_list.get(comment_position).commit_uid == GlobalConfig.getUserDetailInfo().data.uid) {
                    pinglunDialog.setHintTitle("评论点什么吧");
                } else {
                    pinglunDialog.setHintTitle("回复" + userPublishInfoEntityList.get(position).commit_list.get(comment_position).nickname);
                }
                pinglunDialog.show();
            }

            @Override
            public void photo(int photo_position, int position) {
                // Same preview as the thumbnail branch above, except that the starting index comes
                // straight from the adapter's photo_position.
                SpaceUserPublishInfoEntity userPublishInfoEntity = userPublishInfoEntityList.get(position);
                ArrayList<ContentImageViewInfo> imageViewInfoslist = new ArrayList<>();
                for (CommonImageEntity imageEntity : userPublishInfoEntity.imagelistnew) {
                    ContentImageViewInfo contentImageViewInfo = new ContentImageViewInfo(userPublishInfoEntityList.get(position).space_type_pid, userPublishInfoEntityList.get(position).space_id, userPublishInfoEntityList.get(position).id + "", position, imageEntity.big_url, userPublishInfoEntityList.get(position).uid, userPublishInfoEntityList.get(position).is_fee, userPublishInfoEntityList.get(position).price);
                    imageViewInfoslist.add(contentImageViewInfo);
                }
                if (imageViewInfoslist.size() > 0) {
                    GlobalConfig.setIs_Normal_Image(false);
                    GPreviewBuilder.from(getActivity())
                            .to(ImageLoadActivity.class)
                            .setData(imageViewInfoslist)
                            .setCurrentIndex(photo_position)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }

            @Override
            public void delete(int comment_id, int comment_user_id, int basePosition, int position) {

                // Deletion is offered only for the current user's own comments; a delete callback
                // for anyone else's comment is ignored without any message.
                if (comment_user_id == GlobalConfig.getUserDetailInfo().data.uid) {
                    deleteCommentConfirm(comment_id, basePosition, position);
                }
            }
        });

    }

    /**
     * Picks the layout code sent to the detail screen. For photo posts, 1 image gives 2, 2 images
     * give 3, and 0 or 3 and more give 5; video posts give 1; any other type gives 2. Example: a
     * photo post with 4 images sends type 5.
     */
    private void startDetailPage(int position) {
        int type = 1;
        if ("照片".equals(userPublishInfoEntityList.get(position).type)) {
            type = 5;
            if (userPublishInfoEntityList.get(position).imagelistnew.size() > 0) {
                if (userPublishInfoEntityList.get(position).imagelistnew.size() == 1) {
                    type = 2;
                }
                if (userPublishInfoEntityList.get(position).imagelistnew.size() == 2) {
                    type = 3;
                }
                if (userPublishInfoEntityList.get(position).imagelistnew.size() > 2) {
                    type = 5;
                }
            }

        } else if ("视频".equals(userPublishInfoEntityList.get(position).type)) {
            type = 1;
        } else {
            type = 2;
        }
        Intent intent = new Intent(getActivity(), SpaceImageVideoDetailActivity.class);
        intent.putExtra("space_id", userPublishInfoEntityList.get(position).space_id + "");
        intent.putExtra("id", userPublishInfoEntityList.get(position).id + "");
        // The detail screen returns this position with its results, and onActivityResult uses it
        // to find the row to remove or update.
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        startActivityForResult(intent, SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * In contentType 3 the request has no parameters at all, no page and no uid, so that endpoint
     * always returns the same list; the page-1 handler therefore turns load-more off for it.
     */
    private void getUserImageList() {


        String url = null;
        Map<String, String> map = new HashMap<>();
        if (contentType == 3) {
            url = "/ljj/home/userSpaceListLays";
        } else {
            map.put("type", contentType + "");
            map.put("uid", uid);
            map.put("page", page + "");
            // space_id narrows the list only when it is non-empty; otherwise the request covers
            // all of the user's spaces for the given type.
            if (!TextUtils.isEmpty(space_id)) {
                map.put("space_id", space_id);
            }
            url = "/ljj/home/userSpaceListInfo";
        }

        // The response is parsed into SpaceUserPublishInfoBaseEntity, whose code field is compared
        // with "1" and whose data list is appended to the page.
        newGsonRequest<SpaceUserPublishInfoBaseEntity> request = new newGsonRequest<SpaceUserPublishInfoBaseEntity>(getActivity(), url, isFirstLoad, SpaceUserPublishInfoBaseEntity.class, map, new Response.Listener<SpaceUserPublishInfoBaseEntity>() {
            @Override
            public void onResponse(SpaceUserPublishInfoBaseEntity response) {
                // Code "1" is success. On page 1 the list is cleared before this page is appended.
                // A first page shorter than pagesize disables load-more; for example, 5 items is
                // less than 8, so there is no further request. The recycle bin (contentType 3) is
                // not paged, so its first page always disables it. On later pages only an empty
                // page stops load-more.
                if ("1".equals(response.code)) {
                    isFirstLoad = false;
                    if (page == 1) {
                        userPublishInfoEntityList.clear();
                        if (response.data.size() == 0) {
                            initNoDataView();
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            if (response.data.size() < pagesize || contentType == 3) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }

                        refreshLayout.finishRefresh();
                    } else {
                        if (response.data.size() == 0) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.finishLoadMore();
                        }
                    }
                    // Runs for page 1 after the clear and for every later page; an empty later
                    // page adds nothing, and the full redraw shows the appended rows.
                    userPublishInfoEntityList.addAll(response.data);
                    userImageAdapter.notifyDataSetChanged();

                } else {
                    // Any code other than "1" stops loading and turns load-more off for good. The
                    // rows already shown stay, and only the adapter's empty view is set.
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    initNoDataView();
                    refreshLayout.finishLoadMore();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure with no rows shown leaves the empty view and no load-more. A failure
                // with rows keeps load-more on and undoes the page increment, so the next pull
                // retries the same page.
                if (userImageAdapter.getData().size() == 0) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    initNoDataView();
                } else {
                    if (page > 1) {
                        page--;
                    }
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishLoadMore();
                }
                // The loading indicator is stopped on every error path, so a failed request never
                // leaves the footer spinning.
                refreshLayout.finishLoadMore();
            }
        });
        Application.volleyQueue.add(request);

    }

    /**
     * Turns load-more off and hands the adapter a no-data view. The view is inflated against the
     * activity's content view only for its layout parameters and is not attached to it. Nothing
     * happens while the fragment is detached and getActivity() is null.
     */
    private void initNoDataView() {
        refreshLayout.setEnableLoadMore(false);
        if (getActivity() != null) {
            View myEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_no_data_empty_view, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            userImageAdapter.setEmptyView(myEmptyView);
        }
    }

    private void initView() {

        spaceRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets the RecyclerView and contentType, so the row layout can differ in
        // contentType 3.
        userImageAdapter = new UserImageAdapter(spaceRecy, contentType);
        userImageAdapter.setNewInstance(userPublishInfoEntityList);
        spaceRecy.setAdapter(userImageAdapter);
    }

    private void initMoreOperateView() {
        // Inflated once and reused for every post. showMoreOperateView resets each item's
        // visibility and click listener before every show, so no state from the previous post
        // carries over.
        moreOperatePopView = LayoutInflater.from(getActivity()).inflate(R.layout.home_more_btn_popview, null);
        popupWindowHelper = new PopupWindowHelper(moreOperatePopView);
    }

    /**
     * Item rules for the current user's own post. A video post, meaning one with a non-empty
     * vediolist, gets share only when is_edit is 1 and the mode is not 3, download outside mode 3,
     * and delete, never edit. A photo post gets share only when space_type_pid is 1, is_edit is 1
     * and the mode is not 3, never download, always delete, and edit when is_edit is 1 outside
     * mode 3. Restore appears only in mode 3.
     */
    private void showMoreOperateView(View view, final int position) {
        if (GlobalConfig.getUserDetailInfo().data.uid == userPublishInfoEntityList.get(position).uid) {
            moreOperatePopView.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)) {
                if (userPublishInfoEntityList.get(position).is_edit == 1) {
                    if (contentType == 3) {
                        moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
                    } else {
                        moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                    }
                } else {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
                }
                if (contentType == 3) {
                    moreOperatePopView.findViewById(R.id.download_view).setVisibility(View.GONE);
                } else {
                    moreOperatePopView.findViewById(R.id.download_view).setVisibility(View.VISIBLE);
                }
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.GONE);

            } else {
                if (userPublishInfoEntityList.get(position).space_type_pid == 1) {
                    if (userPublishInfoEntityList.get(position).is_edit == 1) {
                        if (contentType == 3) {
                            moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
                        } else {
                            moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                        }
                    } else {
                        moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
                    }
                } else {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
                }
                moreOperatePopView.findViewById(R.id.download_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
                if (userPublishInfoEntityList.get(position).is_edit == 1) {
                    if (contentType == 3) {
                        moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.GONE);
                    } else {
                        moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.VISIBLE);
                    }
                } else {
                    moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.GONE);
                }
            }

            if (contentType == 3) {
                moreOperatePopView.findViewById(R.id.regain_view).setVisibility(View.VISIBLE);
            } else {
                moreOperatePopView.findViewById(R.id.regain_view).setVisibility(View.GONE);
            }
        } else {
            // On another user's post, restore, delete and edit are always hidden. A video post
            // offers share and download; a photo post offers share only when space_type_pid is 1.
            moreOperatePopView.findViewById(R.id.regain_view).setVisibility(View.GONE);
            if (!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)) {
                moreOperatePopView.setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.GONE);
                moreOperatePopView.findViewById(R.id.download_view).setVisibility(View.VISIBLE);

            } else {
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

        // The popup is shown before the listeners are attached; each listener below replaces the
        // previous one, so it acts on the position of the post just tapped.
        popupWindowHelper.showAsDropDown(view, 0, 0);
        moreOperatePopView.findViewById(R.id.share_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                // The popup is already dismissed before the repeat-tap check, so a dropped tap
                // still closes it.
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                String content;
                // Uses the post text as the share body, or a fixed invitation text when the post
                // has none.
                if (!TextUtils.isEmpty(userPublishInfoEntityList.get(position).upcontent)) {
                    content = userPublishInfoEntityList.get(position).upcontent;
                } else {
                    content = "赶快点击进来看看吧！";
                }

                // Video shares send the full video URL, BASE_IMAGE_URL plus vediolist, and pick
                // one of two titles depending on whether the current user owns the post.
                if (!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)) {
                    String title;
                    if (GlobalConfig.getUserDetailInfo().data.uid == userPublishInfoEntityList.get(position).uid) {
                        title = "我在鹿久久上传了视频";
                    } else {
                        title = "我在鹿久久发现了精彩视频";
                    }
                    ShareUtils.sharePublishContentVideo(getActivity(), Constant.BASE_IMAGE_URL() + userPublishInfoEntityList.get(position).vediolist, title, content);

                } else {
                    String title;
                    if (GlobalConfig.getUserDetailInfo().data.uid == userPublishInfoEntityList.get(position).uid) {
                        title = "我在鹿久久上传了照片";
                    } else {
                        title = "我在鹿久久发现了精彩照片";
                    }
                    // Photo posts are shared as a web page only when space_type_pid is 1, using
                    // the first image's big_url as the thumbnail, or the common logo when there
                    // are no images. Other photo posts share nothing.
                    if (userPublishInfoEntityList.get(position).space_type_pid == 1) {
                        String image_url;
                        if (userPublishInfoEntityList.get(position).imagelistnew != null && userPublishInfoEntityList.get(position).imagelistnew.size() > 0) {
                            image_url = userPublishInfoEntityList.get(position).imagelistnew.get(0).big_url;
                            ShareUtils.sharePublishContentWebPage(getActivity(), image_url, title, content, userPublishInfoEntityList.get(position).id + "");
                        } else {
                            image_url = Constant.COMMON_LOGO_URL();
                            ShareUtils.sharePublishContentWebPage(getActivity(), image_url, title, content, userPublishInfoEntityList.get(position).id + "");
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
                // Only photo posts are edited. The whole entity goes to the upload screen as JSON,
                // together with its list position, so the result can replace this exact row.
                if ("照片".equals(userPublishInfoEntityList.get(position).type)) {
                    Intent intent = new Intent(getActivity(), UploadPictureActivity.class);
                    String publishInfoJson = new Gson().toJson(userPublishInfoEntityList.get(position));
                    intent.putExtra("publish_info_entity", publishInfoJson);
                    intent.putExtra("space_id", userPublishInfoEntityList.get(position).space_id + "");
                    intent.putExtra("space_type_pid", userPublishInfoEntityList.get(position).space_type_pid + "");
                    intent.putExtra("publish_of_position", position);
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
                // Deletion always passes through the confirmation dialog; the dialog decides
                // between permanent and normal delete.
                deleteConfirm(position);
            }
        });

        moreOperatePopView.findViewById(R.id.download_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                // The toast appears right away, before the download finishes; the callback reports
                // the result later.
                ToastUtils.showToast(getActivity(), "视频正在下载中...");

                String videoUrl = Constant.BASE_IMAGE_URL() + userPublishInfoEntityList.get(position).vediolist;
                DownPicUtil.downPic(getActivity(), videoUrl, new DownPicUtil.DownFinishListener() {
                    @Override
                    public void getDownPath(String s) {
                        // A non-empty path counts as success, and the media scan broadcast asks
                        // the system to index the saved file so it shows up in galleries. An empty
                        // path counts as failure.
                        if (!TextUtils.isEmpty(s)) {
                            ToastUtils.showToast(getActivity(), "视频下载成功");
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s));
                            getActivity().sendBroadcast(intent);
                        } else {
                            ToastUtils.showToast(getActivity(), "无效地址，视频下载失败");
                        }
                    }
                });
            }
        });

        moreOperatePopView.findViewById(R.id.regain_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                regainImageInfo(position);
            }
        });
    }

    /**
     * Builds the confirmation message and sends the delete request only when the user confirms. In
     * contentType 3 the text warns that the removal is permanent and the permanent endpoint is
     * called; otherwise the normal delete endpoint is used.
     */
    private void deleteConfirm(int position) {
        CommonDialog dialog = new CommonDialog(getActivity());
        String msg;
        if (contentType == 3) {
            msg = "删除后将彻底不可恢复，是否确认删除？";
        } else {
            msg = "是否确认删除？";
        }
        dialog.setMessage(msg).setPositive("确认").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {

            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                if (contentType == 3) {
                    delContent(position);
                } else {
                    deleteImageInfo(position);
                }

            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 恢复动态
     */
    private void regainImageInfo(int position) {
        // Restores the post with the given id. On code "1" it removes the row from this list,
        // raises the host's post count by one, updates the host's count display and reloads its
        // user info. Other codes only show the server message, and network errors are ignored.
        Map<String, String> map = new HashMap<>();
        map.put("id", userPublishInfoEntityList.get(position).id + "");
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(getActivity(), "/ljj/index/resetContent", false, BaseModel.class, map,
                new Response.Listener<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel response) {

                        if ("1".equals(response.code)) {
                            userPublishInfoEntityList.remove(position);
                            userImageAdapter.notifyDataSetChanged();
                            // The empty view is set only after the last row goes, so the screen
                            // shows the no-data layout instead of a blank list.
                            if (userPublishInfoEntityList.size() == 0) {
                                initNoDataView();
                            }
                            ((SpaceActivity) getActivity()).userBasicInfo.space_num = ((SpaceActivity) getActivity()).userBasicInfo.space_num + 1;

                            ((SpaceActivity) getActivity()).setDongtaiInfo(((SpaceActivity) getActivity()).userBasicInfo.space_num);
                            ((SpaceActivity) getActivity()).getSpaceUserInfo();
                            ToastUtils.showToast(getActivity(), response.message);
                        } else {
                            ToastUtils.showToast(getActivity(), response.message);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * 删除动态
     */
    private void deleteImageInfo(int position) {
        // Sends the normal delete for the post at this position. On success it removes the row and
        // lowers the host's post count by one, the opposite of the restore path above. Network
        // errors show nothing.
        Map<String, String> map = new HashMap<>();
        map.put("id", userPublishInfoEntityList.get(position).id + "");
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(getActivity(), "/ljj/index/userDelContent", false, BaseModel.class, map,
                new Response.Listener<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel response) {

                        if ("1".equals(response.code)) {
                            userPublishInfoEntityList.remove(position);
                            userImageAdapter.notifyDataSetChanged();
                            if (userPublishInfoEntityList.size() == 0) {
                                initNoDataView();
                            }
                            ((SpaceActivity) getActivity()).userBasicInfo.space_num = ((SpaceActivity) getActivity()).userBasicInfo.space_num - 1;
                            ((SpaceActivity) getActivity()).setDongtaiInfo(((SpaceActivity) getActivity()).userBasicInfo.space_num);
                            ((SpaceActivity) getActivity()).getSpaceUserInfo();
                            ToastUtils.showToast(getActivity(), response.message);
                        } else {
                            ToastUtils.showToast(getActivity(), response.message);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Permanent delete, reached only from the confirmation dialog in contentType 3. On success the
     * row is removed and the host's post count is lowered, just as after a normal delete.
     */
    private void delContent(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("id", userPublishInfoEntityList.get(position).id + "");
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(getActivity(), "/ljj/index/delContent", false, BaseModel.class, map,
                new Response.Listener<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel response) {

                        if ("1".equals(response.code)) {
                            userPublishInfoEntityList.remove(position);
                            userImageAdapter.notifyDataSetChanged();
                            if (userPublishInfoEntityList.size() == 0) {
                                initNoDataView();
                            }
                            ((SpaceActivity) getActivity()).userBasicInfo.space_num = ((SpaceActivity) getActivity()).userBasicInfo.space_num - 1;

                            ((SpaceActivity) getActivity()).setDongtaiInfo(((SpaceActivity) getActivity()).userBasicInfo.space_num);
                            ((SpaceActivity) getActivity()).getSpaceUserInfo();
                            ToastUtils.showToast(getActivity(), response.message);
                        } else {
                            ToastUtils.showToast(getActivity(), response.message);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Posts a comment on publish_id. pid 0 makes it top-level, and any other pid makes it a reply
     * to that comment. On success the new comment is added to the local list and the row's comment
     * area is redrawn, with no reload of the list.
     */
    private void comment(int publish_id, int pid, String content, int basePosition, int comment_position) {
        Map<String, String> map = new HashMap<>();
        map.put("id", publish_id + "");
        map.put("pid", pid + "");
        map.put("content", content);


        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(getActivity(), "/ljj/space/addCommit", false, BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                if ("1".equals(response.code)) {

                    SpaceUserPublishInfoEntity info = userPublishInfoEntityList.get(basePosition);

                    SpaceUserCommentEntity commentEntity = new SpaceUserCommentEntity();
                    commentEntity.content = content;
                    // The server returns the new comment's id as a string in data; text that is
                    // not a number makes parseInt throw a NumberFormatException inside this
                    // callback.
                    commentEntity.id = Integer.parseInt(response.data);
                    commentEntity.pid = pid;
                    // For replies, the nickname and user id of the comment being answered are
                    // copied in, so the row can show who is being replied to without another
                    // request.
                    if (pid != 0) {
                        commentEntity.re_nickname = info.commit_list.get(comment_position).nickname;
                        commentEntity.re_id = info.commit_list.get(comment_position).commit_uid;
                    }

                    commentEntity.commit_uid = GlobalConfig.getUserDetailInfo().data.uid;
                    commentEntity.nickname = GlobalConfig.getUserDetailInfo().data.nickname;

                    // The comment goes to the end of the post's list and the count rises by one,
                    // so local state matches the server without a reload.
                    info.commit_list.add(commentEntity);
                    info.commit_num = info.commit_num + 1;
                    userImageAdapter.setNewInstance(userPublishInfoEntityList);
                    userImageAdapter.notifyItemChanged(basePosition); // setNewInstance of the same list rebinds nothing


                    // The row's views are looked up directly, and the comment area is rebuilt by
                    // hand with a fresh CommentAdapter over the updated list.
                    View commentContentView = userImageAdapter.getViewByPosition(basePosition, R.id.comment_content_view);
                    View commentView = userImageAdapter.getViewByPosition(basePosition, R.id.comment_view);
                    View bottomEmptyView = userImageAdapter.getViewByPosition(basePosition, R.id.bottom_empty_view);

                    TextView contentView = commentView.findViewById(R.id.pl_content);
                    RecyclerView plRecyclerView = commentContentView.findViewById(R.id.home_pl_recy);
                    LinearLayout moreCommentBtn = commentContentView.findViewById(R.id.home_more_comment_view);
                    TextView moreBtn = commentContentView.findViewById(R.id.home_more_btn);

                    if (info.commit_list != null && info.commit_list.size() > 0) {
                        commentContentView.setVisibility(View.VISIBLE);
                        bottomEmptyView.setVisibility(View.VISIBLE);
                        plRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        List<SpaceUserCommentEntity> commentList;
                        // At most the first three comments are shown, through a subList view of
                        // commit_list. Example: 5 comments show the first 3, the count label reads
                        // 5 and the more button appears because 5 is more than 3.
                        if (info.commit_list.size() > 3) {
                            commentList = info.commit_list.subList(0, 3);
                        } else {
                            commentList = info.commit_list;
                        }
                        CommentAdapter commentAdapter = new CommentAdapter(R.layout.pinglun_item, commentList);
                        plRecyclerView.setAdapter(commentAdapter);

                        // Counts above 999 show "999+" and leave the more button's visibility as
                        // it was; a count of 0 clears the label.
                        if (info.commit_num == 0) {
                            contentView.setText("");
                        } else if (info.commit_num > 999) {
                            contentView.setText("999+");
                        } else {
                            contentView.setText(info.commit_num + "");
                            if (info.commit_num > 3) {
                                moreCommentBtn.setVisibility(View.VISIBLE);
                                moreBtn.setText("查看更多信息");
                            } else {
                                moreCommentBtn.setVisibility(View.GONE);
                            }
                        }
                    }

                } else {
                    ToastUtils.showToast(getActivity(), response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the base fragment's dialogShow is called with the activity; a
                // code other than "1" instead shows the server message as a toast.
                dialogShow(getActivity());
            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * On success the like count is raised by one, the post is marked as liked, and the icon and
     * count inside the tapped view are changed directly, so the row is not rebound. The host's
     * user info is reloaded afterwards.
     */
    private void like(String id, int position, View likeView) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(getActivity(), "/ljj/index/userAgreenum", false, BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                if ("1".equals(response.code)) {
                    userPublishInfoEntityList.get(position).agree_num = userPublishInfoEntityList.get(position).agree_num + 1;
                    userPublishInfoEntityList.get(position).user_is_agree = 1;

                    ImageView likeImage = likeView.findViewById(R.id.dianzan_img);
                    TextView likeText = likeView.findViewById(R.id.dianzan_content);


                    likeImage.setImageResource(R.drawable.home_zan_p);
                    likeText.setText(userPublishInfoEntityList.get(position).agree_num + "");

                    ((SpaceActivity) getActivity()).getSpaceUserInfo();
                } else {
                    ToastUtils.showToast(getActivity(), response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Reverses a like locally once the server returns code "1". The count is lowered by one and
     * shown blank when it reaches 0 or less. Example: 1 like becomes 0 and the label clears.
     * Network errors are ignored.
     */
    private void cancelLike(String id, int position, View likeView) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(getActivity(), "/ljj/index/userAgreenum", false, BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                if ("1".equals(response.code)) {
                    userPublishInfoEntityList.get(position).agree_num = userPublishInfoEntityList.get(position).agree_num - 1;
                    userPublishInfoEntityList.get(position).user_is_agree = 0;

                    ImageView likeImage = likeView.findViewById(R.id.dianzan_img);
                    TextView likeText = likeView.findViewById(R.id.dianzan_content);

                    likeImage.setImageResource(R.drawable.home_zan_n);
                    if (userPublishInfoEntityList.get(position).agree_num <= 0) {
                        likeText.setText("");
                    } else {
                        likeText.setText(userPublishInfoEntityList.get(position).agree_num + "");
                    }
                    ((SpaceActivity) getActivity()).getSpaceUserInfo();
                } else {
                    ToastUtils.showToast(getActivity(), response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Asks for confirmation and passes the comment id, the post position and the comment position
     * on to deleteComment without change.
     */
    private void deleteCommentConfirm(int comment_id, int basePosition, int position) {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setMessage("确认删除这条评论信息？").setPositive("确认").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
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
     * 删除评论信息
     */
    private void deleteComment(int comment_id, int basePosition, int position) {
        // Only the comment id is sent. basePosition picks the post and position picks the comment
        // inside its commit_list, which is where the local removal happens.
        Map<String, String> map = new HashMap<>();
        map.put("id", comment_id + "");
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(getActivity(), "/ljj/space/delCommit", false, BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                if ("1".equals(response.code)) {
                    SpaceUserPublishInfoEntity info = userPublishInfoEntityList.get(basePosition);
                    // The count and the list each shrink by one, keeping commit_num equal to the
                    // server total as long as it was correct before.
                    info.commit_num = userPublishInfoEntityList.get(basePosition).commit_num - 1;
                    info.commit_list.remove(position);
                    userImageAdapter.notifyItemChanged(basePosition); // rebinds the row, so its comments keep their reply and delete actions

                    View commentContentView = userImageAdapter.getViewByPosition(basePosition, R.id.comment_content_view);
                    View commentView = userImageAdapter.getViewByPosition(basePosition, R.id.comment_view);
                    View bottomEmptyView = userImageAdapter.getViewByPosition(basePosition, R.id.bottom_empty_view);

                    TextView contentView = commentView.findViewById(R.id.pl_content);
                    RecyclerView plRecyclerView = commentContentView.findViewById(R.id.home_pl_recy);
                    LinearLayout moreCommentBtn = commentContentView.findViewById(R.id.home_more_comment_view);
                    TextView moreBtn = commentContentView.findViewById(R.id.home_more_btn);

                    // Once the last comment has been removed this block is skipped, so only the
                    // rebind from notifyItemChanged above updates the comment area.
                    if (info.commit_list != null && info.commit_list.size() > 0) {
                        commentContentView.setVisibility(View.VISIBLE);
                        bottomEmptyView.setVisibility(View.VISIBLE);
                        plRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        List<SpaceUserCommentEntity> commentList;

                        if (info.commit_list.size() > 3) {
                            commentList = info.commit_list.subList(0, 3);
                        } else {
                            commentList = info.commit_list;
                        }
                        CommentAdapter commentAdapter = new CommentAdapter(R.layout.pinglun_item, commentList);
                        plRecyclerView.setAdapter(commentAdapter);

                        if (info.commit_num == 0) {
                            contentView.setText("");
                        } else if (info.commit_num > 999) {
                            contentView.setText("999+");
                        } else {
                            contentView.setText(info.commit_num + "");
                            if (info.commit_num > 3) {
                                moreCommentBtn.setVisibility(View.VISIBLE);
                                moreBtn.setText("查看更多信息");
                            } else {
                                moreCommentBtn.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Application.volleyQueue.add(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes from the detail screen: 10001 removes the post, 10004 copies back likes and
        // comments, 10006 closes the host activity. Any other code leaves the list unchanged.
        if (requestCode == SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE) {
            if (resultCode == 10001) {
                //删除成功
                if (data != null) {
                    // The detail screen returns the position it was opened with; a missing extra
                    // falls back to 0, which would remove the first row.
                    int position = data.getIntExtra("position", 0);
                    userPublishInfoEntityList.remove(position);
                    if (userPublishInfoEntityList.size() == 0) {
                        initNoDataView();
                    }
                    // After the row is removed, the host's post count is lowered by one and its
                    // user info reloaded, just as after a delete from the popup.
                    userImageAdapter.notifyDataSetChanged();
                    ((SpaceActivity) getActivity()).userBasicInfo.space_num = ((SpaceActivity) getActivity()).userBasicInfo.space_num - 1;

                    ((SpaceActivity) getActivity()).setDongtaiInfo(((SpaceActivity) getActivity()).userBasicInfo.space_num);
                    ((SpaceActivity) getActivity()).getSpaceUserInfo();
                }


            } else if (resultCode == 10004) {
                //局部刷新
                if (data != null) {
                    // The like count and like state are taken from the detail screen, not
                    // recomputed, so the two screens end up showing the same figures.
                    int position = data.getIntExtra("position", 0);
                    boolean is_agree = data.getBooleanExtra("is_like", false);
                    int agree_num = data.getIntExtra("like_number", 0);
                    userPublishInfoEntityList.get(position).agree_num = agree_num;
                    if (is_agree) {
                        userPublishInfoEntityList.get(position).user_is_agree = 1;
                    } else {
                        userPublishInfoEntityList.get(position).user_is_agree = 0;
                    }

                    String commit_json = data.getStringExtra("comment_info");
                    ArrayList<SpaceUserCommentEntity> commitList = new Gson().fromJson(commit_json, new TypeToken<ArrayList<SpaceUserCommentEntity>>() {
                    }.getType());
                    // The comment list is replaced by the one returned from the detail screen, and
                    // commit_num is set to its size. Example: a returned list of 4 comments sets
                    // the count to 4, whatever the count was before.
                    userPublishInfoEntityList.get(position).commit_list = commitList;
                    userPublishInfoEntityList.get(position).commit_num = commitList.size();

                    userImageAdapter.notifyDataSetChanged();
                }

            } else if (resultCode == 10006) {
                // Code 10006 closes the host activity.
                getActivity().finish();
            }
        } else if (requestCode == EDIT_PUBLISH_INFO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            // -1 is the fallback for a missing position: the entity is still
                            // parsed, but no row is replaced.
                            int position = data.getIntExtra("publish_of_position", -1);
                            String json = data.getStringExtra("publish_info_entity");
                            Type type = new TypeToken<SpaceUserPublishInfoEntity>() {
                            }.getType();
                            SpaceUserPublishInfoEntity userPublishInfoEntity = new Gson().fromJson(json, type);
                            if (position != -1) {
                                userPublishInfoEntityList.set(position, userPublishInfoEntity);
                                userImageAdapter.notifyDataSetChanged();
                            }
                            // After any successful edit the host returns code 10006 with the
                            // post's space_id and closes, so the screen that opened it gets the
                            // result instead of this list being kept.
                            Intent intent = new Intent();
                            intent.putExtra("space_id", userPublishInfoEntity.space_id + "");
                            getActivity().setResult(10006, intent);
                            getActivity().finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Static so that it holds no reference to the fragment. onScrolled records the visible range,
     * and when scrolling comes to rest the first fully visible video player among the attached
     * children is started.
     */
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {

        private Context context;
        private int firstVisibleItem = 0;
        private int lastVisibleItem = 0;
        private int visibleCount = 0;

        /**
         * The two actions handleVideo can take on a player; only TAG_AUTO_PLAY_VIDEO is passed in
         * from onScrollStateChanged.
         */
        private enum VideoTagEnum {
            TAG_AUTO_PLAY_VIDEO, TAG_PAUSE_VIDEO
        }

        public AutoPlayScrollListener(Context context) {
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only coming to rest triggers autoplay; dragging and settling do nothing, so no video
            // starts while the list is still moving.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_SETTLING:
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Only a LinearLayoutManager updates the stored range; with any other manager the
            // fields keep their last values, which start at 0, so the autoplay loop does not run.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // visibleCount takes the adapter position of the last visible row and serves as
                // the loop bound over child indexes in autoPlayVideo.
                visibleCount = lastVisibleItem;
            }
        }

        /**
         * 滑动自动播放
         */
        private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum tagEnum) {
            if (recyclerView != null) {
                // getChildAt counts attached child views, not adapter positions. Example: with
                // lastVisibleItem 3, children 0, 1 and 2 are checked.
                for (int i = 0; i < visibleCount; i++) {
                    if (recyclerView != null && recyclerView.getChildAt(i) != null
                            && recyclerView.getChildAt(i).findViewById(R.id.home_media_view) != null) {
                        MyJzvdStd videoPlayer = (MyJzvdStd) recyclerView.getChildAt(i).findViewById(R.id.home_media_view);
                        Rect rect = new Rect();
                        videoPlayer.getLocalVisibleRect(rect);
                        int height = videoPlayer.getHeight();
                        //播放器完全可见时处理
                        if (rect.top == 0 && rect.bottom == height) {
                            handleVideo(tagEnum, videoPlayer);
                            // The loop stops at the first fully visible player, so at most one
                            // video is started each time scrolling settles.
                            break;
                        }
                    }
                }
            }
        }

        /**
         * 处理视频
         */
        private void handleVideo(VideoTagEnum tagEnum, MyJzvdStd videoPlayer) {
            // Starting is skipped for a player that is already playing, so repeated idle events do
            // not restart it. The pause case clicks the start button only when the player is not
            // already paused.
            switch (tagEnum) {
                case TAG_AUTO_PLAY_VIDEO:
                    if (videoPlayer.state != Jzvd.STATE_PLAYING) {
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
