/*
 * Shows an invitation to join a shared space and joins it when the user confirms. onCreate reads
 * the space id and the sharer's uid from the intent. getShareInfo then requests the share details,
 * and only a successful reply stores shareJoinSpaceEntity and calls setShareInfo to fill the
 * sharer's avatar and name and the space's name and logo. The confirm button calls joinSpace. On
 * success, joinSpace shows the server message, sends a local broadcast that the space list
 * changed, and closes. A failure code closes the screen without a message.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.ShareJoinSpaceBaseEntity;
import com.telrelia.lujiujiu.entity.ShareJoinSpaceEntity;
import com.telrelia.lujiujiu.entity.ShareJoinSpaceResultBaseEntity;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;
import com.telrelia.lujiujiu.view.image_view.CircularImageView;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * ------------------------
 * 分享加入空间界面
 * ------------------------
 */

public class ShareJoinSpaceActivity extends BaseActivity {

    /**
     * Intent extra keys the caller uses when starting this screen.
     */
    public static final String SHARE_SPACE_ID = "share_space_id";
    public static final String SPACE_NAME = "space_name";
    public static final String SHARE_UID = "share_uid";
    @BindView(R.id.share_user_head)
    CircularImageView share_user_head;
    @BindView(R.id.tv_share_user)
    TextView tv_share_user;
    @BindView(R.id.tv_space_name)
    TextView tv_space_name;
    @BindView(R.id.iv_space_logo)
    DefaultImageView iv_space_logo;
    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;

    private String share_space_id;
    private String share_uid;
    ShareJoinSpaceEntity shareJoinSpaceEntity;//分享人的信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_join_space);
        ButterKnife.bind(this);
        // 沉浸
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Read before getShareInfo, because the request URL is built from both values. A missing
        // extra is null, and string concatenation writes it into the URL as the text "null".
        share_uid = getIntent().getStringExtra(SHARE_UID);
        share_space_id = getIntent().getStringExtra(SHARE_SPACE_ID);

        final LinearLayout toolbarIcon = findViewById(R.id.toolbar_arrow);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("加入空间");
        toolbarIcon.setOnClickListener(v -> finish());

        //获取分享详情
        getShareInfo();
    }

    /**
     * 获得空间分享详情
     */
    private void getShareInfo() {
        // Left empty for this GET. Both values travel in the query string built on the next line.
        Map<String, String> params = new HashMap<>();
        String url = "/ljj/login/ljjshare" + "?space_id=" + share_space_id + "&uid=" + share_uid;
         //创建网络请求
        newGsonRequest<ShareJoinSpaceBaseEntity> myRequest = new newGsonRequest<>(
                this,
                MyHelp.get_type,
                url,
                ShareJoinSpaceBaseEntity.class,
                params,
                response -> {
                    // shareJoinSpaceEntity is set only here, so setShareInfo never runs before it
                    // exists. The empty error callback leaves the views unfilled on network
                    // failure.
                    if ("1".equals(response.code)) {
                        shareJoinSpaceEntity = response.data;
                        setShareInfo();
                    } else {
                        ToastUtils.showToast(ShareJoinSpaceActivity.this, response.message);
                    }
                },
                error -> {
                });
        //将请求加入全局队列中
        Application.volleyQueue.add(myRequest);
    }

    /**
     * 设置分享空间的信息
     */
    private void setShareInfo() {
        // The avatar value "default" selects the bundled drawable. Any other value is passed to
        // Glide as the image source as it stands.
        if ("default".equals(shareJoinSpaceEntity.user.avatar)) {
            GlideApp.with(ShareJoinSpaceActivity.this).load(R.drawable.logo_square_gray_orange_bg_icon).into(share_user_head);
        } else {
            GlideApp.with(ShareJoinSpaceActivity.this).load(shareJoinSpaceEntity.user.avatar).into(share_user_head);
        }
        tv_share_user.setText(shareJoinSpaceEntity.user.nickname + "邀请您加入：");
        // For space type "2", the class name is put directly in front of the space name with no
        // separator. For example, class_name "A" and space_name "B" show as "AB".
        if ("2".equals(shareJoinSpaceEntity.space.space_type_pid)) {
            tv_space_name.setText(shareJoinSpaceEntity.space.class_name + shareJoinSpaceEntity.space.space_name);
        } else {
            tv_space_name.setText(shareJoinSpaceEntity.space.space_name);
        }
        // The logo corners are rounded by 5 dp. Its URL is Constant.BASE_IMAGE_URL() followed by
        // space_logo, and a failed load shows the bundled drawable.
        RequestOptions options = new RequestOptions()
                .transform(new CropRoundRadiusTransformation(ShareJoinSpaceActivity.this, CommonUtils.dp2px(this, 5)));

        GlideApp.with(ShareJoinSpaceActivity.this).load(Constant.BASE_IMAGE_URL() + shareJoinSpaceEntity.space.space_logo)
                .apply(options)
                .error(R.drawable.logo_square_gray_orange_bg_icon).into(iv_space_logo);
    }

    /**
     * 加入空间
     */
    private void joinSpace() {
        Map<String, String> params = new HashMap<>();
        params.put("space_id", share_space_id);
        // referrer_id is always sent as an empty string.
        params.put("referrer_id", "");//邀请人id
        //创建网络请求
        newGsonRequest<ShareJoinSpaceResultBaseEntity> myRequest = new newGsonRequest<>(
                this,
                "/ljj/space/joinspace",
                ShareJoinSpaceResultBaseEntity.class,
                params,
                response -> {
                    // Both result branches close the screen. Only success shows the message and
                    // broadcasts "com.telrelia.lujiujiu.action_space_list_change" to
                    // LocalBroadcastManager receivers in this process.
                    if ("1".equals(response.code)) {
                        ToastUtils.showToast(ShareJoinSpaceActivity.this, response.message);
                        //通知空间列表页刷新数据
                        Intent broad_intent = new Intent("com.telrelia.lujiujiu.action_space_list_change");
                        LocalBroadcastManager.getInstance(ShareJoinSpaceActivity.this).sendBroadcast(broad_intent);
                        finish();
                    } else {
                        finish();
                    }
                },
                error -> {
                });
        //将请求加入全局队列中
        Application.volleyQueue.add(myRequest);
    }

    @Override
    public void to_next() {
        super.to_next();
    }

    @OnClick(R.id.confirm_btn)
    public void onClick() {
        // joinSpace runs only when notTwoClick returns true, which gates repeated taps on the
        // button.
        if(ButtonClickUtils.notTwoClick()){
            joinSpace();
        }
    }
}
