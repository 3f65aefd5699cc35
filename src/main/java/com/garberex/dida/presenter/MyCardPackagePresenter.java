/*
 * Loads three card lists (myWillCardList, myOutDatCardList, myCardUseRecord) and a lockable-city
 * list through MyCardPackageModel, each with its own IResultListener. On code "0" the payload's
 * "list" array is parsed with fastjson and passed to the matching view success method. When the
 * payload is null or lacks "list", the view receives null instead. No total, pages or pageSize
 * values are forwarded, only the items. Other codes go to ResultUtil.action, failures and null
 * results go to ResultUtil.errorAction, and requestFinish cancels the loading message each method
 * showed.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.MyCardListResult;
import com.garberex.dida.entity.MyLockableCityListResult;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.MyCardPackageModel;
import com.garberex.dida.model.modelInterface.IMyCardPackageModel;
import com.garberex.dida.presenter.viewInterface.IMyCardPackageView;

import java.util.ArrayList;
import java.util.List;

public class MyCardPackagePresenter implements IMyCardPackageView.IMyCardPackagePresenter {
    private IMyCardPackageView.View view;
    private IMyCardPackageModel model;
    public MyCardPackagePresenter(IMyCardPackageView.View view) {
        this.view = view;
        // The concrete model is created here, so every request from this presenter goes through
        // one MyCardPackageModel.
        model = new MyCardPackageModel();
    }

    @Override
    public void myWillCardList(String id, int pageNo) {
        view.showLoading("正在加载...");
        model.myWillCardList(id, pageNo, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // The string round trip turns getDatas() into a JSONObject. The result can be
                    // null when there is no payload, and the check below guards against that.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    if (jsonObject != null && jsonObject.containsKey("list")) {
                        List<MyCardListResult> datas = new ArrayList<>();
                        // The empty ArrayList from the line above is replaced at once by
                        // parseArray's result, so [{...},{...}] under "list" becomes two
                        // MyCardListResult items.
                        datas = JSON.parseArray(jsonObject.getString("list"), MyCardListResult.class);
                        view.myWillCardListSuccess(datas);
                    }else {
                        // A null payload, or one without "list", reports null rather than an empty
                        // list, so the view must treat null as no cards.
                        view.myWillCardListSuccess(null);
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

    @Override
    public void myOutDatCardList(String id, int pageNo) {
        view.showLoading("正在加载...");
        model.myOutDatCardList(id, pageNo, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    if (jsonObject != null && jsonObject.containsKey("list")) {
                        List<MyCardListResult> datas = new ArrayList<>();
                        datas = JSON.parseArray(jsonObject.getString("list"), MyCardListResult.class);
                        view.myOutDatCardListSuccess(datas);
                    }else {
                        view.myOutDatCardListSuccess(null);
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

    @Override
    public void myCardUseRecord(String id, int pageNo) {
        view.showLoading("正在加载...");
        model.myCardUseRecord(id, pageNo, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    if (jsonObject != null && jsonObject.containsKey("list")) {
                        List<MyCardListResult> datas = new ArrayList<>();
                        datas = JSON.parseArray(jsonObject.getString("list"), MyCardListResult.class);
                        view.myCardUseRecordSuccess(datas);
                    }else {
                        view.myCardUseRecordSuccess(null);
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

    @Override
    public void myLockableCityList(String id, int pageNo,String shuType,MyCardListResult result) {
        view.showLoading("正在加载...");
        // shuType is forwarded to the model together with id and pageNo.
        model.myLockableCityList(id, pageNo,shuType, new IResultListener() {
            @Override
            public void success(Result result1) {
                if (TextUtils.equals(result1.getCode(), "0")) {
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result1.getDatas()));
                    if (jsonObject != null && jsonObject.containsKey("list")) {
                        List<MyLockableCityListResult> datas = new ArrayList<>();
                        datas = JSON.parseArray(jsonObject.getString("list"), MyLockableCityListResult.class);
                        view.myLockableCityListSuccess(datas,result);
                    }else {
                        // With no "list" the view gets a null city list but still receives the
                        // captured card object.
                        view.myLockableCityListSuccess(null,result);
                    }

                } else if (ResultUtil.action(view, result1)){}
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
