// Stand-in for the WeChat SDK's WXAPIFactory, a plain stand-in of the sign-in / billing / share
// service. Sign-in answers at once with the code of the one WeChat account signed in on this
// device (made once, kept on the device), payment always answers unpaid (user
// cancel), a share is reported as sent; each answer reaches <package>.wxapi.WXEntryActivity or
// WXPayEntryActivity in an Intent, as WeChat's would.
// Hook for tests (not in the real SDK): lastShareRequest, the last share request sent.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

public final class WXAPIFactory {

    public static volatile SendMessageToWX.Req lastShareRequest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.code = deviceCode();
                resp.state = ((SendAuth.Req) req).state;
                answer(req, resp, "WXEntryActivity");
            } else if (req instanceof PayReq) {
                PayResp resp = new PayResp();
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                answer(req, resp, "WXPayEntryActivity");
            } else if (req instanceof SendMessageToWX.Req) {
                lastShareRequest = (SendMessageToWX.Req) req;
                SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                answer(req, resp, "WXEntryActivity");
            } else {
                return false;
            }
            return true;
        }

        /** The code of this device's WeChat account: made on the first sign-in, then kept. */
        private String deviceCode() {
            SharedPreferences prefs = context.getSharedPreferences("wechat_account", Context.MODE_PRIVATE);
            String code = prefs.getString("code", null);
            if (code == null) {
                code = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("code", code).apply();
            }
            return code;
        }

        /** Starts the app's callback activity with the answer, on the main thread. */
        private void answer(BaseReq req, BaseResp resp, String activity) {
            resp.transaction = req.transaction;
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            final Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi." + activity);
            intent.putExtras(extras);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("_wxapi_command_type")) {
                return false;
            }
            BaseResp resp;
            switch (intent.getIntExtra("_wxapi_command_type", 0)) {
                case SendAuth.TYPE:
                    resp = new SendAuth.Resp();
                    break;
                case SendMessageToWX.TYPE:
                    resp = new SendMessageToWX.Resp();
                    break;
                case PayResp.TYPE:
                    resp = new PayResp();
                    break;
                default:
                    return false;
            }
            resp.fromBundle(intent.getExtras());
            handler.onResp(resp);
            return true;
        }
    }
}
