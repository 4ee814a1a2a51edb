/*
 * Shows short toasts with the app's own layouts. showToast keeps the last toast in normalToast and
 * cancels it before showing a new centred one, so rapid calls replace each other instead of
 * queuing; the int overloads resolve string resources first. showToastBottom neither cancels
 * earlier toasts nor skips empty text.
 */
package com.telrelia.lujiujiu.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.tools.CommonUtils;

public class ToastUtils {

    private static Toast normalToast;

    public static void showToast(Context mContext, String text) {
        // Null or empty text shows nothing and leaves any current toast in place.
        if(TextUtils.isEmpty(text)){
            return;
        }

        if (normalToast != null) {
            normalToast.cancel();
        }
        View normalView = LayoutInflater.from(mContext).inflate(R.layout.common_toast, null);
        TextView textView = (TextView) normalView.findViewById(R.id.toast_text);
        textView.setText(text);
        // The application context keeps the static field from holding the caller's context.
        normalToast = new Toast(mContext.getApplicationContext());

        int height = CommonUtils.getScreenHeight(mContext); //高(px)
        normalToast.setGravity(Gravity.CENTER, 0, 0);
        normalToast.setDuration(Toast.LENGTH_SHORT);
        normalToast.setView(normalView);
        normalToast.show();
    }

    public static void showToast(Context mContext, int text){
        showToast(mContext, mContext.getString(text));
    }

    public static void showToast(Context mContext, int x,String text){
        showToast(mContext, text);
    }

    public static void showToast(Context mContext, int x,int text){
        showToast(mContext, mContext.getString(text));
    }

    public static void showToastBottom(Context mContext, String text) {
        View normalView = LayoutInflater.from(mContext).inflate(R.layout.common_toast_bottom, null);
        TextView textView = (TextView) normalView.findViewById(R.id.toast_text);
        textView.setText(text);
        // No gravity is set, so the position follows the system default for toasts.
        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(normalView);
        toast.show();
    }
}
