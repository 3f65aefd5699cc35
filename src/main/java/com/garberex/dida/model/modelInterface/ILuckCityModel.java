/*
 * Declares one queryLuckyArea request, with results delivered to IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface ILuckCityModel {
    void queryLuckyArea(String diandiToken, IResultListener listener);
}
