/*
 * Places market orders and reads the user's account for an exchange screen. buyProduct runs under
 * a loading message and handles three reply cases: "0", "300", and any other code. getMyAccount
 * shows no loading message and maps a "0" reply onto UserAccount. Both methods send failures to
 * ResultUtil.errorAction.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.entity.UserAccount;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.MarketExchangeModel;
import com.garberex.dida.model.modelInterface.IMarketExchangeModel;
import com.garberex.dida.presenter.viewInterface.IMarketExchangeView;

public class MarketExchangePresenter implements IMarketExchangeView.IMarketExchangePresenter {


    private IMarketExchangeView.View view;
    private IMarketExchangeModel model;

    /**
     * 构造方法
     *
     * @param view
     */
    public MarketExchangePresenter(IMarketExchangeView.View view) {
        this.view = view;
        model = new MarketExchangeModel();
    }

    /**
     * Submits an order for itemId with the given pay type; the loading message is closed in
     * requestFinish.
     */
    @Override
    public void buyProduct(String myUserName, String token, int itemId, int payType) {
        view.showLoading("正在提交订单...");
        model.buyProduct(myUserName, token, itemId,payType, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    view.buyProductSuccess();
                } else if (TextUtils.equals(result.getCode(),"300")){//余额不足
                    ResultUtil.action(view, result);
                    view.notEnoughAmount();
                }else {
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

    @Override
    public void getMyAccount(String myUserName) {
        // No loading message is shown here, which is why requestFinish below has nothing to close.
        model.getMyAccount(myUserName,new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    UserAccount userAccount = JSON.parseObject(JSON.toJSONString(result.getDatas()), UserAccount.class);
                    view.getMyAccountSuccess(userAccount);
                }else {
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
            }
        });
    }

}
