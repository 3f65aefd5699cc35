/*
 * Loads one page of city-area entries through MyCityListModel, using an id, a type and a page
 * number. A code "0" payload becomes a JSONObject. Its "list" array is parsed into CityofAreaPrice
 * items and sent to the view with the "total", "pages" and "pageSize" values. Other codes go to
 * ResultUtil.action, and failures or a null result go to ResultUtil.errorAction. requestFinish
 * cancels the loading message shown at the start.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.CityofAreaPrice;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.MyCityListModel;
import com.garberex.dida.model.modelInterface.IMyCityListModel;
import com.garberex.dida.presenter.viewInterface.IMyCityofAreaListView;

import java.util.ArrayList;
import java.util.List;

public class MyCityofAreaListPresenter implements IMyCityofAreaListView.IMyCityListPresenter {
    private IMyCityofAreaListView.View view;
    private IMyCityListModel model;
    public MyCityofAreaListPresenter(IMyCityofAreaListView.View view) {
        this.view = view;
        // The model is created in the constructor and kept for the presenter's lifetime.
        model = new MyCityListModel();
    }

    @Override
    public void haveOrSellCityList(String id, int type, int pageNo) {
        view.showLoading("正在加载...");
        // type and pageNo are passed through to the model untouched.
        model.haveOrSellCityList(id, type, pageNo, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // The string round trip gives a JSONObject that may be null when there is no
                    // payload, so it is checked before any key lookup.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<CityofAreaPrice> rechargeResultList = new ArrayList<>();
                    // Example: {"list":[a,b],"total":12,"pages":2,"pageSize":10} reaches the view
                    // as 12, 2, 10 and two CityofAreaPrice items.
                    if (jsonObject != null && jsonObject.containsKey("list")) {
                        rechargeResultList = JSON.parseArray(jsonObject.getString("list"),CityofAreaPrice.class);
                        view.haveOrSellCityListSuccess(
                                jsonObject.getInteger("total"),
                                jsonObject.getInteger("pages"),
                                jsonObject.getInteger("pageSize"),
                                rechargeResultList
                        );
                    }
                    else {
                        // Without a payload or a "list" key, the view still gets the empty list
                        // created above, not null, plus zero for every paging value.
                        view.haveOrSellCityListSuccess(
                                0,
                                0,
                                0,
                                rechargeResultList
                        );
                    }

                } else if (ResultUtil.action(view, result)){}
            }

            @Override
            public void requestError(Throwable t) {
                ResultUtil.errorAction(view, t);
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
