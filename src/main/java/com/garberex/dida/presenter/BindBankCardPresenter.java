/*
 * Makes two bank-card calls for the view: queryCard looks up details for a card number and hands
 * back a BankCard, while bandPayInfo submits card id, number, bank name and bank code to bind the
 * card. Each passes the token and arguments to a BindBankCardModel created with the presenter and
 * answers through an anonymous IResultListener. Only bandPayInfo shows and later dismisses a
 * loading message; queryCard reports its failures through queryCardFail instead.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vise.log.ViseLog;
import com.garberex.dida.entity.BankCard;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.BindBankCardModel;
import com.garberex.dida.presenter.viewInterface.IBindBankCardView;

public class BindBankCardPresenter implements IBindBankCardView.IBindBankCardPresenter {
    private IBindBankCardView.View view;
    private BindBankCardModel model;

    public BindBankCardPresenter(IBindBankCardView.View view) {
        this.view = view;
        model = new BindBankCardModel();
    }

    @Override
    public void queryCard(String token, String cardNo) {
        // No loading message is shown for the lookup, which is why requestFinish below has nothing
        // to dismiss.
        model.queryCard(token, cardNo, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    ViseLog.d("result===:"+JSON.toJSONString(result.getDatas()));
                    // The payload is serialized to JSON text and parsed back into a BankCard, so
                    // its fields are filled by matching JSON property names of that class.
                    BankCard bankCard = JSON.parseObject(JSON.toJSONString(result.getDatas()), BankCard.class);
                    view.queryCardSuccess(bankCard);
                } else {
                    // A non-zero code goes to the shared handler, then the view is told the lookup
                    // failed, as on the transport-error and empty-result paths.
                    if(ResultUtil.action(view, result)) {

                    }
                    view.queryCardFail();
                }
            }

            @Override
            public void requestError(Throwable throwable) {
                ResultUtil.errorAction(view, throwable);
                view.queryCardFail();
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
                view.queryCardFail();
            }

            @Override
            public void requestFinish() {

            }
        });
    }

    @Override
    public void bandPayInfo(String token, String cardId, String cardNum, String bankName, String bankCode) {
        // The progress text is built by joining fixed labels with the bank name, then the bank
        // code and card number run together.
        view.showLoading("绑定"+bankName + "的银行卡:"+ bankCode + cardNum);
        model.bandPayInfo(token, cardId, cardNum, bankName, bankCode, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // Binding succeeds only on code "0"; any other code leaves the view without a
                    // success call and goes to the shared handler.
                    view.bandPayInfoSuccess();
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

}
