/*
 * Receives WeChat SDK callbacks for this app and turns a successful authorization into an app
 * login. The launch intent and each later intent go to IWXAPI.handleIntent, which calls back onReq
 * or onResp on this activity. onResp maps the error code to a message and closes the activity. The
 * exception is a successful response that carries a non-empty code: that code goes, with the
 * install channel, to WeChatLoginPresenter. The presenter reports back through the
 * IWeChatLoginView.View methods, which show or hide the loading dialog and then either open
 * MainActivity or finish.
 */
package com.garberex.dida.wxapi;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vise.log.ViseLog;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.entity.WXAccessTokenEntity;
import com.garberex.dida.entity.WXBaseRespEntity;
import com.garberex.dida.presenter.WeChatLoginPresenter;
import com.garberex.dida.presenter.viewInterface.IWeChatLoginView;
import com.garberex.dida.ui.activity.MainActivity;
import com.garberex.dida.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 微信回调Activity
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, IWeChatLoginView.View {

    /**
     * Created and registered in onCreate, before any handleIntent call in this class uses it.
     */
    private IWXAPI api;

    /**
     * Holds this activity as its view, so its results come back through loginSuccess, loginError
     * and the loading methods below.
     */
    private WeChatLoginPresenter presener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        presener = new WeChatLoginPresenter(this);
        try {
            // On a false result the SDK handled nothing, so the activity closes instead of staying
            // open and empty.
            boolean result = api.handleIntent(getIntent(), this);
            if (!result) {

                finish();
            }
        } catch (Exception e) {
            // An exception here is only printed, and the activity stays open.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the callback now being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
        // Closes right after dispatch, whichever branch onResp took.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        ViseLog.d("baseReq:"+ JSON.toJSONString(baseReq));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Round-trips the response through JSON, so fields of the concrete response subclass, such
        // as the code read below, land in WXBaseRespEntity.
        WXBaseRespEntity entity = JSON.parseObject(JSON.toJSONString(baseResp),WXBaseRespEntity.class);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showMsg(1, "发送被拒绝");
                finish();
                break;
            case -3:
                showMsg(1, "不支持错误");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showMsg(2, "发送取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                showMsg(1, "一般错误");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Only a non-null, non-empty code starts the login, and the activity then stays
                // open until the presenter calls loginSuccess or loginError.
                if(entity.getCode() != null && !entity.getCode().isEmpty()){
                    String channel = getChannel();
                    presener.otherLoginCheck(entity.getCode(), channel, 2);
                } else {
                    ToastUtils.showInfoSingleMsg(getApplicationContext(),"微信code值为空，请推出重新登陆");
                    finish();
                }
                break;
            default:
                showMsg(0, "发送返回");
                finish();
                break;
        }
    }

    //获取channelname
    private String getChannel() {
        // Returned unchanged when the package lookup throws NameNotFoundException.
        String openId = "Channel_error";
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Reads the UMENG_CHANNEL entry from the application meta-data in the manifest.
            openId = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return openId;
    }


    /**
     * Queries the WeChat userinfo endpoint with the token and openid from ws, then shows the raw
     * response body as a toast.
     */
    private void getUserInfo(WXAccessTokenEntity ws) {
        String url = "https://api.weixin.qq.com/sns/userinfo";
        OkHttpUtils.get()
                .url(url)
                .addParams("access_token",ws.getAccess_token())
                .addParams("openid",ws.getOpenid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is closed on both error and response, so neither outcome
                        // leaves it showing.
                        closeDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        closeDialog();
                        ToastUtils.showInfoSingleMsg(getApplicationContext(),response);
                    }
                });
    }

    @Override
    public void loginSuccess(String s, String s2) {
        ViseLog.w(s + "登陆成功，" + s2);
        // Opens the main screen and removes this callback activity by finishing it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void loginError() {
        ViseLog.w("登陆失败，WxEntryActivity.finish（）");
        finish();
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
        showMsg(i,s);
    }
}
