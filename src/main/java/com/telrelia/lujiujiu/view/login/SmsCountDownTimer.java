/*
 * Counts down on the login screen's code button: the label shows the whole seconds left, and the
 * button is enabled again when the countdown ends.
 */
package com.telrelia.lujiujiu.view.login;

import android.os.CountDownTimer;

class SmsCountDownTimer extends CountDownTimer {

    final LoginMainActivity activity;

    SmsCountDownTimer(LoginMainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The integer division truncates, so 42500 ms remaining shows "42S".
        activity.yzmBtn.setText((int) millisUntilFinished / 1000 + "S");
        activity.yzmBtn.setEnabled(false);
    }

    @Override
    public void onFinish() {
        activity.yzmBtn.setText("获取验证码");
        activity.yzmBtn.setEnabled(true);
    }
}
