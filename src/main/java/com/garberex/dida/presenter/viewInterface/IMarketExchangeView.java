/*
 * Declares the market purchase contract: the account is loaded, and a product is bought with an
 * int price and product id. The view gets the account, a success signal, or notEnoughAmount.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.UserAccount;

public interface IMarketExchangeView {
    interface View extends BaseView{
        void getMyAccountSuccess(UserAccount account);
        void notEnoughAmount();
        void buyProductSuccess();
    }

    interface IMarketExchangePresenter {
        void buyProduct(String userId , String token , int price , int productId);
        void getMyAccount(String userId);
    }
}
