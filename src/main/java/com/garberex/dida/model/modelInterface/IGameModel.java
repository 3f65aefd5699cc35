/*
 * Declares game listing by type and page, type and recommendation lookups, addOftengame and a
 * ledianRecord query, each reporting through IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IGameModel {
    void getGameList(String diandiToken, String gameType, int page, IResultListener listener);

    void getGameTypes(String diandiToken, IResultListener listener);

    void getRecommendList(String diandiToken, int page, IResultListener listener);

    void addOftengame(String diandiToken, String gameId, String type, IResultListener listener);

    /**
     * resultCode and page are shorts, so callers must pass values from -32768 to 32767.
     */
    void ledianRecord(String diandiToken, String type, String code, short resultCode, short page, IResultListener listener);

}
