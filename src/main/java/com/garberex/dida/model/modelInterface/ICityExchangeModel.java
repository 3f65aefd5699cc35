/*
 * Declares an account lookup plus addMainCity and addMajorCity, each taking a city id and a double
 * price, with answers through IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface ICityExchangeModel {
    void getMyAccount(String diandiToken, IResultListener listener);

    void addMainCity(String diandiToken, String cityId, double price, IResultListener listener);

    void addMajorCity(String diandiToken, String cityId, double price, IResultListener listener);

}
