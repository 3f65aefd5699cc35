/*
 * Declares the user info lookup and the Alipay withdrawal that WithdrawCashModel signs, sends and
 * reports through IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IWithdrawCashModel {
    void getUserInfo(String diandiToken, IResultListener listener);

    void withdrawCashAlipay(String diandiToken, Double amount, String account, String realName, String channelNo,String mode, IResultListener listener);
}
