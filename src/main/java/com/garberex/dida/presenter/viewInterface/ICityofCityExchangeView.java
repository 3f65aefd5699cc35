/*
 * Declares the purchase contract: the presenter loads the account and submits a purchase with a
 * double cost. The view gets the account, a success callback, or notEnoughAmount with no figures.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.UserAccount;

/**
 * 城池购买兑换
 */

public interface ICityofCityExchangeView {
    interface View extends BaseView{
        void getMyAccountSuccess(UserAccount account);
        void addMaincitySuccess();
        void notEnoughAmount();
    }
    interface ICityExchangePresenter {
        void getMyAccount(String userId);
        /**
         * The token is the first argument here, ahead of userId.
         */
        void addMaincity(String token , String userId , double cost);
    }
}
