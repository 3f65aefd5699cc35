/*
 * Declares the contract for a user's own columns: a paged notice query by city and user id, and a
 * status update, each with a success callback.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.CityofAreaCloumn;

import java.util.List;

/**
 * 我的一方城池栏目
 */

public interface IMyCityofAreaCloumnsView {
    interface View extends BaseView{
        void queryUserNoticeSuccess(List<CityofAreaCloumn> list);
        void updateUserNoticeSuccess();
    }
    interface IMyCityCloumnsPresenter {
        void queryUserNotice(String cityId , String userId , int page);
        /**
         * noticeId is an int and status a String here, while the column edit contracts take
         * noticeId as a String.
         */
        void updateUserNotice(String userId , String status , int noticeId);
    }
}
