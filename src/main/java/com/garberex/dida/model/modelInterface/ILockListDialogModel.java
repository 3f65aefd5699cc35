/*
 * Declares validCardList by an integer cityId and a city string, reporting through
 * IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface ILockListDialogModel {
    void validCardList(String diandiToken, int cityId, String city, IResultListener listener);
}
