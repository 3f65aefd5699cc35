/*
 * Declares one paged getMylistCash query answered through IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IUserMoneyDetailsModel {
    void getMylistCash(String diandiToken, int page, IResultListener listener);
}
