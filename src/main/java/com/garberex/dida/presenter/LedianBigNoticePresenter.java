/*
 * Loads sharing details for an id and passes them to the view: title, message, icon, share URL,
 * radius and an accumulated coin value. A loading message is shown before the request and
 * cancelled in requestFinish. A "0" reply is serialized and parsed again so it can be read field
 * by field; other codes go to ResultUtil.action and failures to ResultUtil.errorAction.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.LedianBigNoticeModel;
import com.garberex.dida.model.modelInterface.ILedianBigNoticeModel;
import com.garberex.dida.presenter.viewInterface.ILedianBigNotice;

public class LedianBigNoticePresenter implements ILedianBigNotice.ILedianBigNoticePresenter {


    private ILedianBigNotice.View view;
    private ILedianBigNoticeModel model;
    private String shareAppId, shareAppPackageName;

    public LedianBigNoticePresenter(ILedianBigNotice.View view) {
        this.view = view;
        model = new LedianBigNoticeModel();
    }

    @Override
    public void getShareUrl(String id) {
        view.showLoading("正在加载...");
        model.getShareUrl(id, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(),"0")) {
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    // Each field is read without checking that its key exists; the key
                    // ccumulativeCoin must be spelled exactly as here to match the reply.
                    view.getShareUrlSuccess(
                            jsonObject.getString("title"),
                            jsonObject.getString("message"),
                            jsonObject.getString("icon"),
                            jsonObject.getString("shareUrl"),
                            jsonObject.getDouble("radius"),
                            jsonObject.getDouble("ccumulativeCoin")
                    );
                } else {
                    if (ResultUtil.action(view, result)) return;
                }
            }

            @Override
            public void requestError(Throwable throwable) {
                ResultUtil.errorAction(view, throwable);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                view.cancelLoading();
            }
        });
    }

}
