/*
 * Declares a profile lookup, a nickname update, sendMessage and bandMobile with a code, and
 * bandPayInfo taking realName, alipay and rodoLimitArea strings.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IUserInfoModel {
    void getUserInfo(String diandiToken, IResultListener listener);

    void updateUser(String diandiToken, String nickName, IResultListener listener);

    void sendMessage(String diandiToken, String mobile, IResultListener listener);

    void bandMobile(String diandiToken, String mobile, String code, IResultListener listener);

    void bandPayInfo(String diandiToken, String realName, String alipay, String rodoLimitArea, IResultListener listener);
}
