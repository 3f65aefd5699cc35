/*
 * Declares an account lookup and a recharge that takes a Double amount and a channelNo.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IRechargeModel {
    void getMyAccount(String diandiToken, IResultListener listener);

    void recharge(String diandiToken, Double amount, String channelNo, IResultListener listener);
}
