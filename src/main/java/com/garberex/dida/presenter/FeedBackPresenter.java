/*
 * Sends a user's feedback text and phone number to FeadBackModel, and tells the view when the
 * submission is accepted. A loading message is shown before the request and cleared in
 * requestFinish. Code "0" triggers updataFeedBackSuccess, other codes go to ResultUtil.action, and
 * errors or null results go to ResultUtil.errorAction.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.FeadBackModel;
import com.garberex.dida.model.modelInterface.IFeadBackModel;
import com.garberex.dida.presenter.viewInterface.IFeedBackView;

public class FeedBackPresenter implements IFeedBackView.IFeedBackPresenter {

    private IFeedBackView.View view;
    private IFeadBackModel model;

    public FeedBackPresenter(IFeedBackView.View view) {
        this.view = view;
        this.model = new FeadBackModel();
    }


    @Override
    public void updataFeedBack(String uid, String context, String phone) {
        view.showLoading("正在提交...");
        model.updataFeedBack(uid, context, phone, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    view.updataFeedBackSuccess();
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
