/*
 * Declares queryranking and majorQueryranking, each chosen by an integer type and answered through
 * IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface ICitysTopTenModel {
    void queryranking(String diandiToken, int type, IResultListener listener);

    void majorQueryranking(String diandiToken, int type, IResultListener listener);
}
