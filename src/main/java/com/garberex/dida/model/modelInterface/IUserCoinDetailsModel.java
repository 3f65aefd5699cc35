/*
 * Declares one paged getMylistCoin query that reports through IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IUserCoinDetailsModel {
    void getMylistCoin(String diandiToken, int page, IResultListener listener);
}
