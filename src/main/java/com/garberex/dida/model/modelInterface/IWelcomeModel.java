/*
 * Declares updateUmtoken with an osName, answered through IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IWelcomeModel {
    void updateUmtoken(String diandiToken, String osName, IResultListener listener);
}
