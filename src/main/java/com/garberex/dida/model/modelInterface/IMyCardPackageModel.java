/*
 * Declares four paged queries: myWillCardList, myOutDatCardList, myLockableCityList and
 * myCardUseRecord. Only myLockableCityList also takes a cityId.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IMyCardPackageModel {
    void myWillCardList(String diandiToken, int page, IResultListener listener);

    void myOutDatCardList(String diandiToken, int page, IResultListener listener);

    void myLockableCityList(String diandiToken, int page, String cityId, IResultListener listener);

    void myCardUseRecord(String diandiToken, int page, IResultListener listener);
}
