/*
 * Contract for the commission detail list: the presenter requests one page of cash entries for a
 * user, and the view receives the page with its paging numbers.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.UserAmount;

import java.util.List;

/**
 * 个人中心佣金界面
 */

public interface IUserMoneyDetailsView {
    interface View extends BaseView{
        void getMylistCashSuccess(int pageNo, int pageSize,int totalCount, List<UserAmount> userAmountResultList);
    }

    interface IUserMoneyDetailsPresenter{
        void getMylistCash(String userId, int pageNo);
    }
}
