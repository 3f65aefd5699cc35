/*
 * Declares the ranking contract: a query by city id and int type, with a view callback receiving a
 * list of CityofCitySimpleInfo.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.CityofCitySimpleInfo;

import java.util.List;

/**
 * 城池排行
 */

public interface ICityofCityTopTenView {
    interface View extends BaseView{
        void queryrankingSuccess(List<CityofCitySimpleInfo> list);
    }

    interface ICityTopTenPresenter {
        void queryranking(String cityid , int type);
    }
}
