/*
 * Loads a page of comments for a notice and submits new comments, reporting each outcome to the
 * view. Both requests show a loading message, pass an IResultListener to CityUserCloumnModel, and
 * cancel the loading in requestFinish. A successful comment load parses the "list" array inside
 * datas into CloumnComment entries, while a successful add only signals the view. Non-zero codes
 * go to ResultUtil.action, and errors or null results go to ResultUtil.errorAction.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.CloumnComment;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.CityUserCloumnModel;
import com.garberex.dida.model.modelInterface.ICityUserCloumnModel;
import com.garberex.dida.presenter.viewInterface.ICityofCityUserCloumnView;

import java.util.ArrayList;
import java.util.List;

public class CityofCityUserCloumnPresenter implements ICityofCityUserCloumnView.ICityUserCloumnPresenter {

    private ICityofCityUserCloumnView.View view;
    private ICityUserCloumnModel model;

    public CityofCityUserCloumnPresenter(ICityofCityUserCloumnView.View view) {
        this.view = view;
        this.model = new CityUserCloumnModel();
    }

    @Override
    public void getCommentList(String userId, String noticeId, int type, int pageNum) {
        view.showLoading("正在加载...");
        model.getCommentList(userId, noticeId, type, pageNum, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject object = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<CloumnComment> cloumnComments = new ArrayList<>();
                    // When datas is null or lacks "list", the view still gets
                    // getCommentListSuccess, with an empty list.
                    if (object != null && object.containsKey("list")) {
                        cloumnComments = JSON.parseArray(object.getString("list"), CloumnComment.class);
                        view.getCommentListSuccess(cloumnComments);
                    } else {
                        view.getCommentListSuccess(cloumnComments);
                    }

                } else {
                    // A non-zero code goes to ResultUtil.action only; no comment list reaches the
                    // view.
                    if (ResultUtil.action(view, result)) {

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
    public void addComment(String cloumnId, String postModel, int postType, String content) {
        view.showLoading("正在提交...");
        model.addComment(cloumnId, postModel, postType, content, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // The view gets only a signal, not the created comment, so any refreshed list
                    // needs another getCommentList call.
                    view.addCommentSuccess();
                } else {
                    if (ResultUtil.action(view, result)) {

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
}
