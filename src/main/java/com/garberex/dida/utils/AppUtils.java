package com.garberex.dida.utils;

import android.content.Context;

import java.util.UUID;

/**
 * App identity helpers.
 */
public class AppUtils {
    private static final String KEY_UUID = "app_uuid";

    /** A random id made on first use and kept in the preferences afterwards; never null. */
    public static String getUUID(Context context) {
        SharedPreferencesUtils shared = new SharedPreferencesUtils(context);
        String uuid = shared.getString(KEY_UUID, "");
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            shared.putString(KEY_UUID, uuid);
        }
        return uuid;
    }
}
