/*
 * Runs the phone-number login screen, which also offers QQ and WeChat sign-in through
 * JShareInterface. Each server call is a newGsonRequest added to Application.volleyQueue.
 * ButterKnife binds the views in onCreate, listener() wires the watchers that size and enable the
 * code button, and onClick sends every tap down one path. The SMS path calls getCode and then
 * login. The social paths fetch the third-party profile, record type and union_id, then call
 * loginForQQ or loginForWechat. A successful login stores the token and user in GlobalConfig,
 * opens MainActivity, and finishes this screen and any open GuideActivity.
 */
package com.telrelia.lujiujiu.view.login;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jpush.android.helper.Logger;

import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.MainActivity;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.UserEntity;
import com.telrelia.lujiujiu.modle.SmsSend;
import com.telrelia.lujiujiu.modle.WXModle;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.IsInstallWeChatOrAliPay;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseWebActivity;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.NetUtils;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.guide.GuideActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginMainActivity extends BaseActivity {
    @BindView(R.id.text_phone)
    EditText textPhone;
    @BindView(R.id.txt_pass)
    EditText txtPass;
    @BindView(R.id.yzm_btn)
    TextView yzmBtn;
    @BindView(R.id.login_yzm)
    LinearLayout loginYzm;
    @BindView(R.id.btn_pass)
    TextView btnPass;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.all_view)
    LinearLayout allView;
    /**
     * Assigned in onCreate, so it holds the most recently created instance of this screen.
     */
    public static LoginMainActivity instance;
    @BindView(R.id.login_wx)
    ImageView loginWx;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    /**
     * Stays -1 until a send-code request succeeds; getCode then stores the server's phone_code
     * here as an int.
     */
    private int phoneCode = -1;
    /**
     * Filled by the social login callbacks: the QQ path uses the openid, the WeChat path uses the
     * unionid parsed from the origin data.
     */
    String union_id = "";
    /**
     * Records which social login last returned a profile: 2 after QQ, 1 after WeChat, -1 if
     * neither has.
     */
    int type = -1;
    String imageUrl;
    @BindView(R.id.fuwu_txt)
    TextView fuwuTxt;
    @BindView(R.id.yingsi_txt)
    TextView yingsiTxt;
    @BindView(R.id.fuwu_view)
    LinearLayout fuwu_view;
    @BindView(R.id.iv_checked)
    ImageView ivChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_login_yzm);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Gives the phone field focus as soon as the layout is bound.
        showSoftInputFromWindow(textPhone);
        listener();
    }

    /**
     * Makes textPhone focusable in touch mode and requests focus on it.
     */
    public void showSoftInputFromWindow(EditText editText) {
        textPhone.setFocusable(true);
        textPhone.setFocusableInTouchMode(true);
        textPhone.requestFocus();
    }

    /**
     * Agreement checkbox state, toggled by fuwu_view and iv_checked. SMS, QQ and WeChat login all
     * refuse to proceed while it is false. Requesting a code does not check it.
     */
    private boolean isChecked = false;

    /**
     * Must run after ButterKnife.bind, because every listener here uses the bound views.
     */
    private void listener() {
        textPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // The code button always gets a 120dp width, and its height tracks its state: 45dp
                // when enabled, 47dp when disabled.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) yzmBtn.getLayoutParams();
                layoutParams.width = CommonUtils.dp2px(LoginMainActivity.this, 120f);
                // This callback runs before the edit is applied, so the length read here is the
                // text as it stood before the current change.
                if (textPhone.getText().toString().trim().length() == 11) {
                    layoutParams.height = CommonUtils.dp2px(LoginMainActivity.this, 45f);
                    yzmBtn.setEnabled(true);
                } else {
                    yzmBtn.setEnabled(false);
                    layoutParams.height = CommonUtils.dp2px(LoginMainActivity.this, 47f);
                }
                yzmBtn.setLayoutParams(layoutParams);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once 11 characters are present, focus jumps to the code field. That triggers
                // txtPass's focus listener, which enables the code button.
                if (textPhone.getText().toString().trim().length() == 11) {
                    txtPass.setFocusable(true);
                    txtPass.setFocusableInTouchMode(true);
                    txtPass.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the phone field has at least one character. For
                // example, clearing the text hides it again.
                if (s.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });
        // Returning false leaves the IME action to the default handling.
        textPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        // The code button follows the code field's focus: gaining focus enables it at 45dp high,
        // losing focus disables it at 47dp high.
        txtPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) yzmBtn.getLayoutParams();
                layoutParams.width = CommonUtils.dp2px(LoginMainActivity.this, 120f);
                if (hasFocus) {
                    layoutParams.height = CommonUtils.dp2px(LoginMainActivity.this, 45f);
                    yzmBtn.setEnabled(true);
                } else {
                    yzmBtn.setEnabled(false);
                    layoutParams.height = CommonUtils.dp2px(LoginMainActivity.this, 47f);
                }
                yzmBtn.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One handler for every bound clickable view, which branches on the view id.
     */
    @OnClick({R.id.btn_pass, R.id.login_yzm, R.id.login_wx, R.id.login_qq, R.id.yingsi_txt, R.id.fuwu_txt, R.id.yzm_btn,
            R.id.fuwu_view, R.id.iv_checked, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the phone field fires afterTextChanged with empty text, which hides the
                // clear icon again.
                textPhone.setText("");
                txtPass.setText("");
                textPhone.setFocusable(true);
                textPhone.setFocusableInTouchMode(true);
                textPhone.requestFocus();
                break;
            case R.id.yzm_btn:
                // When notTwoClick returns false, the tap is dropped before any validation runs.
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                // Checks run in this order: not empty, network available, then MyHelp.isMobile.
                // Only a number that passes all three reaches getCode.
                String phone = textPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(LoginMainActivity.this, "请输入手机号！");
                    return;
                }
                if (!NetUtils.isNet(this)) {
                    ToastUtils.showToast(this, "网络异常，请先检查网络");
                    return;
                }
                if (MyHelp.isMobile(phone)) {
                    getCode(phone);// 获取验证码
                } else {
                    ToastUtils.showToast(LoginMainActivity.this, "手机号不正确，请输入正确的手机号！");
                }
                break;
            case R.id.login_yzm:
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                if (!NetUtils.isNet(this)) {
                    ToastUtils.showToast(this, "网络异常，请先检查网络");
                    return;
                }
                // Login validation order: repeat-tap guard, network, non-empty phone, isMobile,
                // non-empty code, then agreement ticked. The first failure shows its toast and
                // stops.
                final String mobile = textPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(LoginMainActivity.this, "请输入手机号！");
                    return;
                }
                if (MyHelp.isMobile(mobile)) {
                    final String pass = txtPass.getText().toString().trim();
                    if (TextUtils.isEmpty(pass)) {
                        ToastUtils.showToast(LoginMainActivity.this, "请输入验证码");
                        return;
                    }
                    if (!isChecked) {
                        ToastUtils.showToast(LoginMainActivity.this, "请阅读并勾选用户服务协议、用户隐私政策");
                        return;
                    }
                    // The keyboard is closed only after every check has passed, just before the
                    // request is sent.
                    CommonUtils.closeKeyboard(LoginMainActivity.this);
                    login(mobile, pass);// 登陆管理
                } else {
                    ToastUtils.showToast(LoginMainActivity.this, "手机号不正确，请输入正确的手机号！");
                }
                break;
            // Both the row and the icon toggle the same flag. The icon is reloaded through
            // GlideApp so the picture matches isChecked.
            case R.id.fuwu_view:
            case R.id.iv_checked:
                if (isChecked) {
                    GlideApp.with(LoginMainActivity.this).load(R.drawable.unchecked_icon).into(ivChecked);
                    isChecked = false;
                } else {
                    GlideApp.with(LoginMainActivity.this).load(R.drawable.checked_icon).into(ivChecked);
                    isChecked = true;
                }
                break;
            case R.id.fuwu_txt:
                if (ButtonClickUtils.notTwoClick()) {
                    Intent intent2 = new Intent(this, BaseWebActivity.class);
                    // The page address is the base request URL plus a path, passed to
                    // BaseWebActivity in the "url" extra. The privacy branch below differs only in
                    // its path.
                    intent2.putExtra("url", Constant.getBaseRequestUrl() + "/index/agreement/index");
                    startActivity(intent2);
                }
                break;
            case R.id.yingsi_txt:
                if (ButtonClickUtils.notTwoClick()) {
                    Intent intent2 = new Intent(this, BaseWebActivity.class);
                    intent2.putExtra("url", Constant.getBaseRequestUrl() + "/index/agreement/privacy");
                    startActivity(intent2);
                }
                break;
            // QQ login needs network, an installed QQ client and the ticked agreement, checked in
            // that order, before the profile is requested.
            case R.id.login_qq:
                //QQ登录
                if (!NetUtils.isNet(this)) {
                    ToastUtils.showToast(this, "网络异常，请先检查网络");
                    return;
                }
                if (!IsInstallWeChatOrAliPay.isQQClientAvailable(this)) {
                    ToastUtils.showToast(this, "未安装QQ，请安装QQ！");
                    return;
                }
                if (!isChecked) {
                    ToastUtils.showToast(LoginMainActivity.this, "请阅读并勾选用户服务协议、用户隐私政策");
                    return;
                }
                // The loading indicator opened here is dismissed in onComplete, onError and
                // onCancel, so it closes whichever way the request ends.
                showOptionLoading("");
                JShareInterface.getUserInfo(QQ.Name, new AuthListener() {
                    public void onComplete(Platform platform, int i, BaseResponseInfo baseResponseInfo) {
                        dismissOptionLoading();
                        // Only action code 8 goes further. Any other code just closes the loader.
                        if (i == 8) {
                            if (baseResponseInfo instanceof AccessTokenInfo) {
                                Logger.dd(TAG, "access token received");
                            }

                            // Only a UserInfo response leads to a server login. An AccessTokenInfo
                            // response is only logged.
                            if (baseResponseInfo instanceof UserInfo) {
                                UserInfo userInfo = (UserInfo) baseResponseInfo;
                                String openid = userInfo.getOpenid();
                                String nickname = userInfo.getName();
                                imageUrl = userInfo.getImageUrl();
                                int sex = userInfo.getGender();
                                String originData = baseResponseInfo.getOriginData();
                                Logger.dd(TAG, "openid:" + openid + ",name:" + nickname + ",gender:" + sex + ",imageUrl:" + imageUrl);
                                Logger.dd(TAG, "originData:" + originData);
                                // The QQ openid is also used as the union id, so loginForQQ
                                // receives the same value for both fields.
                                union_id = openid;
                                type = 2;

                                // The gender int becomes text through string concatenation. For
                                // example, 1 is sent as "1".
                                loginForQQ(openid, nickname, sex + "", imageUrl, union_id);
                            }
                        }
                    }

                    public void onError(Platform platform, int i, int i1, Throwable throwable) {
                        Logger.dd(TAG, "onError:" + platform + ",action:" + i + ",error:" + throwable);
                        dismissOptionLoading();
                    }

                    public void onCancel(Platform platform, int i) {
                        Logger.dd(TAG, "onCancel:" + platform + ",action:" + i);
                        dismissOptionLoading();
                    }
                });
                break;
            case R.id.login_wx:
                //微信登录
                if (!NetUtils.isNet(this)) {
                    ToastUtils.showToast(this, "网络异常，请先检查网络");
                    return;
                }
                if (!IsInstallWeChatOrAliPay.isWeixinAvilible(this)) {
                    ToastUtils.showToast(this, "未安装微信，请安装微信！");
                    return;
                }
                if (!isChecked) {
                    ToastUtils.showToast(LoginMainActivity.this, "请阅读并勾选用户服务协议、用户隐私政策");
                    return;
                }
                showOptionLoading("");
                // Same gating and loader handling as QQ. Here code 8 and a UserInfo response must
                // both hold in a single check.
                JShareInterface.getUserInfo(Wechat.Name, new AuthListener() {
                    public void onComplete(Platform platform, int i, BaseResponseInfo baseResponseInfo) {
                        dismissOptionLoading();
                        if (i == 8 && baseResponseInfo instanceof UserInfo) {
                            UserInfo userInfo = (UserInfo) baseResponseInfo;
                            String openid = userInfo.getOpenid();
                            String nickname = userInfo.getName();
                            imageUrl = userInfo.getImageUrl();
                            int sex = userInfo.getGender();
                            String originData = baseResponseInfo.getOriginData();
                            Logger.dd(TAG, "openid:" + openid + ",name:" + nickname + ",gender:" + sex + ",imageUrl:" + imageUrl);
                            Logger.dd(TAG, "originData:" + originData);

                            WXModle modle = new WXModle();
                            Gson gson = new Gson();
                            // The union id is not a UserInfo field, so the raw origin JSON is
                            // parsed into WXModle with Gson to read it. The WXModle created just
                            // above is replaced by the parsed result.
                            modle = gson.fromJson(originData, WXModle.class);

                            union_id = modle.getUnionid();
                            type = 1;

                            // Unlike the QQ path, openid and union_id are sent as separate values.
                            loginForWechat(openid, nickname, sex + "", imageUrl, union_id);

                        }
                    }

                    public void onError(Platform platform, int i, int i1, Throwable throwable) {
                        dismissOptionLoading();
                    }

                    public void onCancel(Platform platform, int i) {
                        dismissOptionLoading();
                        Log.d(TAG, "onCancel: 取消");
                    }
                });
                break;
        }
    }

    /**
     * Posts the mobile number with type "1" to the send-SMS endpoint. A failed request shows a
     * generic network toast.
     */
    private void getCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "1");
        newGsonRequest<SmsSend> sns = new newGsonRequest<>(this, "/ljj/login/sendsms",
                true, SmsSend.class, params, smsEntity -> {
            if ("1".equals(smsEntity.code)) {
                // Integer.parseInt throws if phone_code is not a decimal integer.
                phoneCode = Integer.parseInt(smsEntity.phone_code);
                ToastUtils.showToast(LoginMainActivity.this, "验证码发送成功,请注意查收！");
                // Starts a 60000 ms countdown that ticks every 1000 ms. It relabels and disables
                // the code button until it finishes.
                new SmsCountDownTimer(this, 60000, 1000).start();
            } else {
                ToastUtils.showToast(LoginMainActivity.this, smsEntity.message);
            }
        }, error -> {
            ToastUtils.showToast(LoginMainActivity.this, "网络错误");
        });
        Application.volleyQueue.add(sns);
    }


    /**
     * Sends the phone and the typed code to the login endpoint, along with fixed gtype, is_true
     * and client values.
     */
    private void login(String mobile, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("gtype", "0");
        params.put("code", code);
        params.put("is_true", "1");
        params.put("client", "android");
        newGsonRequest<UserEntity> sns = new newGsonRequest<>(this, "/ljj/login/login",
                true, UserEntity.class, params, userEntity -> {
            // A reply counts as success only when code is "1" and data is present. If code is "1"
            // but data is null, nothing happens.
            if ("1".equals(userEntity.code)) {
                if (userEntity.data != null) {
                    // Stores the token and user and sets the guide flags with the current version
                    // code, before MainActivity starts.
                    GlobalConfig.setAccess_token(userEntity.token);
                    GlobalConfig.setUserDetailInfo(userEntity);
                    GlobalConfig.setIs_Show_Guide(true);
                    GlobalConfig.setShowGuideVersionCode(CommonUtils.getVersionCode(this));
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    // Also closes the guide screen if it is still open, so going back from
                    // MainActivity does not return to it.
                    if (GuideActivity.instance != null) {
                        GuideActivity.instance.finish();
                    }
                    finish();
                }
            } else {
                ToastUtils.showToast(this, userEntity.message);
            }
        }, error -> {

        });
        Application.volleyQueue.add(sns);
    }

    /**
     * QQ profile fields go out under name, gender and iconurl. The WeChat call uses nickname, sex
     * and headimgurl instead.
     */
    private void loginForQQ(String openid, String nickname, String sex, String imageUrl, String union_id) {
        Map<String, String> params = new HashMap<>();
        params.put("openid", openid);
        params.put("name", nickname);
        params.put("gender", sex);
        params.put("iconurl", imageUrl);
        params.put("unionid", union_id);
        params.put("is_true", "1");
        params.put("client", "android");
        newGsonRequest<UserEntity> sns = new newGsonRequest<>(this, "/ljj/login/qqapplogin",
                true, UserEntity.class, params, userEntity -> {
            if ("1".equals(userEntity.code)) {
                if (userEntity.data != null) {
                    // With is_set_phone == 1, login completes only if the returned mobile is
                    // non-empty and passes isMobile. Otherwise the user goes to
                    // BindPhoneOneActivity with the account id and type "4".
                    if (userEntity.is_set_phone == 1) {
                        if(!TextUtils.isEmpty(userEntity.data.mobile)) {
                            if (!MyHelp.isMobile(userEntity.data.mobile)) {
                                Intent intent = new Intent(LoginMainActivity.this, BindPhoneOneActivity.class);
                                intent.putExtra("aid", userEntity.data.id + "");
                                intent.putExtra("type", "4");
                                startActivity(intent);
                            } else {
                                GlobalConfig.setAccess_token(userEntity.token);
                                GlobalConfig.setUserDetailInfo(userEntity);
                                GlobalConfig.setIs_Show_Guide(true);
                                GlobalConfig.setShowGuideVersionCode(CommonUtils.getVersionCode(LoginMainActivity.this));
                                Intent intent = new Intent(this, MainActivity.class);
                                startActivity(intent);
                                if (GuideActivity.instance != null) {
                                    GuideActivity.instance.finish();
                                }
                                finish();
                            }
                        } else {
                            // On the bind-phone paths this screen stays open and no token is
                            // stored here.
                            Intent intent = new Intent(LoginMainActivity.this, BindPhoneOneActivity.class);
                            intent.putExtra("aid", userEntity.data.id + "");
                            intent.putExtra("type", "4");
                            startActivity(intent);
                        }
                    } else {
                        GlobalConfig.setAccess_token(userEntity.token);
                        GlobalConfig.setUserDetailInfo(userEntity);
                        GlobalConfig.setIs_Show_Guide(true);
                        GlobalConfig.setShowGuideVersionCode(CommonUtils.getVersionCode(LoginMainActivity.this));
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        if (GuideActivity.instance != null) {
                            GuideActivity.instance.finish();
                        }
                        finish();
                    }
                }
            } else {
                ToastUtils.showToast(this, userEntity.message);
            }
        }, error -> {

        });
        Application.volleyQueue.add(sns);
    }

    /**
     * Same flow as loginForQQ, except that is_set_phone == 1 always leads to phone binding,
     * whatever mobile the server returns.
     */
    private void loginForWechat(String openid, String nickname, String sex, String imageUrl, String union_id) {
        Map<String, String> params = new HashMap<>();
        params.put("openid", openid);
        params.put("nickname", nickname);
        params.put("sex", sex);
        params.put("headimgurl", imageUrl);
        params.put("unionid", union_id);
        params.put("is_true", "1");
        params.put("client", "android");
        newGsonRequest<UserEntity> sns = new newGsonRequest<>(this, "/ljj/login/wxapplogin",
                true, UserEntity.class, params, userEntity -> {
            if ("1".equals(userEntity.code)) {
                if (userEntity.data != null) {
                    if (userEntity.is_set_phone == 1) {
                        // WeChat accounts are sent to binding with type "3", where QQ uses "4".
                        // The account id is passed as text in "aid".
                        Intent intent = new Intent(LoginMainActivity.this, BindPhoneOneActivity.class);
                        intent.putExtra("aid", userEntity.data.id + "");
                        intent.putExtra("type", "3");
                        startActivity(intent);
                    } else {
                        GlobalConfig.setAccess_token(userEntity.token);
                        GlobalConfig.setUserDetailInfo(userEntity);
                        GlobalConfig.setIs_Show_Guide(true);
                        GlobalConfig.setShowGuideVersionCode(CommonUtils.getVersionCode(LoginMainActivity.this));
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        if (GuideActivity.instance != null) {
                            GuideActivity.instance.finish();
                        }
                        finish();
                    }
                }
            } else {
                ToastUtils.showToast(this, userEntity.message);
            }
        }, error -> {

        });
        Application.volleyQueue.add(sns);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() is called after the default back handling.
        finish();
    }
}
