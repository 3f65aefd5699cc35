/*
 * Loads the cards a user may use for a given send type and user name and gives them to a list
 * dialog's view. The request runs under a loading message that requestFinish closes. A "0" reply
 * yields the parsed card list or an empty one; other codes go to ResultUtil.action and failures to
 * ResultUtil.errorAction.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.MyCardListResult;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.LockListDialogModel;
import com.garberex.dida.model.modelInterface.ILockListDialogModel;
import com.garberex.dida.presenter.viewInterface.ILockListDialogView;

import java.util.ArrayList;
import java.util.List;

public class LockListDialogPresenter implements ILockListDialogView.ILockListDialogPresenter {


    private ILockListDialogView.View view;
    private ILockListDialogModel model;

    /**
     * 构造方法
     *
     * @param view
     */
    public LockListDialogPresenter(ILockListDialogView.View view) {
        this.view = view;
        model = new LockListDialogModel();
    }

    @Override
    public void validCardList(String userId, int sendType, String myUserName) {
        view.showLoading("正在加载...");
        model.validCardList(userId, sendType, myUserName, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {//请求成功
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    // Empty fallback list, used only when the payload is missing or has no list
                    // key, so the view still gets a list to show.
                    ArrayList<MyCardListResult> list = new ArrayList<>();
                    if (jsonObject != null && jsonObject.containsKey("list")) {
                        // Each element of list is mapped onto MyCardListResult, and the list
                        // fastjson returns is passed on as it is.
                        List<MyCardListResult> resultList = JSON.parseArray(jsonObject.getString("list"), MyCardListResult.class);
                        view.validCardListSuccess(resultList);
                    } else {
                        view.validCardListSuccess(list);
                    }

                } else {
                    if (ResultUtil.action(view, result)) return;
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
