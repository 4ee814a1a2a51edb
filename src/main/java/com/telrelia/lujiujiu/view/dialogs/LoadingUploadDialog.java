/*
 * Shows upload progress as a text label and a progress bar that the user cannot dismiss. The
 * setters only store values, and refreshView copies them into the views. refreshView runs after
 * onCreate finds the views and again after every show. cancel() and setCancelable are overridden
 * to do nothing but set the local flag, so back presses and outside touches leave the dialog open,
 * and only dismiss closes it.
 */
package com.telrelia.lujiujiu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrelia.lujiujiu.R;

public class LoadingUploadDialog extends Dialog {

    private boolean cancelable = true;
    private String upload_num_text;

    private int progress;
    private int max;

    private TextView upload_num;
    private ProgressBar progressBar;

    public LoadingUploadDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_loading);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        refreshView();
    }

    @Override
    public void cancel() {
        setCancelable(false);
    }

    /**
     * Needs the views from initView, so it works only once the dialog has been created, meaning
     * after the first show.
     */
    public void refreshView() {
        upload_num.setText(upload_num_text);
        // A max of 0 (the default) keeps the bar's own max, which is 100 on Android. For example,
        // progress 30 with max 0 shows 30 percent, while progress 30 with max 60 shows half.
        if (max > 0) progressBar.setMax(max);
        progressBar.setProgress(progress);
    }

    @Override
    public void show() {
        // On the first call, super.show() runs onCreate, so the views exist before refreshView
        // uses them. Values set before showing are applied here.
        super.show();
        refreshView();
    }

    private void initView() {
        upload_num = findViewById(R.id.upload_num);
        progressBar = findViewById(R.id.progress);
    }

    public LoadingUploadDialog setUploadText(String text) {
        upload_num_text = text;
        return this;
    }

    public LoadingUploadDialog setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public LoadingUploadDialog setProgressMax(int max) {
        this.max = max;
        return this;
    }

    @Override
    public void setCancelable(boolean flag) {
        this.cancelable = flag;
    }


}
