/*
 * A dialog showing a QR code for a post, with the post's cover image and name, a download button
 * and a close icon. Builder stores the name, the cover URL, the QR URL and the listeners. build()
 * inflates dialog_qrcode_share and makes the window full width and centred with the dialog_style
 * animation. It then binds the views, starts two Glide loads and wires the clicks. Settings must
 * be made before build(), since they are read only there.
 */
package com.telrelia.lujiujiu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;

/**
 * 分享动态二维码弹窗
 */
public class ShareQrCodeDialog extends Dialog {

    public ShareQrCodeDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public interface OnDownloadClickListener {
        void onDownload(Dialog dialog);
    }

    public interface OnCancelClickListener {
        void onCancel(Dialog dialog);
    }


    /**
     * The view fields point at the dialog from the most recent build(). Building again rebinds
     * them.
     */
    public static class Builder {

        private LinearLayout download_qrcode_image;//下载二维码图片按钮
        private TextView tv_space_name;//动态名称
        private ImageView iv_close;//关闭
        private ImageView iv_qrcode;//动态二维码
        private QMUIRadiusImageView space_image;//动态封面图


        // 是否可以取消弹窗 默认可以
        private boolean cancelable = true;

        private OnDownloadClickListener downloadListener;
        private OnCancelClickListener cancelListener;

        private Context context;
        private String spaceName;// 动态名称
        private String spaceImageUrl;// 动态封面图
        private String spaceQrcodeUrl;// 动态二维码

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The three values are used only in initData: the name goes into the text view, and the
         * two URLs are loaded into the cover and QR image views.
         */
        public Builder setSpaceInfo(String spaceName, String spaceImageUrl,String spaceQrcodeUrl) {
            this.spaceName = spaceName;
            this.spaceImageUrl = spaceImageUrl;
            this.spaceQrcodeUrl=spaceQrcodeUrl;
            return this;
        }

        public Builder setOnDownloadClickListener(OnDownloadClickListener downloadListener) {
            this.downloadListener = downloadListener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * 创建弹窗
         */
        public ShareQrCodeDialog build() {
            final ShareQrCodeDialog dialog = new ShareQrCodeDialog(context);
            // 加载布局
            dialog.setContentView(R.layout.dialog_qrcode_share);
            //设置点击外面可不可以消失
            dialog.setCanceledOnTouchOutside(true);
            //设置是否可以取消
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The window animation style is set before the dialog is shown, so it also applies to
            // the first appearance.
            window.setWindowAnimations(R.style.dialog_style);
            window.setGravity(Gravity.CENTER);

            initView(dialog);
            initData();
            listener(dialog);
            return dialog;
        }

        /**
         * 展示弹窗
         */
        public ShareQrCodeDialog show() {
            ShareQrCodeDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private void initView(Dialog dialog) {
            download_qrcode_image = (LinearLayout) dialog.findViewById(R.id.download_qrcode_image);
            space_image = (QMUIRadiusImageView) dialog.findViewById(R.id.space_image);
            iv_qrcode = (ImageView) dialog.findViewById(R.id.iv_qrcode);
            iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
            tv_space_name = (TextView) dialog.findViewById(R.id.tv_space_name);
        }

        /**
         * Neither Glide load sets an error drawable, so a failed load leaves that image view
         * without a picture.
         */
        private void initData() {
            GlideApp.with(context).load(spaceImageUrl).into(space_image);
            tv_space_name.setText(spaceName);
            GlideApp.with(context).load(spaceQrcodeUrl).into(iv_qrcode);
        }

        private void listener(final Dialog dialog) {
            // Both handlers dismiss the dialog first and only then call their listener, if one is
            // set. The listener gets a dialog that has already been dismissed.
            download_qrcode_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (downloadListener != null) {
                        downloadListener.onDownload(dialog);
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
