/*
 * Declares a red packet detail contract: details are fetched by app id, user id and packet id into
 * one RedPakcetDetail. ledianRecord has no view callback in this pair.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.RedPakcetDetail;

public interface IRedPacketDetailGFView {
    interface View extends BaseView{
        void getRedPacketDetailSuccess(RedPakcetDetail detail);
    }

    interface IRedPacketDetailGFPresenter {
        void getRedPacketDetail(String appid , String userid , String redPacketId);
        /**
         * All metrics are ints, and the packet id is a String here.
         */
        void ledianRecord(String appid , String redPacketId , String token ,int usedCardId , int pageFlag , int width , int actHeight , int durTime);
    }
}
