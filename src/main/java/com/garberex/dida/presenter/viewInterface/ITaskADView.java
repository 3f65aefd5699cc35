/*
 * Contract for an advert detail screen. The presenter loads advert info, records a city share and
 * performs the share. The view receives the info result and a share-recorded callback, while
 * shareUrl has no View callback and takes an IResultListener instead.
 */
package com.garberex.dida.presenter.viewInterface;

import android.content.Context;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.GetAdvertInfoResult;
import com.garberex.dida.listener.IResultListener;

/**
 * 广告详情
 */

public interface ITaskADView {
    interface View extends BaseView{
        void getAdvertInfoSuccess(GetAdvertInfoResult result);
        void cityShareAdvertSuccess();
    }
    interface ITaskADPresenter{
        void getAdvertInfo(String userId, String advert_id);
        void cityShareAdvert(String userId, String advert_id, String city_id);
        void shareUrl(Context context, String title, String dec, String shareUrl, String picUrl, int type, IResultListener pListener);
    }
}
