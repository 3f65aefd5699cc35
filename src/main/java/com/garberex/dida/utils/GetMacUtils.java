package com.garberex.dida.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi MAC address, sent as a request header.
 */
public class GetMacUtils {
    /** What newer systems report instead of the real address. */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /** The Wi-Fi MAC address, or 02:00:00:00:00:00 when none can be read; never null. */
    public static String getMac(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            if (mac != null && !mac.isEmpty()) {
                return mac;
            }
        } catch (SecurityException e) {
            // No ACCESS_WIFI_STATE: fall through to the default.
        }
        return DEFAULT_MAC;
    }
}
