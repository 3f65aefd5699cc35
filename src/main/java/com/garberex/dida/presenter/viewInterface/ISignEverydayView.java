/*
 * Contract for the daily sign-in screen with its gold and account actions. The presenter sends
 * sign-in, extra gold, two transfer requests, a continue request, an account lookup and a base64
 * upload. The view has one success callback per request.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.UserAccount;

/**
 * 签到界面与交互
 */

public interface ISignEverydayView {
    interface View extends BaseView{
        void signUpSuccess(String code,String message,String coin);
        void getMyAccountSuccess(UserAccount result);
        void appendGoldSuccess(String code,String message,String coin);
        void rewardGoldTurnOutSuccess();
        void challengeGoldTurnOutSuccess();

        void challengeGoldContinuedSuccess();

        void postBaseHtmlSuccess(String status,String message);
        /**
         * postBaseHtml is the only request here with a failure callback.
         */
        void postBaseHtmlFail(String messag);
    }
    interface ISignEverydayPresenter{
        /**
         * signUp and appendGold share this parameter list: user_lng is a double and user_lat is an
         * int.
         */
        void signUp(String userId,double user_lng,int user_lat);
        void getMyAccount(String userId);
        void appendGold(String userId,double user_lng,int user_lat);
        void rewardGoldTurnOut(String userId,double sign_count);
        void challengeGoldTurnOut(String userId,double challenge_image_count);

        void challengeGoldContinued(String userId);

        void postBaseHtml(String userId,String base64Data);
    }
}
