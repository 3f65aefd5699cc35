/*
 * Loads one page of exchange records for a user and card, and hands them to the view with paging
 * figures. The model replies through an IResultListener. On code "0", datas is read as a JSON
 * object: its "list" array becomes CityofCityExchange entries, and "total", "pages" and "pageSize"
 * are read beside it. The loading message is shown before the request and cleared in
 * requestFinish.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.CityofCityExchange;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.CityRecordModel;
import com.garberex.dida.model.modelInterface.ICityRecordModel;
import com.garberex.dida.presenter.viewInterface.ICityofCityRecordView;

import java.util.ArrayList;
import java.util.List;

public class CityofCityRecordPresenter implements ICityofCityRecordView.ICityRecordPresenter {

    private ICityofCityRecordView.View view;
    private ICityRecordModel model;

    public CityofCityRecordPresenter(ICityofCityRecordView.View view) {
        this.view = view;
        this.model = new CityRecordModel();
    }

    @Override
    public void queryBuyCityList(String userId, String cardNo, int pageNo) {
        view.showLoading("正在加载...");
        model.majorQueryBuyCityList(userId, cardNo, pageNo, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {

                    JSONObject object = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<CityofCityExchange> cityRecords = new ArrayList<>();
                    if (object != null && object.containsKey("list")) {
                        cityRecords = JSON.parseArray(object.getString("list"), CityofCityExchange.class);
                        // The three counts are read from the same object as the list, so they
                        // describe the page that was just returned.
                        view.queryBuyCityListSuccess(object.getInteger("total"), object.getInteger("pages"), object.getInteger("pageSize"), cityRecords);
                    } else {
                        // When datas is null or has no "list" key, the view gets zero total, zero
                        // pages, page size zero and an empty list; for example, datas of {} ends
                        // here.
                        view.queryBuyCityListSuccess(0, 0, 0, cityRecords);
                    }

                } else {
                    // Non-zero codes go only to ResultUtil.action, so the view gets no list
                    // callback.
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
