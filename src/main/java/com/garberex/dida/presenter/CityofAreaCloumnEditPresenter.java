/*
 * Drives the notice editor: uploading pictures, then adding, updating or deleting a notice. Each
 * of the four methods shows its own loading message and forwards its arguments to a
 * CityCloumnEditModel created with the presenter. It listens through an anonymous IResultListener
 * whose code "0" branch calls the matching view success method, while other codes, transport
 * errors and empty results go to ResultUtil. In all four methods requestFinish dismisses the
 * loading message. The presenter keeps no state between calls; the imgPath for add and update
 * comes from the caller, not from an earlier upload.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garberex.dida.entity.ImgOss;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.CityCloumnEditModel;
import com.garberex.dida.model.modelInterface.ICityCloumnEditModel;
import com.garberex.dida.presenter.viewInterface.ICityofAreaCloumnEditView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CityofAreaCloumnEditPresenter implements ICityofAreaCloumnEditView.ICityCloumnEditPresenter {
    private ICityofAreaCloumnEditView.View view;
    private ICityCloumnEditModel model;

    public CityofAreaCloumnEditPresenter(ICityofAreaCloumnEditView.View view) {
        this.view = view;
        model = new CityCloumnEditModel();
    }

    @Override
    public void uploadCloumPicsOSS(String token, int type, List<File> files) {
        view.showLoading("正在上传公告图片...");
        model.uploadCloumPicsOSS(token, type, files, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    List<ImgOss> imgList = new ArrayList<>();
                    // A null payload yields an empty list, so the view is called with an empty
                    // list rather than null; otherwise the payload is serialized and parsed as a
                    // JSON array of ImgOss.
                    if(result.getDatas() != null) {
                        imgList = JSONArray.parseArray(JSON.toJSONString(result.getDatas()), ImgOss.class);
                    }
                    // The upload result is delivered through uploadRedPacketOSSSuccess, the view
                    // method this interface declares for it.
                    view.uploadRedPacketOSSSuccess(imgList);
                } else {
                    if(ResultUtil.action(view, result)) {

                    }
                }
            }

            @Override
            public void requestError(Throwable throwable) {
                ResultUtil.errorAction(view, throwable);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                view.cancelLoading();
            }
        });

    }

    @Override
    public void addUserNotice(String token, String title, String content, int type, int status, List<Long> cityId,
                              String imgPath) {
        view.showLoading("正在添加公告...");
        // type and status are forwarded as ints with no range check in the presenter.
        model.addUserNotice(token, title, content, type, status, cityId, imgPath, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    view.addUserNoticeSuccess();
                } else {
                    if(ResultUtil.action(view, result)) {

                    }
                }
            }

            @Override
            public void requestError(Throwable throwable) {
                ResultUtil.errorAction(view, throwable);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                view.cancelLoading();
            }
        });
    }

    @Override
    public void updateUserNotice(String token, String noticeId, String title, String content, int type, int status,
                                 List<Long> cityId, String imgPath) {
        view.showLoading("正在上传公告...");
        model.updateUserNotice(token, noticeId, title, content, type, status, cityId, imgPath, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    view.updateUserNoticeSuccess();
                } else {
                    if(ResultUtil.action(view, result)) {

                    }
                }
            }

            @Override
            public void requestError(Throwable throwable) {
                ResultUtil.errorAction(view, throwable);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                view.cancelLoading();
            }
        });
    }

    @Override
    public void delUserNotice(String token, String noticeId, String cityId) {
        view.showLoading("正在删除公告...");
        model.delUserNotice(token, noticeId, cityId, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // deletion reports back through the same callback as an update
                    view.updateUserNoticeSuccess();
                } else {
                    if(ResultUtil.action(view, result)) {

                    }
                }
            }

            @Override
            public void requestError(Throwable throwable) {
                ResultUtil.errorAction(view, throwable);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                view.cancelLoading();
            }
        });
    }
}
