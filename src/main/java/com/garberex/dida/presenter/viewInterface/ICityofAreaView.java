/*
 * Declares the main contract for the city screen, which has six request and callback pairs matched
 * by name. Requests cover valid cards for a city level, city info, mianCityTest, locking with a
 * card, paged user notices, and updating the buy list status. Each callback carries only the
 * success payload.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.CityofAreaCloumn;
import com.garberex.dida.entity.CityofAreaInfo;
import com.garberex.dida.entity.MyCardListResult;
import com.garberex.dida.entity.PMap;

import java.util.List;

/**
 * 一方城池
 */

public interface ICityofAreaView {
    interface View extends BaseView{
        void validCardListSuccess(List<MyCardListResult> list);
        /**
         * Receives a single CityofAreaInfo even though the parameter is named list.
         */
        void getMaincitySuccess(CityofAreaInfo list);
        void mainCityTestSuccess(List<PMap> list);
        void lockMainCitySuccess();
        void queryUserNoticeSuccess(List<CityofAreaCloumn> list);
        void updateBuyCityListSuccess();
    }

    interface ICityPresenter {
        void validCardList(String userid , int mainCityLevel , String cityid);
        void getMaincity(String userId , String cityId);
        /**
         * The request is spelled mianCityTest, while the view callback that takes a PMap list is
         * spelled mainCityTestSuccess, so a text search for one name misses the other.
         */
        void mianCityTest(String mainCityId , String cityId);
        void lockMainCity(String userID , String cityid , String token , String cardId);
        void queryUserNotice(String cityId , String userId , int page);
        /**
         * status is passed as a String, not an int.
         */
        void updateBuyCityList(String userId , String token ,String noticeId , String status);
    }
}
