/*
 * Declares the withdrawal contract: user info and the list of Amount options are loaded by user
 * id, then an Alipay withdrawal is submitted. Each callback signals success with its payload, or
 * with none for the withdrawal.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.Amount;
import com.garberex.dida.entity.UserInfo;

import java.util.List;

/**
 * 提现
 */

public interface IPickOutMoneyView {
    interface View extends BaseView {
        void getUserInfoSuccess(UserInfo userInfo);
        void amountAllSuccess(List<Amount> list);
        void pickOutAlipaySuccess();
    }

    interface IPickOutMoneyPresenter {
        void getUserInfo(String userid);
        void amountAll(String userid);
        /**
         * monney is a boxed Double, so null compiles as an argument; account number and
         * aliPayNName are passed as plain strings with the token last.
         */
        void pickOutAlipay(String userId , Double monney , String aliPayNumber , String aliPayNName , String token);
    }
}
