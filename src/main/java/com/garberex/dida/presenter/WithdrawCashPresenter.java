/*
 * Submits cash withdrawals to an Alipay account and loads the user's info for the withdrawal
 * screen, both through a WithdrawCashModel created in the constructor. Each method shows a loading
 * message, calls the model with an IResultListener, reports success to the view on code "0", sends
 * other codes to ResultUtil.action and failures to ResultUtil.errorAction, and clears the loading
 * message in requestFinish. The two methods are independent, and either may be called first.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vise.log.ViseLog;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.entity.UserInfo;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.WithdrawCashModel;
import com.garberex.dida.model.modelInterface.IWithdrawCashModel;
import com.garberex.dida.presenter.viewInterface.IWithdrawCashView;

/**
 * 提现
 */

public class WithdrawCashPresenter implements IWithdrawCashView.IWithdrawCashPresenter{

    private IWithdrawCashView.View view;
    private IWithdrawCashModel model;

    public WithdrawCashPresenter(IWithdrawCashView.View view){
        this.view = view;
        model = new WithdrawCashModel();
    }

    @Override
    public void withdrawCashAlipay(String token, Double price, String accName, String alipayNo, String accMob, String extCode) {
        view.showLoading("正在提交...");
        // All six request values go to the model in the order received; extCode is forwarded
        // without being read here.
        model.withdrawCashAlipay(token, price, accName, alipayNo, accMob, extCode, new IResultListener() {
            @Override
            public void success(Result result) {
                if(TextUtils.equals(result.getCode(),"0")){
                    // Only the success signal reaches the view; no data from the response is
                    // passed on.
                    view.withdrawCashAlipaySuccess();
                }else if(ResultUtil.action(view,result)){

                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view,e);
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
                if(TextUtils.equals(result.getCode(),"0")){
                    // The data payload is serialized and parsed again into a UserInfo, mapping its
                    // fields by name.
                    UserInfo data = JSON.parseObject(JSON.toJSONString(result.getDatas()), UserInfo.class);
                    // The raw response data is logged as JSON before the view receives the parsed
                    // object.
                    ViseLog.d("result===:" + JSON.toJSONString(result.getDatas()));
                    view.getUserInfoSuccess(data);
                }else if(ResultUtil.action(view,result)){

                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view,e);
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
