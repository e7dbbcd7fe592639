/*
 * Lazily created single instance. startCountdown disables a TextView, shows the seconds left on
 * each tick, then restores the R.string.get_code text and re-enables the view.
 */
package com.aldarex.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.aldarex.R;

public class CountDownHelper {
    private static CountDownHelper instance;

    public static CountDownHelper getInstance(){
        if(instance==null)
            instance=new CountDownHelper();
        return instance;
    }

    public void startCountdown(final TextView textView,int msTime,final Context context) {
        // msTime counts seconds: 60 gives a 60000 ms timer ticking every 1000 ms, and integer
        // division shows whole seconds left. The multiply is int arithmetic.
        CountDownTimer countDownTimer = new CountDownTimer(msTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setEnabled(false);
                String hintString = String.format(context.getString(R.string.countdown_notice), millisUntilFinished / 1000);
                textView.setText(hintString);
            }

            @Override
            public void onFinish() {
                textView.setText(R.string.get_code);
                textView.setEnabled(true);
            }
        };
        countDownTimer.start();
    }
}
