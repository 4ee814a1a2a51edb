/*
 * Loads one order's details from the server, shows them, and lets the user pay, cancel, or manage
 * the photos attached to the order. onCreate reads the order id and list position from the
 * launching Intent and builds a payment-method popup backed by list_zf. It then calls
 * getOrderDetail, whose success callback stores the response in dataBean and calls bindViewData to
 * set the text and visibility of the bound views. Click handlers and the later requests all read
 * dataBean, so they rely on a detail response having arrived. Payment and photo screens report
 * back through onActivityResult, which re-fetches the detail, while cancelling finishes with
 * CANCEL_ORDER_RESULT_CODE and the list position.
 */
package com.telrelia.lujiujiu.view.order;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.codingending.popuplayout.PopupLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.OrderPopviewAdapter;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.CommonImageEntity;
import com.telrelia.lujiujiu.entity.OrderDetailEntity;
import com.telrelia.lujiujiu.modle.OrderPopviewModle;
import com.telrelia.lujiujiu.tools.CommonDialog;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.DownPicUtil;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.goods.DetailPicture.ImageFolderActivity;
import com.telrelia.lujiujiu.wxapi.WXPayEntryActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Intent extra keys read by initData; POSITION is also written back into the result Intent by
     * cancelOrder.
     */
    public  static  final String ORDER_ID = "order_id";
    public  static  final String POSITION = "position";
    public  static  final String PICTURE_LIST = "picture_list";
    /**
     * Result code that cancelOrder sets, so the caller can tell a cancellation apart from
     * RESULT_OK (sent by completeUpload) and 66 (sent after payment).
     */
    public  static  final  int CANCEL_ORDER_RESULT_CODE = 10040;
    public  static  final String ORDER_MODEL = "order_model";

    @BindView(R.id.base_address_view)
    LinearLayout baseAddressView;
    @BindView(R.id.address_view)
    RelativeLayout addressView;
    @BindView(R.id.address_item2)
    TextView addressItem2;
    @BindView(R.id.address_item3)
    TextView addressItem3;
    @BindView(R.id.tv_user_info)
    TextView tv_user_info;
    @BindView(R.id.goods_mainimg)
    QMUIRadiusImageView goodsMainimg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.order_item_count)
    TextView orderItemCount;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_status_desc)
    TextView order_status_desc;
    @BindView(R.id.pay_order_view)
    LinearLayout pay_order_view;
    @BindView(R.id.order_all_money)
    TextView orderAllMoney;
    @BindView(R.id.order_yunfei)
    TextView orderYunfei;
    @BindView(R.id.order_paytype)
    TextView orderPaytype;
    @BindView(R.id.oder_no)
    TextView oderNo;
    @BindView(R.id.oder_time)
    TextView oderTime;
    @BindView(R.id.payment_time)
    TextView paymentTime;
    @BindView(R.id.order_remark)
    TextView orderRemark;
    @BindView(R.id.order_all_money1)
    TextView orderAllMoney1;
    @BindView(R.id.order_paystatus)
    TextView orderPaystatus;
    @BindView(R.id.yunfei_view)
    RelativeLayout yunfei_view;
    @BindView(R.id.discount_price_view)
    RelativeLayout discount_price_view;
    @BindView(R.id.favourable_price_view)
    RelativeLayout favourable_price_view;
    @BindView(R.id.order_remark_view)
    RelativeLayout order_remark_view;
    @BindView(R.id.order_favourable_price)
    TextView order_favourable_price;
    @BindView(R.id.order_discount_price)
    TextView order_discount_price;
    @BindView(R.id.order_pay_price_view)
    LinearLayout order_pay_price_view;
    @BindView(R.id.order_pay_money)
    TextView order_pay_money;
    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;
    @BindView(R.id.change_btn)
    TextView changeBtn;
    @BindView(R.id.tv_upload_pic_title)
    TextView tv_upload_pic_title;
    @BindView(R.id.select_picture_view)
    LinearLayout select_picture_view;
    @BindView(R.id.confirm_upload_pic_view)
    LinearLayout confirm_upload_pic_view;
    @BindView(R.id.pic_count)
    TextView pic_count;
    @BindView(R.id.pay_time_view)
    LinearLayout pay_time_view;
    @BindView(R.id.order_attr)
    TextView order_attr;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.distribution_view)
    LinearLayout distribution_view;
    @BindView(R.id.pay_type_view)
    LinearLayout pay_type_view;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.distribution_mode)
    TextView distribution_mode;

    @BindView(R.id.product_view)
    LinearLayout product_view;

    /**
     * Id sent as the "id" parameter of the detail request.
     */
    private  String order_id;
    /**
     * Stays -1 when the launcher passed no position; cancelOrder then leaves POSITION out of its
     * result.
     */
    private  int position = -1;

    /**
     * Latest detail response, assigned only on the success path of getOrderDetail and replaced on
     * every re-fetch.
     */
    OrderDetailEntity.OrderEntity dataBean;
    private TextView txt_title, txt_btn;

    OrderPopviewAdapter pop_adapter;
    /**
     * The two payment methods with ids 1 and 2, which payment() branches on; initPayView hands
     * this same list instance to the adapter.
     */
    private List<OrderPopviewModle> list_zf = new ArrayList<>();
    private View view1;
    private PopupLayout popupLayout;
    private RecyclerView recy1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oderdetail);
        // Binding must follow setContentView, because ButterKnife looks the annotated ids up in
        // the inflated layout.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        LinearLayout lin_back = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("订单详情");
        lin_back.setOnClickListener(v -> {
            finish();
        });
        initData();
        initPayView();
        // The loading indicator is dismissed in both the success and the error callbacks of
        // getOrderDetail.
        showOptionLoading("正在加载");
        getOrderDetail();
    }

    private void initData(){
        // -1 is the default when no position extra was supplied.
        position = getIntent().getIntExtra(POSITION,-1);
        order_id = getIntent().getStringExtra(ORDER_ID);
        // Clearing first keeps a repeated call from adding the two entries twice.
        list_zf.clear();
        OrderPopviewModle popviewModle = new OrderPopviewModle();
        popviewModle = new OrderPopviewModle();
        popviewModle.setId(1);
        popviewModle.setImg("order_wx");
        popviewModle.setName("微信支付");
        popviewModle.setIs_sleect(false);
        list_zf.add(popviewModle);
        popviewModle = new OrderPopviewModle();
        popviewModle.setId(2);
        popviewModle.setImg("order_zfb");
        popviewModle.setName("支付宝支付");
        popviewModle.setIs_sleect(false);
        list_zf.add(popviewModle);
    }

    private  void initPayView(){
        // The popup's close button only dismisses it; choosing an item is handled by the listener
        // that payment() installs.
        view1 = View.inflate(this, R.layout.order_popview, null);
        recy1 = view1.findViewById(R.id.pop_recy);
        popupLayout = PopupLayout.init(OrderDetailActivity.this, view1);
        recy1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        txt_title = view1.findViewById(R.id.txt_title);
        txt_btn = view1.findViewById(R.id.txt_btn);
        txt_btn.setOnClickListener(v -> {
            popupLayout.dismiss();
        });
        txt_title.setText("支付方式");
        pop_adapter = new OrderPopviewAdapter(R.layout.order_popview_item, list_zf);
        recy1.setAdapter(pop_adapter);
    }

    private void getOrderDetail(){
        Map<String, String> params = new HashMap<>();
        params.put("id",order_id);

        // For this request a code of "1" means success, whereas completeUpload checks for "200".
        newGsonRequest<OrderDetailEntity> orderInfoRequest = new newGsonRequest<OrderDetailEntity>(this , "/ljj/order/myOrderDetails", false,OrderDetailEntity.class, params, response -> {
            dismissOptionLoading();
            if ("1".equals(response.code)) {
                dataBean = response.data;
                bindViewData();
            }else {
                ToastUtils.showToast(this,response.message);
            }
        }, error -> {
            dismissOptionLoading();
        });
        Application.volleyQueue.add(orderInfoRequest);
    }

    private void bindViewData(){

        // Order models 2, 3 and 4 share one branch that labels the item as a photo, hides the
        // address, delivery, freight, remark, spec and discount rows, and uses extension_data as
        // the picture.
        if (dataBean.order_model == 2 || dataBean.order_model == 3 || dataBean.order_model == 4){
            goodsName.setText("照片");
            distribution_view.setVisibility(View.GONE);
            addressView.setVisibility(View.GONE);
            yunfei_view.setVisibility(View.GONE);
            order_remark_view.setVisibility(View.GONE);
            order_attr.setVisibility(View.GONE);
            favourable_price_view.setVisibility(View.GONE);
            discount_price_view.setVisibility(View.GONE);
            goodsPrice.setText(""+dataBean.shop_amount);
            tv_total_num.setText("合计");
            // An extension_data value that already contains the base URL is loaded as it is;
            // otherwise the base URL is prefixed, so "a/b.jpg" becomes BASE_IMAGE_URL() +
            // "a/b.jpg".
            if (dataBean.extension_data.trim().contains(Constant.BASE_IMAGE_URL())) {
                GlideApp.with(this)
                        .load(dataBean.extension_data)
                        .apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(goodsMainimg);
            }else {
                GlideApp.with(this)
                        .load(Constant.BASE_IMAGE_URL()+dataBean.extension_data)
                        .apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(goodsMainimg);
            }
        }else {
            distribution_view.setVisibility(View.VISIBLE);
            yunfei_view.setVisibility(View.VISIBLE);

            // Every other model reads only the first productlist entry; when that list is null or
            // empty, the product, address and price rows keep whatever state they already had.
            if (dataBean.productlist != null && dataBean.productlist.size() > 0){

                //邮寄地址
                if (dataBean.productlist.get(0).is_mail == 1){
                    if (!TextUtils.isEmpty(dataBean.addrlist.name) && !TextUtils.isEmpty(dataBean.addrlist.tel) && !TextUtils.isEmpty(dataBean.addrlist.addr_text)){
                        addressView.setVisibility(View.VISIBLE);
                        if ("无效地址".equals(dataBean.addrlist.addr_text)) {
                            iv_location.setVisibility(View.GONE);
                            addressItem2.setVisibility(View.GONE);
                            tv_user_info.setText(GlobalConfig.getUserDetailInfo().data.nickname + "   " + GlobalConfig.getUserDetailInfo().data.mobile);
                        }else {
                            iv_location.setVisibility(View.GONE);
                            tv_user_info.setText(dataBean.addrlist.name + "  " + dataBean.addrlist.tel);
                            addressItem2.setText(dataBean.addrlist.addr_text);
                            addressItem2.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    // Items that are not mailed hide the delivery row and show the signed-in
                    // user's nickname and mobile.
                    addressItem2.setVisibility(View.GONE);
                    iv_location.setVisibility(View.GONE);
                    distribution_view.setVisibility(View.GONE);
                    tv_user_info.setText(GlobalConfig.getUserDetailInfo().data.nickname + "   " + GlobalConfig.getUserDetailInfo().data.mobile);
                }

                order_attr.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dataBean.productlist.get(0).main_pic)) {
                    if (dataBean.productlist.get(0).main_pic.trim().contains(Constant.BASE_IMAGE_URL())) {
                        // The response can arrive after the activity is gone, and Glide rejects a
                        // load for a destroyed activity, so the load is skipped in that case.
                        if (!isDestroyed()){
                            GlideApp.with(this)
                                    .load(dataBean.productlist.get(0).main_pic.trim())
                                    .apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(goodsMainimg);
                        }
                    } else {
                        if (!isDestroyed()){
                            GlideApp.with(this)
                                    .load(Constant.BASE_IMAGE_URL()+dataBean.productlist.get(0).main_pic.trim())
                                    .apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(goodsMainimg);
                        }
                    }
                }
                //商品标题
                if (!TextUtils.isEmpty(dataBean.productlist.get(0).name)) {
                    goodsName.setText(dataBean.productlist.get(0).name);
                }else {
                    goodsName.setText("无效商品");
                }
                //判断商品规格
                if (!TextUtils.isEmpty(dataBean.productlist.get(0).product_attr_name)){
                    order_attr.setVisibility(View.VISIBLE);
                    order_attr.setText("规格："+dataBean.productlist.get(0).product_attr_name);
                }else {
                    order_attr.setVisibility(View.GONE);
                }
                //商品数量
                orderItemCount.setText("x"+dataBean.productlist.get(0).num);
                //商品价格（单价）
                DecimalFormat df2 = new DecimalFormat("0.00");
                // The unit price falls back to the order's pay_amount when the product price is
                // empty; either string must parse as a number, or Double.valueOf throws.
                Double originalPrice = Double.valueOf(!TextUtils.isEmpty(dataBean.productlist.get(0).price) ? dataBean.productlist.get(0).price :dataBean.pay_amount);
                goodsPrice.setText(df2.format(originalPrice));

                tv_total_num.setText("合计：");
                //优惠金额
                double discount_amount = Double.parseDouble(TextUtils.isEmpty(dataBean.productlist.get(0).price) ? "0.00" : dataBean.productlist.get(0).price) * dataBean.productlist.get(0).num - Double.parseDouble(TextUtils.isEmpty(dataBean.productlist.get(0).amount) ? "0.00" : dataBean.productlist.get(0).amount);
                String discount = String.format("%.2f",discount_amount);
                if (Double.parseDouble(discount) <= 0.00){
                    discount_price_view.setVisibility(View.GONE);
                }else {
                    discount_price_view.setVisibility(View.GONE);
                    order_discount_price.setText(""+discount);
                }

                // discount_amount must be a numeric string, and the row is shown only when it is
                // above zero.
                if (Double.parseDouble(dataBean.discount_amount) > 0.00){
                    favourable_price_view.setVisibility(View.VISIBLE);
                    order_favourable_price.setText(""+dataBean.discount_amount);
                }else {
                    favourable_price_view.setVisibility(View.GONE);
                }
            }
        }

        // An unpaid order (status 1) shows the pay bar and hides the pay time, pay type and
        // paid-amount rows; every other status does the reverse.
        if (dataBean.status == 1){
            pay_time_view.setVisibility(View.GONE);
            pay_type_view.setVisibility(View.GONE);
            pay_order_view.setVisibility(View.VISIBLE);
            order_pay_price_view.setVisibility(View.GONE);
        }else {
            pay_time_view.setVisibility(View.VISIBLE);
            pay_type_view.setVisibility(View.VISIBLE);
            pay_order_view.setVisibility(View.GONE);
            order_pay_price_view.setVisibility(View.VISIBLE);
        }
        //订单金额
        orderAllMoney.setText(dataBean.shop_amount);
        //实付款
        order_pay_money.setText(dataBean.pay_amount);
        orderAllMoney1.setText(dataBean.pay_amount);
        oderNo.setText(dataBean.order_no);
        oderTime.setText(dataBean.add_time);
        paymentTime.setText(dataBean.pay_time);
        if (!TextUtils.isEmpty(dataBean.user_note)) {
            order_remark_view.setVisibility(View.VISIBLE);
            orderRemark.setText(dataBean.user_note);
        }else {
            order_remark_view.setVisibility(View.GONE);
        }
        orderPaytype.setText(dataBean.payment_type);
        distribution_mode.setText(dataBean.express_type);
        orderYunfei.setText(""+dataBean.freight);

        // pay_status 2 is tested before status, so a refunded order reads 已退款 whatever its status
        // is.
        if (dataBean.pay_status == 2){
            order_status_desc.setVisibility(View.VISIBLE);
            orderStatus.setText("已退款");
            orderStatus.setTextColor(Color.parseColor("#FDAB59"));
            order_status_desc.setText("您的订单已退款");
            order_status_desc.setTextColor(Color.parseColor("#FDAB59"));
        }else if (dataBean.status == 1) {
            orderStatus.setText("待付款");
            orderStatus.setTextColor(Color.parseColor("#E52828"));
            order_status_desc.setText("您的心爱的商品还未付款，快去付款吧");
            order_status_desc.setTextColor(Color.parseColor("#E52828"));
            changeBtn.setVisibility(View.VISIBLE);
        } else if (dataBean.status == 2) {
            // For models 2–4, statuses 2, 3 and 4 all read 已完成, and the description line is
            // hidden.
            if (dataBean.order_model == 2 || dataBean.order_model == 3 || dataBean.order_model == 4) {
                orderStatus.setText("已完成");
                orderStatus.setTextColor(Color.parseColor("#FDAB59"));
                order_status_desc.setVisibility(View.GONE);
                tv_total_num.setVisibility(View.GONE);
            }else {
                order_status_desc.setVisibility(View.VISIBLE);
                orderStatus.setText("待发货");
                orderStatus.setTextColor(Color.parseColor("#FDAB59"));
                order_status_desc.setText("您的订单已提交 请耐心等候");
                order_status_desc.setTextColor(Color.parseColor("#FDAB59"));
                changeBtn.setVisibility(View.GONE);
            }

        } else if (dataBean.status == 3) {
            if (dataBean.order_model == 2 || dataBean.order_model == 3 || dataBean.order_model == 4) {
                orderStatus.setText("已完成");
                orderStatus.setTextColor(Color.parseColor("#FDAB59"));
                order_status_desc.setVisibility(View.GONE);
            }else {
                order_status_desc.setVisibility(View.VISIBLE);
                orderStatus.setText("待收货");
                orderStatus.setTextColor(Color.parseColor("#FDAB59"));
                order_status_desc.setText("您的货物正在配送 请耐心等候");
                order_status_desc.setTextColor(Color.parseColor("#FDAB59"));
            }
        } else if (dataBean.status == 4) {
            if (dataBean.order_model == 2 || dataBean.order_model == 3 || dataBean.order_model == 4) {
                orderStatus.setText("已完成");
                orderStatus.setTextColor(Color.parseColor("#FDAB59"));
                order_status_desc.setVisibility(View.GONE);
            }else {
                order_status_desc.setVisibility(View.VISIBLE);
                orderStatus.setText("已完成");
                orderStatus.setTextColor(Color.parseColor("#FDAB59"));
                order_status_desc.setText("您的货物已签收 欢迎再次购买");
                order_status_desc.setTextColor(Color.parseColor("#FDAB59"));
                changeBtn.setVisibility(View.GONE);
            }
        } else {
            // Any status outside 1–4 shows the server's status_text as it is.
            if (dataBean.order_model == 2 || dataBean.order_model == 3 || dataBean.order_model == 4) {
                orderStatus.setText(dataBean.status_text);
                orderStatus.setTextColor(Color.parseColor("#FDAB59"));
                order_status_desc.setVisibility(View.GONE);
            }else {
                order_status_desc.setVisibility(View.VISIBLE);
                orderStatus.setText(dataBean.status_text);
                orderStatus.setTextColor(Color.parseColor("#FDAB59"));
                order_status_desc.setVisibility(View.GONE);
                order_status_desc.setTextColor(Color.parseColor("#FDAB59"));
            }
        }

        // The photo section appears only for orders past status 1 whose first product has ispic 1,
        // and its texts overwrite the status set above; picstatus 1 means the photos are only
        // viewable, and any other value means the upload still needs confirming.
        if (dataBean.status != 1){
            if (dataBean.productlist.get(0).ispic == 1) {
                select_picture_view.setVisibility(View.VISIBLE);
                pic_count.setText(dataBean.img_count+"张");
                if (dataBean.productlist.get(0).picstatus == 1){
                    tv_upload_pic_title.setText("查看照片");
                    confirm_upload_pic_view.setVisibility(View.GONE);
                    orderStatus.setText("待发货");
                    order_status_desc.setText("您的订单已提交，请耐心等候");
                }else {
                    orderStatus.setText("待确认上传照片");
                    order_status_desc.setText("您的订单已提交，请确认上传照片完毕");
                    confirm_upload_pic_view.setVisibility(View.VISIBLE);
                    tv_upload_pic_title.setText("上传照片");
                    confirm_upload_pic_view.setVisibility(View.VISIBLE);
                    // The confirm button is greyed out and disabled until at least one image has
                    // been counted.
                    if (dataBean.img_count == 0) {
                        confirm_upload_pic_view.setBackgroundResource(R.drawable.background_gray_22_radius_999_bg);
                        confirm_upload_pic_view.setEnabled(false);
                    }else {
                        confirm_upload_pic_view.setEnabled(true);
                        confirm_upload_pic_view.setBackgroundResource(R.drawable.background_orange_20_radius_btn);
                    }
                }
            }else {
                select_picture_view.setVisibility(View.GONE);
                confirm_upload_pic_view.setVisibility(View.GONE);
            }
        }else {
            select_picture_view.setVisibility(View.GONE);
            confirm_upload_pic_view.setVisibility(View.GONE);
        }


    }

    /**
     * ButterKnife routes these five view ids here; product_view has no action.
     */
    @OnClick({R.id.change_btn,R.id.tv_cancel_order,R.id.product_view,R.id.select_picture_view,R.id.confirm_upload_pic_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                // The user must confirm in the dialog before cancelOrder sends the request.
                CommonDialog dialog = new CommonDialog(this);
                dialog.setMessage("确定取消该订单吗？").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        cancelOrder();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.change_btn:
                // Payment runs only for unpaid orders: the popup is shown, and payment() attaches
                // an item listener bound to this order's id and model.
                if (dataBean.status == 1){
                    popupLayout.show();
                    payment(dataBean.id+"",dataBean.order_model);
                }
                break;
            case R.id.confirm_upload_pic_view:
                completeUpload();
                break;
            case R.id.product_view:
                break;
            case R.id.select_picture_view://点击图片
                // ImageFolderActivity is opened read-only when the photos are already confirmed
                // (picstatus 1) and editable otherwise; its result returns under
                // SELECT_PICTURE_REQUEST.
                Intent intent = new Intent(this,ImageFolderActivity.class);
                if (dataBean.productlist.get(0).picstatus == 1) {
                    intent.putExtra("is_edit",false);
                }else {
                    intent.putExtra("is_edit",true);
                }
                intent.putExtra("order_id",dataBean.id+"");

                startActivityForResult(intent,SELECT_PICTURE_REQUEST);
                break;
        }
    }

    /**
     * Each call replaces the adapter's item listener, so the listener always carries the latest
     * order id and model. Inside the lambda, position is the tapped row and hides the field of the
     * same name.
     */
    private void payment(String orderId,int order_model){
        pop_adapter.setOnItemClickListener((adapter, view, position) -> {
            // Id 1 opens WXPayEntryActivity and id 2 opens AlipayActivity. Models 2 and 3 also
            // pass order_model with type 8, while every other model, including 4, passes type 3.
            if (list_zf.get(position).getId() == 1){
                Intent intent = new Intent(this, WXPayEntryActivity.class);
                intent.putExtra("order_id",orderId);
                if (order_model == 2 || order_model == 3){
                    intent.putExtra("order_model",order_model);
                    intent.putExtra("type",8);
                }else {
                    intent.putExtra("type",3);
                }
                // Request code 99 is the one onActivityResult checks for a payment result.
                startActivityForResult(intent,99);
            }else if (list_zf.get(position).getId() == 2){
                Intent intent = new Intent(this, AlipayActivity.class);
                intent.putExtra("order_id",orderId);
                if (order_model == 2 || order_model == 3){
                    intent.putExtra("order_model",order_model);
                    intent.putExtra("type",8);
                }else {
                    intent.putExtra("type",3);
                }
                startActivityForResult(intent,99);
            }

            // The popup closes after any tap, even one on a row whose id matches neither branch.
            popupLayout.dismiss();
        });
    }

    /**
     * Confirms the upload with a "200" success code. It hides the confirm button, reports
     * RESULT_OK to the caller and re-fetches the detail; a failure shows the server message, and a
     * network error is ignored.
     */
    private void completeUpload(){
        Map<String, String> params = new HashMap<>();
        params.put("order_id", dataBean.id + "");
        newGsonRequest<BaseModel> registerRequest = new newGsonRequest<BaseModel>(this, "/ljj/order/uploadImgOk", BaseModel.class, params, response -> {
            if ("200".equals(response.code)) {
                confirm_upload_pic_view.setVisibility(View.GONE);
                tv_upload_pic_title.setText("查看照片");
                setResult(RESULT_OK);
                getOrderDetail();
            } else {
                ToastUtils.showToast(this, response.message);
            }
        }, error -> {
        }
        );
        Application.volleyQueue.add(registerRequest);
    }

    /**
     * On code "1" it returns CANCEL_ORDER_RESULT_CODE, with the list position when one is known,
     * and closes the screen; a failure code shows the server message, and network errors are
     * ignored.
     */
    private void cancelOrder(){
        Map<String, String> params = new HashMap<>();
        params.put("id", dataBean.id + "");//订单id

        newGsonRequest<BaseModel> cancelRequest= new newGsonRequest<BaseModel>(this, "/ljj/order/cancelOrder", BaseModel.class, params, response -> {
            if ("1".equals(response.code)) {
                Intent intent = new Intent();
                if (position != -1){
                    intent.putExtra(POSITION,position);
                }
                setResult(CANCEL_ORDER_RESULT_CODE,intent);
                finish();
            } else {
                ToastUtils.showToast(this, response.message);
            }
        }, error -> {
        }
        );
        Application.volleyQueue.add(cancelRequest);
    }
    /**
     * 编辑照片
     */
    private void editOrder(List<CommonImageEntity> picList) {
        ArrayList<String> strList = new ArrayList<>();
        for (CommonImageEntity entity :
                picList) {
            strList.add(entity.big_url);
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", dataBean.id + "");
        for (int i = 0; i < picList.size(); i++) {
            params.put("imglist[" + i + "]", strList.get(i).substring(Constant.BASE_IMAGE_URL().length(),strList.get(i).length()));
        }
        newGsonRequest<BaseModel> editRequest= new newGsonRequest<BaseModel>(this, "/ljj/order/editOrderPic", BaseModel.class, params, response -> {
            if ("1".equals(response.code)) {
                getOrderDetail();
            }
        }, error -> {
        }
        );
        Application.volleyQueue.add(editRequest);
    }

    /**
     * 确认收货
     */
    private void receipt(){
        // Confirms receipt under the order id and re-fetches the detail on code "1"; otherwise it
        // shows the server message.
        Map<String, String> params = new HashMap<>();
        params.put("id", dataBean.id + "");//订单id

        newGsonRequest<BaseModel> receiptRequest= new newGsonRequest<BaseModel>(this, "/ljj/order/myOrderSure", BaseModel.class, params, response -> {
            if ("1".equals(response.code)) {
                getOrderDetail();
            } else {
                ToastUtils.showToast(this, response.message);
            }
        }, error -> {
        }
        );
        Application.volleyQueue.add(receiptRequest);
    }

    /**
     * 下载图片
     */
    private void downloadImage(){
        DownPicUtil.downPic(this, Constant.BASE_IMAGE_URL()+ dataBean.extension_data, new DownPicUtil.DownFinishListener() {
            @Override
            public void getDownPath(String s) {
                if (!TextUtils.isEmpty(s)) {
                    ToastUtils.showToast(OrderDetailActivity.this, "图片下载成功");
                    OrderDetailActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + s)));
                } else {
                    ToastUtils.showToast(OrderDetailActivity.this, "无效地址，图片下载失败");
                }
            }
        });
    }

    /**
     * Request code that ties ImageFolderActivity's result back to onActivityResult.
     */
    public  static  final  int SELECT_PICTURE_REQUEST = 10050;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A payment result of 66 re-fetches the detail and passes 66 on to this screen's caller.
        // Only models 2 or 3 returned in data trigger the picture download; a null data leaves the
        // model at 0, so nothing is downloaded.
        if (requestCode == 99) {
            if (resultCode == 66) {
                getOrderDetail();
                setResult(66);
                int order_model = 0;
                if (data != null){
                     order_model = data.getIntExtra("order_model",0);
                }
                if (order_model == 2 || order_model == 3){
                    downloadImage();
                }
            }
        }else if (requestCode == SELECT_PICTURE_REQUEST){
            // Photos changed in ImageFolderActivity are reloaded only when it returns RESULT_OK.
            if (resultCode == RESULT_OK) {
                getOrderDetail();
            }
        }
    }

    /**
     * Compares lists by size and then containment, so order and multiplicity are ignored. For
     * example, [a, a, b] and [a, b, b] both have size 3, and the second contains every element of
     * the first, so the method returns true.
     */
    public boolean equalList(List<?> list1, List<?> list2) {
        if (list1.size() != list2.size()) {
            return false;
        }
        if (list2.containsAll(list1)) {
            return true;
        } else {
            return false;
        }
    }

}
