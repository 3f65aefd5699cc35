/*
 * Declares haveOrSellCityList and haveOrSellMajorCityList, both paged and both taking an integer
 * type.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IMyCityListModel {
    void haveOrSellCityList(String diandiToken, int type, int page, IResultListener listener);

    void haveOrSellMajorCityList(String diandiToken, int type, int page, IResultListener listener);
}
