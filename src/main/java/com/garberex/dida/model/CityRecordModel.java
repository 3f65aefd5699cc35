/*
 * Runs two paged queries for bought-city records, one by area and one by city. Each builds a
 * string map of token, id, page number and version "1.0", then signs it. The signature is the
 * upper-case MD5 of the map serialized with fastjson's SortField feature plus a fixed suffix. The
 * map and signature then go through the shared Retrofit service on the IO scheduler, and the
 * Result is delivered to an IResultListener on the main thread.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.ICityRecordModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 内容：城市战绩相关接口
 */

public class CityRecordModel implements ICityRecordModel {
    /**
     * Asks for one page of bought cities in an area. pageNum is sent as text, so page 1 goes out
     * as "1"; the method has no page-size field, so the page length is left to the server.
     */
    @Override
    public void queryBuyCityList(String diandiToken, String areaId, int pageNum, IResultListener listener) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("diandiToken", diandiToken);
        infoMap.put("areaId", areaId);
        infoMap.put("pageNum", "" + pageNum);
        infoMap.put("Infversion", "1.0");
        // Signing must follow every put above, since only entries present at this point are
        // covered.
        String signStr = JSONObject.toJSONString(infoMap, SerializerFeature.SortField);
        String oruitSign = OruitMD5.getMD5UpperCaseStr(signStr + "SIGN_SALT_PLACEHOLDER");

        RetrofitUtils.getApiService()
                .queryBuyCityList(oruitSign,infoMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        // A non-null Result goes to success and anything else goes to
                        // resultIsNull, once per emitted item.
                        if (result != null) {
                            listener.success(result);
                        } else {
                            listener.resultIsNull();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error the stream ends without onComplete, so requestFinish is
                        // not called on this path.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        listener.requestFinish();
                    }
                });
    }

    /**
     * The same page query keyed by cityId instead of areaId; it is sent to the queryMainCityList
     * API method, not to queryBuyCityList.
     */
    @Override
    public void majorQueryBuyCityList(String diandiToken, String cityId, int pageNum, IResultListener listener) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("diandiToken", diandiToken);
        infoMap.put("cityId", cityId);
        infoMap.put("pageNum", "" + pageNum);
        infoMap.put("Infversion", "1.0");
        String signStr = JSONObject.toJSONString(infoMap, SerializerFeature.SortField);
        String oruitSign = OruitMD5.getMD5UpperCaseStr(signStr + "SIGN_SALT_PLACEHOLDER");

        RetrofitUtils.getApiService()
                .queryMainCityList(oruitSign,infoMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if (result != null) {
                            listener.success(result);
                        } else {
                            listener.resultIsNull();
                        }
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
