/*
 * Declares mobile messaging and binding, code, version and notice checks, main and major city
 * lookups, and red packet listing and opening. Every method reports through IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IHomeModel {
    void sendMessage(String diandiToken, String mobile, IResultListener listener);

    void bandMobile(String diandiToken, String mobile, String code, IResultListener listener);

    void checkCode(String diandiToken, IResultListener listener);

    void checkNewVersion(String diandiToken, String osName, IResultListener listener);

    void checkDiyNotice(String diandiToken, IResultListener listener);

    void getMaincity(String diandiToken, String city, IResultListener listener);

    void getMajorcity(String diandiToken, String city, IResultListener listener);

    /**
     * Coordinates are doubles, but cityid, amount, page and size are all passed as strings.
     */
    void getRedPacketList(String diandiToken, double gpslat, double gpslng, String cityid, String amount, String page, String size, IResultListener listener);

    void openRedPacket(String diandiToken, String redPacketId, IResultListener listener);

    /**
     * openRedPacketJM identifies its target by mobile, an encrypt flag and cityId rather than by a
     * redPacketId.
     */
    void openRedPacketJM(String diandiToken, String mobile, boolean encrypt, String cityId, IResultListener listener);
}
