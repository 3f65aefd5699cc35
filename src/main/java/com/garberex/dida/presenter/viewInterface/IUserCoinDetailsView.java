/*
 * Contract for the personal coin detail list: the presenter requests one page for a user, and the
 * view receives the page number, page size, total count and entries.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.UserCoin;

import java.util.List;

/**
 * 个人中心乐分明细view接口
 */

public interface IUserCoinDetailsView {

    interface View extends BaseView{
        void getMylistCoinSuccess(int pageNo, int pageSize, int totalCount, List<UserCoin> userCoinResultList);
    }

    interface IUserCoinDetailsPresenter{
        void getMylistCoin(String userId, int pageNo);
    }
}
