/*
 * Declares two card operations, binding payment details and querying a card number, each reporting
 * through IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IBindBankCardModel {
    void bandPayInfo(String diandiToken, String cardNo, String realName, String mobile, String idNumber, IResultListener listener);

    void queryCard(String diandiToken, String cardNo, IResultListener listener);
}
