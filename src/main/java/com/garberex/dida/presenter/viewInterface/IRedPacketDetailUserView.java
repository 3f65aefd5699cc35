/*
 * Declares the user red packet detail contract: fetching details, adding a rated comment, and a
 * ledianRecord report that has no callback.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.RedPakcetDetail;

public interface IRedPacketDetailUserView {
    interface View extends BaseView{
        void getRedPacketDetailSuccess(RedPakcetDetail detail);
        /**
         * Receives redPacketId as an int, while addComment sends it as a String, so
         * implementations convert between the two.
         */
        void addCommentSuccess(String msg, String token, int redPacketId, int star , int usedCardId);
    }

    interface IRedPacketDetailUserPresenter {
        void getRedPacketDetail(String appid , String userid , String redPacketId);
        /**
         * Takes star and vis as ints after usedCardId; the success callback does not return vis.
         */
        void addComment(String appid , String redPacketId , String token ,int usedCardId , int star , int vis);
        void ledianRecord(String appid , String redPacketId , String token ,int usedCardId , int pageFlag , int width , int actHeight , int durTime);
    }
}
