/*
 * Declares a paged city list query by user id, page and an int later; the callback returns the
 * page, page size, total and CityofCityPrice entries.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.CityofCityPrice;

import java.util.List;

/**
 * 我售卖的的城市
 */

public interface IMyCityofCityListView {
    interface View extends BaseView{
        void haveOrSellCityListSuccess(int page , int pageSize , int total , List<CityofCityPrice> list);
    }

    interface IMyCityListPresenter {
        void haveOrSellCityList(String userId, int page , int later);
    }
}
