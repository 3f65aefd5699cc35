/*
 * Declares a file upload plus add, delete and update calls for user notices. The upload takes a
 * folder number and a list of files. Add and update also carry userId, folder, validCards ids and
 * content. Every call reports through IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

import java.io.File;
import java.util.List;

public interface ICityCloumnEditModel {
    void uploadCloumPicsOSS(String diandiToken, int folder, List<File> files, IResultListener listener);

    void addUserNotice(String diandiToken, String cityId, String title, int userId, int folder, List<Long> validCards, String content, IResultListener listener);

    void delUserNotice(String diandiToken, String cityId, String title, IResultListener listener);

    void updateUserNotice(String diandiToken, String cityId, String title, String noticeId, int userId, int folder, List<Long> validCards, String content, IResultListener listener);
}
