/*
 * Declares the exchange record query: user id, token and int type in, and a page, page size, total
 * count and CityofAreaExchange list out, with the same shapes as the centre contract.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.CityofAreaExchange;

import java.util.List;

/**
 * 一方城池兑换记录
 */

public interface ICityofAreaRecordView {
    interface View extends BaseView{
        void queryBuyCityListSuccess(int page , int pageSize , int total , List<CityofAreaExchange> list);
    }

    interface ICityRecordPresenter {
        void queryBuyCityList(String userid , String token , int type);
    }
}
