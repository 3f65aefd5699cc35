/*
 * Loads one page of buy-city records for the city-center screen and passes totals, page count,
 * page size and CityofCityExchange items to the view. The single query shows a loading message,
 * and requestFinish cancels it. Code "0" is success; other codes go to ResultUtil.action, and
 * errors or null results go to ResultUtil.errorAction. The CityCenterModel is created in the
 * constructor.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.CityofCityExchange;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.CityCenterModel;
import com.garberex.dida.model.modelInterface.ICityCenterModel;
import com.garberex.dida.presenter.viewInterface.ICityofCityCenterView;

import java.util.ArrayList;
import java.util.List;

public class CityofCityCenterPresenter implements ICityofCityCenterView.ICityCenterPresenter {

    private ICityofCityCenterView.View view;

    private ICityCenterModel model;

    public CityofCityCenterPresenter(ICityofCityCenterView.View view) {
        this.view = view;
        model = new CityCenterModel();
    }

    @Override
    public void queryBuyCityList(String userId, String cityId, int pageNum) {
        view.showLoading("\u6b63\u5728\u52a0\u8f7d...");
        // The presenter method is named queryBuyCityList but calls the model's
        // majorQueryBuyCityList; its arguments are forwarded unchanged.
        model.majorQueryBuyCityList(userId, cityId, pageNum, new IResultListener() {

            @Override
            public void success(Result result) {
                String code = result.getCode();
                if (TextUtils.equals(code, "0")) {
                    // Parsed as a JSONObject because the paging numbers and the list arrive side
                    // by side.
                    JSONObject object = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<CityofCityExchange> list = new ArrayList<>();
                    if (object != null) {
                        // A missing "list" key or a null payload gives zeros for all three paging
                        // values and an empty list.
                        if (!object.containsKey("list")) {
                            view.queryBuyCityListSuccess(0, 0, 0, list);
                            return;
                        }
                        list = JSON.parseArray(object.getString("list"), CityofCityExchange.class);
                        // For {"total":7,"pages":1,"pageSize":10,"list":[...]} the view receives
                        // 7, 1, 10 and the parsed items.
                        view.queryBuyCityListSuccess(object.getInteger("total"), object.getInteger("pages"),
                                object.getInteger("pageSize"), list);
                    } else {
                        view.queryBuyCityListSuccess(0, 0, 0, list);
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

}
