/*
 * Declares getMyListOpenRedPacket, which takes a string type and a page.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IRedPacketOpenListModel {
    void getMyListOpenRedPacket(String diandiToken, String type, int page, IResultListener listener);
}
