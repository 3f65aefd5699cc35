/*
 * Declares a red packet detail lookup by cityId and redPacketId, and a ledianRecord query taking
 * mark, pay, orderDirection, page and totalPage integers.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IRedPacketDetailGFModel {
    void getRedPacketDetail(String diandiToken, String cityId, String redPacketId, IResultListener listener);

    void ledianRecord(String diandiToken, String type, String target, int mark, int pay, int orderDirection, int page, int totalPage, IResultListener listener);
}
