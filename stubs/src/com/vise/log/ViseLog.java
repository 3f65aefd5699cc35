// Stand-in for the ViseLog library: writes to android.util.Log with tag "ViseLog".
package com.vise.log;

import android.util.Log;

/**
 * Passes each message straight to android.util.Log under one fixed tag, so a null message logs as
 * null.
 */
public final class ViseLog {
    private static final String TAG = "ViseLog";

    private ViseLog() {
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String msg, Object arg) {
        Log.w(TAG, msg + " " + arg);
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
