/*
 * Declares receive and send statistics plus their paged lists: four calls, where only the list
 * calls take a page.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IRedPacketRecordModel {
    void statReceive(String diandiToken, IResultListener listener);

    void statSend(String diandiToken, IResultListener listener);

    void getListReceive(String diandiToken, int page, IResultListener listener);

    void getListSend(String diandiToken, int page, IResultListener listener);
}
