/*
 * Loads the video list for an encashment id and user and hands it to the view. Only a "0" reply
 * whose payload holds a nested datas object reaches the view; failures, null results and other
 * codes are dropped with no view call.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.Video;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.VideoModel;
import com.garberex.dida.model.modelInterface.IVideoModel;
import com.garberex.dida.presenter.viewInterface.IVideoView;

import java.util.ArrayList;
import java.util.List;

public class IVideoViewPresenter implements IVideoView.IVideoViewPresenter {


    private IVideoView.View view;
    private IVideoModel model;

    /**
     * 构造方法
     *
     * @param view
     */
    public IVideoViewPresenter(IVideoView.View view) {
        this.view = view;
        model = new VideoModel();
    }

    @Override
    public void getVideoInfo(Integer encashmentId, String uid) {
        // The model takes uid first and encashmentId second, the reverse of this method's
        // parameters.
        model.getVideoInfo(uid,encashmentId, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {//请求成功
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    // The reply payload wraps a second datas object. Its list field is parsed into
                    // Video entities, and an absent list leaves the view with an empty list.
                    if (jsonObject != null && jsonObject.containsKey("datas")) {
                        JSONObject object=jsonObject.getJSONObject("datas");
                        List<Video> videoList = new ArrayList<Video>();
                        if (object.containsKey("list")) {
                            videoList = JSON.parseArray(object.getString("list"), Video.class);
                        }

                        view.getVideoInfoSuccess(videoList);
                    }
                }
            }

            @Override
            public void requestError(Throwable throwable) {

            }

            @Override
            public void resultIsNull() {

            }

            @Override
            public void requestFinish() {
            }
        });
    }


}
