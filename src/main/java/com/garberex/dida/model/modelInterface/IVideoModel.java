/*
 * Declares getVideoInfo, which takes a boxed Integer videoId and answers through IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IVideoModel {
    void getVideoInfo(String diandiToken, Integer videoId, IResultListener listener);
}
