/*
 * Declares user info and account lookups plus a file-list upload whose second argument is an int
 * named user_1.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

import java.io.File;
import java.util.List;

public interface IMineModel {
    void getUserInfo(String diandiToken, IResultListener listener);

    void uploadRedPacketOSS(String diandiToken, int user_1, List<File> files, IResultListener listener);

    void getMyAccount(String diandiToken, IResultListener listener);
}
