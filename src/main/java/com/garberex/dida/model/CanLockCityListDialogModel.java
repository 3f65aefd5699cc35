package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.ICanLockCityListDialogModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Lock-card dialog: the districts or cities a card can lock, and locking one.
 */
public class CanLockCityListDialogModel implements ICanLockCityListDialogModel {

    @Override
    public void myLockableCityList(String diandiToken, int pageNum, String areaRangeType, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("pageNum", "" + pageNum);
        map.put("areaRangeType", areaRangeType);
        map.put("Infversion", "1.0");
        String mContent = JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT";
        String signKey = OruitMD5.getMD5UpperCaseStr(mContent);
        RetrofitUtils.getApiService()
                .myLockableCityList(signKey, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if (result != null)
                            listener.success(result);
                        else
                            listener.resultIsNull();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        listener.requestFinish();
                    }
                });
    }

    @Override
    public void lockMainCity(String diandiToken, String mainCityId, String cardId, String areaRangeType, final IResultListener listener) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("diandiToken", diandiToken);
        infoMap.put("mainCityId", mainCityId);
        infoMap.put("cardId", cardId);
        infoMap.put("areaRangeType", areaRangeType);
        infoMap.put("Infversion", "1.0");
        String signStr = JSONObject.toJSONString(infoMap, SerializerFeature.SortField);
        String oruitSign = OruitMD5.getMD5UpperCaseStr(signStr + "SIGN_SALT_PLACEHOLDER");
        RetrofitUtils.getApiService()
                .lockMainCity(oruitSign, infoMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if (result != null)
                            listener.success(result);
                        else
                            listener.resultIsNull();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        listener.requestFinish();
                    }
                });
    }
}
