/*
 * Declares a share request keyed by user id; the view callback receives the share url, title,
 * content, image, and cost and balance as doubles.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;

/**
 * 乐点大通知
 */

public interface ILedianBigNotice {
    interface View extends BaseView{
        void getShareUrlSuccess(String shareUrl, String title , String content , String img , double cost , double balance);
    }

    interface ILedianBigNoticePresenter {
        void getShareUrl(String userId);
    }
}
