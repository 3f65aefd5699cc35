/*
 * Declares the message centre contract: messages and notices are each paged by user id and page,
 * and messages can be cleared. The two list callbacks share the page, page size, total and list
 * shape.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.Message;
import com.garberex.dida.entity.Notice;

import java.util.List;

/**
 * 消息中心
 */

public interface IMessageCenterView {
    interface View extends BaseView{
        void getMyMessageListSuccess(int page , int pagesize , int total , List<Message> msgList);
        void getMyNoticeListSuccess(int page , int pagesize , int total , List<Notice> noticeList);
        void clearMessageListSuccess();
    }

    interface IMessageCenterPresenter {
        void getMyMessageList(String userId , int page);
        void getMyNoticeList(String userId , int page);
        /**
         * Takes all message ids as one String rather than a list, and takes no user id or token.
         */
        void clearMessageList(String msgIds);
    }
}
