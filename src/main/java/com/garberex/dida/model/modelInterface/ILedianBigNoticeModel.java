/*
 * Declares a single getShareUrl request answered through IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface ILedianBigNoticeModel {
    void getShareUrl(String diandiToken, IResultListener listener);
}
