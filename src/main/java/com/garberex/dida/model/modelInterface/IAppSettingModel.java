/*
 * Declares a version check whose outcome arrives through the supplied IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IAppSettingModel {
    void checkNewVersion(String diandiToken, String osName, IResultListener listener);
}
