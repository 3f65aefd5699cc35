/*
 * Each public method sends one signed request for city data through the shared Retrofit API
 * service and reports the outcome to the caller's IResultListener. Every method follows the same
 * path. It puts the token, the call's own fields and the interface version "1.0" into a string
 * map. It serializes that map with fastjson's SortField feature, appends a fixed suffix and takes
 * the upper-case MD5 as the signature. It then passes the signature and the same map to one API
 * method. The request runs on the IO scheduler and every listener callback arrives on the Android
 * main thread. The class keeps no state between calls, so its methods can be called in any order
 * and more than once.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.ICityModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 内容：普通城市相关接口
 */

public class CityModel implements ICityModel {
    /**
     * Requests main-city data for one area. The token and areaId are stored exactly as given, with
     * no check, and the version entry is fixed at "1.0" for every call in this class.
     */
    @Override
    public void getMaincity(String diandiToken, String areaId, IResultListener listener) {
        // All values in this map are strings, so any numeric field is turned into text before it
        // is put; the same map is both signed and sent.
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("diandiToken", diandiToken);
        infoMap.put("areaId", areaId);
        infoMap.put("Infversion", "1.0");
        // The signature is taken from the map exactly as it stands at this point, so every entry
        // must be put before this line; an entry added later would be sent but would not be
        // covered by the signature.
        String signStr = JSONObject.toJSONString(infoMap, SerializerFeature.SortField);
        // The upper-case MD5 of the serialized map plus the fixed suffix becomes the signature
        // passed beside the map, so the map must not change between this line and the API call
        // below.
        String oruitSign = OruitMD5.getMD5UpperCaseStr(signStr + "SIGN_SALT_PLACEHOLDER");

        // subscribeOn moves the network call onto the IO thread pool, and observeOn hands every
        // callback below to the main thread, so the listener may update views directly.
        RetrofitUtils.getApiService()
                .getMaincity(oruitSign, infoMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    // The Disposable is not stored, so nothing in this class can cancel the
                    // request once it has started; the subscription lasts until the stream ends or
                    // fails.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        // A non-null Result goes to success, anything else to resultIsNull, so the
                        // listener gets exactly one of these two calls for each emitted item.
                        if (result != null) {
                            listener.success(result);
                        } else {
                            listener.resultIsNull();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures arrive here; by the Observer contract
                        // onComplete does not follow an error, so on this path requestFinish is
                        // never called and the listener must treat requestError as the end of the
                        // request.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after a normal end of the stream, once onNext has delivered
                        // its item.
                        listener.requestFinish();
                    }
                });
    }

    /**
     * Same flow as getMaincity, but keyed by cityId instead of areaId and sent to the getByCityNo
     * API method, so the server sees a "cityId" field rather than "areaId".
     */
    @Override
    public void getMajorcity(String diandiToken, String cityId, IResultListener listener) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("diandiToken", diandiToken);
        infoMap.put("cityId", cityId);
        infoMap.put("Infversion", "1.0");
        String signStr = JSONObject.toJSONString(infoMap, SerializerFeature.SortField);
        String oruitSign = OruitMD5.getMD5UpperCaseStr(signStr + "SIGN_SALT_PLACEHOLDER");

        RetrofitUtils.getApiService()
                .getByCityNo(oruitSign, infoMap)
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

    /**
     * Sends an update for a bought-city entry. Unlike the query methods, id, areaId and isLock are
     * not top-level entries but are packed into one nested JSON object under the key "param"; only
     * the token and version stay at the top level.
     */
    @Override
    public void updateBuyCityList(String diandiToken, String id, String areaId, String isLock, IResultListener listener) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("diandiToken", diandiToken);

        JSONObject paramJson = new JSONObject();
        paramJson.put("areaId", areaId);
        paramJson.put("id", id);
        paramJson.put("isLock", isLock);

        // The nested object is turned into text first, so in the signed JSON "param" is a quoted
        // string value, not an object. The signature therefore depends on the exact text this call
        // produces, including its key order and escaping.
        infoMap.put("param", paramJson.toJSONString());
        infoMap.put("Infversion", "1.0");

        // Signing happens after both "param" and "Infversion" are in the map, so both are covered
        // by the signature.
        String signStr = JSONObject.toJSONString(infoMap, SerializerFeature.SortField);
        String oruitSign = OruitMD5.getMD5UpperCaseStr(signStr + "SIGN_SALT_PLACEHOLDER");

        RetrofitUtils.getApiService()
                .updateBuyCityList(oruitSign, infoMap)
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

    /**
     * Queries user notices for one area or city id. isShow is an int that is turned into text
     * because the map holds only strings, so 1 is sent as "1" and 0 as "0".
     */
    @Override
    public void queryUserNotice(String diandiToken, String areaOrCityId, int isShow, IResultListener listener) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("diandiToken", diandiToken);
        infoMap.put("areaOrCityId", areaOrCityId);
        infoMap.put("isShow", "" + isShow);
        infoMap.put("Infversion", "1.0");
        String signStr = JSONObject.toJSONString(infoMap, SerializerFeature.SortField);
        String oruitSign = OruitMD5.getMD5UpperCaseStr(signStr + "SIGN_SALT_PLACEHOLDER");

        RetrofitUtils.getApiService()
                .queryUserNotice(oruitSign, infoMap)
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

    /**
     * Same request shape and fields as getMaincity, but sent to the maincityTest API method; the
     * suffix is held in a local variable here, yet the signing steps are identical.
     */
    @Override
    public void mainCityTest(String token, String areaId, IResultListener listener) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("diandiToken", token);
        infoMap.put("areaId", areaId);
        infoMap.put("Infversion", "1.0");
        String signStr = JSONObject.toJSONString(infoMap, SerializerFeature.SortField);
        String key = "SIGN_SALT_PLACEHOLDER";
        String oruitSign = OruitMD5.getMD5UpperCaseStr(signStr + key);

        RetrofitUtils.getApiService()
                .maincityTest(oruitSign,infoMap)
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

    /**
     * Fetches one page of valid cards. pageNum becomes text, so page 2 is sent as "2", while
     * areaRangeType is passed through unchanged.
     */
    @Override
    public void validCardList(String token, int pageNum, String areaRangeType, IResultListener listener) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("diandiToken", token);
        infoMap.put("pageNum", "" + pageNum);
        infoMap.put("areaRangeType", areaRangeType);
        infoMap.put("Infversion", "1.0");
        String signStr = JSONObject.toJSONString(infoMap, SerializerFeature.SortField);
        String key = "SIGN_SALT_PLACEHOLDER";
        String oruitSign = OruitMD5.getMD5UpperCaseStr(signStr + key);

        RetrofitUtils.getApiService()
                .validCardList(oruitSign,infoMap)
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

    /**
     * Locks a main city with a card. mainCityId, cardId and areaRangeType are all top-level map
     * entries, so each is covered by the signature directly and none is nested.
     */
    @Override
    public void lockMainCity(String token, String mainCityId, String cardId, String areaRangeType, IResultListener listener) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("diandiToken", token);
        infoMap.put("mainCityId", mainCityId);
        infoMap.put("cardId", cardId);
        infoMap.put("areaRangeType", areaRangeType);
        infoMap.put("Infversion", "1.0");
        String signStr = JSONObject.toJSONString(infoMap, SerializerFeature.SortField);
        String key = "SIGN_SALT_PLACEHOLDER";
        String oruitSign = OruitMD5.getMD5UpperCaseStr(signStr + key);

        RetrofitUtils.getApiService()
                .lockMainCity(oruitSign,infoMap)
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

    /**
     * Takes the same fields as lockMainCity except cardId and sends them to the unlockMainCity API
     * method.
     */
    @Override
    public void unlockMainCity(String token, String mainCityId, String areaRangeType, IResultListener listener) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("diandiToken", token);
        infoMap.put("mainCityId", mainCityId);
        infoMap.put("areaRangeType", areaRangeType);
        infoMap.put("Infversion", "1.0");
        String signStr = JSONObject.toJSONString(infoMap, SerializerFeature.SortField);
        String key = "SIGN_SALT_PLACEHOLDER";
        String oruitSign = OruitMD5.getMD5UpperCaseStr(signStr + key);

        RetrofitUtils.getApiService()
                .unlockMainCity(oruitSign,infoMap)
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
