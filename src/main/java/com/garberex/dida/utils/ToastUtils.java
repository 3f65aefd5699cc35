/*
 * Routes info, success and error messages to one show method that reuses a single static Toast, so
 * each message replaces the one on screen.
 */
package com.garberex.dida.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts through one shared Toast, so a new message replaces the one on screen.
 */
public class ToastUtils {
    @SuppressLint("StaticFieldLeak")
    private static Toast toast;

    public static void showInfoSingleMsg(Context context, String msg) {
        show(context, msg);
    }

    public static void showSuccessSingleMsg(Context context, String msg) {
        show(context, msg);
    }

    public static void showErrorSingleMsg(Context context, String msg) {
        show(context, msg);
    }

    private static void show(Context context, String msg) {
        // The Toast is made from the application context rather than the caller's, and later calls
        // only change its text.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
