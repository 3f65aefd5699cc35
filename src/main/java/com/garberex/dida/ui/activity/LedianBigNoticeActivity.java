/*
 * Shows a web page whose URL comes from the launching intent. When the page title is the
 * invitation title, it turns the screen into a shareable invitation. onReceivedTitle asks the
 * presenter for share data, and the presenter answers through getShareUrlSuccess, which renders a
 * QR code with the user's avatar and name. Saving writes a screenshot as a JPEG and can be started
 * two ways: from the right menu through action(), or from page script through the taskCentre
 * bridge. The isSave flag, cleared by a 5-second timer, throttles repeated saves.
 */
package com.garberex.dida.ui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.zxing.encoding.EncodingHandler;
import com.vise.log.ViseLog;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.listener.CommonActionListener;
import com.garberex.dida.presenter.LedianBigNoticePresenter;
import com.garberex.dida.presenter.viewInterface.ILedianBigNotice;
import com.garberex.dida.ui.view.MyWebView;
import com.garberex.dida.utils.BitmapUtils;
import com.garberex.dida.utils.ScreenUtils;
import com.garberex.dida.utils.StringUtils;
import com.garberex.dida.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description:大公告
 */
public class LedianBigNoticeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CommonActionListener, ILedianBigNotice.View {

	@BindView(R.id.wv_ledian_bignotice)
	MyWebView mWebView;
	@BindView(R.id.rl_ledian_qcode)
	RelativeLayout rlLedianQcode;
	@BindView(R.id.srl_ledian_bignotice)
	SwipeRefreshLayout srlLedianBignotice;
	private TextView tvUserName;
	private WebSettings webSettings;
	private String webUrl;
	@BindView(R.id.cv_head_image)
	CircleImageView cvHeadImage;
	@BindView(R.id.iv_qcode)
	ImageView ivQcode;

	/**
	 * Assigned at the end of initView, after loadUrl is issued. onReceivedTitle calls it once the
	 * page reports its title.
	 */
	private ILedianBigNotice.ILedianBigNoticePresenter presenter;
	private String icon;
	private String strQcode;

	/**
	 * QR bitmap from the latest share-data response. It stays null until that response arrives,
	 * and saveActivity treats null as not ready.
	 */
	private Bitmap mBitmap;

	/**
	 * Set by a save and cleared on the Timer's thread 5 seconds later. volatile makes that write
	 * visible to the UI thread.
	 */
	private volatile boolean isSave;
	private String mPictureFileName;
	private final String mCacheFileName = "Ledian";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ledian_bignotice);
		// Without the advertUrl extra there is no page to show, so an error message is shown and
		// the activity finishes without building its views.
		if (getIntent().hasExtra("advertUrl")){
			webUrl = getIntent().getStringExtra("advertUrl");
			initView();
			setTitleText("详\t情");
			hitLeftMenu();
		}else{
			showMsg(2,"页面数据丢失，请稍后再试");
			finish();
		}

	}

	private void initView() {
		// These four colours cycle in the pull-to-refresh spinner.
		srlLedianBignotice.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464)
				, ContextCompat.getColor(getApplicationContext(), R.color.color_yellow_fcde00)
				, ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f)
				, ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9));
		srlLedianBignotice.setOnRefreshListener(this);

		tvUserName = (TextView) findViewById(R.id.tv_user_name);
		webSettings = mWebView.getSettings();
		webSettings.setTextZoom(100);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setJavaScriptEnabled(true);// 启用js
		webSettings.setDomStorageEnabled(true);
//		当webview需要加截http和https里面的网页资源会出现
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		//设置网页中所有连接在当前webview打开
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Only an exact match of the trimmed title switches on invitation mode. It fetches
				// share data with the user's token, shows the save menu with this activity as
				// listener, and scrolls the page to the bottom.
				if (!StringUtils.isEmpty(title) && title.trim().equals("活动邀请")) {
					presenter.getShareUrl(MyApp.getUser_2().getDiandiToken());
					setTitleText(title.trim());
					showRightMenu("保存", LedianBigNoticeActivity.this);
					mWebView.scrollToBottom();
				} else {
					// Any other title hides the save menu and the QR panel, so leaving the
					// invitation page clears both.
					isShowRightMenu(false);
					setTitleText(title.trim());
					rlLedianQcode.setVisibility(android.view.View.GONE);
				}

			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				ViseLog.w("WebChromeClient.onProgressChanged()|newProgress" + newProgress);
			}
		});
		// Page script can call taskCentre.saveImg() to start the same save as the right menu.
		mWebView.addJavascriptInterface(new TaskCenter(), "taskCentre");
		mWebView.loadUrl(webUrl);

		presenter = new LedianBigNoticePresenter(this);
	}


	@Override
	public void showLoading(String msg) {
		showDialog(msg);
	}

	@Override
	public void cancelLoading() {
		closeDialog();
	}

	@Override
	public void msg(int code, String msg) {
		showMsg(code, msg);
	}

	@Override
	public void getShareUrlSuccess(String strUid, String uPushId, String strGoodsID, String strQcode, double lontitude, double latitude) {
		icon = MyApp.getUser_2().getHeadPic();
		this.strQcode = strQcode;
		// Encodes strQcode as a 400 by 400 pixel QR code. Once this bitmap is set, saveActivity
		// can proceed.
		mBitmap = EncodingHandler.createQRCode(this.strQcode, 400, 400, null);
		ivQcode.setImageBitmap(mBitmap);

		Glide.with(this).load(icon).placeholder(R.drawable.icon_circle_ledian).dontAnimate()
				.error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.RESULT).into(cvHeadImage);
		// The panel is shown only while the right menu is still visible and reads the save text
		// set in onReceivedTitle. A response that arrives after another title has hidden the menu
		// leaves the panel hidden.
		if (getRootTitleRight().getVisibility() == android.view.View.VISIBLE) {
			if (getRightTextView() != null && "保存".equals(getRightTextView().getText().toString())) {
				rlLedianQcode.setVisibility(android.view.View.VISIBLE);
			}
		}
		tvUserName.setText(StringUtils.getTargetIntField(MyApp.getUser_2().getUsername(), 10) + ":\n邀您一起玩嘀嗒红包");

	}

	@Override
	public void action() {
		saveActivity();
	}

	private void saveActivity() {
		// A null bitmap means share data has not arrived yet, so there is nothing to save.
		if (mBitmap == null) {
			showMsg(2, "活动邀请链接丢失，请稍后重试");
			return;
		}
		if (!isSave) {
			isSave = true;
			// The saved image is a snapshot of the whole screen without the status bar, not only
			// the QR bitmap.
			Bitmap activityBit = ScreenUtils.snapShotWithoutStatusBar(LedianBigNoticeActivity.this);
			// Appending currentTimeMillis gives each saved file a distinct name.
			mPictureFileName = "活动邀请二维码" + System.currentTimeMillis() + ".jpg";
			ToastUtils.showSuccessSingleMsg(this, "邀请二维码,保存成功！" + BitmapUtils.writeBimapToJPGFile(
					activityBit, mPictureFileName, mCacheFileName, 100));
			// After 5000 ms the timer clears isSave and cancels itself, which ends its thread.
			// Until then a repeated tap only shows the warning below.
			final Timer timer = new Timer();
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					isSave = false;
					timer.cancel();
				}
			};
			timer.schedule(timerTask, 5000);
		} else {
			ToastUtils.showInfoSingleMsg(getApplicationContext(), "请勿重复点击保存二维码！");
		}
	}

	@Override
	public void onRefresh() {
		mWebView.reload();
		// The spinner is stopped as soon as the reload is requested, not when the page finishes
		// loading.
		srlLedianBignotice.setRefreshing(false);
	}

	@Override
	public void onBackPressed() {
		// Back walks the WebView's history first and hides the QR panel. The panel is shown again
		// only by a later share-data response.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
			rlLedianQcode.setVisibility(android.view.View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			// Passing true clears disk-cached files as well as memory before the activity is
			// destroyed.
			mWebView.clearCache(true);
		}
		super.onDestroy();
	}

	/**
	 * Bridge object exposed to page script. Its method is called on a WebView background thread,
	 * so it posts the save to the UI thread, where the views and the screenshot are handled.
	 */
	private class TaskCenter {
		@JavascriptInterface
		public void saveImg() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					saveActivity();
				}
			});
		}
	}
}
