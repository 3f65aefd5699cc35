// Stand-in for the Baidu ad SDK's NativeResponse: one loaded native ad. The stand-in loads none.
package com.baidu.mobad.feeds;

import android.webkit.WebView;

public interface NativeResponse {

    enum MaterialType {
        NORMAL, HTML
    }

    MaterialType getMaterialType();

    WebView getWebView();
}
