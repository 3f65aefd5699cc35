/*
 * Declares one paged product listing whose results go to IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IMarketProductListModel {
    void getMyListMarketProduct(String diandiToken, int page, IResultListener listener);
}
