/*
 * Loads a page of cities available to buy, filtered by city name and a light limit, and passes
 * paging counts with the city list to the view. queryBuyCityList shows a loading message, calls a
 * CityCenterModel made with the presenter, and on code "0" parses the payload. Other codes and
 * request errors go to ResultUtil, and requestFinish dismisses the message.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.CityofAreaExchange;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.CityCenterModel;
import com.garberex.dida.model.modelInterface.ICityCenterModel;
import com.garberex.dida.presenter.viewInterface.ICityofAreaCenterView;

import java.util.ArrayList;
import java.util.List;

public class CityofAreaCenterPresenter implements ICityofAreaCenterView.ICityCenterPresenter {
    private ICityofAreaCenterView.View view;
    private ICityCenterModel model;

    public CityofAreaCenterPresenter(ICityofAreaCenterView.View view) {
        this.view = view;
        model = new CityCenterModel();
    }

    @Override
    public void queryBuyCityList(String token, String cityName, int maxLight) {
        view.showLoading("正在加载...");
        model.queryBuyCityList(token, cityName, maxLight, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    // Starting from an empty list means the branch without a "list" key hands the
                    // view an empty list rather than null.
                    List<CityofAreaExchange> cityList = new ArrayList<>();
                    if(jsonObject != null && jsonObject.containsKey("list")) {
                        cityList = JSON.parseArray(jsonObject.getString("list"), CityofAreaExchange.class);
                        // The paging numbers total, pages and pageSize come from the same payload
                        // object as the list and are read only when "list" is present.
                        view.queryBuyCityListSuccess(jsonObject.getInteger("total"), jsonObject.getInteger("pages"),
                                jsonObject.getInteger("pageSize"), cityList);
                    } else {
                        // A payload with no "list" key reports zero for total, pages and page
                        // size.
                        view.queryBuyCityListSuccess(0, 0, 0, cityList);
                    }
                } else {
                    if (ResultUtil.action(view, result)) {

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
