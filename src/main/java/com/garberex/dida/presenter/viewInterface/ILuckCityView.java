/*
 * Declares a lookup by user id whose view callback receives one LuckCityInfo.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.LuckCityInfo;

/**
 * 幸运城池
 */

public interface ILuckCityView {
    interface View extends BaseView{
        void queryLuckyAreaSuccess(LuckCityInfo info);
    }

    interface ILuckCityPresenter {
        void queryLuckyArea(String userid);
    }
}
