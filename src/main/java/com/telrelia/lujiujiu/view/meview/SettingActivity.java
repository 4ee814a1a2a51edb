/*
 * Settings screen. It shows the app's data size, opens the about and feedback screens, clears the
 * cache, checks for an update, and logs out or deletes the account. Logout and deletion both call
 * the server, and whether the request succeeds or fails, they wipe local data, the token, the user
 * preferences and the push alias, then restart at the login screen. The update check compares the
 * installed versionName with the server's android_code. When a download starts, the receiver
 * registered in onCreate, and removed in onDestroy, waits for DownloadManager to finish and then
 * launches the installer. Cache clearing goes from a worker thread to a main-thread Handler, which
 * does the wiping and updates the label.
 */
package com.telrelia.lujiujiu.view.meview;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.UpdateModle;
import com.telrelia.lujiujiu.receiver.UpdateAppReceiver;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonTwoDialog;
import com.telrelia.lujiujiu.tools.DownloadAppUtil;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.UpdateDialog;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.CacheClear;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.login.LoginMainActivity;
import com.telrelia.lujiujiu.view.meview.setting.AboutActivity;
import com.telrelia.lujiujiu.view.meview.setting.FeedBackActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.set_password_view)
    LinearLayout set_password_view;
    @BindView(R.id.about_us_view)
    LinearLayout about_us_view;
    @BindView(R.id.user_feedback_view)
    LinearLayout user_feedback_view;
    @BindView(R.id.clear_cache_view)
    LinearLayout clear_cache_view;
    @BindView(R.id.check_update_view)
    LinearLayout check_update_view;
    @BindView(R.id.huancun)
    TextView huancun;
    @BindView(R.id.logout_view)
    LinearLayout logout_view;
    @BindView(R.id.logoff_view)
    LinearLayout logoff_view;

    /**
     * versionCode holds the result of compareVersion (-1, 0 or 1); serversionCode stays 0 and is
     * the threshold it is tested against.
     */
    private double versionCode, serversionCode;

    /**
     * Message codes the clearing thread sends to handler.
     */
    private final int CLEAN_SUC = 1001;

    private final int CLEAN_FAIL = 1002;

    /**
     * Every broadcast it receives first dismisses the download progress dialog. Then it ignores
     * anything other than download completion, and ignores the event when DownloadAppUtil has no
     * recorded download id (0 or less).
     */
    UpdateAppReceiver updateAppReceiver=new UpdateAppReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(updateDialog != null) {
                updateDialog.dismiss();
            }
            try {
                if (!intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
                    return;
                }
                if(DownloadAppUtil.downloadUpdateApkId <= 0){
                    return;
                }

                DownloadManager downLoadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = downLoadManager.getUriForDownloadedFile(DownloadAppUtil.downloadUpdateApkId);
                if (uri != null) {
                    // On Android N and above, the content URI from DownloadManager is passed with
                    // a read-permission grant. Older versions get a local file URI built by
                    // DownloadAppUtil.localFileUri. NEW_TASK is needed because the receiver's
                    // context is not an activity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent1.setDataAndType(uri, "application/vnd.android.package-archive");
                        context.startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setDataAndType(DownloadAppUtil.localFileUri(downLoadManager, uri), "application/vnd.android.package-archive");
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                }
            } catch (Exception e) {
                // Any failure while resolving or launching the installer is only logged, so a bad
                // download cannot crash the receiver.
                e.printStackTrace();
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        StatusBarUtil.fullScreen(this);

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Registered for the whole life of the screen; onDestroy unregisters the same instance.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        //注册广播
        SettingActivity.this.registerReceiver(updateAppReceiver, intentFilter);

        LinearLayout back = findViewById(R.id.toolbar_arrow);
        TextView title = findViewById(R.id.toolbar_title);

        title.setText("设置");

        back.setOnClickListener((v) -> {
            finish();
        });

        // The size is computed on the main thread each time the screen opens.
        huancun.setText(getDataSize());
    }


    @OnClick({R.id.set_password_view, R.id.about_us_view, R.id.user_feedback_view, R.id.clear_cache_view, R.id.check_update_view, R.id.logout_view, R.id.logoff_view})
    public void onViewClicked(View view) {
        // Drops a click that comes too soon after the previous one, as judged by ButtonClickUtils.
        if (!ButtonClickUtils.notTwoClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.set_password_view:

                break;
            case R.id.about_us_view:
                startActivityForResult(new Intent(this, AboutActivity.class), 99);
                break;
            case R.id.user_feedback_view:
                startActivityForResult(new Intent(this, FeedBackActivity.class), 99);
                break;
            case R.id.clear_cache_view:
                clearAppCache();
                break;
            case R.id.check_update_view:
                getUpdate();
                break;
            case R.id.logout_view:
                // Logout runs only after the user confirms in this dialog; the negative button
                // just closes it.
                CommonTwoDialog dialog = new CommonTwoDialog(this);
                dialog.setMessage("确定退出当前账号？")
                        .setPositive("确定")
                        .setSingle(false)
                        .setOnClickBottomListener(new CommonTwoDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                logout();
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();

                break;
            case R.id.logoff_view:
                CommonTwoDialog logOffdialog = new CommonTwoDialog(this);
                // Account deletion needs the same confirmation as logout before any request is
                // sent.
                logOffdialog.setMessage("注销账户将清除所有数据\n是否确认注销该账号？")
                        .setPositive("确认")
                        .setSingle(false)
                        .setOnClickBottomListener(new CommonTwoDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                logOffdialog.dismiss();
                                logOff();
                            }

                            @Override
                            public void onNegtiveClick() {
                                logOffdialog.dismiss();
                            }
                        }).show();
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        Map<String, String> map = new HashMap<>();
        // The success and error listeners do the same cleanup, so the user always reaches the
        // login screen, even when the server can't be reached. Preferences are cleared with
        // commit(), which writes synchronously before the login screen starts. CLEAR_TASK together
        // with NEW_TASK removes every activity in the task, this one included.
        newGsonRequest request = new newGsonRequest(this, "/ljj/home/logout", true, BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                CacheClear.cleanApplicationDataNoSP(SettingActivity.this);
                GlobalConfig.setAccess_token("");
                GlobalConfig.getAppUserSharedpref().edit().clear().commit();
                JPushInterface.deleteAlias(SettingActivity.this, 699);
                Intent intent = new Intent(SettingActivity.this, LoginMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                SettingActivity.this.startActivity(intent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CacheClear.cleanApplicationDataNoSP(SettingActivity.this);
                GlobalConfig.setAccess_token("");
                GlobalConfig.getAppUserSharedpref().edit().clear().commit();
                JPushInterface.deleteAlias(SettingActivity.this, 699);
                Intent intent = new Intent(SettingActivity.this, LoginMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                SettingActivity.this.startActivity(intent);
            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * 注销账号
     */
    private void logOff() {
        Map<String, String> map = new HashMap<>();
        // Same cleanup and restart as logout, but against "/ljj/home/userreset". The response
        // content is not checked, so a failed or rejected request still clears local state.
        newGsonRequest request = new newGsonRequest(this, "/ljj/home/userreset", true, BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                CacheClear.cleanApplicationDataNoSP(SettingActivity.this);
                GlobalConfig.setAccess_token("");
                GlobalConfig.getAppUserSharedpref().edit().clear().commit();
                JPushInterface.deleteAlias(SettingActivity.this, 699);
                Intent intent = new Intent(SettingActivity.this, LoginMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                SettingActivity.this.startActivity(intent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CacheClear.cleanApplicationDataNoSP(SettingActivity.this);
                GlobalConfig.setAccess_token("");
                GlobalConfig.getAppUserSharedpref().edit().clear().commit();
                JPushInterface.deleteAlias(SettingActivity.this, 699);
                Intent intent = new Intent(SettingActivity.this, LoginMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                SettingActivity.this.startActivity(intent);
            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * getPackageInfo throws if the package cannot be found; the exception passes to getUpdate,
     * which catches it.
     */
    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        Log.e("TAG", "版本号" + packInfo.versionCode);
        Log.e("TAG", "版本名" + packInfo.versionName);
        return packInfo.versionName;
    }

    /**
     * Splits both versions on dots and compares the parts as integers, left to right, treating
     * missing parts as 0. For example, "1.2" against "1.10" compares 1=1, then 2<10, and returns
     * -1. "1.0" against "1" returns 0. A part that isn't a number throws NumberFormatException.
     */
    private int compareVersion(String local, String server) {
        String[] a = local.split("\\.");
        String[] b = server.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Progress dialog shown during the download; it is a field so updateAppReceiver can dismiss
     * it.
     */
    ZLoadingDialog updateDialog;

    /**
     * 版本更新
     */
    private void getUpdate() {
        Map<String, String> map = new HashMap<>();
        map.put("types", "2");
        newGsonRequest request = new newGsonRequest(this, "/ljj/login/version", false, UpdateModle.class, map, new Response.Listener<UpdateModle>() {
            @Override
            public void onResponse(UpdateModle modle) {
                // A response code other than "1" shows nothing at all.
                if ("1".equals(modle.code)) {
                    // Reset before each check. If reading or parsing a version throws, versionCode
                    // stays 0, the test below fails (0 < 0), and the user is told the app is
                    // already up to date.
                    versionCode = 0;
                    serversionCode = 0;
                    try {
                        versionCode = compareVersion(getVersionName(), modle.data.android_code);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a result of -1 (local older than server) shows the dialog. For example,
                    // local "1.2.0" against server "1.3" gives -1 < 0.
                    if (versionCode < serversionCode) {
                        UpdateDialog dialog = new UpdateDialog(SettingActivity.this);
                        // When android_must_update is 1, the dialog can't be dismissed and shows
                        // only the positive button.
                        if(modle.data.android_must_update==1) {
                            dialog.setCancelable(false);
                            dialog.setSingle(true);
                        }
                        dialog.setTitle("有新版本啦")
                                .setMust_update(modle.data.android_must_update)
                                .setVersion(modle.data.android_code + "版本")
                                .setMessage(modle.data.android_description)
                                .setOnClickBottomListener(new UpdateDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        dialog.dismiss();
                                        try {
                                            // The dialog is built as non-cancelable, so it stays
                                            // until updateAppReceiver gets a broadcast.
                                            updateDialog = new ZLoadingDialog(SettingActivity.this);
                                            updateDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                                                    .setLoadingColor(getResources().getColor(R.color.base_color))//颜色
                                                    .setHintText("正在下载中...")
                                                    .setHintTextSize(16) // 设置字体大小 dp
                                                    .setHintTextColor(getResources().getColor(R.color.base_color))  // 设置字体颜色
                                                    .setCancelable(false)
                                                    .setCanceledOnTouchOutside(false);
                                            updateDialog.show();

                                            //使用系统下载器下载
                                            DownloadAppUtil.downloadWithAutoInstall(SettingActivity.this, modle.data.android_link, DownloadAppUtil.fileName, "鹿久久V" + modle.data.android_code, "");
                                        } catch (Exception e) {
                                            // If starting the system download throws, the download
                                            // link is opened with ACTION_VIEW instead.
                                            Uri uri = Uri.parse(modle.data.android_link);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();
                    } else {
                        ToastUtils.showToast(SettingActivity.this, "当前已是最新版本");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Application.volleyQueue.add(request);
    }


    /**
     * Adds up the sizes of the app's files and cache directories and formats the total with
     * CacheClear.getFormatSize.
     */
    private String getDataSize() {
        //缓存大小
        long cacheSize = 0;
        //获取到本地应用的缓存：data/data/*包名*/files/
        File filesDir = getFilesDir();
        //获取到本地应用的缓存：data/data/*包名*/cache/
        File cacheDir = getCacheDir();

        cacheSize += CacheClear.getDirSize(filesDir);
        cacheSize += CacheClear.getDirSize(cacheDir);

        return CacheClear.getFormatSize(cacheSize);
    }

    /**
     * 清除app缓存
     */
    public void clearAppCache() {
        // The worker thread only builds and posts a message; the clearing itself happens in
        // handler on the main thread.
        new Thread() {

            @Override
            public void run() {
                Message msg = new Message();
                try {
                    msg.what = CLEAN_SUC;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = CLEAN_FAIL;
                }
                handler.sendMessage(msg);
            }

        }.start();

    }

    /**
     * Created with no looper argument while the activity is being built, so it is bound to the
     * main thread and can touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLEAN_SUC:
                    CacheClear.cleanApplicationDataNoSP(SettingActivity.this);
                    //拿到缓存
                    getDataSize();
                    // The label is set directly to "0" after clearing.
                    huancun.setText("0");
                    dialogShow(SettingActivity.this, "清除成功");
                    break;
                case CLEAN_FAIL:
                    dialogShow(SettingActivity.this, "清除失败");
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除注册
        if (updateAppReceiver != null) {
            unregisterReceiver(updateAppReceiver);
        }
    }
}
