/*
 * Shows one user's collected images in a three-column grid, fetched page by page from the server,
 * with a popup to choose a sort order and an edit toggle that sets a check flag on every loaded
 * item. onCreate resolves uid first, because initListener and getCollectImageList depend on it.
 * onCreateView binds the views, builds the adapter and listeners, and then requests the first
 * page. The fields page, ordertype and isShowLoading hold the paging and sort state across
 * requests, and imageList is the same list instance the adapter draws from. A local delete-success
 * broadcast reloads the first page.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.ImageCollectAdapter;
import com.telrelia.lujiujiu.entity.SpaceUserCollectEntitity;
import com.telrelia.lujiujiu.receiver.DeleteCollectImageReceiver;
import com.telrelia.lujiujiu.tools.base.BaseFragment;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.imageHelp.ContentImageViewInfo;
import com.telrelia.lujiujiu.tools.imageHelp.ImageLoadActivity;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.PopupWindowHelper;
import com.telrelia.lujiujiu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSpaceCollectFragment extends BaseFragment {

    @BindView(R.id.space_recy)
    RecyclerView spaceRecy;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_operate_view)
    LinearLayout ll_operate_view;
    @BindView(R.id.sort_view)
    LinearLayout sort_view;
    @BindView(R.id.edit_view)
    LinearLayout edit_view;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    private OnFragmentInteractionListener mListener;
    private ImageCollectAdapter userImageAdapter;
    private String uid;
    /**
     * One-based page index: load-more increments it, the sort choices and the delete broadcast
     * reset it to 1, and a failed later-page request decrements it again.
     */
    private int page = 1;
    /**
     * Also used as the full-page threshold: a first page with fewer than 30 items turns load-more
     * off.
     */
    private int pagesize = 30;
    /**
     * Handed to the adapter in initView, so changing this list and then calling
     * notifyDataSetChanged is how the grid is updated.
     */
    private List<SpaceUserCollectEntitity.ImageEntity> imageList = new ArrayList<>();

    private PopupWindowHelper popupWindowHelper;
    private View moreOperatePopView;
    /**
     * -1 means no sort has been picked, so the ordertype parameter is left out of the request; the
     * popup sets it to 2 or 1.
     */
    private int ordertype = -1;
    private int is_self_space;
    /**
     * Edit-mode flag; edit_view toggles it, and opening the sort popup forces it back to false.
     */
    private boolean isDelete;

    public UserSpaceCollectFragment() {
        // Required empty public constructor
    }

    private static final String ARG_PARAM_UID = "uid";

    /**
     * Stores uid in the arguments Bundle so it survives fragment re-creation; onCreate reads it
     * back.
     */
    public static UserSpaceCollectFragment newInstance(String uid) {
        UserSpaceCollectFragment fragment = new UserSpaceCollectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy, so deletes reported while the fragment
        // exists trigger a reload.
        IntentFilter filter = new IntentFilter("com.telrelia.lujiujiu.action_delete_collect_image_success");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(deleteCollectImageReceiver, filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            uid = getArguments().getString(ARG_PARAM_UID);
        }
        // A missing or empty uid falls back to the signed-in user's uid, written with the same ""
        // + uid form that initListener compares against, so this case counts as the user's own
        // space.
        if (TextUtils.isEmpty(uid)) {
            uid = "" + GlobalConfig.getUserDetailInfo().data.uid;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_space, container, false);
        // Binding must come before initView and initListener, which use the bound views; the first
        // fetch runs last so the adapter already exists when data arrives.
        ButterKnife.bind(this, view);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        initView();
        initMoreOperateView();
        initListener();
        getCollectImageList();
        return view;
    }

    private void initView() {
        // Kept hidden until a response leaves at least one image in imageList.
        ll_operate_view.setVisibility(View.GONE);
        spaceRecy.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        userImageAdapter = new ImageCollectAdapter(R.layout.image_collect_item, imageList);
        // Inflated with the activity content view as the parent for layout params only; it is not
        // attached there, and the adapter shows it when the list is empty.
        View empty_view = LayoutInflater.from(getActivity()).inflate(R.layout.common_no_data_empty_view, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        userImageAdapter.setEmptyView(empty_view);
        spaceRecy.setAdapter(userImageAdapter);
        userImageAdapter.setOnChildPositionListener(new ImageCollectAdapter.OnChildClickListener() {

            @Override
            public void delete(int position) {
                deleteImage(position);
            }

            @Override
            public void photo(int position) {

                // Builds the preview list from every loaded image in grid order, so the tapped
                // position is a valid index into it.
                ArrayList<ContentImageViewInfo> imgs = new ArrayList<>();
                for (SpaceUserCollectEntitity.ImageEntity imageEntity : imageList) {
                    imgs.add(new ContentImageViewInfo(imageEntity.id, imageEntity.big_url, imageEntity.uid));
                }
                if (imgs.size() > 0) {
                    GlobalConfig.setIs_Normal_Image(false);
                    GPreviewBuilder.from(getActivity())
                            .to(ImageLoadActivity.class)
                            .setData(imgs)
                            .setCurrentIndex(position)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }
        });
    }

    private void initMoreOperateView() {
        // Inflated once and reused; showMoreOperateView sets its click listeners again on each
        // show, and each call replaces the earlier listener.
        moreOperatePopView = LayoutInflater.from(getActivity()).inflate(R.layout.collect_sort_btn_popview, null);
        popupWindowHelper = new PopupWindowHelper(moreOperatePopView);
    }

    private void showMoreOperateView(View view) {
        popupWindowHelper.showAsDropDown(view, 0, 0);
        moreOperatePopView.findViewById(R.id.sort_one_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                // Turns the loading indicator back on for this reload; the success handler sets it
                // to false, so only the first load and sort reloads show it.
                isShowLoading = true;
                ordertype = 2;
                page = 1;
                getCollectImageList();
            }
        });

        moreOperatePopView.findViewById(R.id.sort_two_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                ordertype = 1;
                page = 1;
                isShowLoading = true;
                getCollectImageList();
            }
        });

        moreOperatePopView.findViewById(R.id.cancel_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
            }
        });
    }


    private void initListener() {

        // Hides editing when the shown uid is not the signed-in user's.
        if (!uid.equals("" + GlobalConfig.getUserDetailInfo().data.uid)) {
            edit_view.setVisibility(View.GONE);
        }

        // Pull-to-refresh is off; new data comes only through load-more paging.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number is increased before the request, and the error handler rolls it
            // back.
            page++;
            getCollectImageList();
        });

        sort_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves edit mode before the popup opens, clearing the check flag on all loaded
                // items.
                tv_edit.setText("编辑");
                isDelete = false;
                setViewStatus(false);
                showMoreOperateView(v);
            }
        });

        edit_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDelete) {
                    tv_edit.setText("完成");
                    isDelete = true;
                    setViewStatus(true);
                } else {
                    tv_edit.setText("编辑");
                    isDelete = false;
                    setViewStatus(false);
                }
            }
        });
    }

    /**
     * Sets isCheck on every loaded item to isShow, then redraws the whole grid.
     */
    private void setViewStatus(boolean isShow) {
        if (isShow) {
            for (SpaceUserCollectEntitity.ImageEntity imageEntity : imageList) {
                imageEntity.isCheck = true;
            }
        } else {
            for (SpaceUserCollectEntitity.ImageEntity imageEntity : imageList) {
                imageEntity.isCheck = false;
            }
        }
        userImageAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private boolean isShowLoading = true;

    /**
     * Sends uid, the optional ordertype, page and pagesize; the success handler replaces the list
     * on page 1 and appends to it on later pages.
     */
    private void getCollectImageList() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        if (ordertype != -1) {
            params.put("ordertype", "" + ordertype);
        }
        params.put("page", page + "");
        params.put("pagesize", pagesize + "");
        newGsonRequest spaceRequest = new newGsonRequest<>(getActivity(),
                "/ljj/home/usergetCollention", isShowLoading,
                SpaceUserCollectEntitity.class,
                params,
                entitity -> {
                    isShowLoading = false;
                    is_self_space = entitity.is_self_space;
                    // Only code "1" counts as success; any other code keeps the current list.
                    if ("1".equals(entitity.code)) {
                        // The first page clears the list before appending. Example: 30 items
                        // leaves load-more on, 12 or 0 items turns it off.
                        if (page == 1) {
                            imageList.clear();
                            if (entitity.data.size() == 0) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(false);
                            } else if (entitity.data.size() < pagesize) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(true);
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            // On later pages only an empty page turns load-more off. A short page,
                            // such as 12 of 30, leaves it on, so the next load-more gets an empty
                            // page and then turns it off.
                            if (entitity.data.size() == 0) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                                refreshLayout.finishLoadMore();
                            }
                        }
                        // Runs for every successful page. On page 1 the list was just cleared, so
                        // this replaces the contents; on later pages it appends.
                        imageList.addAll(entitity.data);
                        userImageAdapter.notifyDataSetChanged();
                        if (imageList.size() > 0) {
                            ll_operate_view.setVisibility(View.VISIBLE);
                        } else {
                            ll_operate_view.setVisibility(View.GONE);
                        }
                    } else {
                        // The operate bar follows whatever list is still shown; paging stops, and
                        // both indicators are finished so neither keeps spinning.
                        if (imageList.size() > 0) {
                            ll_operate_view.setVisibility(View.VISIBLE);
                        } else {
                            ll_operate_view.setVisibility(View.GONE);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(false);
                    }

                },
                error -> {
                    if (imageList.size() > 0) {
                        ll_operate_view.setVisibility(View.VISIBLE);
                    } else {
                        ll_operate_view.setVisibility(View.GONE);
                    }
                    refreshLayout.finishRefresh();
                    // When the first page fails, load-more is turned off only if nothing is shown
                    // yet.
                    if (page == 1) {
                        if (userImageAdapter.getData().size() == 0) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        // Rolls the page back so the next load-more asks for the same page again.
                        // Example: page 3 fails, page becomes 2, and the next load-more requests 3
                        // again.
                        page--;
                        refreshLayout.finishLoadMore();
                    }

                });
        Application.volleyQueue.add(spaceRequest);
    }

    //删除图片
    private void deleteImage(int position) {
        // position picks the item from imageList when the request is built; that same item is
        // removed when the success response arrives. The item is removed locally only after the
        // server returns code "1"; otherwise the server's message is shown.
        Map<String, String> params = new HashMap<>();
        // The item is captured now, so the success handler removes this object even if positions
        // change before the response arrives.
        SpaceUserCollectEntitity.ImageEntity item = imageList.get(position);
        params.put("id", item.id + "");
        newGsonRequest spaceRequest = new newGsonRequest<>(getActivity(),
                "/ljj/home/userDelCollention", BaseModel.class,
                params,
                entitity -> {
                    if ("1".equals(entitity.code)) {
                        imageList.remove(item);
                        userImageAdapter.notifyDataSetChanged();
                        if (imageList.size() > 0) {
                            ll_operate_view.setVisibility(View.VISIBLE);
                        } else {
                            ll_operate_view.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), entitity.message);
                    }
                },
                error -> {

                });
        Application.volleyQueue.add(spaceRequest);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Reloads from the first page using the current isShowLoading value; ordertype is kept, so the
     * chosen sort still applies.
     */
    DeleteCollectImageReceiver deleteCollectImageReceiver = new DeleteCollectImageReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getCollectImageList();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onViewCreated.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(deleteCollectImageReceiver);
    }
}
