/*
 * Shows the help center page from a fixed web address in a WebView. onCreate sets the layout,
 * configures the WebView and starts loading, then sets the title.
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
 * Description:帮助中心
 */
public class LedianHelpActivity extends BaseActivity {
	@BindView(R.id.wv_ledian_help)
	WebView mWebView;

	private WebSettings webSettings;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ledian_help);

		initView();

		setTitleText("帮助中心");

	}

	private void initView() {
		webSettings = mWebView.getSettings();
		// Text zoom is fixed at 100 percent, so the page keeps its own font sizes.
		webSettings.setTextZoom(100);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setJavaScriptEnabled(true);// 启用js
		webSettings.setDomStorageEnabled(true);
		//当webview需要加截http和https里面的网页资源会出现
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Compatibility mode lets a secure page load some insecure subresources. The method
			// exists only from API 21 on, hence the version check.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		//设置网页中所有连接在当前webview打开
		mWebView.setWebViewClient(new WebViewClient());

		// The plain WebViewClient installed just before keeps followed links inside this WebView.
		// The address is fixed and does not depend on the intent.
		mWebView.loadUrl("https://gateway-test.example/ledian-h5/#/help");
	}
}
