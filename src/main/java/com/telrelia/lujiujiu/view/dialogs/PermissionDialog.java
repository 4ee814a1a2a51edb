/*
 * A privacy-policy consent dialog with a title, a message, an optional image and one or two
 * buttons. The chained setters only store values. refreshView copies them into the views, and it
 * runs both from onCreate and after every show(). initEvent wires the buttons to the public
 * OnClickBottomListener and fills the message with a fixed policy text. Part of that text is then
 * made an orange, clickable link that opens BaseWebActivity on the privacy page. Neither button
 * dismisses the dialog itself, so the listener has to do that.
 */
package com.telrelia.lujiujiu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.tools.base.BaseWebActivity;

/**
 * 政策隐私弹窗
 */
public class PermissionDialog extends Dialog {

    /**
     * Views are bound in initView from dialog_permission_view; they stay null until onCreate has
     * run on the first show.
     */
    private Button negtiveBn;// 取消
    private Button positiveBn;// 确认
    private TextView titleTv;// 标题
    private TextView messageTv;// 提示信息
    private ImageView imageIv;// 图片
    private View columnLineView;// 竖线

    private String message;// 提示信息
    private String title;// 标题
    private String positive;// 确认
    private String negtive;// 取消
    /**
     * -1 means no image; refreshView then hides imageIv instead of loading a resource.
     */
    private int imageResId = -1;// 图片
    /**
     * When true, refreshView hides the negative button and the vertical divider, leaving only the
     * positive button.
     */
    private boolean isSingle = false;

    public OnClickBottomListener onClickBottomListener; // 监听

    public PermissionDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_view);
        // Outside touches do not close the dialog, so the user has to answer through a button.
        setCanceledOnTouchOutside(false);

        // The order matters: views must be found before refreshView touches them. initEvent runs
        // last, so its fixed policy text replaces any custom message that refreshView set here.
        initView();
        refreshView();
        initEvent();
    }


    /**
     * Each click handler checks for a null listener, so clicks do nothing when none is set. The
     * handlers do not dismiss the dialog.
     */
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
        //协议
        messageTv.setText("亲，感谢您对云朵朵的信任！我们依据最新的监管要求更新了《隐私权限政策》 (点击了解更新后的详细内容)，特向您说明如下：\n" +
                "1.向您提供相关基本功能，我们会收集、使用必要的信息；\n" +
                "2.基于您的明示授权，我们可能会获取您的位置（展示商家地址）、设备号信息（保障您账号安全）等信息，您有权拒绝或取消授权；\n" +
                "3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "4.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n" +
                "5.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道");

        //设置部分变色并关联上一个链接
        setTextInfo(messageTv);

    }

    /**
     * Marks characters 27 up to 35 (end exclusive, eight characters) of the text already in tv. A
     * ClickableSpan and an orange ForegroundColorSpan are put on that range. The offsets are fixed
     * positions, so any edit to the text before them shifts what gets highlighted and linked. Text
     * shorter than 35 characters would make setSpan fail.
     */
    private void setTextInfo(final TextView tv) {
        //获取textview的文本内容
        String tvstr = tv.getText().toString();
        int start = 27;
        int end = 35;
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(tvstr);
        style.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setUnderlineText(false);
                //去掉点击后的背景
                tv.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
            }

            @Override
            public void onClick(View widget) {
                // Opens the web screen with the base request URL plus the privacy path, passed
                // under the "url" extra.
                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                intent.putExtra("url", Constant.getBaseRequestUrl() + "/index/agreement/privacy");
                getContext().startActivity(intent);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(style);

        //点击需要设置字体颜色。
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7F00")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //点击需要加  否则不能点击。
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again after the colour span and the movement method are added, so the shown text
        // carries both spans and can be tapped.
        tv.setText(style);
    }

    /**
     * Each setting has a fallback. An empty title hides the title view, and an empty message
     * leaves the current text alone. Empty button texts fall back to "确定"/"取消". A non-empty
     * message set through setMessage replaces the linked policy text when this runs after show().
     */
    private void refreshView() {
        // 如果用户自定了title和message
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }

        // 如果设置按钮的文字
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            positiveBn.setText("确定");
        }

        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        } else {
            negtiveBn.setText("取消");
        }

        if (imageResId != -1) {
            imageIv.setImageResource(imageResId);
            imageIv.setVisibility(View.VISIBLE);
        } else {
            imageIv.setVisibility(View.GONE);
        }

        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            negtiveBn.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void show() {
        // super.show() creates the dialog on its first call, which runs onCreate and binds the
        // views. Calling refreshView before it would hit null views on a first show.
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        imageIv = (ImageView) findViewById(R.id.image);
        columnLineView = (View) findViewById(R.id.column_line);
    }

    /**
     * Every setter returns this for chaining. Values set after show() take effect only on the next
     * show(), since only refreshView reads them.
     */
    public PermissionDialog setOnClickBottomListener(
            OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public PermissionDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public PermissionDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public PermissionDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public PermissionDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public PermissionDialog setSingle(boolean isSingle) {
        this.isSingle = isSingle;
        return this;
    }

    public PermissionDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        public void onPositiveClick();

        /**
         * 点击取消按钮事件
         */
        public void onNegtiveClick();
    }
}
