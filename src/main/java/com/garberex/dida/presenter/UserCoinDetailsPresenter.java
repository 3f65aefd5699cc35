/*
 * Loads one page of the user's coin records and passes the counters and the list to the view. A
 * null parse of the response data is replaced by an empty object. That way every counter falls
 * back to 0 and the list to empty, without a separate branch.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.entity.UserCoin;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.UserCoinDetailsModel;
import com.garberex.dida.model.modelInterface.IUserCoinDetailsModel;
import com.garberex.dida.presenter.viewInterface.IUserCoinDetailsView;

import java.util.ArrayList;
import java.util.List;

public class UserCoinDetailsPresenter implements IUserCoinDetailsView.IUserCoinDetailsPresenter {

    private IUserCoinDetailsView.View view;
    private IUserCoinDetailsModel model;

    public UserCoinDetailsPresenter(IUserCoinDetailsView.View view) {
        this.view = view;
        model = new UserCoinDetailsModel();
    }

    /**
     * The loading message opened here is closed in requestFinish.
     */
    @Override
    public void getMylistCoin(String userId, int page) {
        view.showLoading("正在加载...");
        model.getMylistCoin(userId, page, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    // With the empty object, getIntValue returns 0 for total, pages and pageSize.
                    if (jsonObject == null) jsonObject = new JSONObject();
                    int total = jsonObject.getIntValue("total");
                    List<UserCoin> userCoinList = new ArrayList<>();
                    // For example, data {"total":25,"pages":3,"pageSize":10} with no list key
                    // gives the view 25, 3, 10 and an empty list.
                    if (jsonObject.containsKey("list")) {
                        userCoinList = JSON.parseArray(jsonObject.getString("list"), UserCoin.class);
                    }
                    view.getMylistCoinSuccess(total, jsonObject.getIntValue("pages"), jsonObject.getIntValue("pageSize"), userCoinList);
                } else if (ResultUtil.action(view, result)) return;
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
