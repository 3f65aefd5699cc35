/*
 * Declares createCode, which needs only the token, checkCode and openRedPacket, which take a
 * string code, and ledianRecord, which has mark, pay and orderDirection but no page.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IRedPacketTDModel {
    void createCode(String diandiToken, IResultListener listener);

    void openRedPacket(String diandiToken, String code, IResultListener listener);

    void checkCode(String diandiToken, String code, IResultListener listener);

    void ledianRecord(String diandiToken, int mark, int pay, int orderDirection, IResultListener listener);
}
