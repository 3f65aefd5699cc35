/*
 * Starts a recharge and reads the user's account through RechargeModel. recharge shows a loading
 * indicator and converts a "0" result into a RechargeResult. It returns that result to the view
 * with the channel it was called with, so the view gets both in one callback. getMyAccount runs
 * without an indicator and binds its payload to UserAccount. In both methods, other codes go to
 * ResultUtil.action, and request errors or empty responses go to ResultUtil.errorAction.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vise.log.ViseLog;
import com.garberex.dida.entity.RechargeResult;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.entity.UserAccount;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.RechargeModel;
import com.garberex.dida.presenter.viewInterface.IRechargeView;

public class RechargePresenter implements IRechargeView.IRechargePresenter {
    private IRechargeView.View view;
    private RechargeModel model;

    public RechargePresenter(IRechargeView.View view) {
        this.view = view;
        this.model = new RechargeModel();
    }

    @Override
    public void recharge(String token, Double money, String channel) {
        view.showLoading("正在提交...");
        model.recharge(token, money, channel, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    RechargeResult rechargeResult = JSON.parseObject(JSON.toJSONString(result.getDatas()), RechargeResult.class);
                    // Logs the raw payload as JSON text at debug level through ViseLog before the
                    // parsed result is handed on.
                    ViseLog.d("result===:" + JSON.toJSONString(result.getDatas()));
                    // channel is captured from the method parameter, so the view receives exactly
                    // the value passed to recharge.
                    view.rechargeSuccess(rechargeResult, channel);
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
    public void getMyAccount(String token) {
        model.getMyAccount(token, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    UserAccount account = JSON.parseObject(JSON.toJSONString(result.getDatas()), UserAccount.class);
                    view.getMyAccountSuccess(account);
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

            // Left empty because getMyAccount never calls showLoading, so there is no indicator to
            // cancel.
            @Override
            public void requestFinish() {

            }
        });
    }
}
