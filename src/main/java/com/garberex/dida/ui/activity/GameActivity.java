/*
 * Shows a web game full screen: onCreate reads the "gameUrl" extra, configures a WebView that
 * keeps every link inside itself, and loads the address. Back walks the page history before
 * leaving, and onDestroy tears the WebView down.
 */
package com.garberex.dida.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.utils.StringUtils;

/**
 * H5 game page: loads the "gameUrl" extra in a full-screen WebView.
 */
public class GameActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        hintTitle();
        String gameUrl = getIntent().getStringExtra("gameUrl");
        // A missing or empty address shows a message and closes the screen before the WebView is
        // looked up, so mWebView stays null; the later null checks keep onBackPressed and
        // onDestroy from failing in that case.
        if (StringUtils.isEmpty(gameUrl)) {
            showMsg(1, "游戏地址不存在");
            finish();
            return;
        }
        mWebView = (WebView) findViewById(R.id.wv_game);
        initView();
        mWebView.loadUrl(gameUrl);
    }

    private void initView() {
        WebSettings webSettings = mWebView.getSettings();
        // Fixed at 100 percent so the system font size setting does not rescale the game's text.
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);// 启用js
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置网页中所有连接在当前webview打开
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
