/*
 * Asks the user for a group name in a full-width, centered dialog with a text field and confirm
 * and cancel buttons. The nested Builder's build() inflates dialog_create_group_save, finds the
 * views and prefills the name, then wires the clicks, and show() builds the dialog and shows it.
 * Confirm passes the trimmed, non-empty name to the listener without dismissing, leaving it to the
 * listener to close the dialog. An empty name shows a toast instead. Cancel dismisses the dialog
 * and then reports whatever text is currently in the field.
 */
package com.telrelia.lujiujiu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.utils.ToastUtils;

public class MessageGroupSaveDialog extends Dialog {
    public MessageGroupSaveDialog(Context context) {
        super(context, R.style.common_dialog);
    }


    public static class Builder {
        private Context context;
        private boolean cancelable = true;
        private OnButtonClickListener onButtonClickListener;

        private EditText et_group_name;
        private RelativeLayout cancel_view;
        private RelativeLayout confirm_view;

        /**
         * Optional starting text for the field; when it is null or empty, the field stays blank.
         */
        private String groupName;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
            this.onButtonClickListener = onButtonClickListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }



        public MessageGroupSaveDialog build() {
            MessageGroupSaveDialog dialog = new MessageGroupSaveDialog(context);
            dialog.setContentView(R.layout.dialog_create_group_save);
            // This runs before setCancelable because setCanceledOnTouchOutside(true) turns
            // cancelable back on. The later call decides whether outside touches really cancel.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(cancelable);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
            window.setGravity(Gravity.CENTER);
            initView(dialog);
            listener(dialog);
            return dialog;
        }

        public MessageGroupSaveDialog show() {
            MessageGroupSaveDialog dialog = build();
            dialog.show();
            return dialog;
        }


        /**
         * Must run before listener(), because the click handlers read et_group_name and the two
         * button views stored here.
         */
        private void initView(Dialog dialog) {

            et_group_name = dialog.findViewById(R.id.et_group_name);
            cancel_view = dialog.findViewById(R.id.cancel_view);
            confirm_view = dialog.findViewById(R.id.confirm_view);

            if (!TextUtils.isEmpty(groupName)) {
                et_group_name.setText(groupName);
                // Places the cursor after the prefilled text, so for "Work" (length 4) typing
                // continues at position 4.
                et_group_name.setSelection(groupName.length());
            }
        }

        private void listener(Dialog dialog) {
            confirm_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, tapping confirm does nothing and the dialog stays
                    // open.
                    if (onButtonClickListener != null){


                        // Text made only of spaces trims to empty and triggers the toast. For
                        // example, "  ab " is passed on as "ab".
                        if (!TextUtils.isEmpty(et_group_name.getText().toString().trim()))
                            onButtonClickListener.onConfirm(dialog, et_group_name.getText().toString().trim());
                        else
                            ToastUtils.showToast(context,"请输入文件夹名称");
                    }

                }
            });

            cancel_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before notifying, and the reported name may be empty because
                    // cancel skips the emptiness check.
                    dialog.dismiss();
                    if (onButtonClickListener != null)
                        onButtonClickListener.onCancel(dialog, et_group_name.getText().toString().trim());
                }
            });

        }
    }

    public interface OnCancelClickListener {
        void onCancel(Dialog dialog, String groupName);
    }

    /**
     * onConfirm is called only with a non-empty trimmed name and must dismiss the dialog itself.
     * onCancel is called after dismissal with the trimmed text, which may be empty.
     */
    public interface OnButtonClickListener {
        void onConfirm(Dialog dialog,String groupName);
        void onCancel(Dialog dialog,String groupName);

    }
}
