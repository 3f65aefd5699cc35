/*
 * Issues signed requests for red packets, area and city lookups, version and notice checks, and
 * mobile verification, and delivers each reply through an IResultListener on the main thread. Each
 * method fills a HashMap with the token, Infversion "1.0" and either top-level fields or one
 * "param" JSON string. It derives the key from that map using fastjson, the fixed salt and
 * OruitMD5, then subscribes to the API service Observable on the IO scheduler. getRedPacketList
 * and openRedPacket also log the key through ViseLog before sending. The class holds no fields, so
 * calls are independent and may overlap.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.vise.log.ViseLog;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.IHomeModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HomeModel implements IHomeModel {

    /**
     * The location arguments travel inside param rather than as top-level entries. longitude and
     * latitude are doubles and stay numbers in that JSON, so 116.4 is written as 116.4. country,
     * province, city and district are strings and are written as given.
     */
    @Override
    public void getRedPacketList(String diandiToken, double longitude, double latitude,String country ,String province, String city, String district,IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("Infversion", "1.0");
        JSONObject joParams = new JSONObject();
        joParams.put("latitude",latitude);
        joParams.put("longitude",longitude);
        joParams.put("country",country);
        joParams.put("province",province);
        joParams.put("city",city);
        joParams.put("district",district);
        // Nested JSON is stored as one string, so the outer map still contains only String values,
        // which is what Map<String, String> requires.
        map.put("param", joParams.toJSONString());
        // param is already in the map, so the whole location JSON is part of the signed string.
        // Moving the param put below this line would send the location but leave it out of the
        // key.
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        // Writes the computed key at debug level; it has no effect on the request or its result.
        ViseLog.d("getRedPacketList.key-->"+key);
        Observable<Result> observable = RetrofitUtils.getApiService().getRedPacketList(key, map);
        // The request runs on Schedulers.io(), and onNext, onError and onComplete are delivered on
        // the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        // A null Result is sent to resultIsNull rather than success, so success
                        // handlers can assume a non-null argument.
                        if(result != null)
                            listener.success(result);
                        else
                            listener.resultIsNull();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure only requestError runs; requestFinish is reserved for
                        // streams that complete.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        listener.requestFinish();
                    }
                });
    }

    /**
     * Wraps the packet id in param, so an id of "5" becomes the param string {"id":"5"}. The id
     * stays a JSON string even when it looks numeric.
     */
    @Override
    public void openRedPacket(String diandiToken, String id, IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("Infversion", "1.0");
        JSONObject joParam = new JSONObject();
        joParam.put("id",id);
        map.put("param", joParam.toJSONString());
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        // Logs this request's key the same way getRedPacketList does, before the call is made.
        ViseLog.d("openRedPacket.key-->"+key);
        Observable<Result> observable = RetrofitUtils.getApiService().openRedPacket(key, map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if(result != null)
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
     * Builds the same param as openRedPacket and adds encryption, written as JSON true or false,
     * and passWord. It goes through the same openRedPacket service call, so the two methods differ
     * only in the param contents and therefore in the key. No key is logged here.
     */
    @Override
    public void openRedPacketJM(String diandiToken, String id, boolean encryption, String passWord, IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("Infversion", "1.0");
        JSONObject joParam = new JSONObject();
        joParam.put("id",id);
        joParam.put("encryption",encryption);
        joParam.put("passWord",passWord);
        // All three param fields are inside the string stored here, so each of them affects the
        // key computed next.
        map.put("param", joParam.toJSONString());
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        Observable<Result> observable = RetrofitUtils.getApiService().openRedPacket(key, map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if(result != null)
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
     * Sends only the token and Infversion and issues its request through the service's
     * currentPrice call. The Result reaches the listener unchanged.
     */
    @Override
    public void checkCode(String diandiToken, IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("Infversion", "1.0");
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        Observable<Result> observable = RetrofitUtils.getApiService().currentPrice(key, map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if(result != null)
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
     * versionCode arrives as a String and is wrapped in param, so a value of "12" is sent as the
     * string "12" inside that JSON.
     */
    @Override
    public void checkNewVersion(String diandiToken, String versionCode, IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        JSONObject joParam = new JSONObject();
        joParam.put("versionCode", versionCode);
        map.put("param",joParam.toJSONString());
        // Infversion is put after param here, unlike the other methods. This still works because
        // every entry is in the map before the key is computed on the next line.
        map.put("Infversion", "1.0");
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        // The request goes through the service's updateVersion call.
        Observable<Result> observable = RetrofitUtils.getApiService().updateVersion(key, map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if(result != null)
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
     * A token-only request that goes through the service's getBigNotice call; its key covers just
     * diandiToken and Infversion.
     */
    @Override
    public void checkDiyNotice(String diandiToken, IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("Infversion", "1.0");
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        Observable<Result> observable = RetrofitUtils.getApiService().getBigNotice(key, map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if(result != null)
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
     * areaId is a top-level entry, not wrapped in param, so the map holds diandiToken, areaId and
     * Infversion, and the key covers all three.
     */
    @Override
    public void getMaincity(String diandiToken, String areaId, IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("areaId", areaId);
        map.put("Infversion", "1.0");
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        // The request goes through the service's getMaincity call.
        Observable<Result> observable = RetrofitUtils.getApiService().getMaincity(key, map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if(result != null)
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
     * Like getMaincity, but with a top-level cityId and the service's getByCityNo call.
     */
    @Override
    public void getMajorcity(String diandiToken, String cityId, IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("cityId", cityId);
        map.put("Infversion", "1.0");
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        Observable<Result> observable = RetrofitUtils.getApiService().getByCityNo(key, map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if(result != null)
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
     * mobile is sent as a top-level string exactly as passed; nothing here checks its format
     * before it goes into the key and the request.
     */
    @Override
    public void sendMessage(String diandiToken, String mobile, IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("mobile", mobile);
        map.put("Infversion", "1.0");
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        // The key and the map go to the service's sendMessage call; the reply reaches the listener
        // through the callbacks below.
        Observable<Result> observable = RetrofitUtils.getApiService().sendMessage(key,map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if(result != null)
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
     * Sends mobile and code as top-level entries next to the token. Both are in the key, so the
     * key always matches the exact strings passed in.
     */
    @Override
    public void bandMobile(String diandiToken, String mobile, String code, IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("Infversion", "1.0");
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        Observable<Result> observable = RetrofitUtils.getApiService().bandMobile(key,map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if(result != null)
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
