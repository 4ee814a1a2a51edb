/*
 * Returns a date-picker builder already set up with the app's cancel and confirm texts, colors,
 * text sizes, white backgrounds and non-cyclic wheels, showing only the year, month and day
 * columns. The caller's OnTimeSelectListener receives the chosen time.
 */
package com.telrelia.lujiujiu.view.dialogs;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class DateDialogUtils {

    /**
     * Returns the configured builder rather than a finished picker, so a caller can add more
     * settings before building it. Each call starts a fresh builder from the given context.
     */
    public static LujiujiuTimePickerBuilder createPickerViewBuilder(Context context, OnTimeSelectListener onTimeSelectListener) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 5);

        return new LujiujiuTimePickerBuilder(context, onTimeSelectListener)
                .setCancelText("取消")  //"取消"
                .setSubmitText("确定")  //"确定"
                .setContentTextSize(18) //滚轮文字大小
                .setTitleSize(20)  //标题文字大小
                .setTitleText("")  //标题文字
                .setOutSideCancelable(true) //点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)  //是否循环滚动
                .setTitleColor(0xFF030303)  //标题文字颜色
                .setSubmitColor(0xFFF096B4)  //确定按钮文字颜色
                .setCancelColor(0xFFC5C5CE)   //取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)  //标题背景颜色
                .setBgColor(0xFFFFFFFF)   //滚轮背景颜色
                .setLabel("年", "月", "日", "时", "分", "秒") //年月日时分秒的单位
                .isCenterLabel(false)  //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setType(new boolean[]{true, true, true, false, false, false});// 只显示年月日
    }
}
