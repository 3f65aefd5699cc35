/*
 * Declares a single getExtractMoneyType request answered through IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IUserMoneyModel {
    void getExtractMoneyType(String diandiToken, IResultListener listener);
}
