/*
 * Handles two comment requests for the view: loading a page of CloumnComment entries for a city,
 * and adding a comment to a notice. Both show a loading message before calling the
 * CityUserCloumnModel built in the constructor, and both cancel it in requestFinish. Code "0"
 * means success. Other codes go to ResultUtil.action, and request errors or null results go to
 * ResultUtil.errorAction. Each call is independent; no state is kept between them apart from the
 * view and model references.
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
import com.garberex.dida.presenter.viewInterface.ICityofAreaUserCloumnView;

import java.util.ArrayList;
import java.util.List;

public class CityofAreaUserCloumnPresenter implements ICityofAreaUserCloumnView.ICityUserCloumnPresenter {

    private ICityofAreaUserCloumnView.View view;

    private ICityUserCloumnModel model;

    public CityofAreaUserCloumnPresenter(ICityofAreaUserCloumnView.View view) {
        this.view = view;
        model = new CityUserCloumnModel();
    }

    @Override
    public void getCommentList(String userId, String cityId, int page, int pageSize) {
        view.showLoading("\u6b63\u5728\u52a0\u8f7d...");
        // page and pageSize go to the model unchanged. Unlike the buy-city record screens, no
        // totals or page counts are passed back, only the list.
        model.getCommentList(userId, cityId, page, pageSize, new IResultListener() {

            @Override
            public void success(Result result) {
                String code = result.getCode();
                if (TextUtils.equals(code, "0")) {
                    // The comments sit under "list" inside the payload object, so the object is
                    // parsed first.
                    JSONObject object = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<CloumnComment> list = new ArrayList<>();
                    if (object != null) {
                        // For {} or a null payload the view gets an empty list. For {"list":[...]}
                        // each element becomes a CloumnComment.
                        if (!object.containsKey("list")) {
                            view.getCommentListSuccess(list);
                            return;
                        }
                        list = JSON.parseArray(object.getString("list"), CloumnComment.class);
                        view.getCommentListSuccess(list);
                    } else {
                        view.getCommentListSuccess(list);
                    }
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
    public void addComment(String userId, String noticeId, int status, String remark) {
        view.showLoading("\u6b63\u5728\u63d0\u4ea4...");
        // status and remark are forwarded as given, and success carries no data back. The new
        // comment appears in the view only after another getCommentList call.
        model.addComment(userId, noticeId, status, remark, new IResultListener() {

            @Override
            public void success(Result result) {
                String code = result.getCode();
                if (TextUtils.equals(code, "0")) {
                    view.addCommentSuccess();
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

}
