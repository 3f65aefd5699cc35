/*
 * Declares a paged myLockableCityList query and a lockMainCity call, both keyed by diandiToken and
 * reporting through IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface ICanLockCityListDialogModel {
    void myLockableCityList(String diandiToken, int page, String cityType, IResultListener listener);

    void lockMainCity(String diandiToken, String cityId, String cityName, String cityType, IResultListener listener);
}
