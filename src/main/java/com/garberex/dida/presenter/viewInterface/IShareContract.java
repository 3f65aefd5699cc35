/*
 * Contract for a share screen. The presenter fetches share data for a user, performs a share with
 * a caller-supplied listener and requests ledian records. The view receives the url, title,
 * content, image, score and cash.
 */
package com.garberex.dida.presenter.viewInterface;

import android.content.Context;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.listener.IResultListener;

/**
 * 分享界面
 */

public interface IShareContract {

    interface View extends BaseView{
        void getShareUrlSuccess(String url, String title, String content, String image,double score,double cash);
        void shareUrlSuccess();
    }
    interface ISharePresenter{
        void getShareUrl(String user_id);
        void shareUrl(Context context, String title, String dec, String shareUrl, String picUrl, int type, IResultListener pListener);
        /**
         * The order here is type before page, unlike IRedPacketTDView.ledianRecord, which takes
         * pageNo, pageSize, then type.
         */
        void ledianRecord(String user_id,int type,int pageNo,int pageSize);
    }
}
