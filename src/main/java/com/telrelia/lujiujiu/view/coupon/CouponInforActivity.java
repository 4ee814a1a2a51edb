/*
 * Shows the details of one coupon and lets the user claim it. init_data reads the coupon id, the
 * claimed flag, the list position and the origin coordinates from the launching intent.
 * getCouponDetail then posts the id to the server, and on success init_view fills every section
 * from couponDetail. The click handlers and receive read that same couponDetail, so they expect it
 * to be loaded first. couponDetail.isCloseVoice holds one mute flag that the voice toggle, the
 * play listener, onResume and onPause all apply to the music stream.
 */
package com.telrelia.lujiujiu.view.coupon;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.codingending.popuplayout.PopupLayout;
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.CouponInforAdapter;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.CouponDetailEntity;
import com.telrelia.lujiujiu.tools.MyJzvdStd;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.imageHelp.ContentImageViewInfo;
import com.telrelia.lujiujiu.tools.imageHelp.ImageLoadActivity;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.ui.GoMap;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.image_view.CircularImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 优惠券详情页
public class CouponInforActivity extends BaseActivity {
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";        // 百度地图包名
    private static final String PN_GAODE_MAP = "com.autonavi.minimap";      // 高德地图包名
    private static final String PN_TENCENT_MAP = "com.tencent.map";         // 腾讯地图包名

    /**
     * These keys are used for the launching intent's extras, which init_data reads. receive reuses
     * POSITION and COUPON_NUM as keys in the result intent, so the caller can update the row it
     * opened.
     */
    public static final String POSITION = "position";
    public static final String IS_ALREADY_HAVE = "is_already_have";
    public static final String COUPON_NUM = "coupon_num";
    public static final String COUPON_ID = "coupon_id";
    @BindView(R.id.coupon_head_info)
    RelativeLayout coupon_head_info;                    // 优惠卡基本信息
    @BindView(R.id.shop_logo)
    CircularImageView shop_logo;                        // 商家头像
    @BindView(R.id.shop_name_top)
    TextView shop_name_top;                             // 商家名字
    @BindView(R.id.tv_coupon_title)
    TextView tv_coupon_title;                           // 优惠卡标题
    @BindView(R.id.tv_address)
    TextView tv_address;                                // 商家地址
    @BindView(R.id.tv_distance)
    TextView tv_distance;                               // 商家距离
    @BindView(R.id.tv_phone)
    TextView tv_phone;                                  // 拨打电话点击事件
    @BindView(R.id.tv_expiry_date)
    TextView tv_expiry_date;                            // 有效期
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;                           // 服务时间
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.coupon_type_view)
    LinearLayout coupon_type_view;
    @BindView(R.id.tv_coupon_des)
    TextView tv_coupon_des;                             // 优惠内容
    @BindView(R.id.coupon_des_view)
    LinearLayout coupon_des_view;                       // 优惠内容布局
    @BindView(R.id.tv_shop_desc)
    TextView tv_shop_desc;                              // 商家简介
    @BindView(R.id.shop_desc_view)
    LinearLayout shop_desc_view;                        // 商家简介布局
    @BindView(R.id.rv_content)
    RecyclerView rvContent;                             // 商家列表（图片）
    @BindView(R.id.products_btn)
    TextView products_btn;                              // 领取优惠卡按钮
    @BindView(R.id.home_media_view)
    MyJzvdStd home_media_view;                          // 视频
    @BindView(R.id.voice_view)
    LinearLayout voice_view;
    @BindView(R.id.shop_name)
    TextView shop_name;                                 // 商家名字
    @BindView(R.id.tv_get_num)
    TextView tv_get_num;                                // 已领取数量
    @BindView(R.id.ll_image)
    LinearLayout llImage;                               // 图片
    @BindView(R.id.ll_vedio)
    LinearLayout llVedio;                               // 视频
    @BindView(R.id.iv_voice)
    ImageView iv_voice;
    /**
     * Stays null until getCouponDetail gets a reply with code "1", which is why onResume and
     * onPause check it before use.
     */
    private CouponDetailEntity.DataBean couponDetail;   // 数据
    /**
     * Backs couponInforAdapter. init_view copies show_photo into it in the same order, so an
     * adapter position is also an index into show_photo.
     */
    private List<String> list = new ArrayList<>();
    private CouponInforAdapter couponInforAdapter;

    /**
     * Comes from the intent, defaulting to false, and is set to true after a successful claim.
     * init_view uses it to choose between the "claimed" and "claim for free" button states.
     */
    private boolean isAlreadyHave;                      // 是否领取过
    /**
     * Defaults to -1 when the intent has no position, and is echoed unchanged in the result
     * intent.
     */
    private int position;                               // 位置

    /**
     * Cleared and rebuilt with full URLs on every image click before the preview opens.
     */
    ArrayList<ContentImageViewInfo> userViewInfos = new ArrayList<>();      // 大图数据源
    private String coupon_id;                           // 优惠卡id
    /**
     * These defaults apply only when the intent has no "longitude", "latitude" or "address"
     * extras. They are passed to the map screen as the route's starting point.
     */
    private double longitude = 108.891624;              // 经度
    private double latitude = 34.236298;                // 纬度
    private String fromAddress = "西安市";               // 地址
    /**
     * Both fields are assigned only inside showDialogWin; popupLayout is dismissed by every option
     * in that popup.
     */
    private View location_bottom_view;
    private PopupLayout popupLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_infor);
        // Binding must happen right after setContentView and before init_view, which touches the
        // bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);//返回键
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("券空间");
        toolbar_arrow.setOnClickListener(view -> finish());
        // Must run before getCouponDetail, because the request sends coupon_id as its "id"
        // parameter.
        init_data();
        getCouponDetail();
    }


    /**
     * Sends a request with coupon_id to the coupon detail endpoint. On code "1" it stores the
     * data, forces isCloseVoice to true so the video starts muted, and builds the screen. Any
     * other code shows the server message and closes the activity. A network error runs an empty
     * handler, so nothing on screen changes.
     */
    private void getCouponDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", coupon_id);
        newGsonRequest<CouponDetailEntity> loginRequest = new newGsonRequest<>(this,
                "/ljj/Voucher/myspacevoucher", true,
                CouponDetailEntity.class, map, data -> {
            if ("1".equals(data.code)) {
                couponDetail = data.data;
                couponDetail.isCloseVoice = true;
                init_view();
            } else {
                ToastUtils.showToast(this, data.message);
                finish();
            }
        }, error -> {
        });
        Application.volleyQueue.add(loginRequest);
    }

    /**
     * Precondition: couponDetail is non-null. This method reveals the header and fills the photo
     * list, the text fields, the claim button, the video and voice controls, and the photo
     * section, in that order.
     */
    private void init_view() {
        coupon_head_info.setVisibility(View.VISIBLE);
        // 1、商家数据
        if (rvContent.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvContent.setLayoutManager(layoutManager);
            rvContent.setFocusableInTouchMode(false);
        }
        couponInforAdapter = new CouponInforAdapter(R.layout.couponinfor_item, list);
        rvContent.setAdapter(couponInforAdapter);
        couponInforAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                userViewInfos.clear();
                for (String item : couponDetail.show_photo) {
                    // Each stored photo path is prefixed with the image base URL. Index i from the
                    // click then selects the same photo in the preview.
                    ContentImageViewInfo imageViewInfo = new ContentImageViewInfo(Constant.BASE_IMAGE_URL() + item);
                    userViewInfos.add(imageViewInfo);
                }
                GlobalConfig.setIs_Normal_Image(true);
                GPreviewBuilder.from(CouponInforActivity.this)
                        .to(ImageLoadActivity.class)
                        .setData(userViewInfos)
                        .setCurrentIndex(i)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });

        // 2、初始化基本信息
        shop_name_top.setText(couponDetail.shop_name);
        shop_name.setText(couponDetail.shop_name);
        GlideApp.with(this).load(Constant.BASE_IMAGE_URL() + couponDetail.shop_logo)
                .error(R.drawable.logo_square_gray_orange_bg_icon).into(shop_logo);
        tv_coupon_title.setText(couponDetail.couponname);
        if (!TextUtils.isEmpty(couponDetail.shop_addr))
            tv_address.setText(couponDetail.shop_addr);
        if (!TextUtils.isEmpty(couponDetail.telphone))
            tv_phone.setText("电话：" + couponDetail.telphone);
        if (!TextUtils.isEmpty(couponDetail.distances)) {
            tv_distance.setText(couponDetail.distances);
        }
        // Concatenating with "" makes the argument a String, so TextView.setText never treats it
        // as a resource id.
        tv_get_num.setText(couponDetail.person_nums + "");
        tv_coupon_title.setText(couponDetail.couponname);
        tv_expiry_date.setText("有效期：" + couponDetail.starttime + "至" + couponDetail.endtime);
        tv_service_time.setText(couponDetail.coupon_udes);
        if (!TextUtils.isEmpty(couponDetail.type)) {
            coupon_type_view.setVisibility(View.VISIBLE);
            tv_type.setText(couponDetail.type);
        } else {
            coupon_type_view.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(couponDetail.coupon_des)) {
            coupon_des_view.setVisibility(View.VISIBLE);
            tv_coupon_des.setText(couponDetail.coupon_des);
        } else {
            coupon_des_view.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(couponDetail.shop_des)) {
            shop_desc_view.setVisibility(View.GONE);
        } else {
            shop_desc_view.setVisibility(View.VISIBLE);
            tv_shop_desc.setText(couponDetail.shop_des);
        }

        // 3 初始化领取按钮
        if (couponDetail.modcouponsnums > 0) {
            if (isAlreadyHave) {
                products_btn.setEnabled(false);
                products_btn.setText("已领取");
                products_btn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.login_btn_line, null));
                products_btn.setTextColor(ContextCompat.getColor(this, R.color.base_color));
            } else {
                products_btn.setEnabled(true);
                products_btn.setText("免费领取");
                products_btn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.login_btn, null));
                products_btn.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        } else {
            products_btn.setEnabled(false);
            products_btn.setText("已领完");
            products_btn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.login_btn_gray, null));
            products_btn.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

        // 4 视频
        if (!TextUtils.isEmpty(couponDetail.show_vedio)) {
            // The same full URL feeds both the player and Glide, which loads the poster image from
            // the video address.
            home_media_view.setUp(Constant.BASE_IMAGE_URL() + couponDetail.show_vedio,
                    "");
            home_media_view.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideApp.with(this).load(Constant.BASE_IMAGE_URL() + couponDetail.show_vedio)
                    .into(home_media_view.posterImageView);

            // adjustStreamVolume acts on the device-wide STREAM_MUSIC, not only on this player,
            // which is why onPause undoes the mute.
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

            // 静音
            if (couponDetail.isCloseVoice) {
                iv_voice.setImageResource(R.drawable.voice_close_icon);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_PLAY_SOUND);
            } else {
                iv_voice.setImageResource(R.drawable.voice_open_icon);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_PLAY_SOUND);
            }

            // 点击播放时，按是否静音调整音量
            home_media_view.setOnPlayClickListener(() -> {
                if (couponDetail.isCloseVoice)
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_PLAY_SOUND);
                else
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_PLAY_SOUND);

            });
            // 5、点击声音控制
            voice_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips isCloseVoice, swaps the icon and mutes or unmutes the stream to match.
                    // v is voice_view, so iv_voice is looked up inside the clicked view.
                    if (!couponDetail.isCloseVoice) {
                        couponDetail.isCloseVoice = true;
                        ImageView iv_voice = v.findViewById(R.id.iv_voice);
                        iv_voice.setImageResource(R.drawable.voice_close_icon);
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_PLAY_SOUND);
                    } else {
                        ImageView iv_voice = v.findViewById(R.id.iv_voice);
                        iv_voice.setImageResource(R.drawable.voice_open_icon);
                        couponDetail.isCloseVoice = false;
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_PLAY_SOUND);
                    }
                }
            });
        } else {
            // Without a video path, the whole video section is hidden and no audio handling is set
            // up.
            llVedio.setVisibility(View.GONE);
        }

        // 6、商家图片
        if (couponDetail.show_photo != null && couponDetail.show_photo.size() > 0) {
            list.clear();
            list.addAll(couponDetail.show_photo);
            couponInforAdapter.notifyDataSetChanged();
        } else {
            llImage.setVisibility(View.GONE);
        }
    }

    private void init_data() {
        // A missing coupon id yields null, which is then sent as the request's "id".
        coupon_id = getIntent().getStringExtra(COUPON_ID);
        isAlreadyHave = getIntent().getBooleanExtra(IS_ALREADY_HAVE, false);
        position = getIntent().getIntExtra(POSITION, -1);
        longitude = getIntent().getDoubleExtra("longitude", longitude);
        latitude = getIntent().getDoubleExtra("latitude", latitude);
        String from = getIntent().getStringExtra("address");
        // A null address keeps the default fromAddress.
        if (from != null) fromAddress = from;
    }

    /**
     * Wired through CouponInforActivity_ViewBinding, whose listeners debounce rapid repeated
     * clicks before calling this method.
     */
    @OnClick({R.id.tv_address, R.id.tv_phone, R.id.products_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone://打电话
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                intent.setData(Uri.parse("tel:" + couponDetail.telphone));
                startActivity(intent);
                break;
            case R.id.products_btn://领取优惠券
                receive(couponDetail.id);
                break;
            case R.id.tv_address://商家位置
                Intent map = new Intent(this, MapViewActivity.class);
                // The shop's coordinates arrive as strings and are parsed into the destination.
                // The latitude and longitude fields are sent as the origin.
                map.putExtra("latitude", Double.parseDouble(couponDetail.latitude));
                map.putExtra("longitude", Double.parseDouble(couponDetail.longitude));
                map.putExtra("address", couponDetail.shop_addr);
                map.putExtra("from_latitude", latitude);
                map.putExtra("from_longitude", longitude);
                map.putExtra("from_address", fromAddress);
                map.putExtra("name", couponDetail.shop_name);
                // distances reads like "850m" or "1.2km"; the map shows kilometres.
                String d = couponDetail.distances;
                // "1.2km" ends with "km" and is sent as 1.2. "850m" falls to the next branch,
                // where "850" / 1000 gives 0.85. An empty value sends no distance extra.
                if (!TextUtils.isEmpty(d) && d.endsWith("km")) {
                    map.putExtra("distance", Double.parseDouble(d.replace("km", "")));
                } else if (!TextUtils.isEmpty(d)) {
                    map.putExtra("distance", Double.parseDouble(d.replace("m", "")) / 1000);
                }
                startActivity(map);
                break;
        }
    }

    /**
     * Builds a bottom popup of navigation apps. Each of layout1 to layout3 is shown only when its
     * app's label appears in list. Each of them starts a route from the origin fields to the shop
     * and then closes the popup, while layout4 only closes it.
     */
    private void showDialogWin(List<String> list) {
        popupLayout = PopupLayout.init(this,
                location_bottom_view = View.inflate(this, R.layout.coupon_location_bottom_view, null));
        LinearLayout layout1 = location_bottom_view.findViewById(R.id.view1);
        LinearLayout layout2 = location_bottom_view.findViewById(R.id.view2);
        LinearLayout layout3 = location_bottom_view.findViewById(R.id.view3);
        LinearLayout layout4 = location_bottom_view.findViewById(R.id.view4);
        // Labels that match none of the three names are ignored, and duplicate labels just set the
        // same view visible again.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals("高德地图")) {
                layout1.setVisibility(View.VISIBLE);
            } else if (list.get(i).equals("百度地图")) {
                layout2.setVisibility(View.VISIBLE);
            } else if (list.get(i).equals("腾讯地图")) {
                layout3.setVisibility(View.VISIBLE);
            }
        }
        layout1.setOnClickListener(v -> {
            GoMap.openGaoDeNavi(CouponInforActivity.this, latitude, longitude,
                    fromAddress, Double.parseDouble(couponDetail.latitude),
                    Double.parseDouble(couponDetail.longitude), couponDetail.shop_addr);
            popupLayout.dismiss();
        });
        layout2.setOnClickListener(v -> {
            GoMap.openBaiDuNavi(CouponInforActivity.this, latitude, longitude,
                    fromAddress, Double.parseDouble(couponDetail.latitude),
                    Double.parseDouble(couponDetail.longitude), couponDetail.shop_addr);
            popupLayout.dismiss();
        });
        layout3.setOnClickListener(v -> {
            GoMap.openTencentMap(CouponInforActivity.this, latitude, longitude,
                    fromAddress, Double.parseDouble(couponDetail.latitude),
                    Double.parseDouble(couponDetail.longitude), couponDetail.shop_addr);
            popupLayout.dismiss();
        });
        layout4.setOnClickListener(v -> {
            popupLayout.dismiss();
        });

        popupLayout.show();
    }

    //领取优惠卡请求
    private void receive(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        newGsonRequest<BaseModel> loginRequest = new newGsonRequest<>(this, "/ljj/Voucher/getcoupon",
                BaseModel.class, map, data -> {
            if ("1".equals(data.code)) {
                ToastUtils.showToast(this, data.message);
                // The count is clamped at zero. For example, 3 becomes 2, 1 becomes 0, and 0 stays
                // 0 instead of going to -1.
                if (couponDetail.modcouponsnums - 1 <= 0) {
                    couponDetail.modcouponsnums = 0;
                } else {
                    couponDetail.modcouponsnums = couponDetail.modcouponsnums - 1;
                }
                Intent successIntent = new Intent();
                successIntent.putExtra(COUPON_NUM, couponDetail.modcouponsnums);
                successIntent.putExtra(POSITION, position);
                // The result is only recorded here; the caller receives it when this activity
                // finishes.
                setResult(RESULT_OK, successIntent);
                isAlreadyHave = true;
                products_btn.setEnabled(false);
                products_btn.setText("已领取");
                products_btn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.login_btn_line, null));
                products_btn.setTextColor(ContextCompat.getColor(this, R.color.base_color));
            } else {
                ToastUtils.showToast(this, data.message);
            }
        }, error -> {
        });
        Application.volleyQueue.add(loginRequest);
    }

    @Override
    public void onBackPressed() {
        // A true return means the video player consumed the back press, so the activity stays
        // open.
        if (MyJzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Mutes the music stream again on return, but only if a video exists and the mute flag is
        // on, matching the unmute done in onPause.
        if (couponDetail != null && !TextUtils.isEmpty(couponDetail.show_vedio) && couponDetail.isCloseVoice) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        }
    }

    /**
     * Stops every video whenever the screen leaves the foreground, and unmutes the music stream
     * if this screen muted it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyJzvdStd.releaseAllVideos();
        if (couponDetail != null && !TextUtils.isEmpty(couponDetail.show_vedio) && couponDetail.isCloseVoice) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // Flags 0 adjusts the volume silently, unlike the FLAG_PLAY_SOUND used in init_view.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        }
    }

}
