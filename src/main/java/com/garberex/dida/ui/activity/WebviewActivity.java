/*
 * Shows one fixed web page inside the app under the title set in onCreate. The WebView is set up
 * with JavaScript, file access, DOM storage and a text zoom of 100, plus mixed-content
 * compatibility from Android 5.0. It then loads a single fixed address.
 */
package com.garberex.dida.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;

public class WebviewActivity extends BaseActivity {
    private WebSettings webSettings;
    @BindView(R.id.wv_dida_news)
    WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledian_news);
        initView();
        setTitleText("看一看");
    }

    private void initView() {
        webSettings = mWebView.getSettings();//获取网页设置
        // 100 keeps page text at its own size regardless of the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);     //允许访问文件
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl("https://m.toutiao.com/?W2atIF=1javascript:$('#SOMXeumcuyTgQPcpwBqbL').hide();");
    }
}
