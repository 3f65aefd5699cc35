/*
 * Declares the city calls made with a diandiToken: main and major city lookups, a buy-list update,
 * card listing, locking and unlocking, a notice query and mainCityTest, all reporting through
 * IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface ICityModel {
    void getMaincity(String diandiToken, String city, IResultListener listener);

    void getMajorcity(String diandiToken, String city, IResultListener listener);

    /**
     * day, buyNum and cityIds are all strings here, while queryUserNotice takes its day as an int.
     */
    void updateBuyCityList(String diandiToken, String day, String buyNum, String cityIds, IResultListener listener);

    void validCardList(String diandiToken, int cityId, String cityType, IResultListener listener);

    void lockMainCity(String diandiToken, String cityId, String cityName, String buyNum, IResultListener listener);

    void unlockMainCity(String diandiToken, String cityId, String buyNum, IResultListener listener);

    void queryUserNotice(String diandiToken, String city, int day, IResultListener listener);

    void mainCityTest(String diandiToken, String cityId, IResultListener listener);
}
