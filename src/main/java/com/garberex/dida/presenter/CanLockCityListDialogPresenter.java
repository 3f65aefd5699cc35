/*
 * Backs a dialog that lists cities the user can lock and submits the choice. myLockableCityList
 * fetches candidate cities for a city id and light limit and passes a list of
 * MyLockableCityListResult to the view. lockMainCity submits the chosen city with the user's main
 * city id and a light count. Both show a loading message, forward the call to a
 * CanLockCityListDialogModel built with the presenter, route non-zero codes and request errors to
 * ResultUtil, and dismiss the message in requestFinish.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.MyLockableCityListResult;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.CanLockCityListDialogModel;
import com.garberex.dida.model.modelInterface.ICanLockCityListDialogModel;
import com.garberex.dida.presenter.viewInterface.ICanLockCityListDialogView;

import java.util.ArrayList;
import java.util.List;

public class CanLockCityListDialogPresenter implements ICanLockCityListDialogView.ICanLockCityListDialogPresenter {
    private ICanLockCityListDialogView.View view;
    private ICanLockCityListDialogModel model;

    public CanLockCityListDialogPresenter(ICanLockCityListDialogView.View view) {
        this.view = view;
        model = new CanLockCityListDialogModel();
    }
    @Override
    public void myLockableCityList(String token, int maxLight, String cityId) {
        view.showLoading("正在加载...");
        model.myLockableCityList(token, maxLight, cityId, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    // Only the "list" entry of the payload is read; any other keys are ignored.
                    if(jsonObject != null && jsonObject.containsKey("list")) {
                        List<MyLockableCityListResult> cityList = new ArrayList<>();
                        // The empty ArrayList made just above is replaced by the array parsed from
                        // the list's JSON text, so the view receives whatever parseArray returns.
                        cityList = JSON.parseArray(jsonObject.getString("list"), MyLockableCityListResult.class);
                        view.myLockableCityListSuccess(cityList);
                    } else {
                        // When the payload has no "list" key the view is still told of success,
                        // but with null rather than an empty list, so the view has to accept null
                        // here.
                        view.myLockableCityListSuccess(null);
                    }
                } else {
                    if(ResultUtil.action(view, result)) {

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

    @Override
    public void lockMainCity(String token, String cityId, String myMainCityId, String lightNum) {
        view.showLoading("正在提交...");
        model.lockMainCity(token, cityId, myMainCityId, lightNum, new IResultListener() {
            @Override
            public void success(Result result) {
                // Locking reports only success or the shared error handling; no data from the
                // payload is read.
                if (TextUtils.equals(result.getCode(), "0")) {
                    view.lockMainCitySuccess();
                } else {
                    if(ResultUtil.action(view, result)) {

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
