/*
 * Declares the home screen contract, covering city info, red packet listing and opening, version
 * checks, custom notices and mobile binding. Requests and callbacks pair by name, with exceptions.
 * sendMessage has no callback, and openRedPacket and openRedPacketJM both sit beside a single
 * openRedPacketSuccess. Callbacks report success only.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.BigNotice;
import com.garberex.dida.entity.CityofAreaInfo;
import com.garberex.dida.entity.CityofCityInfo;
import com.garberex.dida.entity.RedPakcet;

import java.util.List;

/**
 * 主页
 */

public interface IHomeView {

    interface View extends BaseView {
        void getMajorcitySuccess(CityofCityInfo list);

        void getMaincitySuccess(CityofAreaInfo list);

        /**
         * total and startTime are boxed Long, so a null passed in throws NullPointerException if
         * an implementation unboxes it; totalPages and totalCounts are plain ints, and interval is
         * a long.
         */
        void getRedPacketListSuccess(List<String> key, List<RedPakcet> list, Long total, Long startTime, double needTime, int totalPages, int totalCounts, long interval);

        void checkNewVersionSuccess(String code, String downloadUrl, String updateComment);

        /**
         * The amount and balance are doubles and time is a long; the red packet id comes back as a
         * String.
         */
        void openRedPacketSuccess(String id, double mAmount, int mType, String mTitle, double accountBalance, long time);

        void checkDiyNoticeSuccess(BigNotice bigNotice);

        /**
         * Receives only the phone number; the code that checkCode validated is not passed back.
         */
        void checkCodeSuccess(String phoneNumber);

        void bandMobileSuccess(String message);
    }

    interface IHomePresenter {
        void getMajorcity(String userId, String type);

        void getMaincity(String cityId, String userId);

        void checkNewVersion(String versionCode, String type);

        void checkDiyNotice(String userId);

        void sendMessage(String diandiToken, String mobile);

        void checkCode(String phoneNumber);

        /**
         * The mobile number and code travel with diandiToken, and the callback receives only a
         * message string.
         */
        void bandMobile(String diandiToken, String mobile, String code);

        /**
         * Location is given twice, as latitude and longitude doubles and as a cityCode string;
         * page is a String rather than an int.
         */
        void getRedPacketList(String appId, double latitude, double longitude, String cityCode, String userId, String token, String page);

        void openRedPacket(String id, String userId);

        /**
         * Differs from openRedPacket by adding the isJM flag and a token.
         */
        void openRedPacketJM(String id, boolean isJM, String userId, String token);
    }

}
