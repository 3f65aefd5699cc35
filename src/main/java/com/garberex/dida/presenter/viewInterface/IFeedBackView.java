/*
 * Declares the feedback contract: content is submitted with a user id and token, and the view gets
 * a no-argument success callback.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;

/**
 * 反馈
 */

public interface IFeedBackView {
    interface View extends BaseView {
        void updataFeedBackSuccess();
    }

    interface IFeedBackPresenter {
        void updataFeedBack(String userId, String content, String token);
    }
}
