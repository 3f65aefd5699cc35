/*
 * Fetches one page of the user's money records and hands it to the view, using a
 * UserMoneyDetailsModel built in the constructor. getMylistCash shows a loading message, passes
 * the token and page number to the model, and on code "0" reads paging numbers and the record list
 * from the response data. Other codes go to ResultUtil.action, request errors and empty responses
 * to ResultUtil.errorAction, and requestFinish clears the loading message.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.entity.UserAmount;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.UserMoneyDetailsModel;
import com.garberex.dida.model.modelInterface.IUserMoneyDetailsModel;
import com.garberex.dida.presenter.viewInterface.IUserMoneyDetailsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 金额明细
 */

public class UserMoneyDetailsPresenter implements IUserMoneyDetailsView.IUserMoneyDetailsPresenter{

    private IUserMoneyDetailsView.View view;
    private IUserMoneyDetailsModel model;

    public UserMoneyDetailsPresenter(IUserMoneyDetailsView.View view){
        this.view = view;
        model = new UserMoneyDetailsModel();
    }

    @Override
    public void getMylistCash(String token, int pageNo) {
        view.showLoading("正在加载...");
        // pageNo goes to the model unchanged; no page range is checked here.
        model.getMylistCash(token, pageNo, new IResultListener() {
            @Override
            public void success(Result result) {
                if(TextUtils.equals(result.getCode(),"0")){
                    // Serializing and reparsing turns the data payload into a JSONObject whose
                    // fields can be read by key.
                    JSONObject object = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    // When parsing yields null, an empty object stands in, so getIntValue gives 0
                    // for total, pages and pageSize and an empty list is sent.
                    if (object == null) object = new JSONObject();
                    int total = object.getIntValue("total");
                    List<UserAmount> money_dets = new ArrayList<>();
                    // Only when a "list" key exists are the records parsed as UserAmount;
                    // otherwise the empty list from above is kept.
                    if(object.containsKey("list")){
                        money_dets = JSON.parseArray(object.getString("list"),UserAmount.class);
                    }
                    // The arguments go in the order total, pages, pageSize, list.
                    view.getMylistCashSuccess(total,
                            object.getIntValue("pages"), object.getIntValue("pageSize"),
                            money_dets);
                }else if(ResultUtil.action(view,result)){

                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view,e);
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
