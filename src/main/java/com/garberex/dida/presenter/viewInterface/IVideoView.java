/*
 * Contract for the video list: the presenter requests videos by hot_flag and user id, and the view
 * receives the resulting list.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.Video;

import java.util.List;

/**
 * 视频列表
 */

public interface IVideoView {
    interface View extends BaseView{
        void getVideoInfoSuccess(List<Video> videoResultlist);
    }

    interface  IVideoViewPresenter{
        /**
         * hot_flag is a boxed Integer, so a null can be passed.
         */
        void getVideoInfo(Integer hot_flag, String userId);
    }
}
