/*
 * Declares a price list lookup and coinExChange, which takes a double cash value.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IUserLedianCoinModel {
    void getCoinListPrice(String diandiToken, IResultListener listener);

    void coinExChange(String diandiToken, double cash, IResultListener listener);
}
