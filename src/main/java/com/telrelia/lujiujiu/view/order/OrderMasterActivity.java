/*
 * Runs the order confirmation screen for one goods item. It reads the goods id, spec, unit price
 * and picture list from the launching intent, then asks the server for the pre-order goods
 * details. The success callback binds the goods to the views and, for mailed goods, loads the
 * user's default address. The quantity, payment type and address id are kept in fields while the
 * user edits them, and createOrder reads them to post the order and hand off to a payment screen.
 * productDetail stays null until the pre-order response arrives, so the click handlers check it
 * before acting.
 */
package com.telrelia.lujiujiu.view.order;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codingending.popuplayout.PopupLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.OrderPopviewAdapter;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.AddressEntity;
import com.telrelia.lujiujiu.entity.CommonImageEntity;
import com.telrelia.lujiujiu.entity.GoodsDetailEntity;
import com.telrelia.lujiujiu.entity.OrderResultEntity;
import com.telrelia.lujiujiu.entity.PreOrderinfoEntity;
import com.telrelia.lujiujiu.modle.OrderPopviewModle;
import com.telrelia.lujiujiu.net.LujiujiuBaseEntity;
import com.telrelia.lujiujiu.net.LujiujiuJsonCallback;
import com.telrelia.lujiujiu.net.NetworkRequester;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.SoftKeyBoardListener;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ImageCompresser;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.goods.DetailPicture.SelectImageActivity;
import com.telrelia.lujiujiu.view.goods.GoodsDetailActivity;
import com.telrelia.lujiujiu.wxapi.WXPayEntryActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Address, delivery and payment rows, quantity controls and totals are bound by ButterKnife in
 * onCreate, so none of these fields can be used before bind runs.
 */
public class OrderMasterActivity extends BaseActivity {


    @BindView(R.id.address_view)
    RelativeLayout addressView;

    @BindView(R.id.address_item2)
    TextView addressItem2;

    @BindView(R.id.address_item3)
    TextView addressItem3;

    @BindView(R.id.peisong_item)
    LinearLayout peisongItem;

    @BindView(R.id.zhifu_item)
    LinearLayout zhifuItem;

    @BindView(R.id.iv_location)
    ImageView iv_location;

    @BindView(R.id.tv_user_info)
    TextView tv_user_info;


    @BindView(R.id.order_attr)
    TextView order_attr;

    @BindView(R.id.iv_right_next)
    ImageView iv_right_next;

    @BindView(R.id.base_address_txt)
    TextView baseAddressTxt;

    @BindView(R.id.base_address_view)
    LinearLayout baseAddressView;
    @BindView(R.id.pic_count)
    TextView pic_count;
    @BindView(R.id.select_picture_view)
    LinearLayout select_picture_view;

    /**
     * Bottom popup for the option lists. initOrderView inflates it once and every later popup
     * reuses it.
     */
    private View orderPopview;
    private RecyclerView orderRecy;
    private PopupLayout popupLayout;
    private OrderPopviewAdapter adapter;

    @BindView(R.id.goods_mainimg)
    QMUIRadiusImageView goodsMainimg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_count)
    TextView goodsCount;
    @BindView(R.id.goods_total_count)
    TextView goodsTotalCount;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_submit_btn)
    TextView goodsSubmitBtn;
    @BindView(R.id.order_btn_jia)
    LinearLayout orderBtnJia;
    @BindView(R.id.order_btn_jian)
    LinearLayout orderBtnJian;
    @BindView(R.id.order_item_count)
    EditText orderItemCount;
    @BindView(R.id.order_peisong)
    TextView orderPeisong;
    @BindView(R.id.order_zhifu)
    TextView orderZhifu;
    @BindView(R.id.order_remark)
    EditText orderRemark;
    @BindView(R.id.goods_all_price)
    TextView goodsAllPrice;


    private TextView txt_title;
    private TextView txt_btn;
    /**
     * Intent extra keys read by initIntentData. PICTURE_LIST is also the key for the edited
     * picture list sent back to the caller.
     */
    public static final String GOODS_ID = "goods_id";
    public static final String GOODS_DATA = "goods_data";
    public static final String STYLE = "style";
    public static final String SIZE = "size";
    public static final String PRICE = "price";
    public static final String TYPE = "type";
    public static final String PICTURE_LIST = "picture_list";
    public static final String IS_UPLOAD_PICTURE = "is_upload_picture";
    public static final String GOODS_ATTR_ID = "goods_attr_id";//规格ID
    public static final String GOODS_ATTR_NAME = "goods_attr_name";//规格名称


    /**
     * Goods returned by the pre-order request. It is null until that request succeeds, so submit
     * and address clicks do nothing before then.
     */
    private GoodsDetailEntity.DataBean productDetail;

    private String goods_id;
    /**
     * Set to -1 when the intent carries no spec. The pre-order request still sends it, but
     * createOrder leaves it out.
     */
    private int goods_attr_id;
    private String goods_attr_name;

    private String style;
    private String size;

    /**
     * Filled by the upload callbacks in completion order, not in the order of the input list.
     */
    private ArrayList<String> pictureUrlList = new ArrayList<>();
    private List<CommonImageEntity> pictureList = new ArrayList<>();
    /**
     * Defaults to 11 when the extra is missing. Only the value 12 adds express to the shown total.
     */
    int type = 0;

    /**
     * Unit price at first. For type 3 goods, bindViewData replaces it with the unit price times
     * the picture count.
     */
    private double price = 0.0;
    /**
     * getMoney keeps this at 1 or more by resetting the quantity text before parsing it.
     */
    private int count = 1;

    /**
     * 1 for the delivery list, 2 for the payment list. The shared item-click listener reads this
     * field, not the argument of init_popview.
     */
    private int pop_type = 1;
    private List<OrderPopviewModle> list_sh = new ArrayList<>();
    private List<OrderPopviewModle> list_zf = new ArrayList<>();
    /**
     * Index of the chosen entry in list_sh.
     */
    private int sh_type;


    /**
     * bindViewData sets this to true, so the delivery check on submit passes once goods are bound.
     */
    private boolean shIsSelect = false;
    private boolean fkIsSelect = true;

    private AddressEntity.DataBean address = null;
    /**
     * -1 until a payment row is tapped. It then becomes the list position plus one.
     */
    private int pay_type = -1; //1微信  2支付宝
    /**
     * -1 means no address is chosen. Submit refuses mailed goods in that state.
     */
    private int address_id = -1;

    /**
     * Request code for the picture editor. Address and payment screens share request code 99
     * instead.
     */
    public static final int SELECT_PICTURE_REQUEST = 10020;

    /**
     * Added to the displayed total only when type is 12.
     */
    int  express = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_main);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        LinearLayout tv_back = findViewById(R.id.toolbar_arrow);
        TextView tv_title = findViewById(R.id.toolbar_title);
        tv_title.setText("确认订单");
        tv_back.setOnClickListener(view->finish());

        initIntentData();
        initData();
        initListener();
        initOrderView();
        getPreOrderinfo();
    }


    /**
     * Requires PICTURE_LIST and PRICE extras. The price string must parse as a double, and the
     * picture JSON must decode to a list that addAll can take.
     */
    private void initIntentData() {
        pictureList.clear();
        Intent intent = getIntent();
        goods_id = intent.getStringExtra(GOODS_ID);
        String goods_data = intent.getStringExtra(GOODS_DATA);
        type = intent.getIntExtra(TYPE, 11);
        String pictureJson = intent.getStringExtra(PICTURE_LIST);
        // This local Type shadows the int field type, which was already set from the intent just
        // above.
        Type type = new TypeToken<ArrayList<CommonImageEntity>>() {
        }.getType();
        pictureList.addAll(new Gson().fromJson(pictureJson, type));
        style = intent.getStringExtra(STYLE);
        size = intent.getStringExtra(SIZE);
        // Dividing by 100 and multiplying back gives the parsed value up to double rounding, e.g.
        // "12.5" becomes 0.125 and then 12.5.
        price = Double.parseDouble(intent.getStringExtra(PRICE)) / 100 * 100;
        goods_attr_id = intent.getIntExtra(GOODS_ATTR_ID, -1);
        goods_attr_name = intent.getStringExtra(GOODS_ATTR_NAME);
    }


    /**
     * Builds the fixed delivery and payment option lists with nothing selected. Payment positions
     * 0 and 1 become pay_type 1 and 2, so the insertion order here sets the pay type sent to the
     * server.
     */
    private void initData() {
        OrderPopviewModle popviewModle_record = new OrderPopviewModle();
        popviewModle_record.setId(1);
        popviewModle_record.setName("普通配送  快递");
        popviewModle_record.setIs_sleect(false);
        list_sh.add(popviewModle_record);

        OrderPopviewModle popviewModle_chazhao = new OrderPopviewModle();
        popviewModle_chazhao.setId(2);
        popviewModle_chazhao.setName("上门自提");
        popviewModle_chazhao.setIs_sleect(false);
        list_sh.add(popviewModle_chazhao);

        //支付
        OrderPopviewModle wechsel = new OrderPopviewModle();
        wechsel.setId(1);
        wechsel.setImg("order_wx");
        wechsel.setName("微信支付");
        wechsel.setIs_sleect(false);
        list_zf.add(wechsel);

        OrderPopviewModle alipay = new OrderPopviewModle();
        alipay.setId(2);
        alipay.setImg("order_zfb");
        alipay.setName("支付宝支付");
        alipay.setIs_sleect(false);
        list_zf.add(alipay);
    }

    /**
     * Called only from the pre-order success path, so productDetail is non-null here. It
     * multiplies price for type 3 goods, so it relies on running once per screen.
     */
    private void bindViewData() {
        if (pictureList.size()>0){
            select_picture_view.setVisibility(View.GONE);
            pic_count.setText("已选择"+pictureList.size()+"张");
        }else {
            select_picture_view.setVisibility(View.GONE);
        }

        // Shows the location icon and address line only when is_mail is not 0.
        if (productDetail.is_mail==0){
            iv_location.setVisibility(View.GONE);
            addressItem2.setVisibility(View.GONE);
        }else {
            iv_location.setVisibility(View.VISIBLE);
            addressItem2.setVisibility(View.VISIBLE);
        }


        // Delivery defaults to the ordinary option, matching the label set below.
        shIsSelect=true;
        if (!TextUtils.isEmpty(goods_attr_name)){
            order_attr.setVisibility(View.VISIBLE);
            order_attr.setText("规格："+goods_attr_name);
        }else {
            order_attr.setVisibility(View.GONE);
        }
        goodsName.setText(productDetail.name);

        orderPeisong.setText("普通配送");
        orderItemCount.setText(count + "");
        // Example: price 9.9 with 3 pictures gives about 29.7, which is formatted as "29.70" and
        // parsed back to 29.7. Locale.US forces a '.' separator so parseDouble accepts the
        // formatted text in any device locale.
        if (productDetail.type==3){
            DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            price = Double.parseDouble(decimalFormat.format(price * pictureList.size()));
            goodsPrice.setText(decimalFormat.format(price));
        }else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            price = Double.parseDouble(decimalFormat.format(price));
            goodsPrice.setText(decimalFormat.format(price));
        }
        // A main_pic that already holds the image base URL is loaded as is. Otherwise the base URL
        // is prefixed. The two cases use different error drawables.
        if (productDetail.main_pic.trim().contains(Constant.BASE_IMAGE_URL())) {
            GlideApp.with(this).load(productDetail.main_pic.trim()).error(R.drawable.base_img2).into(goodsMainimg);
        } else {
            GlideApp.with(this).load(Constant.BASE_IMAGE_URL() + productDetail.main_pic.trim()).error(R.drawable.base_img1).into(goodsMainimg);
        }
    }

    /**
     * Builds the popup view, its list and title once. init_popview only swaps data into it.
     */
    private void initOrderView() {
        orderPopview = View.inflate(this, R.layout.order_popview, null);
        orderRecy = orderPopview.findViewById(R.id.pop_recy);
        popupLayout = PopupLayout.init(this, orderPopview);
        orderRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        txt_title = orderPopview.findViewById(R.id.txt_title);
        txt_btn = orderPopview.findViewById(R.id.txt_btn);
    }

    /**
     * 监听
     */
    private void initListener() {
        // Shows the quantity and total for the starting count before the user types anything.
        getMoney();
        
        orderItemCount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only action id 6 clears focus and recomputes the total. All actions return
                // false, so the editor's default handling still runs.
                if (6 == actionId){
                    orderItemCount.clearFocus();
                    getMoney();
                }
                return false;
            }
        });

        // Hiding the keyboard also commits a typed quantity, so a count typed without pressing the
        // action key still updates the totals.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                orderItemCount.clearFocus();
                getMoney();
            }
        });
    }


    /**
     * 预下单
     */
    private void getPreOrderinfo() {
        // attr_id is always sent, as "-1" when no spec was passed.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        params.put("client", "android");
        params.put("attr_id", goods_attr_id + "");
        newGsonRequest request = new newGsonRequest<>(this, "/ljj/order/getPreOrderinfo", PreOrderinfoEntity.class, params,
                rps -> {
                    // Only code "1" binds the page. Other codes and network errors leave
                    // productDetail null and the page unbound.
                    if ("1".equals(rps.code)) {
                        productDetail = rps.data.goods;
                        bindViewData();
                        // Mailed goods show the address and delivery rows and fetch addresses.
                        // Other goods hide them and show the logged-in user's nickname and mobile
                        // instead.
                        if (productDetail.is_mail==1){
                            iv_location.setVisibility(View.VISIBLE);
                            addressItem2.setVisibility(View.VISIBLE);
                            peisongItem.setVisibility(View.VISIBLE);
                            iv_right_next.setVisibility(View.VISIBLE);
                            getAddressList();
                        }else {
                            iv_location.setVisibility(View.GONE);
                            addressItem2.setVisibility(View.GONE);
                            peisongItem.setVisibility(View.GONE);
                            iv_right_next.setVisibility(View.GONE);
                            tv_user_info.setText(GlobalConfig.getUserDetailInfo().data.nickname + "   " + GlobalConfig.getUserDetailInfo().data.mobile);
                        }
                    }
                },
                error -> {
                });
        // Volley delivers the response on the main thread, so the callbacks can touch views
        // directly.
        Application.volleyQueue.add(request);
    }





    /**
     * 获取我的地址
     */
    private void getAddressList() {
        // Takes no parameters. On success it shows the first address flagged is_default and
        // records its id for the order.
        newGsonRequest request = new newGsonRequest<>(this, "/ljj/home/getAddrListInfo", AddressEntity.class, null,
                rps -> {
                    if ("1".equals(rps.code)) {
                        if (rps.data.size() == 0) {
                            baseAddressTxt.setVisibility(View.VISIBLE);
                            baseAddressView.setVisibility(View.GONE);
                            iv_location.setVisibility(View.GONE);
                        } else {
                            if (rps.data != null) {
                                for (AddressEntity.DataBean data : rps.data) {
                                    // The first default address wins, and break stops the scan
                                    // there.
                                    if (data.is_default == 1) {
                                        address = data;
                                        address_id = data.id;
                                        baseAddressTxt.setVisibility(View.GONE);
                                        baseAddressView.setVisibility(View.VISIBLE);
                                        iv_location.setVisibility(View.VISIBLE);

                                        tv_user_info.setText(data.name + "   " + data.tel);
                                        addressItem2.setText(data.province_name + data.city_name + data.county_name + data.address);
                                        break;
                                    }
                                }
                            }
                            // If no default was found, both texts are still empty, so the "add
                            // address" prompt shows and address_id stays -1.
                            if (TextUtils.isEmpty(tv_user_info.getText().toString()) && TextUtils.isEmpty(addressItem2.getText().toString())) {
                                baseAddressTxt.setVisibility(View.VISIBLE);
                                iv_location.setVisibility(View.GONE);
                            } else {
                                baseAddressTxt.setVisibility(View.GONE);
                                iv_location.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A non-success code or a network error falls back to the empty-address
                        // prompt.
                        baseAddressTxt.setVisibility(View.VISIBLE);
                        iv_location.setVisibility(View.GONE);
                        baseAddressView.setVisibility(View.GONE);
                    }
                },
                error -> {
                    baseAddressTxt.setVisibility(View.VISIBLE);
                    baseAddressView.setVisibility(View.GONE);
                    iv_location.setVisibility(View.GONE);
                });
        Application.volleyQueue.add(request);
    }


    /**
     * Normalizes the quantity text, e.g. "" or "0" becomes "1" while "3" stays, then parses it
     * into count. It also refreshes the count labels and the total.
     */
    private void getMoney() {
        String data = orderItemCount.getText().toString().trim();
        if (!TextUtils.isEmpty(data)){
            int i = Integer.parseInt(data);
            if (i<1)
                orderItemCount.setText("1");
        }else {
            orderItemCount.setText("1");
        }
        // Parses again after a possible reset, so count is never below 1.
        count = Integer.parseInt(orderItemCount.getText().toString().trim());
        DecimalFormat df = new DecimalFormat("0.00");
        goodsTotalCount.setText("共" + count + "件" + "  合计 ");
        goodsCount.setText("x" + count);
        // Example: count 2, price 29.7, express 0 gives "¥59.40". Type 12 adds express once, not
        // per item.
        if (type==12){
            goodsAllPrice.setText("¥" + df.format(count * price+express));
        }else {
            goodsAllPrice.setText("¥" + df.format(count * price));
        }

    }

    private void init_popview(int popupType) {
        if (popupType == 1) {
            if (popupType == 11) {
                txt_title.setText("配送方式");
                if (adapter == null) {
                    adapter = new OrderPopviewAdapter(R.layout.order_popview_item, list_sh);
                    orderRecy.setAdapter(adapter);
                } else {
                    adapter.setNewInstance(list_sh);
                    adapter.notifyDataSetChanged();
                }
                popupLayout.show();
            }
        } else {
            txt_title.setText("支付方式");
            if (adapter == null) {
                adapter = new OrderPopviewAdapter(R.layout.order_popview_item, list_zf);
                orderRecy.setAdapter(adapter);
            } else {
                adapter.setNewInstance(list_zf);
                adapter.notifyDataSetChanged();
            }
            popupLayout.show();
        }

        if (adapter != null) {
            // The listener is set again on every popup open. It branches on the pop_type field,
            // which onClick sets before calling here.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (pop_type == 1) {
                    // Clears every flag before setting the tapped one, so exactly one option is
                    // marked selected.
                    for (int i = 0; i < list_sh.size(); i++) {
                        list_sh.get(i).setIs_sleect(false);
                    }
                    list_sh.get(position).setIs_sleect(true);
                    shIsSelect = true;
                    sh_type = position;
                    orderPeisong.setText(list_sh.get(position).getName());
                    orderPeisong.setTextColor(getResources().getColor(R.color.base_txt_color));
                    popupLayout.dismiss();
                } else if (pop_type == 2) {
                    for (int i = 0; i < list_zf.size(); i++) {
                        list_zf.get(i).setIs_sleect(false);
                    }
                    list_zf.get(position).setIs_sleect(true);
                    fkIsSelect = true;
                    // Position 0 (WeChat) gives 1 and position 1 (Alipay) gives 2, matching the
                    // codes createOrder sends as paytype.
                    pay_type = position + 1;
                    orderZhifu.setText(list_zf.get(position).getName());
                    orderZhifu.setTextColor(getResources().getColor(R.color.base_txt_color));
                    popupLayout.dismiss();

                }
            });
        }
    }



    /**
     * Single ButterKnife handler that dispatches on the clicked view id.
     */
    @OnClick({R.id.goods_submit_btn, R.id.order_btn_jia, R.id.order_btn_jian, R.id.address_view, R.id.peisong_item, R.id.zhifu_item,R.id.select_picture_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_view://收货地址
                // The address picker opens only for mailed goods. It gets the current address_id,
                // and its result returns under request code 99.
                if (productDetail != null && productDetail.is_mail==1){
                    Intent intent = new Intent(this, AddressActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("address_id", address_id);
                    startActivityForResult(intent, 99);
                }
                break;
            case R.id.goods_submit_btn://提交订单
                // Needs bound goods and uses ButtonClickUtils to ignore repeated taps. The checks
                // below must all pass before the loading dialog appears.
                if (productDetail != null && ButtonClickUtils.notTwoClick()){
                    // Address and delivery are required only for mailed goods.
                    if (productDetail.is_mail==1){
                        if (address_id == -1) {
                            ToastUtils.showToast(this, "请选择收货地址!");
                            return;
                        }
                        if (!shIsSelect) {
                            ToastUtils.showToast(this, "请选择收货方式!");
                            return;
                        }
                    }
                    if (pay_type == -1) {
                        ToastUtils.showToast(this, "请选择支付方式!");
                        return;
                    }

                    // WeChat payment also requires the WeChat package to be installed.
                    if (pay_type==1){
                        if (!isWeixinAvilible(this)){
                            ToastUtils.showToast(this, "请先安装微信!");
                            return;
                        }
                    }

                    // The loading dialog is dismissed in both createOrder callbacks.
                    showOptionLoading("正在创建订单...", false);
                    ArrayList<String> image_url_list = new ArrayList<>();
                    for (CommonImageEntity pictureBean : pictureList) {
                        image_url_list.add(pictureBean.big_url);
                    }
                    createOrder(image_url_list);
                }
                break;
            case R.id.order_btn_jia://数量+1
                // Runs getMoney first so a typed but uncommitted quantity is the base, e.g. typed
                // "5" then + gives 6.
                getMoney();
                count = count + 1;
                orderItemCount.setText(count + "");
                getMoney();
                break;
            case R.id.order_btn_jian://数量-1
                getMoney();
                // The quantity never drops below 1 through this button.
                if (count == 1) return;
                count = count - 1;
                orderItemCount.setText(count + "");
                getMoney();
                break;
            case R.id.peisong_item:
                // pop_type must be set before init_popview because the item-click listener reads
                // the field.
                pop_type = 1;
                init_popview(1);
                break;
            case R.id.zhifu_item:
                pop_type = 2;
                init_popview(2);
                break;
            case R.id.select_picture_view:
                // The picture editor opens only when pictures exist, and the current list is
                // passed as JSON.
                if (pictureList.size()>0){
                    Intent intent = new Intent(this, SelectImageActivity.class);
                    intent.putExtra("default_image_list", new Gson().toJson(pictureList));
                    intent.putExtra("is_not_null", false);
                    startActivityForResult(intent, SELECT_PICTURE_REQUEST);
                }
                break;
        }
    }

    /**
     * 检测微信是否安装
     */
    public static boolean isWeixinAvilible(Context mContext) {
        final PackageManager packageManager = mContext.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 创建订单
     */
    private void createOrder(ArrayList<String> imageList) {

        // LinkedHashMap keeps the parameters in insertion order.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("order_model", "0");
        map.put("paytype", pay_type + "");//支付方式
        map.put("user_note", orderRemark.getText().toString().trim());
        map.put("num", count + "");
        // Sent as Java's double-to-string of count times unit price, not as the two-decimal text
        // shown. Express is not included.
        map.put("pay_amount", (count * price) + "");
        // The transfer flag and address id are added only for mailed goods.
        if (productDetail.is_mail==1) {
            map.put("transfer", "1");
            map.put("address_id", address_id + "");
        }
        map.put("goods_id", productDetail.id + "");
        if (goods_attr_id != -1) {
            map.put("goods_attr_id", goods_attr_id + "");//商品规格ID
        }
        map.put("ispic", productDetail.ispic + "");

        newGsonRequest request = new newGsonRequest<>(this, "/ljj/order/creatOrder", false, OrderResultEntity.class, map,
                rps -> {
                    // Dismissed on every response so the dialog never stays open.
                    dismissOptionLoading();
                    if ("1".equals(rps.code)) {
                        // Clears locally saved image data for this goods once the order exists.
                        GlobalConfig.setLocalSaveGoodsImageData(productDetail.id + "", "");
                        if (GoodsDetailActivity.instance != null)
                            GoodsDetailActivity.instance.finish();
                        // Any pay_type other than 1 or 2 opens no payment screen and leaves this
                        // screen open.
                        if (pay_type==1){
                            Intent intent = new Intent(this, WXPayEntryActivity.class);
                            intent.putExtra("order_id",rps.data.order_id);
                            intent.putExtra("type",1);
                            startActivityForResult(intent, 99);
                            finish();
                        }else if (pay_type==2){
                            Intent intent = new Intent(this, AlipayActivity.class);
                            intent.putExtra("order_id",rps.data.order_id);
                            intent.putExtra("type",1);
                            startActivityForResult(intent, 99);
                            finish();
                        }
                    } else {
                        // Server-side failures show the server's message.
                        ToastUtils.showToast(this, rps.message);
                    }
                },
                error -> {
                    dismissOptionLoading();
                });
        Application.volleyQueue.add(request);
    }

    /**
     * 上传图片
     */
    private void uploadImageList(ArrayList<String> list) {
        pictureUrlList.clear();
        ImageCompresser.compress(this, list, new ImageCompresser.OnFinishListener() {
            @Override
            public void onFinish(ArrayList<String> imageList) {
                for (String imagePath : imageList) {
                    String url = Constant.getBaseRequestUrl() + "/ljj/fileupload/ossuploadfile";
                    File file = new File(imagePath);
                    Map<String, String> params = new HashMap<>();
                    params.put("filetype", "space-image");
                    params.put("file", imagePath);

                    NetworkRequester.post(BaseModel.class, url, params, "file", file, new LujiujiuJsonCallback<LujiujiuBaseEntity<String>>() {
                        @Override
                        public void onSuccess(Response<LujiujiuBaseEntity<String>> response) {
                            String imgC = response.body().data;
                            pictureUrlList.add(imgC);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (pictureUrlList.size() == imageList.size()) {
                                createOrder(pictureUrlList);
                            }
                        }

                    });
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the picture list, updates the count label, and sets the new list as this
        // screen's result for the caller.
        if (requestCode == SELECT_PICTURE_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String image_json = data.getStringExtra(PICTURE_LIST);
                    Type type = new TypeToken<ArrayList<CommonImageEntity>>() {
                    }.getType();
                    List<CommonImageEntity> imageList = new Gson().fromJson(image_json, type);
                    pictureList.clear();
                    pictureList.addAll(imageList);
                    pic_count.setText(pictureList.size() + "张");
                    //把新的图片列表回传给上一页
                    Intent intent1 = new Intent();
                    intent1.putExtra(PICTURE_LIST, new Gson().toJson(pictureList));
                    setResult(RESULT_OK, intent1);
                }
            }
        } else if (requestCode == 99) {

            // Result code 66 carries the chosen address as JSON. It updates address_id and the
            // displayed name, phone and full address.
            if (resultCode == 66) {
                String json = data.getStringExtra("json");
                AddressEntity.DataBean result_bean = new Gson().fromJson(json, AddressEntity.DataBean.class);
                address_id = result_bean.id;
                tv_user_info.setText(result_bean.name + "   " + result_bean.tel);
                addressItem2.setText(result_bean.province_name + result_bean.city_name + result_bean.county_name + result_bean.address);
                baseAddressTxt.setVisibility(View.GONE);
                baseAddressView.setVisibility(View.VISIBLE);
                iv_location.setVisibility(View.VISIBLE);
                if (address==null){
                    address = new AddressEntity.DataBean();
                }
                address = result_bean;
            } else if (resultCode == -2) {
                address_id = -1;
                baseAddressTxt.setVisibility(View.VISIBLE);
                baseAddressView.setVisibility(View.GONE);
                iv_location.setVisibility(View.GONE);
            }

        }
    }
}
