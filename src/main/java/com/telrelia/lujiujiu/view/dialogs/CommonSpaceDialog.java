/*
 * Shows a centered confirmation dialog with a message, a positive and a negative button, a close
 * icon and an optional yes/no radio group. Callers configure it through chained setters, which
 * only store values. On the first show, onCreate inflates the layout, looks up the views, applies
 * the stored values and attaches the handlers, and every later show() reapplies the values. The
 * two buttons only report to OnClickBottomListener and leave dismissing to the caller, while the
 * close icon dismisses the dialog directly.
 */
package com.telrelia.lujiujiu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telrelia.lujiujiu.R;

public class CommonSpaceDialog extends Dialog {
    private String title;
    private String message;
    private String positive;
    private String negtive;
    private Button negtiveBn;
    private Button positiveBn;
    private TextView messageTv;
    private ImageView iv_close;
    private LinearLayout negtive_view;
    /**
     * When true, the negative button's container is hidden and only the positive button remains.
     */
    private boolean isSingle = false;

    private int imageResId = -1;
    public OnClickBottomListener onClickBottomListener;
    public OnCheckClickListener onCheckClickListener;
    private RadioGroup rg_is_clear;
    /**
     * Controls whether the yes/no radio group is visible.
     */
    private boolean isShowClear = false;

    /**
     * Receives true for the yes radio button and false for the no radio button.
     */
    public interface OnCheckClickListener {
        void onChecked(boolean isClear);
    }

    public interface OnClickBottomListener {

        /**
         * 点击确定按钮事件
         */
        void onPositiveClick();

        /**
         * 点击取消按钮事件
         */
        void onNegtiveClick();
    }


    public CommonSpaceDialog(Context context) {
        super(context, R.style.CustomDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_space_view);
        // Touching outside does not dismiss the dialog; only the close icon, the back key or the
        // caller closes it.
        setCanceledOnTouchOutside(false);
        initView();
        // Views must be found first, because refreshView writes the stored values into them.
        refreshView();
        initEvent();
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rg_is_clear.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 after the group is cleared, reports nothing.
                if (checkedId == R.id.rb_yes) {
                    if (onCheckClickListener != null) {
                        onCheckClickListener.onChecked(true);
                    }
                } else if (checkedId == R.id.rb_no) {
                    if (onCheckClickListener != null) {
                        onCheckClickListener.onChecked(false);
                    }
                }
            }
        });
    }

    private void refreshView() {
        // An empty or null message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            // Without a label, the buttons fall back to the words for confirm and cancel.
            positiveBn.setText("确定");
        }
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        } else {
            negtiveBn.setText("取消");
        }
        if (isSingle) {
            negtive_view.setVisibility(View.GONE);
        } else {
            negtive_view.setVisibility(View.VISIBLE);
        }
        if (isShowClear) {
            rg_is_clear.setVisibility(View.VISIBLE);
        } else {
            rg_is_clear.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the views exist before refreshView.
        // Setters called while the dialog is showing take effect at the next show().
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        messageTv = (TextView) findViewById(R.id.message);
        iv_close = findViewById(R.id.iv_close);
        rg_is_clear = (RadioGroup) findViewById(R.id.rg_is_clear);
        negtive_view = findViewById(R.id.negtive_view);
    }

    public CommonSpaceDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public CommonSpaceDialog setOnCheckedClickListener(OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public CommonSpaceDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument picks this version, which only
     * stores the value and does not change the window title.
     */
    public CommonSpaceDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public CommonSpaceDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public CommonSpaceDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public CommonSpaceDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public boolean isShowClearView() {
        return isShowClear;
    }

    public CommonSpaceDialog setShowClearView(boolean showClear) {
        isShowClear = showClear;
        return this;
    }

    public CommonSpaceDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }
}
