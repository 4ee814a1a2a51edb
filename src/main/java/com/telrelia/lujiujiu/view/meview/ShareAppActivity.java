/*
 * Shows two invite QR codes fetched from the server, one for the mini program and one for the app,
 * and lets the user share either one to WeChat or save it to the device. onCreate binds the views,
 * asks for storage permission, attaches the tap listeners and starts the fetch. The listeners do
 * nothing until the fetch has filled shareData. Each tap opens a ShareAppDialog whose share and
 * download callbacks pass that QR URL to shareImage or saveImage. Both methods first download the
 * image through DownPicUtil and then act on the local path it reports.
 */
package com.telrelia.lujiujiu.view.meview;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.ShareEntity;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.DownPicUtil;
import com.telrelia.lujiujiu.utils.FileUtils;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.dialogs.ShareAppDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareAppActivity extends BaseActivity {
    @BindView(R.id.iv_share_mini_program)
    ImageView iv_share_mini_program;
    @BindView(R.id.iv_share_app)
    ImageView iv_share_app;
    /**
     * Null until getShareInfo gets a response with code "1" and non-null data. Both click
     * listeners check it, and no other path assigns it.
     */
    ShareEntity.DataBean shareData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);
        // Binding must come before initListener, which calls setOnClickListener on the bound image
        // views.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        LinearLayout left_Activity = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("邀请好友");
        left_Activity.setOnClickListener(v -> finish());

        // The permission request does not block, so the listeners and the fetch start at once, and
        // the fetch may finish at any later time.
        getPermissions();
        initListener();
        getShareInfo();
    }

    private void getPermissions() {
        // Requests both storage permissions through Acp. Neither callback does anything, so the
        // screen behaves the same whether they are granted or denied. The remaining strings are
        // the texts of the rationale and denial prompts.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setDeniedMessage("文件读取权限已关闭")
                        .setDeniedSettingBtn("使用此功能需要文件读取权限!")
                        .setDeniedCloseBtn("关闭")
                        .setRationalBtn("确定")
                        .setRationalMessage("使用此功能需要文件权限!")
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
    }

    /**
     * Only defers to the base class. Unlike AddChildActivity, it sets no result and does not
     * finish.
     */
    @Override
    public void to_next() {
        super.to_next();
    }

    /**
     * Posts client=h5 to the share-code endpoint on the app-wide Volley queue. On code "1" with
     * data, it stores the data and loads both QR URLs into their views, falling back to the gray
     * logo drawable if a load fails. Any other code shows the server message, and a network error
     * shows a generic toast. Code "1" with null data changes nothing.
     */
    private void getShareInfo() {
        Map<String, String> jsonObject = new HashMap<>();
        jsonObject.put("client", "h5");
        newGsonRequest<ShareEntity> MyJsonObjectRequest = new newGsonRequest<>(this, "/ljj/home/getsharecode", true, ShareEntity.class, jsonObject, response -> {
            if ("1".equals(response.code)) {
                if (response.data != null) {
                    shareData = response.data;
                    GlideApp.with(this).load(shareData.weixin_qrcode).error(R.drawable.logo_square_gray_orange_bg_icon).into(iv_share_mini_program);
                    GlideApp.with(this).load(shareData.app_qrcode).error(R.drawable.logo_square_gray_orange_bg_icon).into(iv_share_app);
                }
            } else {
                ToastUtils.showToast(this, response.message);
            }
        }, error -> ToastUtils.showToast(this, "网络异常"));
        Application.volleyQueue.add(MyJsonObjectRequest);
    }

    private void initListener() {
        iv_share_mini_program.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap until the QR data has arrived, and when notTwoClick() reports a
                // repeat, so quick taps open only one dialog.
                if (shareData == null || !ButtonClickUtils.notTwoClick()) {
                    return;
                }
                // The dialog gets the mini-program label and QR URL, and its share and download
                // buttons send that same URL to shareImage and saveImage.
                new ShareAppDialog.Builder(ShareAppActivity.this)
                        .setShareInfo("小程序注册", shareData.weixin_qrcode)
                        .setOnShareClickListener(new ShareAppDialog.OnShareClickListener() {
                            @Override
                            public void onShare(Dialog dialog) {
                                shareImage(shareData.weixin_qrcode);
                            }

                            @Override
                            public void onDownload(Dialog dialog) {
                                saveImage(shareData.weixin_qrcode);
                            }
                        }).build().show();
            }
        });

        iv_share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the mini-program image: a tap before the data arrives, or a
                // repeated tap, is ignored.
                if (shareData == null || !ButtonClickUtils.notTwoClick()) {
                    return;
                }
                // Mirrors the mini-program dialog but uses the app-download label and app_qrcode.
                new ShareAppDialog.Builder(ShareAppActivity.this)
                        .setShareInfo("APP注册下载", shareData.app_qrcode)
                        .setOnShareClickListener(new ShareAppDialog.OnShareClickListener() {
                            @Override
                            public void onShare(Dialog dialog) {
                                shareImage(shareData.app_qrcode);
                            }

                            @Override
                            public void onDownload(Dialog dialog) {
                                saveImage(shareData.app_qrcode);
                            }
                        }).build().show();
            }
        });

    }

    /**
     * Downloads the image, then confirms and asks the media scanner to index the file once
     * DownPicUtil reports the saved path, so it shows in the gallery. An empty or null URL only
     * shows a toast and downloads nothing.
     */
    private void saveImage(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            DownPicUtil.downPic(this, imgUrl, new DownPicUtil.DownFinishListener() {
                @Override
                public void getDownPath(String s) {
                    ToastUtils.showToast(ShareAppActivity.this, "保存成功");
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s)));

                }
            });
        } else {
            ToastUtils.showToast(this, "无效图片地址");
        }
    }

    /**
     * Builds the share params first, downloads the image, then hands its local path to JShare for
     * WeChat. Each of the three outcome callbacks (complete, error, cancel) passes the downloaded
     * path to FileUtils.deleteFile. An empty or null URL only shows a toast.
     */
    private void shareImage(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            final ShareParams shareParams = new ShareParams();
            shareParams.setShareType(2);
            shareParams.setTitle("鹿久久");
            DownPicUtil.downPic(this, imgUrl, new DownPicUtil.DownFinishListener() {
                @Override
                public void getDownPath(String s) {
                    // The local path is only known inside this callback, so the image is set and
                    // the share is started here rather than before the download.
                    shareParams.setImagePath(s);
                    JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            FileUtils.deleteFile(s);
                        }

                        @Override
                        public void onError(Platform platform, int i, int i1, Throwable throwable) {
                            FileUtils.deleteFile(s);
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            FileUtils.deleteFile(s);
                        }
                    });
                }
            });

        } else {
            ToastUtils.showToast(this, "无效图片地址");
        }
    }
}
