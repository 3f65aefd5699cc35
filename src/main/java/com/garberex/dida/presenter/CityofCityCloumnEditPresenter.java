/*
 * Backs a notice-editing screen with four requests: uploading pictures, and adding, updating or
 * deleting a user notice. Each method shows its own loading message and then calls the
 * CityCloumnEditModel created in the constructor. requestFinish cancels the indicator. Code "0"
 * means success; other codes go to ResultUtil.action, and errors or null results go to
 * ResultUtil.errorAction. picUrls reaches add and update as a single string. The presenter does
 * not build it from the upload result, so turning the ImgOss list into that string is left to the
 * caller.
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
import com.garberex.dida.presenter.viewInterface.ICityofCityCloumnEditView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CityofCityCloumnEditPresenter implements ICityofCityCloumnEditView.ICityCloumnEditPresenter {

    private ICityofCityCloumnEditView.View view;

    private ICityCloumnEditModel model;

    public CityofCityCloumnEditPresenter(ICityofCityCloumnEditView.View view) {
        this.view = view;
        model = new CityCloumnEditModel();
    }

    @Override
    public void uploadCloumPicsOSS(String userId, int count, List<File> files) {
        // count is passed alongside the file list; the presenter does not compare it with the
        // list's size.
        view.showLoading("\u6b63\u5728\u4e0a\u4f20\u516c\u544a\u56fe\u7247...");
        model.uploadCloumPicsOSS(userId, count, files, new IResultListener() {

            @Override
            public void success(Result result) {
                String code = result.getCode();
                if (TextUtils.equals(code, "0")) {
                    List<ImgOss> imgOsses = new ArrayList<>();
                    // A null payload keeps the empty list, so the view never receives null here.
                    // Otherwise the JSON array is parsed into ImgOss entries.
                    imgOsses = result.getDatas() != null
                            ? JSONArray.parseArray(JSON.toJSONString(result.getDatas()), ImgOss.class)
                            : imgOsses;
                    view.uploadRedPacketOSSSuccess(imgOsses);
                } else {
                    if (ResultUtil.action(view, result)) {
                        return;
                    }
                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view, e);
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
    public void addUserNotice(String userId, String title, String remark, int type, int status, List<Long> cityIds,
            String picUrls) {
        view.showLoading("\u6b63\u5728\u6dfb\u52a0\u516c\u544a...");
        // cityIds goes to the model as a list, so one request can carry several ids. The other
        // fields are passed unchanged.
        model.addUserNotice(userId, title, remark, type, status, cityIds, picUrls, new IResultListener() {

            @Override
            public void success(Result result) {
                String code = result.getCode();
                if (TextUtils.equals(code, "0")) {
                    view.addUserNoticeSuccess();
                } else {
                    if (ResultUtil.action(view, result)) {
                        return;
                    }
                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view, e);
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
    public void updateUserNotice(String userId, String noticeId, String title, String remark, int type, int status,
            List<Long> cityId, String picUrls) {
        view.showLoading("\u6b63\u5728\u4e0a\u4f20\u516c\u544a...");
        // Takes the same fields as addUserNotice plus noticeId, all passed straight to the model.
        model.updateUserNotice(userId, noticeId, title, remark, type, status, cityId, picUrls,
                new IResultListener() {

                    @Override
                    public void success(Result result) {
                        String code = result.getCode();
                        if (TextUtils.equals(code, "0")) {
                            view.updateUserNoticeSuccess();
                        } else {
                            if (ResultUtil.action(view, result)) {
                                return;
                            }
                        }
                    }

                    @Override
                    public void requestError(Throwable e) {
                        ResultUtil.errorAction(view, e);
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
    public void delUserNotice(String userId, String cloumnId, String cityId) {
        view.showLoading("\u6b63\u5728\u5220\u9664\u516c\u544a...");
        // cloumnId and cityId are forwarded as given, with no checks in the presenter.
        model.delUserNotice(userId, cloumnId, cityId, new IResultListener() {

            @Override
            public void success(Result result) {
                String code = result.getCode();
                if (TextUtils.equals(code, "0")) {
                    view.updateUserNoticeSuccess();
                } else {
                    if (ResultUtil.action(view, result)) {
                        return;
                    }
                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view, e);
            }

            @Override
            public void resultIsNull() {
                // As in the other methods, a null result is reported without a throwable.
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                view.cancelLoading();
            }
        });
    }

}
