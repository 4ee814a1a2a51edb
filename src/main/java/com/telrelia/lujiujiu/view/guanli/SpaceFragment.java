/*
 * Shows one user's published picture groups or videos in a single RecyclerView, with comment,
 * reply, upvote and delete actions on each row. newInstance stores two strings in the arguments:
 * param1 picks the mode by matching "相册" or "视频", and param2 is sent as the user_id. On resume,
 * get_sub_entrance fetches the list, appends it to beanList and builds the matching adapter
 * through init_view or init_view1. Every later network callback edits beanList by row position and
 * then notifies the adapter that the mode selected.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.NewHomeAdapter;
import com.telrelia.lujiujiu.adapter.UserImageAdapter;
import com.telrelia.lujiujiu.adapter.UserVideoAdapter;
import com.telrelia.lujiujiu.modle.HomeImgList;
import com.telrelia.lujiujiu.modle.SaveBoxModle;
import com.telrelia.lujiujiu.tools.PinglunDialog;
import com.telrelia.lujiujiu.tools.base.BaseFragment;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.imageHelp.ImageLoadFragment;
import com.telrelia.lujiujiu.tools.imageHelp.UserViewInfo;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate, so both sides must use the
     * same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.space_recy)
    RecyclerView spaceRecy;
    /**
     * Mode string: "相册" builds the image adapter and sends video=0; any other value sends video=1,
     * and only "视频" builds the video adapter.
     */
    private String mParam1;
    /**
     * Sent as user_id in the list request; it is concatenated into the query exactly as given.
     */
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private UserImageAdapter userImageAdapter;
    private UserVideoAdapter userVideoAdapter;
    private boolean isfirst = true;
    /**
     * Rows for the current list in server order; adapter click positions index straight into it,
     * so it must stay in the same order as the adapter's rows.
     */
    List<HomeImgList.DataBeanX.DataBean> beanList = new ArrayList<>();

    public SpaceFragment() {
        // Required empty public constructor
    }

    /**
     * The strings travel in the argument bundle so they are restored when the system recreates the
     * fragment, and onCreate copies them into mParam1 and mParam2.
     */
    public static SpaceFragment newInstance(String param1, String param2) {
        SpaceFragment fragment = new SpaceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both fields keep null; newInstance is the path that sets them.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only spaceRecy is bound here; no adapter is attached until the first list response
        // arrives, so the list stays blank until then.
        View view = inflater.inflate(R.layout.fragment_space, container, false);
        ButterKnife.bind(this, view);
        // Puts the host activity's status bar into light mode each time the view is created.
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, otherwise attaching fails with a RuntimeException
        // that names the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only on the first resume, or the next resume after a network error. beanList is
        // appended to with addAll, so loading on every resume would duplicate the rows.
        if (isfirst){
            get_sub_entrance();
            isfirst = false;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onButtonPressed does nothing once the fragment has left its host.
        mListener = null;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Builds the list query from the host intent's "type" extra and the two arguments, then queues
     * a GET. Example: type 1, mParam1 "视频" and mParam2 "42" give
     * /index/user_img?user_id=42&class_id=0&video=1. Any other type puts GlobalConfig.getSpaceID()
     * into class_id instead of 0.
     */
    private void get_sub_entrance() {
        String requestURl;
        // The host is cast to SpaceActivity, so this fragment can only run inside that activity; a
        // missing extra defaults to 0 and takes the else branch.
        if (((SpaceActivity) getActivity()).getIntent().getIntExtra("type", 0) == 1) {
            requestURl = "/index/user_img?user_id=" + mParam2 + "&class_id=0&video=" + (mParam1.equals("相册") ? "0" : "1");
        } else {
            requestURl = "/index/user_img?class_id=" + GlobalConfig.getSpaceID() + "&user_id=" + mParam2 + "&video=" + (mParam1.equals("相册") ? "0" : "1");
        }
        newGsonRequest<HomeImgList> newGsonRequest = new newGsonRequest<HomeImgList>
                (
                        getActivity(),
                        MyHelp.get_type,
                        requestURl,
                        HomeImgList.class,
                        null,
                        new Response.Listener<HomeImgList>() {
                            @Override
                            public void onResponse(HomeImgList homeImgList) {
                                // Code 0 with a non-null nested list appends the rows; code 999 is
                                // passed over with no message; any other code shows the server's
                                // msg.
                                if (homeImgList.getErrorCode() == 0) {
                                    if (homeImgList.getData() != null && homeImgList.getData().getData() != null) {
                                        List<HomeImgList.DataBeanX.DataBean> dataBeanList = homeImgList.getData().getData();
                                        // The rows are appended before the adapter is built, so
                                        // init_view and init_view1 see the full list; an empty
                                        // list still builds the adapter, which then shows the
                                        // base_nodata view.
                                        beanList.addAll(dataBeanList);
                                        if (mParam1.equals("相册")) {
                                            init_view();
                                        } else if (mParam1.equals("视频")) {
                                            init_view1();
                                        }
                                    }
                                } else if (homeImgList.getErrorCode() == 999) {
                                } else {
                                    BaseFragment.dialogShow(getContext(), homeImgList.getMsg());
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // The dialog is skipped when the fragment has already left its
                                // activity by the time the error arrives.
                                isfirst = true;
                                if (getActivity() != null) {
                                    BaseFragment.dialogShow(getActivity());
                                }
                            }
                        }
                );
        // Volley delivers both callbacks on the main thread, which is why they can touch views and
        // beanList directly.
        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * Sets up image mode: a vertical list, UserImageAdapter over beanList, base_nodata as the
     * empty view, then the photo and reply callbacks and the per-row buttons. Each successful load
     * creates a fresh adapter with fresh listeners.
     */
    private void init_view() {
        spaceRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        userImageAdapter = new UserImageAdapter(spaceRecy, 0);
        userImageAdapter.setNewInstance((List) beanList); // DataBean is a SpaceUserPublishInfoEntity
        //动态创建一个布局
        View emptyView = getLayoutInflater().inflate(R.layout.base_nodata, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        userImageAdapter.setEmptyView(emptyView);
        spaceRecy.setAdapter(userImageAdapter);

        userImageAdapter.setOnChildPositionListener(new UserImageAdapter.OnChildClickListener() {
            @Override
            public void photo(int bigPosition, int position) {
                ArrayList<UserViewInfo> infos = new ArrayList<>();
                List<SaveBoxModle> saveBoxModles = new ArrayList<>();
                HomeImgList.DataBeanX.DataBean myPic = beanList.get(position);
                for (HomeImgList.DataBeanX.DataBean.ImagesBean imagesBean : myPic.getImages()) {
                    // The preview gets the image URL with "-seven" appended, while the JSON saved
                    // to GlobalConfig keeps the plain URL, entry for entry with infos.
                    UserViewInfo userViewInfo = new UserViewInfo(imagesBean.getId(), myPic.getId(), imagesBean.getImg_url() + "-seven", false, myPic.getDescription());
                    infos.add(userViewInfo);
                    SaveBoxModle saveBoxModle = new SaveBoxModle(myPic.getDescription(), imagesBean.getId(), imagesBean.getImg_url());
                    saveBoxModles.add(saveBoxModle);
                }
                String toJson = new Gson().toJson(saveBoxModles);
                // Overwritten on every tap with the tapped row's images, in the same order as
                // infos.
                GlobalConfig.setGroupPicture(toJson);
                GPreviewBuilder builder = GPreviewBuilder.from(getActivity());
                builder.setUserFragment(ImageLoadFragment.class);
                builder.setData(infos); //图集
                builder.setCurrentIndex(bigPosition); // 加载起始位置
                builder.setType(GPreviewBuilder.IndicatorType.Number);
                builder.start(); // 启动
            }

            @Override
            public void delete(int delete, int commit_uid, int layoutPosition, int commentPosition) {
            }

            @Override
            public void replyComment(int bigPosition, int position) {
                PinglunDialog dialog = new PinglunDialog(getActivity());
                dialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {

                    @Override
                    public void onPositiveClick() {
                        String s = dialog.get_text();
                        if (TextUtils.isEmpty(s)) {
                            BaseFragment.dialogShow(getContext(), "评论点什么吧");
                            return;
                        }
                        HomeImgList.DataBeanX.DataBean dataBeanX = beanList.get(position);
                        // The comment is looked up only when the user confirms, so it reads the
                        // row's comment list as it stands at that moment.
                        HomeImgList.DataBeanX.DataBean.CommentsBean commentsBean = dataBeanX.getComments().get(bigPosition);

                        int groupID = dataBeanX.getId(); //组ID
                        int toUId = commentsBean.getFrom_uid(); //给谁评论
                        // GlobalConfig.getUser() must hold a user with data here; the current
                        // user's id becomes from_uid.
                        int fromUId = GlobalConfig.getUser().getData().getId(); //自己

                        // toUId goes to the server as a string, while toUserId and toName are kept
                        // for the reply that is inserted locally on success.
                        int toUserId = commentsBean.getFrom_uid();
                        String toName = commentsBean.getFrom_name();

                        //请求评论接口
                        comment("" + groupID, "" + toUId, "" + fromUId, s, position, bigPosition, toUserId, toName);
                        // The dialog closes as soon as the request is queued, before the server
                        // answers; empty text keeps it open instead.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // Only these ids reach the item-child listener; of them, pl_view, dianzan_view and
        // shanchu_view have branches below.
        userImageAdapter.addChildClickViewIds(R.id.dianzan_view, R.id.pl_view, R.id.fengxiang_view, R.id.shanchu_view);
        // i is the adapter position and is used directly as the beanList index for every action.
        userImageAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.pl_view) {
                PinglunDialog dialog = new PinglunDialog(getActivity());
                dialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        String s = dialog.get_text();
                        // Empty text shows a prompt and returns without closing the dialog or
                        // sending anything.
                        if (TextUtils.isEmpty(s)) {
                            BaseFragment.dialogShow(getContext(), "评论点什么吧");
                            return;
                        }
                        HomeImgList.DataBeanX.DataBean dataBeanX = beanList.get(i);
                        //请求评论接口
                        comment("" + dataBeanX.getId(), "", "" + GlobalConfig.getUser().getData().getId(), s, i);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else if (view.getId() == R.id.dianzan_view) {
                HomeImgList.DataBeanX.DataBean dataBeanX = beanList.get(i);
                // is_upvote picks the request: an upvoted row sends /upvote/delete, any other
                // sends /upvote/save; the flag only changes once the server answers with code 0.
                if (dataBeanX.isIs_upvote()) {
                    quxiaodianzan("" + dataBeanX.getId(), i);
                } else {
                    dianzan("" + dataBeanX.getId(), i);
                }
            } else if (view.getId() == R.id.shanchu_view) {
                // Deletes the whole row on the server by its group id; the local row is removed
                // only on success.
                del_img("" + beanList.get(i).getId(), i);
            }
        });
    }

    /**
     * Sets up video mode like init_view, but hands beanList straight to UserVideoAdapter and also
     * stops playback when a playing row scrolls out of view.
     */
    private void init_view1() {
        spaceRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        userVideoAdapter = new UserVideoAdapter(R.layout.user_video_item, beanList);
        //动态创建一个布局
        View emptyView = getLayoutInflater().inflate(R.layout.base_nodata, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        userVideoAdapter.setEmptyView(emptyView);
        spaceRecy.setAdapter(userVideoAdapter);
        //监听RecyclerView中View的附着与脱离，脱离时释放非全屏播放的视频
        spaceRecy.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Release happens only when the detached row holds the player whose URL is
                // currently playing and that player is not fullscreen, so fullscreen playback
                // survives scrolling.
                Jzvd jzvd = view.findViewById(R.id.home_media_view);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // The video adapter uses NewHomeAdapter's callback type; success is the reply-to-comment
        // path, with the same index meanings as replyComment in image mode.
        userVideoAdapter.setOnChildPositionListener(new NewHomeAdapter.OnChildClickListener() {
            @Override
            public void success(int bigPosition, int position) {
                PinglunDialog dialog = new PinglunDialog(getActivity());
                dialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {

                    @Override
                    public void onPositiveClick() {
                        String s = dialog.get_text();
                        if (TextUtils.isEmpty(s)) {
                            BaseFragment.dialogShow(getContext(), "评论点什么吧");
                            return;
                        }
                        HomeImgList.DataBeanX.DataBean dataBeanX = beanList.get(position);
                        HomeImgList.DataBeanX.DataBean.CommentsBean commentsBean = dataBeanX.getComments().get(bigPosition);

                        int groupID = dataBeanX.getId(); //组ID
                        int toUId = commentsBean.getFrom_uid(); //给谁评论
                        int fromUId = GlobalConfig.getUser().getData().getId(); //自己

                        int toUserId = commentsBean.getFrom_uid();
                        String toName = commentsBean.getFrom_name();

                        //请求评论接口
                        comment("" + groupID, "" + toUId, "" + fromUId, s, position, bigPosition, toUserId, toName);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

        });

        userVideoAdapter.addChildClickViewIds(R.id.dianzan_view, R.id.pl_view, R.id.fengxiang_view, R.id.shanchu_view);
        // Same button handling as in image mode; the callbacks below refresh the video adapter
        // because mParam1 selects it.
        userVideoAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.pl_view) {
                PinglunDialog dialog = new PinglunDialog(getActivity());
                dialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        String s = dialog.get_text();
                        if (TextUtils.isEmpty(s)) {
                            BaseFragment.dialogShow(getContext(), "评论点什么吧");
                            return;
                        }
                        HomeImgList.DataBeanX.DataBean dataBeanX = beanList.get(i);
                        //请求评论接口
                        comment("" + dataBeanX.getId(), "", "" + GlobalConfig.getUser().getData().getId(), s, i);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else if (view.getId() == R.id.dianzan_view) {
                HomeImgList.DataBeanX.DataBean dataBeanX = beanList.get(i);
                if (dataBeanX.isIs_upvote()) {
                    quxiaodianzan("" + dataBeanX.getId(), i);
                } else {
                    dianzan("" + dataBeanX.getId(), i);
                }
            } else if (view.getId() == R.id.shanchu_view) {
                del_img("" + beanList.get(i).getId(), i);
            }
        });
    }

    /**
     * Posts a top-level comment to /comment/add. On code 0 it appends a local comment with the
     * current user's name and id to row position and refreshes the mode's adapter; otherwise it
     * shows the server's message.
     */
    final void comment(String groupID, String toUid, String fromUid, String content, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("group_id", groupID);
        map.put("to_uid", toUid);
        map.put("from_uid", fromUid);
        map.put("content", content);
        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest(getActivity(), "/comment/add"
                , true
                , BaseModel.class
                , map
                , new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel baseModel) {
                if (baseModel.getErrorCode() == 0) {
                    BaseFragment.dialogShow(getActivity(), baseModel.getMsg());
                    HomeImgList.DataBeanX.DataBean bean = beanList.get(position);
                    HomeImgList.DataBeanX.DataBean.CommentsBean bean1 = new HomeImgList.DataBeanX.DataBean.CommentsBean();
                    bean1.setFrom_name(GlobalConfig.getUser().getData().getName());
                    bean1.setFrom_uid(GlobalConfig.getUser().getData().getId());
                    bean1.setContent(content);
                    bean.getComments().add(bean1);
                    // The row is changed in place and set back at the same index, then the adapter
                    // is handed beanList again and fully redrawn.
                    beanList.set(position, bean);
                    if (mParam1.equals("相册")) {
                        userImageAdapter.setNewInstance((List) beanList);
                        userImageAdapter.notifyDataSetChanged();
                    } else if (mParam1.equals("视频")) {
                        userVideoAdapter.setNewInstance(beanList);
                        userVideoAdapter.notifyDataSetChanged();
                    }
                } else {
                    BaseFragment.dialogShow(getActivity(), baseModel.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BaseFragment.dialogShow(getActivity());
            }
        });
        Application.volleyQueue.add(newGsonRequest);
    }

    //回复某条评论，新评论插入到被回复评论之后
    private void comment(String groupID, String toUid, String fromUid, String content, int position, int commentIndex, int toUserId, String toName) {
        // Sends the same request as the five-argument comment; on code 0 the local reply also
        // records to_uid and to_name. Unlike the top-level version, a non-zero code shows no
        // message.
        Map<String, String> map = new HashMap<>();
        map.put("group_id", groupID);
        map.put("to_uid", toUid);
        map.put("from_uid", fromUid);
        map.put("content", content);
        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest(getActivity(), "/comment/add"
                , true
                , BaseModel.class
                , map
                , new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel baseModel) {
                if (baseModel.getErrorCode() == 0) {
                    BaseFragment.dialogShow(getActivity(), baseModel.getMsg());
                    HomeImgList.DataBeanX.DataBean bean = beanList.get(position);
                    HomeImgList.DataBeanX.DataBean.CommentsBean bean1 = new HomeImgList.DataBeanX.DataBean.CommentsBean();
                    bean1.setFrom_name(GlobalConfig.getUser().getData().getName());
                    bean1.setFrom_uid(GlobalConfig.getUser().getData().getId());
                    bean1.setContent(content);
                    bean1.setTo_uid(toUserId);
                    bean1.setTo_name(toName);
                    // Example: replying to comment index 2 inserts at index 3, and the comments
                    // that were at 3 and beyond move down one; commentIndex + 1 stays within the
                    // list while commentIndex names an existing comment.
                    bean.getComments().add(commentIndex + 1, bean1);
                    beanList.set(position, bean);
                    if (mParam1.equals("相册")) {
                        userImageAdapter.setNewInstance((List) beanList);
                        userImageAdapter.notifyDataSetChanged();
                    } else if (mParam1.equals("视频")) {
                        userVideoAdapter.setNewInstance(beanList);
                        userVideoAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BaseFragment.dialogShow(getActivity());
            }
        });
        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * Posts the row id to /user/del_img_group; on code 0 it removes index i from beanList and
     * redraws the mode's adapter, while every other code shows the server's msg.
     */
    private void del_img(String id, int i) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest<BaseModel>(getActivity(), "/user/del_img_group", BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel baseModel) {
                if (baseModel.getErrorCode() == 0) {
                    // Removing by index moves every later row up one; the full redraw below keeps
                    // the adapter's positions matching beanList.
                    beanList.remove(i);
                    if (mParam1.equals("相册")) {
                        userImageAdapter.notifyDataSetChanged();
                    } else if (mParam1.equals("视频")) {
                        userVideoAdapter.notifyDataSetChanged();
                    }
                    BaseFragment.dialogShow(getActivity(), "删除成功");
                } else if (baseModel.getErrorCode() == 999) {
                    BaseFragment.dialogShow(getActivity(), baseModel.getMsg());
                } else {
                    BaseFragment.dialogShow(getContext(), baseModel.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * Adds an upvote: on code 0 the row's count rises by one (4 becomes 5) and is_upvote is set,
     * so the next tap on that row sends the cancel request instead.
     */
    private void dianzan(String id, int i) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest<BaseModel>(getActivity(), "/upvote/save", BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel baseModel) {
                if (baseModel.getErrorCode() == 0) {
                    //赞+1
                    int count = beanList.get(i).getUpvote_count() + 1;
                    beanList.get(i).setUpvote_count(count);
                    beanList.get(i).setIs_upvote(true);
                    if (mParam1.equals("相册")) {
                        userImageAdapter.notifyDataSetChanged();
                    } else if (mParam1.equals("视频")) {
                        userVideoAdapter.notifyDataSetChanged();
                    }
                } else if (baseModel.getErrorCode() == 999) {
                } else {
                    BaseFragment.dialogShow(getContext(), baseModel.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * Reverse of dianzan: on code 0 the count drops by one (5 becomes 4), is_upvote is cleared,
     * and only row i is redrawn rather than the whole list.
     */
    private void quxiaodianzan(String id, int i) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest<BaseModel>(getActivity(), "/upvote/delete", BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel baseModel) {
                if (baseModel.getErrorCode() == 0) {
                    //赞-1
                    int count = beanList.get(i).getUpvote_count() - 1;
                    beanList.get(i).setUpvote_count(count);
                    beanList.get(i).setIs_upvote(false);
                    if (mParam1.equals("相册")) {
                        userImageAdapter.notifyItemChanged(i);
                    } else if (mParam1.equals("视频")) {
                        userVideoAdapter.notifyItemChanged(i);
                    }
                } else if (baseModel.getErrorCode() == 999) {
                } else {
                    BaseFragment.dialogShow(getContext(), baseModel.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Application.volleyQueue.add(newGsonRequest);
    }
}
