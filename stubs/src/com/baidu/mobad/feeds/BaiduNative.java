// Stand-in for the Baidu ad SDK's BaiduNative: makeRequest reports no ad (onNativeFail) on the
// main thread.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNative {

    public interface BaiduNativeNetworkListener {
        void onNativeFail(NativeErrorCode errorCode);

        void onNativeLoad(List<NativeResponse> list);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BaiduNativeNetworkListener listener;

    public BaiduNative(Context context, String adPlaceId, BaiduNativeNetworkListener listener) {
        this.listener = listener;
    }

    /**
     * Parameters are ignored and no network request is made, unlike the Baidu SDK.
     */
    public void makeRequest(RequestParameters parameters) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
            }
        });
    }
}
