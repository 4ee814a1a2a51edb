/*
 * Shows one activity photo in two purchasable versions and lets the user pick a version and a
 * payment method. It creates an order on the server, hands off to a payment screen, and downloads
 * the image once that screen reports success. onCreate reads the Intent extras in initData,
 * requests the image details in getImageInfo, then builds the payment popup in initOrderView; this
 * order matters because the popup adapter wraps the list_zf list that initData fills. The detail
 * response and clicks on the two version rows write the shared fields photoType, pay_amount and
 * downloadImageUrl. The order request and onActivityResult read them. Pressing operate_btn shows
 * the popup, and picking a method there calls createImageOrder, whose success starts the payment
 * screen with request code 99.
 */
package com.telrelia.lujiujiu.view.activity_photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codingending.popuplayout.PopupLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.OrderPopviewAdapter;
import com.telrelia.lujiujiu.entity.ImageInfoDetailBaseEntity;
import com.telrelia.lujiujiu.entity.ImageInfoDetailEntity;
import com.telrelia.lujiujiu.entity.OrderResultEntity;
import com.telrelia.lujiujiu.modle.OrderPopviewModle;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.DownPicUtil;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;
import com.telrelia.lujiujiu.view.order.AlipayActivity;
import com.telrelia.lujiujiu.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActivityPhotoDownLoadActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so these fields are null until that call returns.
     */
    @BindView(R.id.iv_activity_photo)
    DefaultImageView iv_activity_photo;//活动照片
    @BindView(R.id.tv_activity_text)
    TextView tv_activity_text;//活动标题
    @BindView(R.id.hd_photo_view)
    RelativeLayout hd_photo_view;//高清照片
    @BindView(R.id.tv_hd_photo_size)
    TextView tv_hd_photo_size;//高清照片大小
    @BindView(R.id.tv_hd_photo_price)
    TextView tv_hd_photo_price;//高清照片价格
    @BindView(R.id.originally_photo_view)
    RelativeLayout originally_photo_view;//原图
    @BindView(R.id.tv_originally_photo_size)
    TextView tv_originally_photo_size;
    @BindView(R.id.tv_originally_photo_price)
    TextView tv_originally_photo_price;
    @BindView(R.id.operate_btn)
    LinearLayout operate_btn;

    String photoUrl;
    /**
     * Taken from big_url of the detail response for whichever version is selected, and read by
     * onActivityResult to download after payment succeeds.
     */
    String downloadImageUrl;//下载链接
    String photoName;
    String photo_gprice;
    String photo_price;
    String activity_id;
    String activity_title;
    String type;

    //照片类型1 原图，2高清
    int photoType = 1;
    /**
     * Intent extra keys read by initData with getStringExtra, so a caller must store String values
     * under them or the fields come back null.
     */
    public static final String IMAGE_ID = "image_id";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String ACTIVITY_TITLE = "activity_title";
    public static final String PHOTO_URL = "photo_url";
    public static final String PHOTO_NAME = "photo_name";
    public static final String PHOTO_TYPE = "photo_type";
    public static final String PHOTO_GPRICE = "photo_gprice";
    public static final String PHOTO_PRICE = "photo_price";
    public static final String TYPE = "type";
    private View orderPopview;
    private RecyclerView orderRecy;
    private OrderPopviewAdapter pop_adapter;
    private PopupLayout popupLayout;
    private TextView txt_btn, txt_title;
    /**
     * Payment choices shown in the popup; initData fills it before initOrderView hands it to the
     * adapter, so position 0 is id 1 (WeChat) and position 1 is id 2 (Alipay).
     */
    private List<OrderPopviewModle> list_zf = new ArrayList<>();

    /**
     * 1 routes a successful order to the WeChat payment screen and 2 to the Alipay one; set from
     * the id of the tapped popup entry.
     */
    private int pay_type = 1;//支付方式
    /**
     * Price of the selected version, overwritten by the detail response and by taps on the version
     * rows; only createOrder sends it.
     */
    private double pay_amount = 0.01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_download);
        ButterKnife.bind(this);

        // Full-screen layout with light status bar mode, so the status bar icons draw dark over
        // the content.
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        LinearLayout arrow = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("照片下载");
        arrow.setOnClickListener(v -> {
            finish();
        });

        // Data must load before the popup is built because the adapter takes list_zf as filled by
        // initData.
        initData();
        getImageInfo();
        initOrderView();
    }

    /**
     * Sent as the id query parameter of the detail request and as the id field of the order
     * request.
     */
    private String image_id;

    private void initData() {
        image_id = getIntent().getStringExtra(IMAGE_ID);
        activity_id = getIntent().getStringExtra(ACTIVITY_ID);
        activity_title = getIntent().getStringExtra(ACTIVITY_TITLE);
        photoUrl = getIntent().getStringExtra(PHOTO_URL);
        photo_gprice = getIntent().getStringExtra(PHOTO_GPRICE);
        photo_price = getIntent().getStringExtra(PHOTO_PRICE);
        type = getIntent().getStringExtra(TYPE);
        photoName = getIntent().getStringExtra(PHOTO_NAME);
        // Preview and prices show the Intent values at once; getImageInfo later replaces the
        // prices with the server's values.
        iv_activity_photo.loadRoundImageView(photoUrl, CommonUtils.dp2px(this, 5));
        tv_hd_photo_price.setText(photo_gprice);
        tv_originally_photo_price.setText(photo_price);
        tv_activity_text.setText(activity_title);

        // Both entries start unselected; the id, not the list position, is what payment maps to
        // pay_type.
        OrderPopviewModle orderBean = new OrderPopviewModle();
        orderBean.setId(1);
        orderBean.setImg("order_wx");
        orderBean.setName("微信支付");
        orderBean.setIs_sleect(false);
        list_zf.add(orderBean);
        OrderPopviewModle orderBean2 = new OrderPopviewModle();
        orderBean2.setId(2);
        orderBean2.setImg("order_zfb");
        orderBean2.setName("支付宝支付");
        orderBean2.setIs_sleect(false);
        list_zf.add(orderBean2);
    }

    private void initOrderView() {
        orderPopview = View.inflate(this, R.layout.order_popview, null);
        orderRecy = orderPopview.findViewById(R.id.pop_recy);
        popupLayout = PopupLayout.init(this, orderPopview);

        orderRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        txt_title = (TextView) orderPopview.findViewById(R.id.txt_title);
        txt_btn = (TextView) orderPopview.findViewById(R.id.txt_btn);
        txt_title.setText("支付方式");
        pop_adapter = new OrderPopviewAdapter(R.layout.order_popview_item, list_zf);
        orderRecy.setAdapter(pop_adapter);
    }

    /**
     * Called on every operate_btn press and replaces the adapter's item listener each time; the
     * argument is not read. A tap maps id 1 to pay_type 1 and id 2 to pay_type 2, any other id
     * keeps the previous pay_type, and then the order is created and the popup closed.
     */
    private void payment(String coupons) {
        pop_adapter.setOnItemClickListener((adapter, view, position)
                    -> {
                if (list_zf.get(position).getId() == 1) {
                    pay_type = 1;
                } else if (list_zf.get(position).getId() == 2) {
                    pay_type = 2;
                }
                createImageOrder();
                popupLayout.dismiss();
            }
        );
    }

    ImageInfoDetailEntity imageInfoDetailEntity;

    /**
     * 获取图片详情
     */
    private void getImageInfo() {
        // The photo name travels in params while the image id goes in the query string of the URL.
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", photoName);
        String url = "/ljj/activities/imgInfo?id=" + image_id;

        newGsonRequest<ImageInfoDetailBaseEntity> gsonRequest = new newGsonRequest<ImageInfoDetailBaseEntity>(this,
                MyHelp.get_type, url,
                ImageInfoDetailBaseEntity.class, params, response
                -> {
            // Only code "200" with non-null data updates the screen. Any other outcome keeps the
            // Intent prices and leaves imageInfoDetailEntity null, so the version rows ignore
            // taps.
            if ("200".equals(response.code)) {
                if (response.data != null) {
                    imageInfoDetailEntity = response.data;
                    tv_hd_photo_size.setText("大小" + imageInfoDetailEntity.imgbig1);
                    tv_originally_photo_size.setText("大小" + imageInfoDetailEntity.imgbig2);
                    tv_hd_photo_price.setText(imageInfoDetailEntity.height_price);
                    tv_originally_photo_price.setText(imageInfoDetailEntity.price);
                    // Marks the original row as selected to match the default photoType of 1. Its
                    // price becomes pay_amount, so "9.9" gives 9.9, while a null or non-numeric
                    // price makes parseDouble throw.
                    originally_photo_view.setBackgroundResource(R.drawable.download_photo_item_orange_bg);
                    hd_photo_view.setBackgroundResource(R.drawable.download_photo_item_gray_bg);
                    pay_amount = Double.parseDouble(imageInfoDetailEntity.price);
                    downloadImageUrl = imageInfoDetailEntity.big_url;
                }
            }
        }, error -> {
            // Network or parse errors only show a toast; imageInfoDetailEntity stays null and the
            // version rows stay inert.
            ToastUtils.showToast(ActivityPhotoDownLoadActivity.this, "照片信息加载失败，请重试");
        });
        Application.volleyQueue.add(gsonRequest);
    }

    /**
     * 生成订单
     */
    private void createImageOrder() {

        // LinkedHashMap keeps the posted parameters in insertion order, id then type.
        Map<String, String> params = new LinkedHashMap<String, String>();

        String url = "/ljj/activities/ActiveCreateOrder";

        params.put("id", "" + image_id);
        // photoType 1 orders the original and 2 the HD version, as set by the row taps.
        params.put("type", "" + photoType);

        newGsonRequest<OrderResultEntity> gsonRequest = new newGsonRequest<OrderResultEntity>(this, //
                url, true, OrderResultEntity.class, params, response
                -> {
            // The loading indicator is dismissed in both the success and error callbacks.
            dismissOptionLoading();
            if ("200".equals(response.code)) {
                // Both payment screens get the server's order id and type 8, and both start with
                // request code 99, which onActivityResult matches.
                if (pay_type == 1) {
                    //微信支付
                    Intent in = new Intent(ActivityPhotoDownLoadActivity.this, WXPayEntryActivity.class);
                    in.putExtra("order_id", response.data.order_id);
                    in.putExtra("type", 8);
                    startActivityForResult(in, 99);
                } else if (pay_type == 2) {
                    //支付宝支付
                    Intent in = new Intent(ActivityPhotoDownLoadActivity.this, AlipayActivity.class);
                    in.putExtra("order_id", response.data.order_id);
                    in.putExtra("type", 8);
                    startActivityForResult(in, 99);
                }
            } else {
                // A non-200 code shows the server's message and starts no payment screen.
                ToastUtils.showToast(ActivityPhotoDownLoadActivity.this, response.message);
            }

        }, error -> {
            dismissOptionLoading();
        });

        Application.volleyQueue.add(gsonRequest);
    }

    /**
     * 生成订单
     */
    private void createOrder() {

        // Posts payment type, amount, activity id, image URL and activity type; success here is
        // code "1" rather than "200", and it starts the same payment screens.
        Map<String, String> params = new LinkedHashMap<String, String>();

        String url = "ljj/activities/ActiveCreateOrder";
        params.put("paytype", pay_type + "");
        params.put("order_model", "2");
        params.put("num", "1");
        params.put("transfer", "1");
        params.put("pay_amount", pay_amount + "");
        params.put("activity_id", activity_id);
        params.put("activity_src", downloadImageUrl);
        params.put("activity_type", type);
        newGsonRequest<OrderResultEntity> gsonRequest = new newGsonRequest<OrderResultEntity>(this, //
                url, true, OrderResultEntity.class, params, response
                -> {
            dismissOptionLoading();
            if ("1".equals(response.code)) {
                if (pay_type == 1) {
                    //微信支付
                    Intent in = new Intent(ActivityPhotoDownLoadActivity.this, WXPayEntryActivity.class);
                    in.putExtra("order_id", response.data.order_id);
                    in.putExtra("type", 8);
                    startActivityForResult(in, 99);
                } else if (pay_type == 2) {
                    //支付宝支付
                    Intent in = new Intent(ActivityPhotoDownLoadActivity.this, AlipayActivity.class);
                    in.putExtra("order_id", response.data.order_id);
                    in.putExtra("type", 8);
                    startActivityForResult(in, 99);
                }
            } else {
                ToastUtils.showToast(ActivityPhotoDownLoadActivity.this, response.message);
            }

        }, error -> {
            dismissOptionLoading();
        });

        Application.volleyQueue.add(gsonRequest);
    }

    @OnClick({R.id.hd_photo_view, R.id.operate_btn, R.id.originally_photo_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both version rows do nothing until the detail response has stored
            // imageInfoDetailEntity, since their prices come from it.
            case R.id.hd_photo_view:
                //图片详情未加载时不可切换
                if (imageInfoDetailEntity == null) {
                    break;
                }
                // Selecting HD turns this row orange and the other gray, and pay_amount takes
                // height_price, so parseDouble throws on a null or non-numeric value.
                photoType = 2;
                hd_photo_view.setBackgroundResource(R.drawable.download_photo_item_orange_bg);
                originally_photo_view.setBackgroundResource(R.drawable.download_photo_item_gray_bg);
                pay_amount = Double.parseDouble(imageInfoDetailEntity.height_price);
                downloadImageUrl = imageInfoDetailEntity.big_url;
                break;
            case R.id.originally_photo_view:
                if (imageInfoDetailEntity == null) {
                    break;
                }
                photoType = 1;
                originally_photo_view.setBackgroundResource(R.drawable.download_photo_item_orange_bg);
                hd_photo_view.setBackgroundResource(R.drawable.download_photo_item_gray_bg);
                pay_amount = Double.parseDouble(imageInfoDetailEntity.price);
                downloadImageUrl = imageInfoDetailEntity.big_url;
                break;
            // Shows the payment popup and installs its item listener; no order is created until a
            // method is picked.
            case R.id.operate_btn:
                if (photoType == -1) {
                    ToastUtils.showToast(this, "请选择要下载的照片类型");
                    return;
                }
                popupLayout.show();
                payment("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 66 from a request-99 payment screen starts downloading
        // downloadImageUrl; other results leave the screen open.
        if (requestCode == 99 && resultCode == 66) {
            //开始下载
            DownPicUtil.downPic(ActivityPhotoDownLoadActivity.this, downloadImageUrl, new DownPicUtil.DownFinishListener() {
                @Override
                public void getDownPath(String s) {
                    // An empty path from DownPicUtil means the download failed. Otherwise the
                    // broadcast asks the media scanner to index the saved file, and the caller
                    // gets RESULT_OK before the screen closes.
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.showToast(ActivityPhotoDownLoadActivity.this, " 无效地址，图片下载失败");
                    } else {
                        ToastUtils.showToast(ActivityPhotoDownLoadActivity.this, "图片下载成功");
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s)));
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });

        }
    }

    @Override
    public void to_next() {
        // Only delegates to BaseActivity.
        super.to_next();
    }
}
