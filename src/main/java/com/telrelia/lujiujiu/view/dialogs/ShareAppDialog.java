/*
 * A dialog for sharing the app, showing a QR image loaded with Glide, a title, a WeChat action and
 * a save-to-phone action. All settings are collected in Builder. build() then inflates
 * dialog_app_share, stretches the window to full width and centres it, binds the views, fills them
 * and wires the clicks, in that order. Settings must be made before build() or show(), because
 * they are read only there.
 */
package com.telrelia.lujiujiu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;

/**
 * 分享app弹窗
 */
public class ShareAppDialog extends Dialog {

    public ShareAppDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public interface OnShareClickListener {
        void onShare(Dialog dialog);
        void onDownload(Dialog dialog);
    }

    public interface OnCancelClickListener {
        void onCancel(Dialog dialog);
    }


    /**
     * Besides the settings, the builder holds the views of the dialog it built last. A second
     * build() rebinds them to the new dialog.
     */
    public static class Builder {

        private ImageView iv_qrcode;// 二维码
        private ImageView iv_close;// 关闭
        private TextView tv_share_title;// 分享名称
        private TextView tv_wechat;//微信好友
        private TextView tv_phone;//保存到手机


        // 是否可以取消弹窗 默认可以
        private boolean cancelable = true;

        private OnShareClickListener shareClickListener;
        private OnCancelClickListener cancelListener;

        private Context context;
        private String shareTitleName;// 分享名称
        private String shareImageUrl;// 二维码地址

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The title goes into tv_share_title. The URL is loaded into the QR view, and on a load
         * error the square logo drawable is shown instead.
         */
        public Builder setShareInfo(String shareTitleName, String shareImageUrl) {
            this.shareTitleName = shareTitleName;
            this.shareImageUrl = shareImageUrl;
            return this;
        }

        public Builder setOnShareClickListener(OnShareClickListener shareClickListener) {
            this.shareClickListener = shareClickListener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * 创建弹窗
         */
        public ShareAppDialog build() {
            final ShareAppDialog dialog = new ShareAppDialog(context);
            // 加载布局
            dialog.setContentView(R.layout.dialog_app_share);
            //设置点击外面可不可以消失
            dialog.setCanceledOnTouchOutside(true);
            //设置是否可以取消
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER);

            // initView has to run first, because initData and listener use the views it finds.
            initView(dialog);
            initData();
            listener(dialog);
            return dialog;
        }

        /**
         * 展示弹窗
         */
        public ShareAppDialog show() {
            ShareAppDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private void initView(Dialog dialog) {
            iv_qrcode = (ImageView) dialog.findViewById(R.id.iv_qrcode);
            iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
            tv_share_title = (TextView) dialog.findViewById(R.id.tv_share_title);
            tv_phone = (TextView) dialog.findViewById(R.id.tv_phone);
            tv_wechat = (TextView) dialog.findViewById(R.id.tv_wechat);
        }

        private void initData() {
            GlideApp.with(context).load(shareImageUrl).error(R.drawable.logo_square_gray_orange_bg_icon).into(iv_qrcode);
            tv_share_title.setText(shareTitleName);
        }

        /**
         * The share and download callbacks receive the dialog but leave it open, so dismissing is
         * up to the listener. The close icon dismisses first and then notifies cancelListener. Any
         * null listener is skipped.
         */
        private void listener(final Dialog dialog) {
            tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareClickListener != null) {
                        shareClickListener.onDownload(dialog);
                    }
                }
            });
            tv_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareClickListener != null) {
                        shareClickListener.onShare(dialog);
                    }
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel(dialog);
                    }
                }
            });

        }

    }
}
