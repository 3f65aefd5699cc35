/*
 * Declares the card package contract: three card lists queried by user id and int type, plus the
 * lockable cities for one card. Each callback receives a MyCardListResult list.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.MyCardListResult;
import com.garberex.dida.entity.MyLockableCityListResult;

import java.util.List;

/**
 * 我的卡包
 */

public interface IMyCardPackageView {
    interface View extends BaseView{
        void myOutDatCardListSuccess(List<MyCardListResult> list);
        void myWillCardListSuccess(List<MyCardListResult> list);
        void myCardUseRecordSuccess(List<MyCardListResult> list);
        void myLockableCityListSuccess(List<MyLockableCityListResult> list , MyCardListResult card);
    }

    interface IMyCardPackagePresenter {
        void myOutDatCardList(String userid , int type);
        void myWillCardList(String userid , int type);
        void myCardUseRecord(String userid , int type);
        /**
         * Besides the card id string, the whole MyCardListResult is passed in. The lockable list
         * callback also takes a MyCardListResult, which lets an implementation hand the card to
         * the view with the list.
         */
        void myLockableCityList(String userid , int type , String cardid , MyCardListResult card);
    }
}
