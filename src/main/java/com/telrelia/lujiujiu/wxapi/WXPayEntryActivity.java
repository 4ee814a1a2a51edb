/*
 * Starts a WeChat payment for one order and then shows or returns its outcome. onCreate reads the
 * order id, a type code and an order_model value from the launching intent, and get_pay_wx asks
 * the server for signed payment parameters and sends them to WeChat as a PayReq. WeChat reports
 * back through handleIntent, which calls onResp; depending on type, the outcome is either returned
 * to the caller with result code 66 or -1 before finishing, or drawn on this screen. The is_ok
 * flag carries the latest outcome to the buttons in onViewClicked, where a failure means retrying
 * the same payment.
 */
package com.telrelia.lujiujiu.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.MainActivity;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.WXPayEntity;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.order.OrderDetailActivity;
import com.telrelia.lujiujiu.view.order.OrdertListActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private static final String TAG = "wxxxx";
    @BindView(R.id.state_img)
    ImageView stateImg;
    @BindView(R.id.state_txt)
    TextView stateTxt;
    @BindView(R.id.state_txt_desc)
    TextView state_txt_desc;
    @BindView(R.id.tv_to_home)
    TextView submitNo;
    @BindView(R.id.tv_to_order)
    TextView submitOk;
    /**
     * Sent to the server on every payment attempt and passed to the order detail screen after
     * success; null if the launching intent omitted it.
     */
    private String order_id;
    public static final String ORDER_ID = "order_id";
    public static final String TYPE = "type";
    public static final String ORDER_MODEL = "order_model";
    /**
     * Set true only on a success in onResp; decides which state chage_view draws and whether the
     * order button opens the order or retries payment.
     */
    private boolean is_ok = false;
    /**
     * 3, 4 and 8 hand the result back to the caller and close; 5 and any other value show it here.
     * Defaults to 0 when the extra is absent, which takes the on-screen path.
     */
    private int type;
    private int order_model;
    @BindView(R.id.view)
    LinearLayout view;
    @BindView(R.id.ll_look_order)
    LinearLayout ll_look_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        ButterKnife.bind(this);

        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(WXPayEntryActivity.this);
        LinearLayout rl_arrow=findViewById(R.id.toolbar_arrow);
        TextView title=findViewById(R.id.toolbar_title);
        title.setText("支付结果");
        // The toolbar arrow goes to the order list, clearing activities above it if it is already
        // in the task, and closes this screen.
        rl_arrow.setOnClickListener(view -> {
            Intent i = new Intent(WXPayEntryActivity.this, OrdertListActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        });
        // Handling the launching intent lets a WeChat result delivered in it reach onResp; this
        // instance uses wxappid, while get_pay_wx later replaces api with one built from the
        // server's appid.
        api = WXAPIFactory.createWXAPI(this, wxappid, true);
        api.handleIntent(getIntent(), this);

        order_id = getIntent().getStringExtra(ORDER_ID);
        type = getIntent().getIntExtra(TYPE, 0);
        order_model = getIntent().getIntExtra(ORDER_MODEL, 0);
        get_pay_wx(order_id);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, and passing it to the WeChat
        // API lets a result that arrives while this activity is open still reach onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Posts order_id with paytype 1 and application app to /ljj/order/pay on the shared Volley
     * queue; the reply arrives asynchronously, so the screen changes only later.
     */
    private void get_pay_wx(String order_id) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("order_id", order_id);
        paramMap.put("paytype", "1");
        paramMap.put("application", "app");
        newGsonRequest<WXPayEntity> tokenRequest = new newGsonRequest<WXPayEntity>(WXPayEntryActivity.this, "/ljj/order/pay", WXPayEntity.class, paramMap, new Response.Listener<WXPayEntity>() {
            @Override
            public void onResponse(WXPayEntity data) {
                // Only a code of "1" proceeds to payment; any other code just shows the server's
                // message and leaves the result panel untouched.
                if ("1".equals(data.code)) {
                    // api is rebuilt and registered under the appid from the response, so the
                    // request and later callbacks use that app id.
                    api = WXAPIFactory.createWXAPI(WXPayEntryActivity.this, data.data.data.appid, true);
                    api.registerApp(data.data.data.appid);
                    PayReq request = new PayReq();
                    request.appId = data.data.data.appid;
                    request.partnerId = data.data.data.partnerid;
                    request.prepayId = data.data.data.prepayid;
                    request.packageValue = data.data.data.ljjpackage;
                    request.nonceStr = data.data.data.noncestr;
                    // Concatenation turns the numeric timestamp into the string the request
                    // expects, e.g. 1700000000 becomes "1700000000"; the server's signature is
                    // sent unchanged with signType fixed to MD5.
                    request.timeStamp = data.data.data.timestamp + "";
                    request.signType = "MD5";
                    request.sign = data.data.data.sign;
                    api.sendReq(request);
                } else {
                    ToastUtils.showToast(WXPayEntryActivity.this, data.message);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error is shown as a failed payment, which also turns the
                // order button into a retry.
                is_ok = false;
                chage_view();
            }
        });
        Application.volleyQueue.add(tokenRequest);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(TAG, "onReq: " + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only errCode 0, -1 and -2 are handled, logged as success, failure and user cancel; any
        // other code is just logged and the screen stays as it was.
        int code = baseResp.errCode;
        String errorMsg = baseResp.errStr;
        Log.i(TAG, "errCode:---->" + code);
        switch (code) {
            case 0:
                Log.i(TAG, "onResp:支付成功");
                // Types 3 and 4 return 66 and close, only 3 recording is_ok first; type 5 draws
                // the success view inline and also hides ll_look_order; type 8 returns 66 with
                // order_model in the result intent.
                if (type == 3) {
                    is_ok = true;
                    setResult(66);
                    finish();
                } else if (type == 4){
                    setResult(66);
                    finish();
                }else if (type == 5){
                    is_ok=true;
                    view.setVisibility(View.VISIBLE);
                    stateImg.setImageDrawable(getResources().getDrawable(R.drawable.pay_ok));
                    stateTxt.setText("支付成功");
                    submitOk.setText("查看订单");
                    ll_look_order.setVisibility(View.GONE);
                    state_txt_desc.setVisibility(View.GONE);
                    submitOk.setTextColor(getResources().getColor(R.color.text_hui_555));
                    submitOk.setBackgroundResource(R.drawable.boder_hui);
                } else if (type == 8) {
                    Intent intent = new Intent();
                    intent.putExtra(ORDER_MODEL, order_model);
                    setResult(66, intent);
                    finish();
                }
                else {
                    is_ok = true;
                    chage_view();
                }
                break;
            // Failure and cancel behave alike: types 3, 4 and 8 return -1 and close, and every
            // other type, 5 included, shows the failed view with its retry button.
            case -1:
                Log.i(TAG, "onResp:支付失败");
                if (type == 3) {
                    setResult(-1);
                    finish();
                } else if (type == 4){
                    setResult(-1);
                    finish();
                }else if (type == 8) {
                    setResult(-1);
                    finish();
                }else {
                    is_ok = false;
                    chage_view();
                }
                break;
            case -2:
                Log.i(TAG, "onResp:用户取消支付");
                if (type == 3) {
                    setResult(-1);
                    finish();
                } else if (type == 4){
                    setResult(-1);
                    finish();
                }else if (type == 8) {
                    setResult(-1);
                    finish();
                } else {
                    is_ok = false;
                    chage_view();
                }
                break;
        }
    }

    /**
     * Makes the result panel visible and fills it from is_ok: success shows the ok image and a
     * view-order label, failure shows the failure image, an explanatory line and a pay-again label
     * in red styling, matching what onViewClicked does with the same flag.
     */
    private void chage_view() {
        view.setVisibility(View.VISIBLE);
        if (is_ok) {
            stateImg.setImageDrawable(getResources().getDrawable(R.drawable.pay_ok));
            stateTxt.setText("支付成功");
            state_txt_desc.setVisibility(View.GONE);
            submitOk.setText("查看订单");
            submitOk.setTextColor(getResources().getColor(R.color.text_hui_555));
            submitOk.setBackgroundResource(R.drawable.boder_hui);
        } else {
            stateImg.setImageDrawable(getResources().getDrawable(R.drawable.no_pay_img));
            stateTxt.setText("支付失败");
            state_txt_desc.setVisibility(View.VISIBLE);
            state_txt_desc.setText("您的订单支付遇到问题，请尝试重新支付");
            submitOk.setText("重新支付");
            submitOk.setTextColor(getResources().getColor(R.color.text_pay_red_555));
            submitOk.setBackgroundResource(R.drawable.boder_pay_fail_red);
        }
    }

    /**
     * Divides the current milliseconds by 1000 and parses the decimal string, e.g. 1700000000123
     * gives 1700000000; once the seconds exceed Integer.MAX_VALUE (2147483647) the parse throws
     * NumberFormatException.
     */
    public static int getSecondTimestampTwo() {
        Date date = new Date();
        long timestamp = date.getTime();
        String seconds = String.valueOf(timestamp / 1000);
        return Integer.valueOf(seconds);
    }

    @OnClick({R.id.tv_to_home, R.id.tv_to_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_home:
                Intent i = new Intent(WXPayEntryActivity.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;
            case R.id.tv_to_order:
                if (is_ok) {
                    Intent ioder = new Intent(WXPayEntryActivity.this, OrderDetailActivity.class);
                    ioder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ioder.putExtra(ORDER_ID, order_id);
                    startActivity(ioder);
                } else {
                    get_pay_wx(order_id);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; the order list is then started with
        // CLEAR_TOP, the same destination as the toolbar arrow.
        super.onBackPressed();
        Intent i = new Intent(WXPayEntryActivity.this, OrdertListActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    public static void main(String[] args) {
    }

}
