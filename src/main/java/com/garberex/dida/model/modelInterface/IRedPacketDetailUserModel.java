/*
 * Declares the same detail and ledianRecord calls as IRedPacketDetailGFModel plus addComment,
 * which sends content, a rating and an orientation for a redPacketId.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IRedPacketDetailUserModel {
    void getRedPacketDetail(String diandiToken, String cityId, String redPacketId, IResultListener listener);

    void ledianRecord(String diandiToken, String type, String target, int mark, int pay, int orderDirection, int page, int totalPage, IResultListener listener);

    void addComment(String diandiToken, String redPacketId, String content, int rating, int orientation, IResultListener listener);
}
