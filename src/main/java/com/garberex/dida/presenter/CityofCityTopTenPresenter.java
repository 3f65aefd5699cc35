/*
 * Fetches a ranking list for a type and page type, and passes it to the view as
 * CityofCitySimpleInfo entries. On code "0", datas is read as an object whose "list" array holds
 * the entries. Other codes go to ResultUtil.action, and errors or null results go to
 * ResultUtil.errorAction. The loading message is shown first and cancelled in requestFinish.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.CityofCitySimpleInfo;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.CityTopTenModel;
import com.garberex.dida.model.modelInterface.ICitysTopTenModel;
import com.garberex.dida.presenter.viewInterface.ICityofCityTopTenView;

import java.util.ArrayList;
import java.util.List;

public class CityofCityTopTenPresenter implements ICityofCityTopTenView.ICityTopTenPresenter {

    private ICityofCityTopTenView.View view;
    private ICitysTopTenModel model;

    public CityofCityTopTenPresenter(ICityofCityTopTenView.View view) {
        this.view = view;
        this.model = new CityTopTenModel();
    }

    @Override
    public void queryranking(String type, int pageType) {
        view.showLoading("正在加载...");
        model.majorQueryranking(type, pageType, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject object = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<CityofCitySimpleInfo> cityofCitySimpleInfos = new ArrayList<>();
                    // Both branches call queryrankingSuccess, so code "0" always produces a
                    // callback. If "list" exists the view gets the parsed list, otherwise the
                    // empty one made above; datas of {"list":[]} and datas of {} both end with an
                    // empty list.
                    if (object != null && object.containsKey("list")) {
                        cityofCitySimpleInfos = JSON.parseArray(object.getString("list"), CityofCitySimpleInfo.class);

                        view.queryrankingSuccess(cityofCitySimpleInfos);

                    } else {
                        view.queryrankingSuccess(cityofCitySimpleInfos);
                    }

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
