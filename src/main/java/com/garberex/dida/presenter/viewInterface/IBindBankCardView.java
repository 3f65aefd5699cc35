/*
 * Declares the bank card binding contract between a screen and its presenter: the presenter looks
 * up a card number for a user and submits name, id and mobile with it. The view has success
 * callbacks for both requests, and a failure callback only for the card lookup.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.BankCard;

/**
 * 用户绑定银行卡
 */

public interface IBindBankCardView {
    interface View extends BaseView{
        void queryCardSuccess(BankCard card);
        void bandPayInfoSuccess();
        void queryCardFail();
    }

    interface IBindBankCardPresenter {
        void queryCard(String userId , String cardNo);
        void bandPayInfo(String userId, String cardNo, String name, String id, String mobile);
    }
}
