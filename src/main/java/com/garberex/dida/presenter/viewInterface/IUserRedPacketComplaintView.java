/*
 * Contract for complaining about a red packet: the presenter submits a user's description for one
 * packet id, and the view is told on success.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;

/**
 * 红包投诉
 */

public interface IUserRedPacketComplaintView {
    interface View extends BaseView{
        void userComplaintSuccess();
    }

    interface IUserRedPacketComplaintPresenter{
        void userComplaint(String userId, String redPacketId, String description);
    }
}
