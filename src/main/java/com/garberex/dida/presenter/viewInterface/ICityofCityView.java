/*
 * Declares the main city screen contract: valid cards, city info, mianCityTest, locking, unlocking
 * and paged user notices, each paired with a success callback. Unlocking takes no card id, unlike
 * locking.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.CityofCityCloumn;
import com.garberex.dida.entity.CityofCityInfo;
import com.garberex.dida.entity.MyCardListResult;
import com.garberex.dida.entity.PMap;

import java.util.List;

/**
 * 城市
 */

public interface ICityofCityView {
    interface View extends BaseView{
        void validCardListSuccess(List<MyCardListResult> list);
        /**
         * Receives one CityofCityInfo, despite the parameter name list.
         */
        void getMaincitySuccess(CityofCityInfo list);
        void mainCityTestSuccess(List<PMap> list);
        void lockMainCitySuccess();
        void queryUserNoticeSuccess(List<CityofCityCloumn> list);
        void unlockMainCityListSuccess();
    }

    interface ICityPresenter {
        void validCardList(String userid , int mainCityLevel , String cityid);
        void getMaincity(String userId , String cityId);
        /**
         * The request is spelled mianCityTest; the PMap list callback is spelled
         * mainCityTestSuccess.
         */
        void mianCityTest(String mainCityId , String cityId);
        void lockMainCity(String userID , String cityid , String token , String cardId);
        void queryUserNotice(String cityId , String userId , int page);
        /**
         * The request is named unlockMainCity, while its callback above is named
         * unlockMainCityListSuccess.
         */
        void unlockMainCity(String userID , String cityid , String token);
    }
}
