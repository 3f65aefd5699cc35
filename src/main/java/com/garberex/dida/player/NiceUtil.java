package com.garberex.dida.player;

import android.content.Context;

/**
 * Helpers for the video player.
 */
public class NiceUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
