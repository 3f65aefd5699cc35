/*
 * Declares a dialog contract that fetches valid cards by user id, int city level and city id,
 * using the same validCardList signature as the city screens, and returns a MyCardListResult list.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.MyCardListResult;

import java.util.List;

/**
 * 锁定城池
 */

public interface ILockListDialogView {
    interface View extends BaseView{
        void validCardListSuccess(List<MyCardListResult> list);
    }

    interface ILockListDialogPresenter {
        void validCardList(String userid , int mainCityLevel , String cityid);
    }
}
