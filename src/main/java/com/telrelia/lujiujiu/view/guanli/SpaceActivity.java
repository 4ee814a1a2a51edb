/*
 * Shows a user's space screen: a collapsing header with avatar, name and two counters, above a tab
 * strip linked to a ViewPager of fragments. onCreate binds the views, reads the user id, space id
 * and user name from the launching intent, builds the tabs and then requests the user's basic info
 * over Volley. The reply fills the header through bindViewData. When the viewed user id equals the
 * logged-in user's uid, four tabs are shown; otherwise two are shown. The app bar listener swaps
 * the back icon and toolbar title as the header collapses or expands, and video playback is
 * released on pause.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.xPagerAdapter;
import com.telrelia.lujiujiu.entity.SpaceUserBasicInfoEntity;
import com.telrelia.lujiujiu.listener.AppBarStateChangeListener;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.imageHelp.ContentImageViewInfo;
import com.telrelia.lujiujiu.tools.imageHelp.ImageLoadActivity;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceActivity extends FragmentActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapseActionView)
    CollapsingToolbarLayout collapseActionView;
    @BindView(R.id.tabs)
    QMUITabSegment tabs;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.img_icon)
    QMUIRadiusImageView imgIcon;
    @BindView(R.id.tv_zan_num)
    TextView tv_zan_num;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_dongtai)
    TextView tv_dongtai;
    @BindView(R.id.back_view)
    RelativeLayout backView;
    @BindView(R.id.all_view)
    CoordinatorLayout allView;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Pages for the ViewPager, in the same order as the tabs added in initView, so tab index i
     * shows entry i of this list.
     */
    private List<Fragment> fragmentList;

    private String space_id, user_id, user_name;
    /**
     * Set from a successful userBaseInfo reply and null until that reply arrives.
     */
    public SpaceUserBasicInfoEntity.UserBasicInfo userBasicInfo;

    QMUITabSegment.Tab tab1, tab2, tab3, tab4;
    @BindView(R.id.tv_zan_title)
    TextView tv_zan_title;
    @BindView(R.id.tv_dongtai_title)
    TextView tv_dongtai_title;


    /**
     * Intent extra keys read by initData; a caller opening this screen passes the ids and an
     * optional display name under these keys.
     */
    public static final String USER_ID = "user_id";
    public static final String SPACE_ID = "space_id";
    public static final String USER_NAME = "user_name";

    public static final int EDIT_PUBLISH_INFO_RESULT_CODE = 10006;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space);
        // Binding must come first, since every later step writes to or reads the bound views.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(SpaceActivity.this);
        getPermissions();
        // initData must run before initView, because initView compares user_id with the logged-in
        // uid to choose the tab set.
        initData();
        initView();
        // The request is sent after the views and tabs exist, because its reply writes straight
        // into the header views.
        getSpaceUserInfo();
        initListener();
    }

    private void initData() {
        Intent intent = getIntent();
        user_id = intent.getStringExtra(USER_ID);
        space_id = intent.getStringExtra(SPACE_ID);
        user_name = intent.getStringExtra(USER_NAME);

    }

    //获取权限
    private void getPermissions() {
        // Asks for external storage read and write access; both outcome callbacks are empty, so
        // the screen carries on whatever the answer.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE) //权限
                        .setDeniedMessage("文件读取权限已关闭")  //拒绝授权弹窗提示
                        .setDeniedSettingBtn("使用此功能需要文件读取权限!") //打开权限设置界面 按钮显示
                        .setDeniedCloseBtn("关闭")
                        .setRationalBtn("确定")
                        .setRationalMessage("使用此功能需要文件权限!") // 默认提示语句
                        .build()
                , new AcpListener() {
                    @Override
                    public void onGranted() {  //获取权限
                    }

                    @Override
                    public void onDenied(List<String> permissions) {  //权限拒绝
                    }
                });
    }

    /**
     * Appending an empty string turns the count into text; passing the int alone would select the
     * setText overload that treats it as a string resource id.
     */
    public void setDongtaiInfo(int dongtai_num) {
        tv_dongtai.setText(dongtai_num + "");
    }

    /**
     * Uses the same int-to-text conversion as setDongtaiInfo, here for tv_zan_num.
     */
    public void setZanInfo(int zan_num) {
        tv_zan_num.setText(zan_num + "");
    }


    /**
     * Fills the header from the server reply; counter titles and numbers are taken straight from
     * the entity.
     */
    private void bindViewData(SpaceUserBasicInfoEntity.UserBasicInfo userBasicInfo) {
        tv_zan_title.setText(userBasicInfo.agree_text);
        tv_zan_num.setText(userBasicInfo.agree_num + "");
        tv_dongtai_title.setText(userBasicInfo.space_text);
        tv_dongtai.setText(userBasicInfo.space_num + "");

        // On the user's own space the server nickname is shown. For another user, a non-empty
        // user_name from the intent takes precedence, and an empty or absent one falls back to the
        // nickname.
        if (user_id.equals(GlobalConfig.getUserDetailInfo().data.uid + "")) {
            tv_name.setText(userBasicInfo.nickname);
        } else {
            if (!TextUtils.isEmpty(user_name)) {
                tv_name.setText(user_name);
            } else {
                tv_name.setText(userBasicInfo.nickname);
            }

        }


        // The response can arrive after the screen is destroyed, and Glide rejects a load started
        // with a destroyed activity, so the image load is skipped then.
        if (!isDestroyed()) {
            GlideApp.with(this)
                    .load(userBasicInfo.avatar)
                    .error(R.drawable.logo_square_gray_orange_bg_icon)
                    .into(imgIcon);
        }
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No preview opens when the avatar is empty or is the literal value "default".
                if (TextUtils.isEmpty(userBasicInfo.avatar) || userBasicInfo.avatar.equals("default")) {
                    return;
                }
                ArrayList<ContentImageViewInfo> list = new ArrayList<>();
                // The list holds a single image, so the preview starts at index 0 with a number
                // indicator.
                list.add(new ContentImageViewInfo(1, userBasicInfo.avatar, 1));

                if (list.size() > 0) {
                    GlobalConfig.setIs_Normal_Image(true);
                    GPreviewBuilder.from(SpaceActivity.this).to(ImageLoadActivity.class)
                            .setData(list)
                            .setCurrentIndex(0)
                            .setType(GPreviewBuilder.IndicatorType.Number).start();
                }
            }
        });
    }

    private void initView() {
        tabs.setDefaultNormalColor(getResources().getColor(R.color.base_txt_color));
        tabs.setDefaultSelectedColor(getResources().getColor(R.color.base_txt_color));

        // Each label gets a bold span over its full length; the two-character labels use end index
        // 2.
        SpannableString ss_xiangce = new SpannableString("相册");
        StyleSpan span_xiangce = new StyleSpan(Typeface.BOLD);
        ss_xiangce.setSpan(span_xiangce, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString spannableString_video = new SpannableString("视频");
        StyleSpan span_video = new StyleSpan(Typeface.BOLD);
        spannableString_video.setSpan(span_video, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString spannableString_collect = new SpannableString("收藏");
        StyleSpan span_collect = new StyleSpan(Typeface.BOLD);
        spannableString_collect.setSpan(span_collect, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString spannableString_recycle = new SpannableString("回收站");
        StyleSpan span_recycle = new StyleSpan(Typeface.BOLD);
        // This label has three characters, so the span ends at 3 to cover all of it.
        spannableString_recycle.setSpan(span_recycle, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        tab1 = (new QMUITabSegment.Tab(
                null,
                ContextCompat.getDrawable(this, R.drawable.index_ellipse_icon),
                ss_xiangce,
                false
        ));
        tab1.setTextSize(CommonUtils.dp2px(this, 16));

        tab2 = (new QMUITabSegment.Tab(
                null,
                ContextCompat.getDrawable(this, R.drawable.index_ellipse_icon),
                spannableString_video,
                false
        ));
        tab2.setTextSize(CommonUtils.dp2px(this, 16));

        tab3 = (new QMUITabSegment.Tab(
                null,
                ContextCompat.getDrawable(this, R.drawable.index_ellipse_icon),
                spannableString_collect,
                false
        ));
        tab3.setTextSize(CommonUtils.dp2px(this, 16));

        tab4 = (new QMUITabSegment.Tab(
                null,
                ContextCompat.getDrawable(this, R.drawable.index_ellipse_icon),
                spannableString_recycle,
                false
        ));
        tab4.setTextSize(CommonUtils.dp2px(this, 16));

        fragmentList = new ArrayList<>();

        // The owner gets four tabs. The collect fragment is third, and the fourth tab reuses
        // UserSpaceInfoFragment with 3 as its second argument.
        if (user_id.equals(GlobalConfig.getUserDetailInfo().data.uid + "")) {
            tabs.addTab(tab1)
                    .addTab(tab2)
                    .addTab(tab3)
                    .addTab(tab4);

            fragmentList.add(UserSpaceInfoFragment.newInstance(user_id, 1, space_id));
            fragmentList.add(UserSpaceInfoFragment.newInstance(user_id, 2, space_id));
            fragmentList.add(UserSpaceCollectFragment.newInstance(user_id));
            fragmentList.add(UserSpaceInfoFragment.newInstance(user_id, 3, space_id));
        } else {
            tabs.addTab(tab1)
                    .addTab(tab2);

            fragmentList.add(UserSpaceInfoFragment.newInstance(user_id, 1, space_id));
            fragmentList.add(UserSpaceInfoFragment.newInstance(user_id, 2, space_id));
        }


        FragmentManager fragmentManager = getSupportFragmentManager();
        xPagerAdapter xPagerAdapter = new xPagerAdapter(fragmentManager, fragmentList, 1);
        viewpager.setAdapter(xPagerAdapter);
        // Passing false keeps the tabs built above instead of replacing them with titles from the
        // adapter.
        tabs.setupWithViewPager(viewpager, false);
    }

    private void initListener() {
        backView.setOnClickListener(view -> finish());
        // Every callback here is empty; switching pages comes from the ViewPager link made in
        // initView.
        tabs.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {

            }
        });

        // Only the fully expanded and fully collapsed states change anything; intermediate offsets
        // leave the icon and title as they were.
        app_bar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The expanded header uses the white back icon and an empty title, while the
                // collapsed bar uses the black icon and a title.
                if (state == State.EXPANDED) {
                    //展开状态
                    collapseActionView.setExpandedTitleColor(Color.BLACK);
                    toolbar_title.setText("");
                    iv_return.setImageResource(R.drawable.back_white_icon);
                } else if (state == State.COLLAPSED) {
                    iv_return.setImageResource(R.drawable.back_black_icon);
                    //折叠状态
                    collapseActionView.setCollapsedTitleTextColor(Color.BLACK);
                    toolbar_title.setText("主页");
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback once this screen is no longer in front.
        Jzvd.releaseAllVideos();
    }

    public void getSpaceUserInfo() {
        Map<String, String> params = new HashMap<>();
        // Each parameter is sent only when it is non-empty, so a missing intent extra leaves that
        // key out of the request.
        if (!TextUtils.isEmpty(user_id)) {
            params.put("uid", user_id + "");
        }
        if (!TextUtils.isEmpty(space_id)) {
            params.put("space_id", space_id);
        }
        newGsonRequest<SpaceUserBasicInfoEntity> stringRequest = new newGsonRequest<SpaceUserBasicInfoEntity>(SpaceActivity.this, "/ljj/home/userBaseInfo", false,
                SpaceUserBasicInfoEntity.class, params, baseRet -> {
            // Code "1" marks success, and comparing from the literal side also copes with a null
            // code. Any other code shows the server message and leaves the header unfilled.
            if ("1".equals(baseRet.code)) {
                userBasicInfo = baseRet.data;
                bindViewData(baseRet.data);
            } else {
                ToastUtils.showToast(SpaceActivity.this, baseRet.message);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        // Adding the request to the shared queue sends it asynchronously; the header is filled
        // only when the listener above runs.
        Application.volleyQueue.add(stringRequest);
    }


}
