/*
 * Declares the contract for a dialog that lists cities a card can lock. The presenter fetches the
 * lockable list for a user, an int type and a card id, and can lock a city with a token and card
 * id. The view gets a list of MyLockableCityListResult, or a no-argument callback after a lock.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.MyLockableCityListResult;

import java.util.List;

/**
 * 可锁定城池列表
 */

public interface ICanLockCityListDialogView {
    interface View extends BaseView{
        void myLockableCityListSuccess(List<MyLockableCityListResult> list);
        void lockMainCitySuccess();
    }

    interface ICanLockCityListDialogPresenter {
        void myLockableCityList(String userid , int type , String cardid);
        void lockMainCity(String userID , String cityid , String token , String cardId);
    }
}
