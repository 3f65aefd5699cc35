/*
 * Fetches one page of the user's city price entries through MyCityListModel and reports it to the
 * view, with a loading indicator shown for the duration of the request. The model's listener
 * answers with success, requestError or resultIsNull, and requestFinish closes the indicator that
 * haveOrSellCityList opened.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.CityofCityPrice;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.MyCityListModel;
import com.garberex.dida.model.modelInterface.IMyCityListModel;
import com.garberex.dida.presenter.viewInterface.IMyCityofCityListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter keeps the view it reports to and builds its own model in the constructor, so a
 * view must be supplied before any request is made.
 */
public class MyCityofCityListPresenter implements IMyCityofCityListView.IMyCityListPresenter {
    private IMyCityofCityListView.View view;
    private IMyCityListModel model;

    public MyCityofCityListPresenter(IMyCityofCityListView.View view) {
        this.view = view;
        this.model = new MyCityListModel();
    }


    @Override
    public void haveOrSellCityList(String token, int page, int pageSize) {
        view.showLoading("正在加载...");
        model.haveOrSellMajorCityList(token, page, pageSize, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // The payload is serialized back to JSON and parsed as a JSONObject, so the
                    // paging fields and the "list" array can be read by key whatever runtime type
                    // getDatas returns.
                    JSONObject jsonResult = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<CityofCityPrice> cityLists = new ArrayList<>();
                    // A null payload, or one without "list", is reported as an empty page with
                    // total, pages and pageSize all 0, so the view gets a non-null list on this
                    // path.
                    if (jsonResult == null || !jsonResult.containsKey("list")) {
                        view.haveOrSellCityListSuccess(0, 0, 0, cityLists);
                        return;
                    }
                    cityLists = JSON.parseArray(jsonResult.getString("list"), CityofCityPrice.class);
                    // The paging counts come from the same object as the list; for example
                    // {"total":25,"pages":3,"pageSize":10,"list":[...]} gives 25, 3, 10 and the
                    // parsed entries.
                    view.haveOrSellCityListSuccess(jsonResult.getInteger("total"), jsonResult.getInteger("pages"), jsonResult.getInteger("pageSize"), cityLists);
                } else if (ResultUtil.action(view, result)) {

                }
            }

            @Override
            public void requestError(Throwable error) {
                ResultUtil.errorAction(view, error);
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
