/*
 * Shows a four-item share sheet (WeChat, Moments, QQ, Qzone) and sends a web page, a network
 * image, a local image or a video link to the chosen platform. WeChat shares go through JShare and
 * QQ shares through the Tencent SDK. Each public share method builds the sheet and, on a tap,
 * shows the shared loading dialog. It then prepares the image: it downloads and compresses it,
 * compresses a local file, or fetches a video frame on a background thread. Finally it switches on
 * the tapped item's tag. Downloaded temporary files are deleted from the platform callbacks,
 * either inline JShare listeners or BaseUiListener. The loading dialog and the Tencent instance
 * are static fields shared by all methods, and the context passed in must be an Activity for the
 * casts on the QQ and failure paths to succeed.
 */
package com.telrelia.lujiujiu.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.tools.IsInstallWeChatOrAliPay;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static members, including the nested listener class, so callers use it without
 * creating an instance.
 */
public class ShareUtils {
    /**
     * The one loading dialog shared by every share method. showOptionLoading overwrites it with a
     * new dialog, and dismissOptionLoading closes whatever it holds at that moment, so with two
     * overlapping shares only the later dialog is reachable through this field.
     */
    private static QMUITipDialog BasetipDialog;
    /**
     * Assigned a fresh Tencent.createInstance result inside each QQ or Qzone branch just before
     * use, so no branch reads a value left by an earlier share.
     */
    static Tencent mTencent;

    /**
     * 一键分享(网页链接的一键分享)
     */
    public static void sharePublishContentWebPage(Context context, String imgurl, String title, String des, String contentid) {
        // The third addItem argument is the tag read back in onClick: 1 WeChat, 2 Moments, 3 QQ, 4
        // Qzone. All four items go on the first line of the grid.
        new QMUIBottomSheet.BottomGridSheetBuilder(context)
                .addItem(R.drawable.share_icon1, "微信", 1, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.drawable.share_icon2, "朋友圈", 2, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.drawable.share_icon3, "QQ", 3, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.drawable.share_icon5, "QQ空间", 4, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(final QMUIBottomSheet dialog, View itemView) {
                        // The loading dialog covers the download and the compression. It is closed
                        // in onFinish before the switch runs, or in the empty-path branch when the
                        // download gives no file.
                        showOptionLoading(context, "正在加载");
                        // The tag comes back as the same number given to addItem, and the switch
                        // in onFinish depends on it. It is captured as final because the switch
                        // runs later inside nested callbacks.
                        final int tag = (int) itemView.getTag();

                        // The params are filled here, before the download starts, and captured by
                        // the callbacks. Only the image path is added later, once compression has
                        // produced a file.
                        final ShareParams shareParams = new ShareParams();
                        // Share type 3 is passed to JShare as given for this web-page share. The
                        // image methods below use 2, and the video method uses 5.
                        shareParams.setShareType(3);
                        shareParams.setTitle(title);
                        shareParams.setText(des);
                        final String contentUrl = "http://wap.share.example/index.html?id=" + contentid;
                        shareParams.setUrl(contentUrl);

                        // DownPicUtil fetches imgurl to a local file and reports its path as s.
                        // The rest of the flow, compression and sharing, runs only inside this
                        // callback.
                        DownPicUtil.downPic(context, imgurl, new DownPicUtil.DownFinishListener() {
                            @Override
                            public void getDownPath(final String s) {
                                // TextUtils.isEmpty treats null and "" alike, so a null path and
                                // an empty path both take the failure branch.
                                if (!TextUtils.isEmpty(s)) {
                                    ArrayList<String> listSourceDatas = new ArrayList<>();
                                    listSourceDatas.add(s);
                                    // The ignore value is set through a static call before
                                    // compress. This method uses 32, while shareImage uses 10000
                                    // for its own compression.
                                    ImageCompresser.setIgnore(32);
                                    // Compression is given a one-element list, so
                                    // localMedia.get(0) is the result for that single downloaded
                                    // file.
                                    ImageCompresser.compress(context, listSourceDatas, new ImageCompresser.OnFinishListener() {
                                        @Override
                                        public void onFinish(ArrayList<String> localMedia) {
                                            // WeChat receives the compressed file. The downloaded
                                            // file s is the one the callbacks delete.
                                            shareParams.setImagePath(localMedia.get(0));
                                            dismissOptionLoading();
                                            // Every branch checks for its client app first, where
                                            // one is checked, and then dismisses the sheet only
                                            // after issuing the share call.
                                            switch (tag) {
                                                case 1:// 微信
                                                    // Without WeChat the method returns from onFinish
                                                    // before sharing. The loading dialog is already
                                                    // closed, and the sheet stays open so another
                                                    // platform can be picked.
                                                    if (!IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
                                                        ToastUtils.showToast(context, "未安装微信，请安装微信！");
                                                        return;
                                                    }
                                                    // JShare sends the prepared params to WeChat. Each
                                                    // of the three callbacks deletes s, so the temporary
                                                    // download is removed whether the share completes,
                                                    // fails or is cancelled.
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
                                                    // The sheet closes right after the share call is
                                                    // issued, without waiting for any of the callbacks
                                                    // above.
                                                    dialog.dismiss();//关闭弹窗
                                                    break;
                                                // This branch is the same as the WeChat one, but the
                                                // params go to WechatMoments.Name. Its listener
                                                // again deletes s on all three outcomes.
                                                case 2:// 微信朋友圈
                                                    if (!IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
                                                        ToastUtils.showToast(context, "未安装微信，请安装微信！");
                                                        return;
                                                    }
                                                    JShareInterface.share(WechatMoments.Name, shareParams, new PlatActionListener() {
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
                                                    dialog.dismiss();//关闭弹窗
                                                    break;
                                                // QQ does not use JShare. It uses a Tencent instance
                                                // and a Bundle of string keys that the SDK reads.
                                                case 3://QQ
                                                    if (!IsInstallWeChatOrAliPay.isQQClientAvailable(context)) {
                                                        ToastUtils.showToast(context, "未安装QQ，请安装QQ！");
                                                        return;
                                                    }
                                                    // createInstance receives the app id string as
                                                    // written, the application context and the provider
                                                    // authority string. It is created again on each QQ
                                                    // share and stored in the static field.
                                                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext(), "com.telrelia.lujiujiu.provider");
                                                    Bundle params = new Bundle();
                                                    // req_type 1 is passed as given, with the title, the
                                                    // summary, the page link as targetUrl and one image
                                                    // path string.
                                                    params.putInt("req_type", 1);
                                                    params.putString("title", title);
                                                    params.putString("summary", des);
                                                    params.putString("targetUrl", contentUrl);
                                                    // imageUrl carries the local compressed path, not
                                                    // the original imgurl.
                                                    params.putString("imageUrl", localMedia.get(0));
                                                    params.putString("appName", context.getString(R.string.app_name));
                                                    // shareToQQ takes an Activity, hence the cast.
                                                    // BaseUiListener(s) deletes the downloaded file on
                                                    // any of its four callbacks.
                                                    mTencent.shareToQQ((Activity) context, params, new BaseUiListener(s));
                                                    dialog.dismiss();//关闭弹窗
                                                    break;
                                                // Qzone uses the same keys as QQ, but the image goes
                                                // in as a list and the app name is not sent.
                                                case 4://QQ空间
                                                    if (!IsInstallWeChatOrAliPay.isQQClientAvailable(context)) {
                                                        ToastUtils.showToast(context, "未安装QQ，请安装QQ！");
                                                        return;
                                                    }
                                                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext(), "com.telrelia.lujiujiu.provider");
                                                    Bundle params1 = new Bundle();
                                                    params1.putInt("req_type", 1);
                                                    params1.putString("title", title);
                                                    params1.putString("summary", des);
                                                    params1.putString("targetUrl", contentUrl);
                                                    // The Qzone request reads imageUrl as a string list,
                                                    // so the whole one-element localMedia list is
                                                    // passed.
                                                    params1.putStringArrayList("imageUrl", localMedia);
                                                    // shareToQzone is used for this web-page share,
                                                    // while the image methods call publishToQzone.
                                                    mTencent.shareToQzone((Activity) context, params1, new BaseUiListener(s));
                                                    dialog.dismiss();//关闭弹窗
                                                    break;
                                            }
                                        }
                                    });
                                } else {
                                    /*图片路径为空不分享*/
                                    dismissOptionLoading();
                                    // With no file there is nothing to share, so both dialogs
                                    // close. The toast is posted through runOnUiThread so that it
                                    // shows even when this download callback runs off the UI
                                    // thread.
                                    dialog.dismiss();//关闭弹窗
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(context, "无效图片地址,分享失败");
                                        }
                                    });
                                }
                            }
                        });
                    }
                }).build().show();
    }

    /**
     * 一键分享（网络图片的分享）
     */
    public static void shareImage(Context context, String imgurl) {
        // Same four-item sheet as the web-page share, but here only a network image is sent, with
        // a fixed title and no link.
        new QMUIBottomSheet.BottomGridSheetBuilder(context)
                .addItem(R.drawable.share_icon1, "微信", 1, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.drawable.share_icon2, "朋友圈", 2, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.drawable.share_icon3, "QQ", 3, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.drawable.share_icon5, "QQ空间", 4, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(final QMUIBottomSheet dialog, View itemView) {
                        showOptionLoading(context, "正在加载");
                        final int tag = (int) itemView.getTag();
                        final ShareParams shareParams = new ShareParams();
                        // Share type 2 comes with the fixed title and no URL or text, so WeChat
                        // receives just the image.
                        shareParams.setShareType(2);
                        shareParams.setTitle("鹿久久");

                        // The flow matches the web-page share: first download, then compress, then
                        // switch on the tag, with cleanup of the downloaded file s in the
                        // callbacks.
                        DownPicUtil.downPic(context, imgurl, new DownPicUtil.DownFinishListener() {
                            @Override
                            public void getDownPath(final String s) {
                                if (!TextUtils.isEmpty(s)) {
                                    File file = new File(s);

                                    ArrayList<String> listSourceDatas = new ArrayList<>();
                                    listSourceDatas.add(s);
                                    // 10000 is set as the ignore value here, instead of the 32 the
                                    // web-page share uses, before this compression runs.
                                    ImageCompresser.setIgnore(10000);
                                    ImageCompresser.compress(context, listSourceDatas, new ImageCompresser.OnFinishListener() {
                                        @Override
                                        public void onFinish(ArrayList<String> localMedia) {
                                            // The loading dialog closes before the switch, so a
                                            // missing-client return below leaves no loading dialog
                                            // on screen.
                                            dismissOptionLoading();
                                            switch (tag) {
                                                case 1:// 微信
                                                    if (!IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
                                                        ToastUtils.showToast(context, "未安装微信，请安装微信！");
                                                        return;
                                                    }
                                                    // The image path is set inside each WeChat branch
                                                    // rather than once before the switch. Both branches
                                                    // set the same compressed file.
                                                    shareParams.setImagePath(localMedia.get(0));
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
                                                    // As in the other methods, the sheet closes once the
                                                    // share call is issued.
                                                    dialog.dismiss();//关闭弹窗
                                                    break;
                                                case 2:// 微信朋友圈
                                                    if (!IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
                                                        ToastUtils.showToast(context, "未安装微信，请安装微信！");
                                                        return;
                                                    }
                                                    shareParams.setImagePath(localMedia.get(0));
                                                    JShareInterface.share(WechatMoments.Name, shareParams, new PlatActionListener() {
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
                                                    dialog.dismiss();//关闭弹窗
                                                    break;
                                                case 3://QQ
                                                    // The compressed file goes into imageLocalUrl with
                                                    // req_type 5, together with the app name. No title
                                                    // or link is sent, and BaseUiListener(s) deletes the
                                                    // downloaded file afterwards.
                                                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext(), "com.telrelia.lujiujiu.provider");
                                                    Bundle object = new Bundle();
                                                    object.putString("imageLocalUrl", localMedia.get(0));
                                                    object.putString("appName", context.getString(R.string.app_name));
                                                    object.putInt("req_type", 5);
                                                    mTencent.shareToQQ((Activity) context, object, new BaseUiListener(s));
                                                    dialog.dismiss();//关闭弹窗
                                                    break;
                                                case 4://QQ空间
                                                    if (!IsInstallWeChatOrAliPay.isQQClientAvailable(context)) {
                                                        ToastUtils.showToast(context, "未安装QQ，请安装QQ！");
                                                        return;
                                                    }
                                                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext(), "com.telrelia.lujiujiu.provider");
                                                    Bundle params = new Bundle();
                                                    // Qzone is reached through publishToQzone with
                                                    // req_type 3, the fixed summary and the list of
                                                    // compressed paths.
                                                    params.putInt("req_type", 3);
                                                    params.putString("summary", "鹿久久");
                                                    params.putStringArrayList("imageUrl", localMedia);
                                                    mTencent.publishToQzone((Activity) context, params, new BaseUiListener(s));
                                                    dialog.dismiss();//关闭弹窗
                                                    break;
                                            }
                                        }
                                    });
                                } else {
                                    /*图片路径为空不分享*/
                                    dismissOptionLoading();
                                    dialog.dismiss();//关闭弹窗
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(context, "无效图片地址,分享失败");
                                        }
                                    });
                                }
                            }
                        });
                    }
                }).build().show();
    }

    /**
     * 一键分享（手机本地图片的分享）
     */
    public static void shareLocalImage(Context context, String imgurl) {
        // The local variant skips the download. imgurl is treated as a file path on the device and
        // compressed directly.
        new QMUIBottomSheet.BottomGridSheetBuilder(context)
                .addItem(R.drawable.share_icon1, "微信", 1, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.drawable.share_icon2, "朋友圈", 2, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.drawable.share_icon3, "QQ", 3, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.drawable.share_icon5, "QQ空间", 4, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(final QMUIBottomSheet dialog, View itemView) {
                        showOptionLoading(context, "正在加载");
                        final int tag = (int) itemView.getTag();
                        final ShareParams shareParams = new ShareParams();
                        shareParams.setShareType(2);
                        shareParams.setTitle("鹿久久");
                        // getAbsolutePath resolves a relative imgurl against the process working
                        // directory, so the compressor always receives an absolute path.
                        File file = new File(imgurl);
                        ArrayList<String> listSourceDatas = new ArrayList<>();
                        listSourceDatas.add(file.getAbsolutePath());
                        // No setIgnore call comes before this compress, unlike the two
                        // download-based methods.
                        ImageCompresser.compress(context, listSourceDatas, new ImageCompresser.OnFinishListener() {
                            @Override
                            public void onFinish(ArrayList<String> localMedia) {
                                // The loading dialog closes, and the path is set once before the
                                // switch, because every branch uses the same compressed file.
                                dismissOptionLoading();
                                shareParams.setImagePath(localMedia.get(0));
                                switch (tag) {
                                    case 1:// 微信
                                        if (!IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
                                            ToastUtils.showToast(context, "未安装微信，请安装微信！");
                                            return;
                                        }
                                        // The WeChat listeners take no action, so the share's
                                        // outcome is not observed here.
                                        JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            }

                                            @Override
                                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {
                                            }
                                        });
                                        dialog.dismiss();//关闭弹窗
                                        break;
                                    case 2:// 微信朋友圈
                                        if (!IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
                                            ToastUtils.showToast(context, "未安装微信，请安装微信！");
                                            return;
                                        }
                                        // Same request as the WeChat case, sent to Moments.
                                        JShareInterface.share(WechatMoments.Name, shareParams, new PlatActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            }

                                            @Override
                                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {
                                            }
                                        });
                                        dialog.dismiss();//关闭弹窗
                                        break;
                                    case 3://QQ
                                        if (!IsInstallWeChatOrAliPay.isQQClientAvailable(context)) {
                                            ToastUtils.showToast(context, "未安装QQ，请安装QQ！");
                                            return;
                                        }
                                        // This QQ request matches the one in shareImage:
                                        // imageLocalUrl is built from the compressed path,
                                        // together with req_type 5 and the app name.
                                        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext(), "com.telrelia.lujiujiu.provider");
                                        Bundle object = new Bundle();
                                        object.putString("imageLocalUrl", localMedia.get(0));
                                        object.putString("appName", context.getString(R.string.app_name));
                                        object.putInt("req_type", 5);
                                        mTencent.shareToQQ((Activity) context, object, new BaseUiListener(imgurl));
                                        dialog.dismiss();//关闭弹窗
                                        break;
                                    case 4://QQ空间
                                        if (!IsInstallWeChatOrAliPay.isQQClientAvailable(context)) {
                                            ToastUtils.showToast(context, "未安装QQ，请安装QQ！");
                                            return;
                                        }
                                        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext(), "com.telrelia.lujiujiu.provider");
                                        Bundle params = new Bundle();
                                        // Qzone publish with req_type 3, the fixed summary and the
                                        // compressed path list, as in shareImage.
                                        params.putInt("req_type", 3);
                                        params.putString("summary", "鹿久久");
                                        params.putStringArrayList("imageUrl", localMedia);
                                        mTencent.publishToQzone((Activity) context, params, new BaseUiListener(imgurl));
                                        dialog.dismiss();//关闭弹窗
                                        break;
                                }
                            }
                        });
                    }
                }).build().show();
    }

    /**
     * 一键分享（视频链接的分享）
     */
    public static void sharePublishContentVideo(Context context, String url, String title, String des) {
        // No download or compression happens here. The video link itself is the shared target, and
        // the QQ branches use the common logo as their picture.
        new QMUIBottomSheet.BottomGridSheetBuilder(context)
                .addItem(R.drawable.share_icon1, "微信", 1, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.drawable.share_icon2, "朋友圈", 2, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.drawable.share_icon3, "QQ", 3, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.drawable.share_icon5, "QQ空间", 4, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .setOnSheetItemClickListener((dialog, itemView) -> {
                    // Here the loading dialog stays up while the frame is fetched. It is closed at
                    // the end of the UI-thread block, after the switch.
                    showOptionLoading(context, "正在加载");
                    int tag = (int) itemView.getTag();
                    // The link, title and text are common to all branches. The image data and
                    // share type are added only in the WeChat branches.
                    ShareParams shareParams = new ShareParams();
                    shareParams.setUrl(url);
                    shareParams.setTitle(title);
                    shareParams.setText(des);
                    // The frame is fetched on a background thread; the switch then runs on the UI thread.
                    // It may be null. Only the WeChat branches use it; the QQ branches send
                    // Constant.COMMON_LOGO_URL() instead.
                    new Thread(() -> {
                    // getNetVideoBitmap reads from the network, which is why it runs on this new
                    // thread rather than on the UI thread that handled the tap.
                    Bitmap bitmap = getNetVideoBitmap(url);
                    ((Activity) context).runOnUiThread(() -> {
                    // The tag was read before the thread started, so the switch acts on the item
                    // that was actually tapped.
                    switch (tag) {
                        case 1:// 微信
                            if (!IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
                                ToastUtils.showToast(context, "未安装微信，请安装微信！");
                                return;
                            }
                            shareParams.setImageData(bitmap);
                            // The video share uses type 5, with the fetched frame as its image and
                            // the url set earlier as the link.
                            shareParams.setShareType(5);
                            JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                                }

                                @Override
                                public void onError(Platform platform, int i, int i1, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(Platform platform, int i) {

                                }
                            });
                            dialog.dismiss();//关闭弹窗
                            break;
                        case 2:// 微信朋友圈
                            if (!IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
                                ToastUtils.showToast(context, "未安装微信，请安装微信！");
                                return;
                            }
                            // Same frame and share type as the WeChat case, sent to Moments.
                            shareParams.setImageData(bitmap);
                            shareParams.setShareType(5);
                            JShareInterface.share(WechatMoments.Name, shareParams, new PlatActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                                }

                                @Override
                                public void onError(Platform platform, int i, int i1, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(Platform platform, int i) {

                                }
                            });
                            dialog.dismiss();//关闭弹窗
                            break;
                        case 3://QQ
                            if (!IsInstallWeChatOrAliPay.isQQClientAvailable(context)) {
                                ToastUtils.showToast(context, "未安装QQ，请安装QQ！");
                                return;
                            }
                            // The QQ request mirrors the web-page share, with the video url as
                            // targetUrl and the common logo as imageUrl. The no-argument
                            // BaseUiListener has no file to delete.
                            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext(), "com.telrelia.lujiujiu.provider");
                            Bundle object = new Bundle();
                            object.putInt("req_type", 1);
                            object.putString("title", title);
                            object.putString("summary", des);
                            object.putString("targetUrl", url);
                            object.putString("imageUrl", Constant.COMMON_LOGO_URL());
                            object.putString("appName", context.getString(R.string.app_name));
                            mTencent.shareToQQ((Activity) context, object, new BaseUiListener());
                            dialog.dismiss();//关闭弹窗
                            break;
                        case 4://QQ空间
                            if (!IsInstallWeChatOrAliPay.isQQClientAvailable(context)) {
                                ToastUtils.showToast(context, "未安装QQ，请安装QQ！");
                                return;
                            }
                            // The Qzone request reads imageUrl as a list, so a one-element list
                            // holding the logo URL is built.
                            ArrayList<String> listSourceDatas = new ArrayList<>();
                            listSourceDatas.add(Constant.COMMON_LOGO_URL());
                            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext(), "com.telrelia.lujiujiu.provider");
                            Bundle params1 = new Bundle();
                            params1.putInt("req_type", 1);
                            params1.putString("title", title);
                            params1.putString("summary", des);
                            params1.putString("targetUrl", url);
                            params1.putStringArrayList("imageUrl", listSourceDatas);
                            mTencent.shareToQzone((Activity) context, params1, new BaseUiListener());
                            dialog.dismiss();//关闭弹窗
                            break;
                    }
                    // This runs after any branch that reaches break, still on the UI thread, and
                    // closes the loading dialog shown at the tap.
                    dismissOptionLoading();
                    });
                    }).start();
                }).build().show();
    }

    /**
     * Builds a new loading tip dialog, stores it in the shared field and shows it. An empty or
     * null msg falls back to the default loading text.
     */
    public static void showOptionLoading(Context context, String msg) {
        BasetipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(TextUtils.isEmpty(msg) ? "正在加载" : msg)
                .create();
        if (BasetipDialog != null && BasetipDialog.isShowing()) {
            BasetipDialog.dismiss();
        }
        BasetipDialog.show();
    }

    /**
     * Closes the dialog most recently stored by showOptionLoading. When none has been created yet,
     * or it is already closed, the null and isShowing checks make this do nothing.
     */
    public static void dismissOptionLoading() {
        if (BasetipDialog != null && BasetipDialog.isShowing()) {
            BasetipDialog.dismiss();
        }
    }

    /**
     * Tencent callback that deletes an optional file when QQ reports back. The file is deleted on
     * completion, error, cancel and warning alike.
     */
    static class BaseUiListener implements IUiListener {
        /**
         * Null when the no-argument constructor is used. In that case every callback skips
         * deletion, because TextUtils.isEmpty(null) is true.
         */
        String filePath;

        public BaseUiListener() {

        }

        public BaseUiListener(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public void onComplete(Object o) {
            // Only a non-empty path is deleted, so a listener built without a file never touches
            // the file system.
            if (!TextUtils.isEmpty(filePath)) {
                FileUtils.deleteFile(filePath);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (!TextUtils.isEmpty(filePath)) {
                FileUtils.deleteFile(filePath);
            }
        }

        @Override
        public void onCancel() {
            if (!TextUtils.isEmpty(filePath)) {
                FileUtils.deleteFile(filePath);
            }
        }

        /**
         * A warning deletes the file exactly as the other three callbacks do.
         */
        @Override
        public void onWarning(int i) {
            if (!TextUtils.isEmpty(filePath)) {
                FileUtils.deleteFile(filePath);
            }
        }
    }

    /**
     * Returns one frame of the video at videoUrl as a Bitmap, or null when the retriever rejects
     * the source or fails with a runtime exception.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        // Stays null unless getFrameAtTime returns a frame, so a failure anywhere in the try block
        // returns null.
        Bitmap bitmap = null;
        //MediaMetadataRetriever 是android中定义好的一个类，提供了统一
        //的接口，用于从输入的媒体文件中取得帧和元数据；
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // setDataSource receives the URL and an empty header map, so no extra request headers are
        // sent. An unusable source throws IllegalArgumentException, a RuntimeException caught
        // below.
        try {
            //根据视频地址获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            //获得一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            // Only runtime exceptions are caught. The error is printed, and the method continues
            // to release the retriever and return null.
            e.printStackTrace();
        } finally {
            // release runs in finally, so the native retriever is freed whether or not a frame was
            // obtained. From API 29 release() declares IOException.
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
        // The caller must handle null. sharePublishContentVideo passes the value on to
        // setImageData as is.
        return bitmap;
    }

    /**
     * Downloads url and decodes the image file it serves into a Bitmap. Any exception along the
     * way, or bytes that are not an image, yield null.
     */
    public static Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            // A malformed URL string throws here, is caught below and yields null.
            myFileUrl = new URL(url);
            URLConnection conn = myFileUrl.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();  //得到输入流
            // The whole response is buffered in memory before decoding, so the decoder sees the
            // complete file rather than a partial stream.
            byte[] data = getBytesFromInputStream(is);   //将输入流读成Byte流
            // The bytes are an encoded image file (JPEG, PNG ...), decoded as they are.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // The stream is closed only after the read and the decode call. An exception before
            // this point skips the close and goes straight to the catch.
            is.close();    //关闭输入流
        } catch (Exception e) {
            // Every checked or runtime exception in the try block ends up here, and the method
            // returns whatever bitmap was set, which is null if decoding never ran.
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Reads the stream to its end and returns all its bytes. The stream is left open for the
     * caller to close, and an empty stream yields an empty array. A read failure is thrown to the
     * caller as IOException.
     */
    public static byte[] getBytesFromInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        // read may fill less than the whole buffer, so only len bytes are written each time. For
        // example, a 2500-byte stream could arrive as 1024, 1024 and 452 bytes, and then -1 ends
        // the loop.
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        // Closing a ByteArrayOutputStream has no effect, so toByteArray on the next line still
        // returns the collected bytes.
        bos.close();
        return bos.toByteArray();
    }

}
