/*
 * Declares user info, amountAll and pickOutAlipay, whose arguments run amount, mode, realName,
 * channelNo, unlike the order in IWithdrawCashModel.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IPickOutMoneyModel {
    void getUserInfo(String diandiToken, IResultListener listener);

    void amountAll(String diandiToken, IResultListener listener);

    void pickOutAlipay(String diandiToken, Double amount, String mode, String realName, String channelNo, IResultListener listener);
}
