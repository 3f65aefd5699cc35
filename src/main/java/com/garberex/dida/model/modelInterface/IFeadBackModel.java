/*
 * Declares sending feedback content with a contact mobile, reporting through IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IFeadBackModel {
    void updataFeedBack(String diandiToken, String content, String mobile, IResultListener listener);
}
