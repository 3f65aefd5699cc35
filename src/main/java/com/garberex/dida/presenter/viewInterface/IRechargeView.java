/*
 * Declares the recharge contract: the account is loaded by user id, and a recharge is submitted
 * with an amount and token. The view receives the account, or a RechargeResult plus a message
 * string.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.RechargeResult;
import com.garberex.dida.entity.UserAccount;

/**
 * 充值
 */

public interface IRechargeView {
    interface View extends BaseView {
        void getMyAccountSuccess(UserAccount ui);
        void rechargeSuccess(RechargeResult result , String msg);
    }

    interface IRechargePresenter {
        void getMyAccount(String userId);
        /**
         * amount is a boxed Double, so a null argument compiles.
         */
        void recharge(String userId , Double amount  , String token);
    }
}
