/*
 * Declares getShareUrl and a ledianRecord query driven by orientation, start and page integers.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IShareFriendModel {
    void getShareUrl(String diandiToken, IResultListener listener);

    void ledianRecord(String diandiToken, int orientation, int start, int page, IResultListener listener);
}
