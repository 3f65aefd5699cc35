/*
 * Declares the contract for a user's own columns: a paged notice query and a status update, each
 * with a success callback.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.CityofCityCloumn;

import java.util.List;

/**
 * 我的城市栏目
 */

public interface IMyCityofCityCloumnsView {
    interface View extends BaseView{
        void queryUserNoticeSuccess(List<CityofCityCloumn> list);
        void updateUserNoticeSuccess();
    }
    interface IMyCityCloumnsPresenter {
        void queryUserNotice(String cityId , String userId , int page);
        /**
         * noticeId is an int here, unlike the String noticeId used by the column edit contract.
         */
        void updateUserNotice(String userId , String status , int noticeId);
    }
}
