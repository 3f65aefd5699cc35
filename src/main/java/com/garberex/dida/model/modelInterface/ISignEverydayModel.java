/*
 * Declares seven calls: an account lookup, signUp and appendGold taking an amount and days,
 * rewardGoldTurnOut and challengeGoldTurnOut taking only an amount, challengeGoldContinued, and
 * postBaseHtml with a string type.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface ISignEverydayModel {
    void getMyAccount(String diandiToken, IResultListener listener);

    void signUp(String diandiToken, double amount, int days, IResultListener listener);

    void postBaseHtml(String diandiToken, String type, IResultListener listener);

    void rewardGoldTurnOut(String diandiToken, double amount, IResultListener listener);

    void challengeGoldContinued(String diandiToken, IResultListener listener);

    void challengeGoldTurnOut(String diandiToken, double amount, IResultListener listener);

    void appendGold(String diandiToken, double amount, int days, IResultListener listener);
}
