/*
 * Declares the ranking contract: the presenter queries by city id and an int type, and the view
 * callback receives a list of CityofAreaSimpleInfo.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.CityofAreaSimpleInfo;

import java.util.List;

/**
 * 一方城池排行
 */

public interface ICityofAreaTopTenView {
    interface View extends BaseView{
        void queryrankingSuccess(List<CityofAreaSimpleInfo> list);
    }

    interface ICityTopTenPresenter {
        void queryranking(String cityid , int type);
    }
}
