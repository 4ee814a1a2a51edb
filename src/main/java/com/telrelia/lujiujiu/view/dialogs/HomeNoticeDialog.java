/*
 * Shows a full-width, centered notice dialog whose text is supplied through the nested Builder.
 * build() creates the dialog, inflates dialog_home_notice, applies the cancel and window settings,
 * then finds the views, fills in the notice text and wires the clicks. That order matters because
 * initData and listener use the views that initView stores. The OK image dismisses the dialog and
 * then notifies the confirm listener, while the close image only dismisses.
 */
package com.telrelia.lujiujiu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelia.lujiujiu.R;

public class HomeNoticeDialog extends Dialog {
    public HomeNoticeDialog(Context context) {
        super(context, R.style.common_dialog);
    }


    public static class Builder {
        private Context context;
        /**
         * Defaults to true, so back presses and outside touches close the dialog unless
         * setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private OnConfirmClickListener onConfirmClickListener;

        /**
         * Reassigned on every build, so a builder used twice holds the views of the most recent
         * dialog.
         */
        private ImageView iv_ok;
        private ImageView iv_close;
        private TextView tv_notice_content;

        /**
         * If this is never set, the TextView receives null and shows no text.
         */
        private String noticeContent;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
            this.onConfirmClickListener = onConfirmClickListener;
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setNoticeContent(String content) {
            this.noticeContent = content;
            return this;
        }


        public HomeNoticeDialog build() {
            HomeNoticeDialog dialog = new HomeNoticeDialog(context);
            dialog.setContentView(R.layout.dialog_home_notice);
            // This runs before setCancelable, because Android's setCanceledOnTouchOutside(true)
            // turns cancelable back on. Calling setCancelable afterwards lets a false value block
            // outside-touch cancelling as well.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(cancelable);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
            window.setWindowAnimations(R.style.dialog_style);
            window.setGravity(Gravity.CENTER);
            initView(dialog);
            initData();
            listener(dialog);
            return dialog;
        }

        /**
         * Builds a new dialog on every call, so repeated calls create separate dialogs.
         */
        public HomeNoticeDialog show() {
            HomeNoticeDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private void initView(Dialog dialog) {
            iv_ok = dialog.findViewById(R.id.iv_ok);
            iv_close = dialog.findViewById(R.id.iv_close);
            tv_notice_content = dialog.findViewById(R.id.tv_notice_content);
        }

        private void initData() {
            tv_notice_content.setText(noticeContent);
        }

        private void listener(Dialog dialog) {
            iv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Dismisses before notifying, so the listener receives a dialog that is
                    // already closing.
                    dialog.dismiss();
                    if (onConfirmClickListener != null)
                        onConfirmClickListener.onConfirm(dialog);
                }
            });

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }


    }

    public interface OnCancelClickListener {
        void onCancel(Dialog dialog);
    }

    public interface OnConfirmClickListener {
        void onConfirm(Dialog dialog);
    }
}
