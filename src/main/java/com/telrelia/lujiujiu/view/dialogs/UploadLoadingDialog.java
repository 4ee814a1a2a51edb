/*
 * A progress dialog for uploads. Builder stores a hint text, a progress value and a cancelable
 * flag. build() inflates dialog_upload_loading, makes the window full width and centred with the
 * dialog_style animation, binds the text and progress bar views, and shows the stored hint text.
 * show() builds a new dialog on each call and displays it. The hint text has to be set before
 * build(), since it is read only then.
 */
package com.telrelia.lujiujiu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrelia.lujiujiu.R;

/**
 * 上传弹窗
 */
public class UploadLoadingDialog extends Dialog {

    public UploadLoadingDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public interface OnDownloadClickListener {
        void onDownload(Dialog dialog);
    }

    public interface OnCancelClickListener {
        void onCancel(Dialog dialog);
    }


    /**
     * The progressBar and upload_num fields point at the views of the last dialog this builder
     * built.
     */
    public static class Builder {

        private ProgressBar progressBar;// 进度条
        private TextView upload_num;//上传提示


        // 是否可以取消弹窗 默认可以
        private boolean cancelable = true;

        private OnDownloadClickListener downloadListener;
        private OnCancelClickListener cancelListener;

        private Context context;
        private String upload_num_text;// 进度提示
        private int progress;// 进度

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setUploadText(String upload_num_text) {
            this.upload_num_text = upload_num_text;
            return this;
        }

        public Builder setProgress(int progress) {
            this.progress = progress;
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
        public UploadLoadingDialog build() {
            final UploadLoadingDialog dialog = new UploadLoadingDialog(context);
            // 加载布局
            dialog.setContentView(R.layout.dialog_upload_loading);
            //设置点击外面可不可以消失
            dialog.setCanceledOnTouchOutside(true);
            //设置是否可以取消
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.dialog_style);
            window.setGravity(Gravity.CENTER);

            // initView must come first, because initData writes the hint into the upload_num view
            // that initView found.
            initView(dialog);
            initData();
            listener(dialog);
            return dialog;
        }

        /**
         * 展示弹窗
         */
        public UploadLoadingDialog show() {
            UploadLoadingDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private void initView(Dialog dialog) {
            upload_num = (TextView) dialog.findViewById(R.id.upload_num);
            progressBar = (ProgressBar) dialog.findViewById(R.id.progress);
        }

        private void initData() {
            // A null hint from the builder is passed straight to setText.
            upload_num.setText(upload_num_text);
        }

        private void setProgressNum() {
            progressBar.setProgress(progress);
        }

        private void listener(final Dialog dialog) {

        }

    }
}
