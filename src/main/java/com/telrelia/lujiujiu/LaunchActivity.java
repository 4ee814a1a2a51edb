/*
 * Splash screen that decides whether to show a consent dialog, then routes to the main or guide
 * screen. When there is no access token and consent was never given, a dialog that cannot be
 * cancelled asks the user to agree. Agreeing saves the flag and continues; refusing closes the
 * screen. In every other case the screen continues at once. startNext captures push extras and a
 * deep-link id, then runs a one-second countdown. Either the countdown ending or a tap on the
 * countdown text calls jump1, which picks the next screen and finishes this one.
 */
package com.telrelia.lujiujiu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.view.dialogs.PermissionDialog;
import com.telrelia.lujiujiu.view.guide.GuideActivity;

//启动页
public class LaunchActivity extends Activity {

    /**
     * Countdown and skip label. Tapping it jumps ahead right away.
     */
    @BindView(R.id.daojishi)
    TextView daojishi;


    //推送消息附带的数据
    private String pushMessageExtrasData;
    /**
     * Intent extra key. It is read from the incoming intent and written unchanged into the intent
     * for MainActivity.
     */
    public static final String PUSH_DATA_MESSAGE_EXTRAS = "push_data_message_extras";

    /**
     * Stays null until startNext creates it. jump1 cancels it.
     */
    CountDownTimer timer = null;
    PermissionDialog permissionDialog;
    private boolean is_next = false;
    private boolean is_out = false;
    private int code = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        ButterKnife.bind(LaunchActivity.this);
        permissionDialog = new PermissionDialog(LaunchActivity.this);
        // The consent dialog appears only for users with no token. Users who are logged in skip it
        // even if the flag is unset.
        if (TextUtils.isEmpty(GlobalConfig.getAccess_token())) {
            if (!GlobalConfig.getIs_Permission()) {
                // Back and outside taps cannot close the dialog, so the user has to choose one of
                // the two buttons.
                permissionDialog.setCancelable(false);
                permissionDialog.setTitle("温馨提示")
                        .setNegtive("不同意")
                        .setPositive("同意")
                        .setSingle(false)
                        .setOnClickBottomListener(new PermissionDialog.OnClickBottomListener() {

                            @Override
                            public void onPositiveClick() {
                                permissionDialog.dismiss();
                                // The choice is stored, so later launches go straight to
                                // startNext.
                                GlobalConfig.setIs_Permission(true);
                                startNext();
                            }

                            @Override
                            public void onNegtiveClick() {
                                permissionDialog.dismiss();
                                // Refusing ends the activity without opening any other screen.
                                finish();
                            }
                        }).show();
            } else {
                startNext();
            }
        } else {
            startNext();
        }
    }

    private void startNext() {
        Intent intent = getIntent();
        if (intent != null) {
            // Saved so that jump1 can pass it on to MainActivity. It is null when the extra is
            // absent.
            pushMessageExtrasData = intent.getStringExtra(PUSH_DATA_MESSAGE_EXTRAS);

            String scheme = intent.getScheme();
            Uri intentUri = intent.getData();
            // Runs only when the app was opened through a data URI. The "id" query parameter is
            // stored as the space ID, and it is null if the URI has no id.
            if (intentUri != null) {
                String host = intentUri.toString();
                String itemID_and = intentUri.getQueryParameter("id");
                GlobalConfig.setSpaceID(itemID_and);
            }
        }
        // Total time and tick interval are both 1000 ms. Integer division shows whole seconds, so
        // 999 ms remaining shows 0.
        timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                daojishi.setText("跳过(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                daojishi.setText("正在跳过");
                // Marks that the countdown, rather than a tap, triggered the jump.
                is_out = true;
                jump1();

            }
        };

        timer.start();

    }


    //跳转页面
    private void jump1() {
        // Stops the countdown so a tap cannot be followed by a second jump from onFinish.
        timer.cancel();
        //已登录则进入主页或引导页
        if (!TextUtils.isEmpty(GlobalConfig.getAccess_token())) {
            // A local variable that shadows the field of the same name. It holds the version code
            // stored for the guide.
            int code = GlobalConfig.getShowGuideVersionCode();

            boolean flag = GlobalConfig.getIs_Show_Guide();

            // The main screen is shown only when the guide flag is set and the installed version
            // is not newer than the stored one. For example, installed version 5 with stored
            // version 4 shows the guide again.
            if (CommonUtils.getVersionCode(this) <= code && flag) {
                Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                if (!TextUtils.isEmpty(pushMessageExtrasData)) {
                    intent.putExtra(PUSH_DATA_MESSAGE_EXTRAS, pushMessageExtrasData);
                }

                startActivity(intent);
                // Zero resources turn off the enter and exit animations for this switch.
                overridePendingTransition(0, 0);
            } else {
                startActivity(new Intent(LaunchActivity.this, GuideActivity.class));
            }
            // Finishing removes the splash from the back stack, so Back does not return here.
            finish();
            return;
        } else {
            // Users with no token always go to the guide.
            startActivity(new Intent(LaunchActivity.this, GuideActivity.class));
            finish();
        }
    }


    /**
     * Lets the user skip the remaining countdown.
     */
    @OnClick(R.id.daojishi)
    public void onViewClicked() {
        jump1();

    }
}
