package com.garberex.dida.utils;

import android.os.CountDownTimer;

/**
 * CountDownTimer that reports each tick and the end to a listener.
 */
public class MyTimeCount extends CountDownTimer {
    private final TimeCountListener listener;

    public interface TimeCountListener {
        /** Called on each tick with the milliseconds left. */
        void everySecond(long millisUntilFinished);

        void finish();
    }

    public MyTimeCount(long millisInFuture, long countDownInterval, TimeCountListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.everySecond(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.finish();
    }
}
