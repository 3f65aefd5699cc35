/*
 * Shows a rules page in a WebView and picks one of two pages from the intent's "cityType" extra.
 * onCreate reads the extra before calling initView, because initView uses it to choose the URL.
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

/**
 * 城主特权规则界面
 */

public class CityRulesDetailActivity extends BaseActivity {

    @BindView(R.id.wv_city_rules_detail)
    WebView mWebView;
    private WebSettings webSettings;
    /**
     * 2 selects the city page; any other value, including the default 1 when the extra is absent,
     * selects the area page.
     */
    private int areaOrCity = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_rules_detail);
        if (getIntent().hasExtra("cityType")) {
            areaOrCity = getIntent().getIntExtra("cityType", 1);
        }
        initView();
        setTitleText("城主特权");
    }

    private void initView() {
        mWebView = (WebView) findViewById(R.id.wv_city_rules_detail);
        webSettings = mWebView.getSettings();
        // Fixes text scaling at 100 percent so the page ignores the system font size setting.
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, mixed content is blocked by default; compatibility mode lets an
            // HTTPS page load some HTTP resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());
        if (areaOrCity == 2) {
            mWebView.loadUrl("https://gateway.example/ledian-h5/#/cityNotice");
        } else {
            mWebView.loadUrl("https://gateway.example/ledian-h5/#/areaNotice");
        }
    }
}
