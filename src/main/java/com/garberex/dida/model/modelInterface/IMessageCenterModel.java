/*
 * Declares paged message and notice listings plus clearMessage, which takes only the token and a
 * listener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IMessageCenterModel {
    void getMyMessageList(String diandiToken, int page, IResultListener listener);

    void getMyNoticeList(String diandiToken, int page, IResultListener listener);

    void clearMessage(String diandiToken, IResultListener listener);
}
