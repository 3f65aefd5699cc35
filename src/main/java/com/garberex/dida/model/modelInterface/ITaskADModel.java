/*
 * Declares getAdvertInfo by adType and cityShareAdvert by type and target strings.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface ITaskADModel {
    void getAdvertInfo(String diandiToken, String adType, IResultListener listener);

    void cityShareAdvert(String diandiToken, String type, String target, IResultListener listener);
}
