/*
 * Waits two seconds on a picture and then replaces itself with MainActivity, using a delayed
 * Runnable on a main-thread Handler that onDestroy cancels.
 */
package com.garberex.dida.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;

/**
 * Splash for a returning user: a full-screen picture for 2 s, then MainActivity.
 */
public class SplashActivity extends BaseActivity {
    private static final long SPLASH_TIME = 2000;

    private final Handler handler = new Handler();
    private final Runnable goMain = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            // Finishing removes the splash from the back stack, so back from MainActivity does not
            // return here.
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        hintTitle();
        // The Handler was built on the UI thread, so goMain runs there after SPLASH_TIME
        // milliseconds.
        handler.postDelayed(goMain, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        // Leaving early (back) must not open MainActivity afterwards.
        handler.removeCallbacks(goMain);
        super.onDestroy();
    }
}
