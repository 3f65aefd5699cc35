/*
 * Declares an account lookup and buyProduct, which takes a product id, an integer type and
 * totalCount.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IMarketExchangeModel {
    void getMyAccount(String diandiToken, IResultListener listener);

    void buyProduct(String diandiToken, String productId, int type, int totalCount, IResultListener listener);
}
