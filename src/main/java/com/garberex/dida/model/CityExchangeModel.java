/*
 * Sends three signed wallet requests: reading the account, and buying an area by areaId or a city
 * by cityId at a given price. Each method builds a String map that always holds diandiToken and
 * Infversion "1.0", serializes it with fastjson's SortField feature, appends a fixed salt and
 * hashes the result into a sign. The sign and the same map then go to the matching Retrofit call.
 * The call runs on the io scheduler, and IResultListener is called back on the Android main
 * thread.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.ICityExchangeModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Buying a district or a city from the wallet.
 */
public class CityExchangeModel implements ICityExchangeModel {

    @Override
    public void getMyAccount(String diandiToken, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("Infversion", "1.0");
        // The salt is appended after serialization, so it is hashed but never sent.
        String mContent = JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT";
        String signKey = OruitMD5.getMD5UpperCaseStr(mContent);
        // The Disposable from onSubscribe is not kept, so nothing in this class cancels the
        // request once it is made.
        RetrofitUtils.getApiService()
                .getMyAccount(signKey, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        // A non-null Result goes to success and a null one to resultIsNull, so the
                        // listener never gets a null Result.
                        if (result != null)
                            listener.success(result);
                        else
                            listener.resultIsNull();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a stream with either onError or onComplete, never both, so
                        // after an error requestFinish is not called and listeners must end their
                        // loading state here too.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext on a normal end, which makes requestFinish the last
                        // callback of a successful request.
                        listener.requestFinish();
                    }
                });
    }

    /**
     * Same flow as getMyAccount, with areaId and price added to the signed map.
     */
    @Override
    public void addMainCity(String diandiToken, String areaId, double price, final IResultListener listener) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("diandiToken", diandiToken);
        infoMap.put("areaId", areaId);
        // The double is turned into text by string concatenation, so a price of 100 is sent and
        // signed as "100.0".
        infoMap.put("price", "" + price);
        infoMap.put("Infversion", "1.0");
        String signStr = JSONObject.toJSONString(infoMap, SerializerFeature.SortField);
        // The salt here is a different literal from the one in getMyAccount, and this literal is
        // the one hashed for this request.
        String oruitSign = OruitMD5.getMD5UpperCaseStr(signStr + "SIGN_SALT_PLACEHOLDER");
        RetrofitUtils.getApiService()
                .addMainCity(oruitSign, infoMap)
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

    /**
     * Same as addMainCity except that the id travels under the key cityId, so the signed JSON
     * differs from an area purchase with the same id.
     */
    @Override
    public void addMajorCity(String diandiToken, String cityId, double price, final IResultListener listener) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("diandiToken", diandiToken);
        infoMap.put("cityId", cityId);
        infoMap.put("price", "" + price);
        infoMap.put("Infversion", "1.0");
        String signStr = JSONObject.toJSONString(infoMap, SerializerFeature.SortField);
        String oruitSign = OruitMD5.getMD5UpperCaseStr(signStr + "SIGN_SALT_PLACEHOLDER");
        RetrofitUtils.getApiService()
                .addMajorCity(oruitSign, infoMap)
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
