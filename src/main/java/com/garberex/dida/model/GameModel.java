/*
 * Sends signed requests to the game endpoints of the API service and reports each reply to the
 * caller's IResultListener. Every method takes the same path. It puts string parameters in a
 * HashMap and computes a key from that map's JSON plus a fixed salt. It then gets an
 * Observable<Result> from RetrofitUtils.getApiService() and subscribes so the request runs on the
 * IO scheduler while listener callbacks run on the Android main thread. The class has no fields,
 * so calls share no state, can be made in any order, and each call issues its own request.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.IGameModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GameModel implements IGameModel {

    /**
     * Sends only the token and the Infversion value "1.0". The listener gets success or
     * resultIsNull for each emitted Result and then requestFinish when the stream completes. If
     * the request fails, it gets only requestError.
     */
    @Override
    public void getGameTypes(String diandiToken, IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("Infversion", "1.0");
        // The key is computed from the map as it stands at this point, so every parameter must be
        // put before this line; an entry added later would still be sent but would not be part of
        // the string the key comes from. fastjson serializes the map with
        // SerializerFeature.SortField, the salt string is appended, and
        // OruitMD5.getMD5UpperCaseStr turns that whole string into the key.
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        // Retrofit's RxJava adapter returns a cold Observable, so no request is made here; the
        // call starts when subscribe is invoked on the next statement.
        Observable<Result> observable = RetrofitUtils.getApiService().getGameTypes(key, map);
        // subscribeOn puts the network call on Schedulers.io(), and observeOn moves every callback
        // to the main thread, so listener methods can touch views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        // A non-null Result is passed to success unchanged; a null one is routed
                        // to resultIsNull instead, so success never receives null.
                        if(result != null)
                            listener.success(result);
                        else
                            listener.resultIsNull();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Under the RxJava contract, onError ends the stream and onComplete is not
                        // called afterwards, so requestFinish does not follow a failure; a
                        // listener that clears loading state in requestFinish has to do the same
                        // in requestError.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the last onNext of a stream that ended without error, so it
                        // always follows success or resultIsNull.
                        listener.requestFinish();
                    }
                });


    }

    /**
     * Same token and Infversion as getGameTypes, plus the page number; each page requested is a
     * separate subscription with its own callbacks.
     */
    @Override
    public void getRecommendList(String diandiToken,int pageNum, IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        // The map holds only strings, so pageNum is turned into text by concatenation, for example
        // 2 becomes "2". That text form is what is sent and what enters the key.
        map.put("pageNum", pageNum+"");
        map.put("Infversion", "1.0");
        // The key covers token, page and version, so two pages of the same list produce different
        // keys.
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        Observable<Result> observable = RetrofitUtils.getApiService().getRecommendList(key, map);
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
     * Sends four top-level entries (token, page, typeId and version), and the key computed below
     * covers all four together. Changing any one of them, such as moving from page 1 to page 2 of
     * the same type, gives a different key.
     */
    @Override
    public void getGameList(String diandiToken,String typeId, int pageNum, IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("pageNum", pageNum+"");
        // typeId is put as the caller passed it, with no conversion, unlike pageNum above.
        map.put("typeId", typeId);
        map.put("Infversion", "1.0");
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        Observable<Result> observable = RetrofitUtils.getApiService().getGameList(key, map);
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
     * Adds a game to the frequent list by sending gameId and typeId as top-level strings beside
     * the token and version. The service method it calls is addOftenGame.
     */
    @Override
    public void addOftengame(String diandiToken, String gameId, String typeId, IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("gameId", gameId);
        map.put("typeId", typeId);
        map.put("Infversion", "1.0");
        // gameId and typeId are already in the map here, so both are covered by the key.
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        Observable<Result> observable = RetrofitUtils.getApiService().addOftenGame(key, map);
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
     * This is the one method in this class whose game fields are not top-level map entries.
     * gameId, gameTypeId and the two short flags are packed into a nested JSONObject that is
     * stored as a single JSON string under "param".
     */
    @Override
    public void ledianRecord(String diandiToken, String gameId, String gameTypeId, short isGameAdvert, short recordType, IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("Infversion", "1.0");

        JSONObject joParam = new JSONObject();
        joParam.put("gameId", gameId);
        joParam.put("gameTypeId", gameTypeId);
        // The short arguments are stored as numbers in the nested JSON, so an isGameAdvert of 1 is
        // written as 1, not "1"; recordType is handled the same way.
        joParam.put("isGameAdvert", isGameAdvert);
        joParam.put("recordType", recordType);

        // Because param holds a string, its JSON appears quoted and escaped inside the outer
        // serialized map, for example "param":"{\"gameId\":\"7\",...}", and it is this escaped
        // form that enters the key.
        map.put("param", joParam.toJSONString());
        // param is put before this line, so the nested record fields are part of the signed
        // string.
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        Observable<Result> observable = RetrofitUtils.getApiService().ledianRecord(key, map);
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
