/*
 * Queries lucky-area data for a city code under a loading message and maps the whole payload of a
 * "0" reply onto LuckCityInfo for the view. Other codes go to ResultUtil.action, errors and null
 * results go to ResultUtil.errorAction, and requestFinish closes the loading message.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garberex.dida.entity.LuckCityInfo;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.LuckCityModel;
import com.garberex.dida.model.modelInterface.ILuckCityModel;
import com.garberex.dida.presenter.viewInterface.ILuckCityView;

public class LuckCityPresenter implements ILuckCityView.ILuckCityPresenter {


    private ILuckCityView.View view;
    private ILuckCityModel model;

    public LuckCityPresenter(ILuckCityView.View view) {
        this.view = view;
        model = new LuckCityModel();
    }

    @Override
    public void queryLuckyArea(String cityCode) {
        view.showLoading("正在加载...");
        model.queryLuckyArea(cityCode, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    LuckCityInfo info = JSON.parseObject(JSON.toJSONString(result.getDatas()), LuckCityInfo.class);
                    view.queryLuckyAreaSuccess(info);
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
