/*
 * Contract for the ledian coin screen. The presenter exchanges a cash amount and loads the price
 * list. The view receives coin, score and rate values along with the price entries.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.CoinPrice;

import java.util.List;

/**
 * 乐点界面
 */

public interface IUserLedianCoinView {
    interface View extends BaseView{
        void coinExChangeSuccess();
        void getCoinListPriceSuccess(double coin, double score, double rate, List<CoinPrice> ledianPriceResultList);
    }

    interface IUserLedianCoinPresenter{
        void coinExChange(String userId, double cash);
        void getCoinListPrice(String userId);
    }
}
