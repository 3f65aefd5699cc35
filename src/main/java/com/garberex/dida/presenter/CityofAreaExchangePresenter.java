/*
 * Places an order to add a main city and fetches the user's account. addMaincity shows a loading
 * message, sends the city id and its light value to a CityExchangeModel built with the presenter,
 * and on success calls addMaincitySuccess; a code of "300" gets separate handling. getMyAccount
 * reads the account into a UserAccount for the view. In both methods non-zero codes and request
 * errors go to ResultUtil.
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
import com.garberex.dida.presenter.viewInterface.ICityofAreaExchangeView;

public class CityofAreaExchangePresenter implements ICityofAreaExchangeView.ICityExchangePresenter{
    private ICityofAreaExchangeView.View view;
    private ICityExchangeModel model;
    public CityofAreaExchangePresenter(ICityofAreaExchangeView.View view) {
        this.view = view;
        model = new CityExchangeModel();
    }

    @Override
    public void addMaincity(String token, String cityId, double cityLight) {
        view.showLoading("正在提交订单...");
        model.addMainCity(token, cityId, cityLight, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    view.addMaincitySuccess();
                } else if(TextUtils.equals(result.getCode(), "300")) {
                    // code 300: the account balance does not cover the order
                    ResultUtil.action(view, result);
                    // For code "300" the shared handler runs first, and only then is the view
                    // notified through notEnoughAmount, so both happen for that code.
                    view.notEnoughAmount();
                } else {
                    if(ResultUtil.action(view, result)) {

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

    @Override
    public void getMyAccount(String token) {
        // No loading message is shown for the account fetch, so requestFinish below is left empty.
        model.getMyAccount(token, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // The payload is serialized and parsed back into a UserAccount by matching its
                    // JSON property names.
                    UserAccount userAccount = JSON.parseObject(JSON.toJSONString(result.getDatas()),
                            UserAccount.class);
                    view.getMyAccountSuccess(userAccount);
                } else {
                    if(ResultUtil.action(view, result)) {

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

            }
        });
    }
}
