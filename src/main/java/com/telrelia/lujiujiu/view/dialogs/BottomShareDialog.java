/*
 * Shows a full-width dialog at the bottom of the screen with two share buttons and forwards a
 * press on either one to a listener from the caller. The Builder collects the context, the cancel
 * flag and the listeners. build() inflates the layout, styles the window, finds both buttons and
 * then attaches their click handlers. Each handler dismisses the dialog first and then calls the
 * matching OnShareClickListener method, so the listener receives a dialog that is already closing.
 */
package com.telrelia.lujiujiu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.telrelia.lujiujiu.R;

public class BottomShareDialog extends Dialog {

    public BottomShareDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    // 分享监听
    public interface OnShareClickListener {
        void onShareForWechat(Dialog dialog);
        void onShareForQrcode(Dialog dialog);
    }

    // 取消按钮监听
    public interface OnCancelClickListener {
        void onCancel(Dialog dialog);
    }

    public static class Builder {

        private Context context;
        private boolean cancelable = true;

        private LinearLayout share_qrcode_btn, share_wechat_btn;
        private OnShareClickListener shareListener;
        private OnCancelClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnShareClickListener(OnShareClickListener shareListener) {
            this.shareListener = shareListener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        // 构建
        public BottomShareDialog build() {
            final BottomShareDialog dialog = new BottomShareDialog(context);
            dialog.setContentView(R.layout.dialog_bottom_share);
            // setCanceledOnTouchOutside(true) also makes the dialog cancelable, so the
            // setCancelable call below sets the final back-key behavior.
            dialog.setCanceledOnTouchOutside(true);// 点击屏幕其余地方取消dialog
            dialog.setCancelable(cancelable);// 点击返回取消dialog

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params =  window.getAttributes();
            params.width= ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.dialog_style);  //添加动画
            window.setGravity(Gravity.BOTTOM);

            // initView must run before listener, which attaches handlers to the buttons it finds.
            initView(dialog);
            initData();
            listener(dialog);

            return dialog;
        }

        // 显示
        public BottomShareDialog show() {
            BottomShareDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private void initView(Dialog dialog) {
            share_qrcode_btn = (LinearLayout)dialog.findViewById(R.id.share_qrcode_btn);
            share_wechat_btn = (LinearLayout)dialog.findViewById(R.id.share_wechat_btn);
        }

        private void initData() {

        }

        private void listener(Dialog dialog) {
            share_wechat_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing before the callback closes the sheet even when no listener is
                    // set.
                    dialog.dismiss();
                    if (shareListener != null) {
                        shareListener.onShareForWechat(dialog);
                    }
                }
            });
            share_qrcode_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (shareListener != null) {
                        shareListener.onShareForQrcode(dialog);
                    }
                }
            });
        }
    }
}
