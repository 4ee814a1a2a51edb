/*
 * Shows the home screen's space switcher: a horizontal strip of up to five of the user's spaces
 * plus a trailing "more" tile, kept in step with a ViewPager that holds one child page per space.
 * getSpaceList fetches the list from the server, fills spaceList, rebuilds both the pager adapter
 * and the strip adapter, then selects a space either directly or after checkIdentify confirms the
 * user's identity in spaces that require it. initCurrentSpaceInfo is where a selection is
 * recorded: it updates currentPosition, redraws the strip, copies the space into MainActivity and
 * GlobalConfig, and moves the pager. A local broadcast, the refresh button and a return from the
 * more-spaces screen all reload the list, and QR scan results are routed to share, goods or
 * mini-program screens.
 */
package com.telrelia.lujiujiu.view.mian_view;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.codingending.popuplayout.PopupLayout;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.MainActivity;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.activity.UserIdentityActivity;
import com.telrelia.lujiujiu.adapter.HomeFragmentStatePagerAdapter;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.SchoolBaseInfoEntity;
import com.telrelia.lujiujiu.entity.SpaceInfoEntity;
import com.telrelia.lujiujiu.entity.SpaceListEntity;
import com.telrelia.lujiujiu.receiver.SpaceListChangeReceiver;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.base.BaseFragment;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.NetUtils;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.utils.URLAnalysis;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;
import com.telrelia.lujiujiu.view.coupon.CaptureActivity;
import com.telrelia.lujiujiu.view.customview.MyLinearLayoutManager;
import com.telrelia.lujiujiu.view.customview.OnTouchViewPager;
import com.telrelia.lujiujiu.view.goods.GoodsDetailActivity;
import com.telrelia.lujiujiu.view.goods.MakePictureActivity;
import com.telrelia.lujiujiu.view.guanli.MoreSpaceListActivity;
import com.telrelia.lujiujiu.view.guanli.ShareJoinSpaceActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceAddClassActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceAddSelfActivity;
import com.telrelia.lujiujiu.view.homeview.HomeSearchActivity;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragmentNew extends BaseFragment {


    /**
     * Assigned the same list object as spaceList after each successful load, so it also holds the
     * trailing "more" entry and changes whenever spaceList is cleared or refilled.
     */
    public List<SpaceInfoEntity> oldSpaceList;
    private HomeFragmentStatePagerAdapter homeFragmentStatePagerAdapter;
    /**
     * Intent extra keys shared by the list-change broadcast, the search screen and the identity
     * screen; SPACE_ID's value is also read back literally as "space_id" in onActivityResult.
     */
    public static final String TAG = "HomeFragmentNew";
    public static final String SPACE_ID = "space_id";
    public static final String SPACE_POSITION = "space_position";
    View view;
    /**
     * Rebuilt on every successful load by initSpaceListAdapter; null until the first load
     * succeeds, which is why initCurrentSpaceInfo checks it before notifying.
     */
    public CommonAdapter spaceAdapter;
    private View bottom_view;
    private PopupLayout tipsPopupLayout;
    private MyLinearLayoutManager spaceLinearLayoutManager;
    private RecyclerView recycle_all_space;
    private SpaceInfoEntity currentSpaceBean;
    /**
     * Index of the selected space, used both as the pager page and as the spaceList index; it
     * starts at 0 and is assigned only in initCurrentSpaceInfo, so page-change and tap handlers
     * compare against it to skip the space already selected.
     */
    private int currentPosition;
    private LinearLayout ll_empty;
    private LinearLayout ll_net_error;
    private LinearLayout operate_btn_create_space;
    private LinearLayout operate_btn_refresh;
    private View bottom_view_line;
    @BindView(R.id.viewpager)
    OnTouchViewPager viewpager;
    /**
     * Backing list of the strip adapter: after a load it holds the first five spaces at most,
     * followed by one entry with isAdd set that draws the "more" tile. Indexes 0 to count-1 match
     * the pager pages, and the extra entry has no page.
     */
    public List<SpaceInfoEntity> spaceList = new ArrayList<>();
    private  LinearLayout content_view;
    private LinearLayout top_bar;
    private TextView searchView;
    private ImageView iv_saoma;

    /**
     * Request codes for startActivityForResult; the scanner uses the literal 11002 instead of a
     * constant.
     */
    public static final int SPACE_CREATE_SUCCESS_REQUEST_CODE = 10001;
    public static final int SPACE_USER_IDENTITY_REQUEST_CODE = 10002;
    public static final int SPACE_MORE_LIST_REQUEST_CODE = 10004;

    /**
     * Clears the stored space ID before reloading, so no stale selection survives the refresh; a
     * broadcast without SPACE_POSITION reloads at position 0, and one with a space ID makes
     * getSpaceList put that space first.
     */
    SpaceListChangeReceiver spaceListChangeReceiver = new SpaceListChangeReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            GlobalConfig.setSpaceID("");
            if (intent != null) {
                String spaceId = intent.getStringExtra(SPACE_ID);
                int position = intent.getIntExtra(SPACE_POSITION, 0);
                getSpaceList(position, spaceId);
            } else {

                getSpaceList(0, "");
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Setup has to run before the first request, because the response handler touches the
        // views and layout manager that init creates.
        super.onViewCreated(view, savedInstanceState);
        init();
        getSpaceList(0, "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_new, container, false);
        // Sets the status bar to light mode (dark icons) on the host activity each time the view
        // is created.
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());

        return view;
    }

    /**
     * Order matters: the receiver is registered here and removed in onDestroyView; initData builds
     * the layout manager that initView attaches to the strip, and initView must find every view
     * before initListener sets click and page listeners on them.
     */
    public void init() {
        IntentFilter filter = new IntentFilter("com.telrelia.lujiujiu.action_space_list_change");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(spaceListChangeReceiver, filter);
        initData();
        initView();
        initListener();
    }

    /**
     * A new pager adapter is built for every load from the list passed in, which holds spaces only
     * and never the "more" entry. The isAdded check stops a response that arrives after detach
     * from reaching getChildFragmentManager, which throws when the fragment is not attached.
     */
    private void initViewPagerData(List<SpaceInfoEntity> spaceList, int position) {
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        HomeFragmentStatePagerAdapter homeFragmentPagerAdapter = new HomeFragmentStatePagerAdapter(fragmentManager, spaceList);
        homeFragmentStatePagerAdapter = homeFragmentPagerAdapter;
        viewpager.setAdapter(homeFragmentPagerAdapter);
        //设置ViewPager移动
        viewpager.setScrollAble(true);
        //设ViewPager加载数量
        viewpager.setOffscreenPageLimit(spaceList.size());
        // Jumps without animation so the pager opens directly on the requested space.
        viewpager.setCurrentItem(position, false);
    }

    private void initData() {
        //传入recyclerView的方向
        spaceLinearLayoutManager = new MyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        content_view=view.findViewById(R.id.content_view);
        // Looked up here rather than left to the binding annotation, so the pager is set before
        // initListener adds the page listener.
        viewpager = view.findViewById(R.id.viewpager);
        recycle_all_space = view.findViewById(R.id.recycle_all_space);
        bottom_view_line = view.findViewById(R.id.bottom_view_line);
        recycle_all_space.setLayoutManager(spaceLinearLayoutManager);
        ll_empty = view.findViewById(R.id.ll_empty);
        ll_net_error = view.findViewById(R.id.ll_net_error);
        operate_btn_create_space = view.findViewById(R.id.operate_btn_create_space);
        operate_btn_refresh = view.findViewById(R.id.operate_btn_refresh);
        top_bar = view.findViewById(R.id.top_bar);
        searchView = view.findViewById(R.id.search_view);
        iv_saoma = view.findViewById(R.id.iv_saoma);

    }

    private void initListener() {

        operate_btn_create_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSpaceDialog();
            }
        });
        operate_btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the error screen stays and no request is made.
                if (!NetUtils.isNet(getActivity())) {
                    ToastUtils.showToast(getActivity(), "网络异常，请先检查网络");
                    return;
                }

                ll_net_error.setVisibility(View.GONE);
                //刷新主页面的空间列表
                ((MainActivity) getActivity()).getSpaceList();
                GlobalConfig.setSpaceID("");
                // Clearing the stored space ID first means the reload selects position 0 with no
                // carried-over space.
                getSpaceList(0, "");


            }
        });


        //搜索图表 跳转搜索页面
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentSpaceBean is only assigned in initCurrentSpaceInfo; before a space is
                // selected (still loading, no space, a load error) there is nothing to search.
                if (currentSpaceBean == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), HomeSearchActivity.class);
                intent.putExtra(SPACE_ID, currentSpaceBean.space_id);
                startActivity(intent);
            }
        });


        //切换页面的监听
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // initCurrentSpaceInfo moves the pager itself, which fires this callback again;
                // because it sets currentPosition first, that second call matches and is ignored,
                // so there is no loop.
                if (position != currentPosition) {
                    /**判断当前的空间 关注的是否需要验证
                     0 不需要
                     1 需要
                     */
                    if (spaceList.get(position).is_need_book == 0) {
                        setDefaultSpace(spaceList.get(position).space_id);
                        initCurrentSpaceInfo(position);
                    } else {
                        // For a space that needs identity checking, the pager is snapped back to
                        // the current space; only a successful checkIdentify, or a successful
                        // identity screen, later moves it to the new page.
                        initCurrentSpaceInfo(currentPosition);
                        checkIdentify(spaceList.get(position), position);

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //扫码
        iv_saoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saoMa();
            }
        });
    }

    /**
     * The camera permission is requested through Acp; only on grant is the scanner opened, and its
     * result comes back in onActivityResult under code 11002. A denial does nothing.
     */
    public void saoMa() {
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA)
                        .setDeniedMessage("相机权限已关闭")
                        .setDeniedSettingBtn("使用此功能需要打开相机权限")
                        .setDeniedCloseBtn("关闭")
                        .setRationalBtn("确定")
                        .setRationalMessage("使用此功能需要打开相机权限!")
                        .build()
                , new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, 11002);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });

    }

    private void initSpaceListAdapter() {
        // Binds each strip item; the holder is reused, so every branch sets sizes, backgrounds,
        // colours and shade visibility again rather than relying on earlier values.
        spaceAdapter = new CommonAdapter<SpaceInfoEntity>(getActivity(), R.layout.item_home_space_view, spaceList) {
            @Override
            protected void convert(ViewHolder holder, SpaceInfoEntity bean, int position) {
                // Sizes in dp converted to pixels: a normal logo is 54x54, the selected one 65x65,
                // and the "more" icon 52 wide by 54 high; name text is 55 wide normally and 65
                // when selected.
                int spaceNormalWidth = CommonUtils.dp2px(getContext(), 54);
                int spaceMoreWidth = CommonUtils.dp2px(getContext(), 52);
                int spaceMoreHeight = CommonUtils.dp2px(getContext(), 54);
                int spaceSelectWidth = CommonUtils.dp2px(getContext(), 65);
                int textNormalWidth = CommonUtils.dp2px(getContext(), 55);
                int textSelectWidth = CommonUtils.dp2px(getContext(), 65);
                holder.setText(R.id.tv_space_name, bean.space_name);

                View left_view = holder.getView(R.id.left_view);
                // Only the first item shows the left spacer view.
                if (position == 0) {
                    left_view.setVisibility(View.VISIBLE);
                } else {
                    left_view.setVisibility(View.GONE);

                }

                TextView tv_space_name = holder.getView(R.id.tv_space_name);
                DefaultImageView iv_space_image = holder.getView(R.id.iv_space_image);
                RelativeLayout ll_item_view = holder.getView(R.id.ll_item_view);
                ImageView iv_school_space = holder.getView(R.id.iv_school_space);
                View view_shade = holder.getView(R.id.view_shade);


                // The trailing entry added by getSpaceList: it gets a fixed icon and a "more"
                // label instead of a logo, and tapping it opens MoreSpaceListActivity, whose OK
                // result reloads the list.
                if (bean.isAdd == true) {
                    iv_school_space.setVisibility(View.GONE);
                    view_shade.setVisibility(View.GONE);
                    ll_item_view.setBackgroundResource(R.drawable.space_item_n);
                    holder.setTextColor(R.id.tv_space_name, getResources().getColor(R.color.home_space_normal_text_color));

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(spaceMoreWidth, spaceMoreHeight);
                    layoutParams.topMargin = CommonUtils.dp2px(getActivity(), 7);
                    tv_space_name.setText("更多...");
                    iv_space_image.setLayoutParams(layoutParams);
                    view_shade.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    nameLayoutParams.topMargin = CommonUtils.dp2px(getActivity(), 10);
                    tv_space_name.setLayoutParams(nameLayoutParams);
                    tv_space_name.setTextSize(11);
                    iv_space_image.setImageResource(R.drawable.home_more_space_icon);
                    ll_item_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ButtonClickUtils.notTwoClick()) {
                                return;
                            }
                            Intent intent = new Intent(getActivity(), MoreSpaceListActivity.class);
                            startActivityForResult(intent, SPACE_MORE_LIST_REQUEST_CODE);
                        }
                    });
                } else {

                    // Logos are cut to 6 dp rounded corners, with a placeholder shown while
                    // loading.
                    RequestOptions requestOptions = new RequestOptions().transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 6)));
                    requestOptions.placeholder(R.drawable.logo_square_gray_orange_bg_icon_10dp);
                    // The value "default" and empty or null logos are passed to Glide unchanged; a
                    // logo that already contains the base image URL is used as is, and any other
                    // value is treated as relative, e.g. "a/b.png" loads BASE_IMAGE_URL() +
                    // "a/b.png".
                    if (!TextUtils.isEmpty(bean.space_logo)) {
                        if (bean.space_logo.equals("default")) {
                            GlideApp.with(getContext()).load(bean.space_logo).apply(requestOptions).into(iv_space_image);
                        } else {
                            if (bean.space_logo.contains(Constant.BASE_IMAGE_URL())) {
                                GlideApp.with(getContext()).load(bean.space_logo).apply(requestOptions).into(iv_space_image);

                            } else {
                                GlideApp.with(getContext()).load(Constant.BASE_IMAGE_URL() + bean.space_logo).apply(requestOptions).into(iv_space_image);
                            }
                        }
                    } else {
                        GlideApp.with(getContext()).load(bean.space_logo).apply(requestOptions).into(iv_space_image);
                    }
                    // A space_type_pid of 1 hides the school badge and 2 shows it.
                    if (bean.space_type_pid == 1) {
                        iv_school_space.setVisibility(View.GONE);
                    } else if (bean.space_type_pid == 2) {
                        iv_school_space.setVisibility(View.VISIBLE);
                    }

                    // Unselected items get the small logo with a 7 dp top margin, size 10 text and
                    // the normal background; the selected one gets the large logo, no margin, size
                    // 11 text and the pressed background. Gravity value 1 centres the name
                    // horizontally.
                    if (position != currentPosition) {
                        view_shade.setVisibility(View.GONE);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(spaceNormalWidth, spaceNormalWidth);
                        layoutParams.topMargin = CommonUtils.dp2px(getActivity(), 7);
                        iv_space_image.setLayoutParams(layoutParams);
                        view_shade.setLayoutParams(layoutParams);

                        LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(textNormalWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                        nameLayoutParams.topMargin = CommonUtils.dp2px(getActivity(), 10);
                        nameLayoutParams.gravity = 1;
                        tv_space_name.setLayoutParams(nameLayoutParams);
                        tv_space_name.setTextSize(10);
                        ll_item_view.setBackgroundResource(R.drawable.space_item_n);
                        holder.setTextColor(R.id.tv_space_name, getResources().getColor(R.color.home_space_normal_text_color));


                    } else {

                        view_shade.setVisibility(View.GONE);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(spaceSelectWidth, spaceSelectWidth);
                        iv_space_image.setLayoutParams(layoutParams);
                        view_shade.setLayoutParams(layoutParams);

                        ll_item_view.setBackgroundResource(R.drawable.space_item_p);
                        LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(textSelectWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                        nameLayoutParams.topMargin = CommonUtils.dp2px(getActivity(), 5);
                        nameLayoutParams.gravity = 1;
                        tv_space_name.setLayoutParams(nameLayoutParams);
                        tv_space_name.setTextSize(11);
                        holder.setTextColor(R.id.tv_space_name, getResources().getColor(R.color.home_space_select_text_color));

                    }

                    ll_item_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ButtonClickUtils.notTwoClick()) {
                                return;
                            }
                            // Tapping another space selects it at once when no check is needed,
                            // otherwise checkIdentify decides; the pager has not moved, so no
                            // snap-back is needed. Tapping the selected space only re-runs the
                            // check for spaces that need it.
                            if (position != currentPosition) {
                                if (bean.is_need_book == 0) {
                                    setDefaultSpace(bean.space_id);
                                    initCurrentSpaceInfo(position);
                                } else {
                                    checkIdentify(bean, position);

                                }
                            } else {
                                if (bean.is_need_book == 1) {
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
     * Publishes the selection to MainActivity and GlobalConfig, storing the type as a string, e.g.
     * space_type_pid 2 is saved as "2"; a null bean changes nothing.
     */
    private void saveCurrentSpaceInfo(SpaceInfoEntity currentSpaceBean) {
        if (currentSpaceBean != null) {
            ((MainActivity) getActivity()).currentSpaceId = currentSpaceBean.space_id;
            ((MainActivity) getActivity()).currentSpaceTypeId = "" + currentSpaceBean.space_type_pid;
            GlobalConfig.setSpaceID(currentSpaceBean.space_id);
            GlobalConfig.setSpaceName(currentSpaceBean.space_name);
            GlobalConfig.setSpaceType("" + currentSpaceBean.space_type_pid);
        }
    }

    /**
     * Loads the user's spaces and rebuilds the strip and pager. With an empty spaceId, position is
     * the index to select from the stored order; with a spaceId, the requested space is moved to
     * the front and selected at 0. A code other than "1" and an empty list both show the empty
     * view with its create button, while a network error shows the refresh view instead.
     */
    public void getSpaceList(int position, String spaceId) {
        newGsonRequest request = new newGsonRequest<SpaceListEntity>(getActivity(),
                "/ljj/index/spaceList", false,
                SpaceListEntity.class,
                null,
                response -> {
                    if ("1".equals(response.code)) {
                        // Cleared first because the same list object backs the strip adapter and
                        // would otherwise collect entries from earlier loads.
                        spaceList.clear();
                        if (response.data.size() > 0) {
                            List<SpaceInfoEntity> spaceInfoEntityList = response.data;
                            recycle_all_space.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            ll_net_error.setVisibility(View.GONE);
                            content_view.setVisibility(View.VISIBLE);

                            // A non-empty spaceId means the broadcast asked for the space at
                            // position. CommonUtils.swap2 is given indexes 0 and position on the
                            // full response list before it is cut to five, so position must be
                            // inside response.data, and the requested space is then at index 0.
                            if (!TextUtils.isEmpty(spaceId)) {
                                CommonUtils.swap2(spaceInfoEntityList, 0, position);
                            }

                            // Only the first five spaces are shown; the rest are reached through
                            // the "more" tile. For example, 7 spaces give 5 pager pages and a
                            // strip of 6 entries, 5 spaces plus "more".
                            if (response.data.size() > 5) {
                                spaceList.addAll(spaceInfoEntityList.subList(0, 5));
                                // The pager starts at the caller's position, or at 0 when a space
                                // was moved to the front.
                                initViewPagerData(spaceInfoEntityList.subList(0, 5), TextUtils.isEmpty(spaceId) ? position : 0);
                            } else {
                                spaceList.addAll(spaceInfoEntityList);
                                initViewPagerData(spaceInfoEntityList, TextUtils.isEmpty(spaceId) ? position : 0);
                            }
                            oldSpaceList = spaceList;
                            SpaceInfoEntity spaceInfoEntity = new SpaceInfoEntity();
                            spaceInfoEntity.isAdd = true;
                            // Appended after the pager is built, so it has no page and always sits
                            // last in the strip.
                            spaceList.add(spaceInfoEntity);

                            initSpaceListAdapter();


                            // With a spaceId, the requested space (now at index 0) is selected
                            // and saved as it is; the caller has already asked for it.
                            if (TextUtils.isEmpty(spaceId)) {
                                // position must fall within the pager pages. A space that needs
                                // identity checking is not selected here; checkIdentify selects it
                                // on success or sends the user to the identity screen.
                                if (spaceList.get(position).is_need_book == 0) {
                                    setDefaultSpace(spaceList.get(position).space_id);
                                    initCurrentSpaceInfo(position);
                                } else {
                                    checkIdentify(spaceList.get(position), position);

                                }
                            } else {
                                initCurrentSpaceInfo(0);
                            }


                        } else {
                            //没有数据
                            content_view.setVisibility(View.GONE);
                            ll_net_error.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    } else {

                        ll_net_error.setVisibility(View.GONE);
                        content_view.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }


                }, error -> {
            ll_net_error.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            content_view.setVisibility(View.GONE);
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Tells the server which space is the user's default; the response and any error are ignored,
     * and callers update the local selection without waiting for it.
     */
    public void setDefaultSpace(String space_id) {

        Map<String, String> prams = new HashMap<>();
        prams.put("space_id", space_id);
        newGsonRequest request = new newGsonRequest<BaseModel>(getActivity(),
                "/ljj/index/spaceUserSetting", false,
                BaseModel.class,
                prams,
                response -> {
                    if ("1".equals(response.code)) {

                    }

                }, error -> {
        });
        Application.volleyQueue.add(request);
    }

    //查询当前用户此空间的身份
    private void checkIdentify(SpaceInfoEntity currentSpaceBean, int position) {
        Map<String, String> prams = new HashMap<>();
        prams.put("space_id", currentSpaceBean.space_id);
        newGsonRequest request = new newGsonRequest<SchoolBaseInfoEntity>(getActivity(),
                "/ljj/index/checkidentify", false,
                SchoolBaseInfoEntity.class,
                prams,
                response -> {
                    if ("1".equals(response.code)) {
                        setDefaultSpace(currentSpaceBean.space_id);
                        initCurrentSpaceInfo(position);
                    } else {
                        ToastUtils.showToast(getActivity(), response.message);
                        Intent intent = new Intent(getActivity(), UserIdentityActivity.class);
                        intent.putExtra(SPACE_ID, currentSpaceBean.space_id);
                        intent.putExtra("position", position);
                        if (response.data != null) {
                            intent.putExtra("school_type", response.data.school_type);
                        }
                        startActivityForResult(intent, SPACE_USER_IDENTITY_REQUEST_CODE);
                    }
                }, error -> {
        });
        Application.volleyQueue.add(request);
    }

    /**
     * position must be a pager page index, not the "more" entry. currentPosition is set before
     * notifyDataSetChanged so the redraw highlights the new item, and before setCurrentItem so the
     * page listener sees no change.
     */
    public void initCurrentSpaceInfo(int position) {
        currentPosition = position;
        if (spaceAdapter != null) {
            spaceAdapter.notifyDataSetChanged();
        }
        currentSpaceBean = spaceList.get(position);
        saveCurrentSpaceInfo(currentSpaceBean);
        viewpager.setCurrentItem(position);
    }

    /**
     * The three labels fill the three bottom-sheet rows by index, so their order must match the
     * rows.
     */
    private void addSpaceDialog() {
        List<String> strings = new ArrayList<>();
        strings.add("创建个人群空间");
        strings.add("创建学校班级（需要审核）");
        strings.add("申请加入空间");
        showDialogBottom(strings);
    }

    private void showDialogBottom(List<String> strings) {
        bottom_view = View.inflate(this.mContext, R.layout.common_bottom_view, null);
        tipsPopupLayout = PopupLayout.init(this.mContext, bottom_view);
        LinearLayout view_one = bottom_view.findViewById(R.id.view_one);
        TextView tv_name_one = bottom_view.findViewById(R.id.tv_name_one);
        tv_name_one.setText(strings.get(0));
        LinearLayout view_two = bottom_view.findViewById(R.id.view_two);
        TextView tv_name_two = bottom_view.findViewById(R.id.tv_name_two);
        tv_name_two.setText(strings.get(1));
        LinearLayout view_three = bottom_view.findViewById(R.id.view_three);
        TextView tv_name_three = bottom_view.findViewById(R.id.tv_name_three);
        tv_name_three.setText(strings.get(2));
        LinearLayout view_four = bottom_view.findViewById(R.id.view_four);
        view_one.setVisibility(View.VISIBLE);
        view_two.setVisibility(View.VISIBLE);
        // The third row is hidden, so only the two create choices and the dismiss row are offered;
        // both create screens report back under SPACE_CREATE_SUCCESS_REQUEST_CODE.
        view_three.setVisibility(View.GONE);

        view_one.setOnClickListener(v -> {
            startActivityForResult(new Intent(mContext, SpaceAddSelfActivity.class), SPACE_CREATE_SUCCESS_REQUEST_CODE);
            tipsPopupLayout.dismiss();
        });
        view_two.setOnClickListener(v -> {
            startActivityForResult(new Intent(mContext, SpaceAddClassActivity.class), SPACE_CREATE_SUCCESS_REQUEST_CODE);
            tipsPopupLayout.dismiss();
        });
        view_three.setOnClickListener(v -> {
        });
        view_four.setOnClickListener(v -> tipsPopupLayout.dismiss());

        tipsPopupLayout.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SPACE_USER_IDENTITY_REQUEST_CODE) {
            // -1 is Activity.RESULT_OK. The identity screen returns the position it was given; -1
            // means none came back, and nothing is selected.
            if (resultCode == -1 && data != null) {
                int currentPosition = data.getIntExtra("position", -1);
                if (currentPosition != -1) {
                    String space_id = data.getStringExtra("space_id");
                    setDefaultSpace(space_id);
                    initCurrentSpaceInfo(currentPosition);
                }
            }

        } else if (requestCode == SPACE_MORE_LIST_REQUEST_CODE) {
            // A result of OK from the more-spaces screen reloads the list from position 0 with the
            // stored space cleared.
            if (resultCode == -1) {
                GlobalConfig.setSpaceID("");
                getSpaceList(0, "");

            }
        } else if (11002 == requestCode) {
            if (resultCode == -1) {
                String data_string = data.getExtras().getString("result_string");
                if (!TextUtils.isEmpty(data_string)) {
                    URLAnalysis uriAnalysis = new URLAnalysis();
                    // A share link with both space_id and uid opens the join screen; if either is
                    // missing, the more-spaces screen opens instead.
                    if (data_string.contains("ljj/login/ljjshare")) {
                        String share_space_id = URLAnalysis.getParamByUrl(data_string, "space_id");
                        String share_uid = URLAnalysis.getParamByUrl(data_string, "uid");
                        if (!TextUtils.isEmpty(share_space_id) && !TextUtils.isEmpty(share_uid)) {
                            Intent intent = new Intent(getActivity(), ShareJoinSpaceActivity.class);
                            intent.putExtra("share_space_id", share_space_id);
                            intent.putExtra("share_uid", share_uid);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), MoreSpaceListActivity.class);
                            startActivityForResult(intent, SPACE_MORE_LIST_REQUEST_CODE);
                        }
                    } else if (data_string.contains("ljj/goodslist")) {
                        String goods_id = URLAnalysis.getParamByUrl(data_string, "goods_id");
                        if (!TextUtils.isEmpty(goods_id)) {
                            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                            intent.putExtra("id", "" + goods_id);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), MakePictureActivity.class));
                        }


                    } else if (data_string.contains("ljj/login/bindfranch")) {
                        startActivity(new Intent(getActivity(), MakePictureActivity.class));
                    } else if (data_string.contains("ljj/goods")) {
                        String goods_id = URLAnalysis.getParamByUrl(data_string, "goods_id");
                        if (!TextUtils.isEmpty(goods_id)) {
                            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                            intent.putExtra("id", "" + goods_id);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), MakePictureActivity.class));
                        }
                    } else if (data_string.contains("store/login/zhuce")) {
                        openLailu();
                    } else {
                        // Any other text is offered to the system as a URI; when no app can open
                        // it, the same cannot-recognise toast as for empty text is shown.
                        Uri uri = Uri.parse(data_string);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Plain text or a scheme no app opens has no viewer.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.showToast(getActivity(), "无法识别此二维码");
                        }
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "无法识别此二维码");
                }
            }


        }
    }


    //打开小程序
    public void openLuJiujiu(String share_space_id, String shareUid) {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_SHARE_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "pages/addSpace/addSpace?space_id=" + share_space_id + "&uid=" + shareUid;  //拉起小程序页面的可带参路径
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    //打开小程序
    public void openLailu() {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_STORE_MINI_PROGRAM_ID"; // 填小程序原始id
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init, so a broadcast after the view is gone cannot call
        // getSpaceList on destroyed views.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(spaceListChangeReceiver);
    }
}
