// Stand-in for the Baidu ad SDK's AdView: an empty banner view; it reports no ad (onAdFailed) on
// the main thread once a listener is set.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdView(Context context, String adPlaceId) {
        super(context);
    }

    public void setListener(final AdViewListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad");
            }
        });
    }
}
