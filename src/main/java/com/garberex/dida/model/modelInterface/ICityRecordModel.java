/*
 * Declares the same pair of buy-list queries as ICityCenterModel, keyed by city id and curDay and
 * reporting through IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface ICityRecordModel {
    void queryBuyCityList(String diandiToken, String cityId, int curDay, IResultListener listener);

    void majorQueryBuyCityList(String diandiToken, String cityId, int curDay, IResultListener listener);
}
