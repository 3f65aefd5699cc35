/*
 * Contract for withdrawing cash to an account. The presenter loads user info and submits a
 * withdrawal, and the view receives the user info or a withdrawal success callback.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.UserInfo;

/**
 * 提现到账户
 */

public interface IWithdrawCashView {
    interface View extends BaseView{
        void withdrawCashAlipaySuccess();
        void getUserInfoSuccess(UserInfo userInfo);
    }

    interface IWithdrawCashPresenter{
        /**
         * amount is a boxed Double, so callers can pass null.
         */
        void withdrawCashAlipay(String userId, Double amount, String name, String account, String code,String message);
        void getUserInfo(String userId);
    }
}
