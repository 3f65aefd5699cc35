/*
 * Declares a paged notice query by cityId and updateUserNotice, which passes a noticeId with an
 * integer type.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IMyCityCloumnsModel {
    void queryUserNotice(String diandiToken, String cityId, int page, IResultListener listener);

    void updateUserNotice(String diandiToken, String noticeId, int type, IResultListener listener);
}
