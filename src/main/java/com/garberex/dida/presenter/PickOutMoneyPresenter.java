/*
 * Sends an Alipay withdrawal request and loads the user's profile and a list of amounts, each
 * through PickOutMoneyModel. All three methods follow the same path. Each shows a loading
 * indicator and calls the model with a listener. A "0" result code becomes a typed view callback,
 * other codes go to ResultUtil.action, and request errors or empty responses go to
 * ResultUtil.errorAction. requestFinish then cancels the indicator the method opened.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garberex.dida.entity.Amount;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.entity.UserInfo;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.PickOutMoneyModel;
import com.garberex.dida.model.modelInterface.IPickOutMoneyModel;
import com.garberex.dida.presenter.viewInterface.IPickOutMoneyView;

import java.util.ArrayList;
import java.util.List;

public class PickOutMoneyPresenter implements IPickOutMoneyView.IPickOutMoneyPresenter {
    private IPickOutMoneyView.View view;
    private IPickOutMoneyModel model;

    public PickOutMoneyPresenter(IPickOutMoneyView.View view) {
        this.view = view;
        this.model = new PickOutMoneyModel();
    }


    @Override
    public void pickOutAlipay(String token, Double amount, String account, String realname, String telephone) {
        view.showLoading("正在提交...");
        model.pickOutAlipay(token, amount, account, realname, telephone, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    view.pickOutAlipaySuccess();
                } else if (ResultUtil.action(view, result)) {

                }
            }

            @Override
            public void requestError(Throwable error) {
                ResultUtil.errorAction(view, error);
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
    public void getUserInfo(String token) {
        view.showLoading("正在加载...");
        model.getUserInfo(token, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // Serializing getDatas and binding the JSON text to UserInfo turns the untyped
                    // payload into the entity the view expects.
                    UserInfo userInfo = JSON.parseObject(JSON.toJSONString(result.getDatas()), UserInfo.class);
                    view.getUserInfoSuccess(userInfo);
                } else if (ResultUtil.action(view, result)) {

                }
            }

            @Override
            public void requestError(Throwable error) {
                ResultUtil.errorAction(view, error);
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
    public void amountAll(String token) {
        view.showLoading("正在加载...");
        model.amountAll(token, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    List<Amount> amounts = new ArrayList<>();
                    // The payload is read as a JSON array, and each element becomes one Amount.
                    // The empty list created above is replaced by the parse result.
                    amounts = JSON.parseArray(JSON.toJSONString(result.getDatas()), Amount.class);
                    view.amountAllSuccess(amounts);
                } else if (ResultUtil.action(view, result)) {

                }
            }

            @Override
            public void requestError(Throwable error) {
                ResultUtil.errorAction(view, error);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                // Paired with the showLoading call at the start of amountAll.
                view.cancelLoading();
            }
        });
    }
}
