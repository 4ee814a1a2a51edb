/*
 * Shows a full-width dialog anchored to the bottom of the screen with two SeekBars, one for
 * brightness and one for contrast. Each bar writes its current progress into a matching TextView
 * and forwards the value to an OnSeekBarChangeListener. build() sets up the window, then initView
 * looks up the bars and labels, and listener attaches the change handlers. The handlers read the
 * listener field at the moment of each change, so it may be set before or after build().
 */
package com.telrelia.lujiujiu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telrelia.lujiujiu.R;

/**
 * 底部修改图片明暗对比弹框
 */
public class BottomEditImageDialog extends Dialog {

    /**
     * Uses the common_dialog style; instances come from Builder.build().
     */
    public BottomEditImageDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public static class Builder {
        private boolean cancelable = true;//是否可以取消
        private Context context;
        /**
         * Filled by initView from the dialog layout and used by listener, so initView must run
         * first.
         */
        private SeekBar luminance_seekBar, contrast_seekBar;//亮度、对比度

        private TextView tv_contrast, tv_luminance;
        private String imageUrl, price;


        public Builder(Context context) {
            this.context = context;
        }


        /**
         * 是否可以取消
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BottomEditImageDialog build() {
            final BottomEditImageDialog dialog = new BottomEditImageDialog(context);
            dialog.setContentView(R.layout.dialog_bottom_edit_image_select);
            dialog.setCanceledOnTouchOutside(true);
            // Called after setCanceledOnTouchOutside, so cancelable false is the value that stays
            // in effect.
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams p = window.getAttributes();

            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.dialog_style);
            window.setGravity(Gravity.BOTTOM);

            // The order matters: listener uses the SeekBar and TextView fields that initView
            // assigns.
            initView(dialog);
            initData();
            listener(dialog);
            return dialog;
        }

        public BottomEditImageDialog show() {
            final BottomEditImageDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private void initView(Dialog dialog) {
            tv_contrast = dialog.findViewById(R.id.tv_contrast);
            tv_luminance = dialog.findViewById(R.id.tv_luminance);
            luminance_seekBar = dialog.findViewById(R.id.luminance_seekBar);
            contrast_seekBar = dialog.findViewById(R.id.contrast_seekBar);
        }

        private void initData() {

        }


        public void refreshView() {

        }

        private void listener(Dialog dialog) {
            contrast_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is not checked, so programmatic progress changes also update the
                    // label and reach the callback; for example, progress 37 shows "37".
                    tv_contrast.setText(seekBar.getProgress() + "");
                    if (onSeekBarChangeListener != null) {
                        // No callback fires when no listener is set; the label still updates.
                        onSeekBarChangeListener.onContrastSeekBarChange(seekBar.getProgress());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            luminance_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Same handling as the contrast bar, but it updates tv_luminance and calls
                    // onLuminanceSeekBarChange.
                    tv_luminance.setText(seekBar.getProgress() + "");
                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener.onLuminanceSeekBarChange(seekBar.getProgress());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });


        }

        /**
         * Read inside each change handler rather than copied at build time.
         */
        private OnSeekBarChangeListener onSeekBarChangeListener;

        /**
         * Returns void, unlike the other setters, so it cannot be chained into the builder calls.
         */
        public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
            this.onSeekBarChangeListener = onSeekBarChangeListener;
        }


    }

    /**
     * 拖动条变化的监听
     */
    public interface OnSeekBarChangeListener {
        /**
         * @param luminance 亮度
         */
        void onLuminanceSeekBarChange(int luminance);

        /**
         * @param progress 对比
         */
        void onContrastSeekBarChange(int progress);

    }
}
