/*
 * Shows the pay_result layout while the WeChat SDK delivers a payment result to onResp, from the
 * launching intent or any later one. For payment responses it shows a toast with the outcome,
 * posts a balance-refresh event on success, and closes.
 */
package com.garberex.dida.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vise.log.ViseLog;
import com.garberex.dida.R;
import com.garberex.dida.entity.EventBusMessage;
import com.garberex.dida.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest intent before it is dispatched.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        ViseLog.d("onPayFinish, errCode = " + resp.errCode);
        // 5: 微信支付结果
        if (resp.getType() == 5) {
            // Any other error code shows no message but still reaches finish below.
            switch (resp.errCode) {
                case 0://成功
                    ToastUtils.showSuccessSingleMsg(this,"支付成功");
                    // Notifies EventBus subscribers with MESSAGEREFRESHBALANCE, only after a
                    // successful payment.
                    EventBus.getDefault().post(EventBusMessage.MESSAGEREFRESHBALANCE);
                    break;
                case -1://错误
                    ToastUtils.showErrorSingleMsg(this,"支付失败");
                    break;
                case -2://用户取消
                    ToastUtils.showErrorSingleMsg(this,"取消支付");
                    break;
            }
            // Responses of any other type skip this branch, so the activity stays open on the
            // result layout.
            finish();
        }
    }
}
