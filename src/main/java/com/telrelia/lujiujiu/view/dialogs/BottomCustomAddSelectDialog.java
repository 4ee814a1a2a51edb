/*
 * Shows a full-width text-entry dialog anchored to the bottom of the screen, and returns the
 * entered text to a confirm callback. The nested Builder stores the options: default text, length
 * cap, whether the dialog can be cancelled, and the listeners. build() applies them in a fixed
 * order: it inflates the layout and places the window, then initView looks up the views and
 * applies the default text and length filter, then listener wires the text watcher, clear icon and
 * confirm button. On every edit, the text is reduced to ASCII letters, digits and characters in
 * U+4E00–U+9FA5.
 */
package com.telrelia.lujiujiu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telrelia.lujiujiu.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 底部自定义输入选择对话框
 */
public class BottomCustomAddSelectDialog extends Dialog {

    /**
     * Applies the common_dialog style; instances normally come from Builder.build().
     */
    public BottomCustomAddSelectDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * Besides the options, the builder keeps references to the views of the dialog it last built,
     * and each build() overwrites them.
     */
    public static class Builder {
        private boolean cancelable = true;//是否可以取消
        private Context context;
        private OnConfirmClickListener confirmListener;
        private OnCancelClickListener cancelListener;
        private RelativeLayout bottom_select_confirm_tv;//提交
        private EditText text_content;
        private ImageView iv_clear;
        private String defaultContent;
        /**
         * -1 means no length filter; any other value, including 0, installs a LengthFilter in
         * initView.
         */
        private int maxLength = -1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 默认内容
         */
        public Builder setDefaultContent(String defaultContent) {
            // Read only inside initView, so this must be called before build() to have any effect.
            this.defaultContent = defaultContent;
            return this;
        }

        /**
         * 设置最大的长度
         */
        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        /**
         * 是否可以取消
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnConfirmClickListener(OnConfirmClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public BottomCustomAddSelectDialog build() {
            final BottomCustomAddSelectDialog dialog = new BottomCustomAddSelectDialog(context);
            dialog.setContentView(R.layout.dialog_bottom_custom_add_select);
            dialog.setCanceledOnTouchOutside(true);
            // Runs after setCanceledOnTouchOutside, so a false cancelable value is the one left in
            // effect on the dialog.
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams p = window.getAttributes();

            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.dialog_style);
            window.setGravity(Gravity.BOTTOM);

            // initView must run before listener, because listener dereferences the view fields
            // that initView fills.
            initView(dialog);

            listener(dialog);

            return dialog;
        }

        public BottomCustomAddSelectDialog show() {
            final BottomCustomAddSelectDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private void initView(Dialog dialog) {
            bottom_select_confirm_tv = dialog.findViewById(R.id.bottom_select_confirm_tv);
            text_content = dialog.findViewById(R.id.text_content);
            iv_clear = dialog.findViewById(R.id.iv_clear);

            // TextUtils.isEmpty treats null and "" alike, so either leaves the layout's own text
            // in place.
            if (!TextUtils.isEmpty(defaultContent)) {
                text_content.setText(defaultContent);
            }

            // The check uses trim(), so whitespace-only default text leaves the clear icon hidden.
            if (text_content.getText().toString().trim().length() > 0) {
                iv_clear.setVisibility(View.VISIBLE);
            } else {
                iv_clear.setVisibility(View.GONE);
            }

            // For example, maxLength 10 stops typed or pasted input at 10 characters. setFilters
            // replaces any filters the layout set.
            if (maxLength != -1) {
                InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
                //设置EditText的显示方式最大值
                text_content.setFilters(filters);
            }
        }

        /**
         * 特殊符号过滤
         */
        public static String stringFilter(String str) throws PatternSyntaxException {
            // Everything outside A–Z, a–z, 0–9 and U+4E00–U+9FA5 is removed, including spaces and
            // punctuation; for example "ab c!12" becomes "abc12".
            String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";//清除掉所有特殊字符
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            return m.replaceAll("").trim();

        }

        private void listener(Dialog dialog) {
            text_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the whole field rather than s. When the filter changes the text,
                    // setText fires this watcher again; on that second pass input equals output,
                    // so the recursion stops.
                    String input = text_content.getText().toString();
                    String output = stringFilter(input.toString());

                    if (!input.equals(output)) {
                        text_content.setText(output);
                        // Moves the cursor to the end of the filtered text; for example "ab!"
                        // becomes "ab" with the cursor at 2.
                        text_content.setSelection(output.length());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Raw length, not trimmed, decides the icon's visibility after each change.
                    if (s.length() > 0) {
                        iv_clear.setVisibility(View.VISIBLE);
                    } else {
                        iv_clear.setVisibility(View.GONE);
                    }
                }
            });

            iv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text triggers afterTextChanged, which hides the clear icon.
                    text_content.setText("");
                }
            });

            bottom_select_confirm_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank input is ignored and the dialog stays open. Otherwise the dialog is
                    // dismissed before the callback receives the trimmed text.
                    if (text_content.getText().toString().trim().length() > 0) {
                        dialog.dismiss();
                        if (confirmListener != null) {
                            confirmListener.onConfirm(dialog, text_content.getText().toString().trim());
                        }
                    }
                }
            });

        }
    }

    /**
     * 点击确定的监听
     */
    public interface OnConfirmClickListener {
        /**
         * 点击确定
         *
         * @param dialog
         * @param text 输入的内容
         */
        void onConfirm(Dialog dialog, String text);
    }

    /**
     * 点击取消监听
     */
    public interface OnCancelClickListener {
        /**
         * @param dialog
         */
        void onCancel(Dialog dialog);
    }

}
