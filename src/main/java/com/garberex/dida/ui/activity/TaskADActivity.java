/*
 * Shows a daily-task advert page in an in-app WebView and lets the user share it to WeChat.
 * onCreate sets the layout, then initView configures the WebView and creates the presenter, and
 * then the advert is requested with the user's token. getAdvertInfoSuccess keeps the advert and
 * loads its URL into the WebView. The share click builds the share from that kept advert and
 * passes the activity as the listener for the share outcome callbacks. When the click gate allows,
 * the click also reports the share to the server; if no advert has arrived yet, the click requests
 * it again instead.
 */
package com.garberex.dida.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.GetAdvertInfoResult;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.presenter.TaskADPresenter;
import com.garberex.dida.presenter.viewInterface.ITaskADView;
import com.garberex.dida.ui.view.MyWebView;
import com.garberex.dida.utils.StringUtils;

public class TaskADActivity extends BaseActivity implements View.OnClickListener ,IResultListener, ITaskADView.View{


    @BindView(R.id.wv_red_packet_td)
    MyWebView mWebView;
    @BindView(R.id.red_packet_title)
    TextView redPacketTitle;
    @BindView(R.id.tv_millis)
    TextView tvMillis;
    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.tv_share_wechart)
    TextView tvShareWechart;

    private WebSettings webSettings;
    private ITaskADView.ITaskADPresenter presenter;
    /**
     * Latest advert passed to getAdvertInfoSuccess. It stays null until a non-null result arrives,
     * and the share click checks it before doing anything else.
     */
    private GetAdvertInfoResult mAdvertInfoResult;




    private long lastClickTime; //上一次点击的时间
    private final int MIN_CLICK_DELAY_TIME = 1000; //两次点击间隔不能少于1000ms

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_td);
        // initView must run before the request below, because it creates the presenter that
        // getAdvertInfo is called on.
        initView();
        hintTitle();
        redPacketTitle.setText("每日任务");
        initListern();

        tvMillis.setVisibility(View.GONE);
        ivGoBack.setVisibility(View.VISIBLE);
        presenter.getAdvertInfo(MyApp.getUser_2().getDiandiToken(),"2");




    }

    private void initListern() {



    }

    private void initView() {

        webSettings = mWebView.getSettings();
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //支持自动调用js 的window.open()方法
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Both overloads load the requested URL into this same WebView themselves and return true
        // to mark the navigation as handled. Below API 21 the request-based overload falls back to
        // the default handling.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= 21) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        presenter=new TaskADPresenter(this);
    }


    @OnClick({R.id.iv_go_back,R.id.tv_share_wechart})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_go_back:
                finish();
                break;
            case R.id.tv_share_wechart:    //分享到微信
                // Without a stored advert there is nothing to share, so the else branch only
                // fetches it again and the user has to tap once more.
                if(mAdvertInfoResult!=null){
                    // A missing title, summary or image falls back to fixed text or a fixed image
                    // link. The advert URL is passed as it is.
                    String title=mAdvertInfoResult.getTitle()!=null?mAdvertInfoResult.getTitle():"嘀嗒红包分享内容";
                    String summary=mAdvertInfoResult.getSummary()!=null? mAdvertInfoResult.getSummary():"欢迎微信加好友关注";
                    String imgUrl=mAdvertInfoResult.getImgPic()!=null?mAdvertInfoResult.getImgPic():"https://share.example/static/images/photo_s.png";

                    presenter.shareUrl(getApplicationContext(),title,
                            summary,
                            imgUrl,
                            mAdvertInfoResult.getAdvertUrl(),
                            1,this);

                    // The share above runs on every tap, but the server report only goes out when
                    // isFastClick returns true, that is, when at least 1000 ms have passed since
                    // the previous share tap.
                    if(isFastClick()){
                        presenter.cityShareAdvert(MyApp.getUser_2().getDiandiToken(),"1",mAdvertInfoResult.getId());
                    }
                }else{


                    presenter.getAdvertInfo(MyApp.getUser_2().getDiandiToken(),"2");
                }









                break;
            default:
                break;
        }
    }


    @Override
    public void showLoading(String s) {
        showDialog(s);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int i, String s) {
        showMsg(i, s);
    }



    /**
     * This and the next three callbacks come from the share started with this activity as
     * listener, and each only shows a message.
     */
    @Override
    public void success(Result result) {
        showMsg(0,"跳转到微信分享");
    }

    @Override
    public void requestError(Throwable throwable) {
        showMsg(2, "分享失败，请返回重试");
    }

    @Override
    public void resultIsNull() {

        showMsg(2,"分享失败，请返回重试");
    }

    @Override
    public void requestFinish() {
        showMsg(0,"正跳转到微信分享...");
    }

    @Override
    public void getAdvertInfoSuccess(GetAdvertInfoResult advertInfoResult) {
        // A null result is ignored, keeping any earlier advert. A non-null one is stored even when
        // its URL is empty, so a later share tap can still use its title and other fields while an
        // error message is shown instead of a page.
        if(advertInfoResult!=null) {
            mAdvertInfoResult=advertInfoResult;
            if(advertInfoResult.getAdvertUrl()!=null && !StringUtils.isEmpty(advertInfoResult.getAdvertUrl())) {
                mWebView.loadUrl(advertInfoResult.getAdvertUrl());
            }else{
                msg(2,"网络请求失败，请稍后重试");
            }
        }
    }

    @Override
    public void cityShareAdvertSuccess() {

    }

    /**
     * lastClickTime is updated whether or not the check passes. Example: with lastClickTime 5000,
     * a tap at 5600 gives 600 < 1000, so it returns false and lastClickTime becomes 5600; a tap at
     * 6400 then gives 800 and is also false. The first call compares with 0, so it returns true.
     */
    public boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

}
