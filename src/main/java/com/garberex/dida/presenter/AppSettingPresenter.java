/*
 * Asks the model whether a newer app version exists and turns its reply into a call on the view.
 * checkNewVersion shows a loading message and passes the token and current version code to the
 * model. It then handles four listener callbacks: a code "0" success unpacks versionCode, url and
 * message from the payload, other codes and both error paths go to ResultUtil, and requestFinish
 * dismisses the loading message.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.AppSettingModel;
import com.garberex.dida.model.modelInterface.IAppSettingModel;
import com.garberex.dida.presenter.viewInterface.IAppSettingView;

public class AppSettingPresenter implements IAppSettingView.IAppSettingPresenter {
    private IAppSettingView.View view;
    private IAppSettingModel model;

    public AppSettingPresenter(IAppSettingView.View view) {
        this.view = view;
        model = new AppSettingModel();
    }

    @Override
    public void checkNewVersion(String token, String versionCode) {
        view.showLoading("检测最新版本......");
        model.checkNewVersion(token, versionCode, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // The payload is serialized and parsed again so that any shape getDatas
                    // returns can be read by key; the null check covers a payload that parses to
                    // nothing.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    if(jsonObject != null && jsonObject.containsKey("versionCode") &&
                            jsonObject.containsKey("url") && jsonObject.containsKey("message")) {
                        view.checkNewVersionSuccess(jsonObject.getString("versionCode"),
                                jsonObject.getString("url"), jsonObject.getString("message"));
                    } else {
                        // If any of the three keys is missing, for example a payload with
                        // versionCode and url but no message, the view still gets a success call,
                        // with version "0" and an empty url and message.
                        view.checkNewVersionSuccess("0", "", "");
                    }
                } else {
                    if (ResultUtil.action(view, result)) {

                    }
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
