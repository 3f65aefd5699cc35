/*
 * Submits an amount for a user and code, and loads that user's account, reporting each outcome to
 * the view. Each request hands the model an anonymous IResultListener, whose callbacks turn the
 * response into view calls. A result code of "0" counts as success; other codes go to
 * ResultUtil.action, and request errors or null results go to ResultUtil.errorAction. The submit
 * path shows a loading message before calling the model and clears it in requestFinish; the
 * account fetch shows no loading at all.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.entity.UserAccount;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.CityExchangeModel;
import com.garberex.dida.model.modelInterface.ICityExchangeModel;
import com.garberex.dida.presenter.viewInterface.ICityofCityExchangeView;

public class CityofCityExchangePresenter implements ICityofCityExchangeView.ICityExchangePresenter {

    /**
     * Every callback calls this view directly with no null check, so it must stay usable until the
     * request's callbacks have run.
     */
    private ICityofCityExchangeView.View view;
    private ICityExchangeModel model;

    public CityofCityExchangePresenter(ICityofCityExchangeView.View view) {
        this.view = view;
        // The model is created here rather than passed in, so each presenter owns its own
        // CityExchangeModel.
        this.model = new CityExchangeModel();
    }

    @Override
    public void addMaincity(String userId, String code, double sum) {
        view.showLoading("正在提交订单...");
        model.addMajorCity(userId, code, sum, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    view.addMaincitySuccess();
                } else if (TextUtils.equals(result.getCode(), "300")) {
                    if (ResultUtil.action(view, result)) {

                    }
                    view.notEnoughAmount();
                    return;
                } else {
                    // Any code other than "0" or "300" goes only to ResultUtil.action; the view
                    // gets no success or shortage call.
                    if (ResultUtil.action(view, result)) {

                    }
                    return;
                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view, e);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                // The loading message shown before the request is cleared only here, not in the
                // success or error callbacks.
                view.cancelLoading();
            }
        });
    }

    @Override
    public void getMyAccount(String uid) {
        model.getMyAccount(uid, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // Datas is serialized back to JSON text and re-parsed, which turns whatever
                    // generic structure it holds into a typed UserAccount.
                    UserAccount info = JSON.parseObject(JSON.toJSONString(result.getDatas()), UserAccount.class);
                    view.getMyAccountSuccess(info);
                    return;

                } else {
                    if (ResultUtil.action(view, result)) {
                        return;
                    }
                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view, e);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {

            }
        });
    }
}
