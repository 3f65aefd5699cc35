/*
 * Declares a paged product query by user id and page. Its only callback,
 * getMyListInvitedUserSuccess, carries the page, page size, total and a MarketProduct list.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.MarketProduct;

import java.util.List;

public interface IMarketProductListView {
    interface View extends BaseView{
        void getMyListInvitedUserSuccess(int page, int pageSize, int total, List<MarketProduct> list);
    }

    interface IMarketProductListPresenter {
        void getMyListMarketProduct(String userId , int page);
    }
}
