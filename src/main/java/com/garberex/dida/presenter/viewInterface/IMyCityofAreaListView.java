/*
 * Declares a paged city list query by user id, page and an int later; the callback returns the
 * page, page size, total and CityofAreaPrice entries.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.CityofAreaPrice;

import java.util.List;

/**
 * 我售卖的的城池
 */

public interface IMyCityofAreaListView {
    interface View extends BaseView{
        void haveOrSellCityListSuccess(int page , int pageSize , int total , List<CityofAreaPrice> list);
    }

    interface IMyCityListPresenter {
        void haveOrSellCityList(String userId, int page , int later);
    }
}
