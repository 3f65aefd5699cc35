package com.garberex.dida.model;

import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.ICanLockCityListDialogModel;

/**
 * Lock-card dialog: the districts or cities a card can lock (the card package's request), and
 * locking one (the lord page's request).
 */
public class CanLockCityListDialogModel implements ICanLockCityListDialogModel {

    @Override
    public void myLockableCityList(String diandiToken, int pageNum, String areaRangeType, IResultListener listener) {
        new MyCardPackageModel().myLockableCityList(diandiToken, pageNum, areaRangeType, listener);
    }

    @Override
    public void lockMainCity(String diandiToken, String mainCityId, String cardId, String areaRangeType, IResultListener listener) {
        new CityModel().lockMainCity(diandiToken, mainCityId, cardId, areaRangeType, listener);
    }
}
