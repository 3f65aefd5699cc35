/*
 * Handles a lord's notices through four independent requests: picture upload is handed to
 * RedPacketModel, while add, update and delete each build a signed request of their own. Add and
 * update send the same notice fields, and update also sends the notice id; delete sends only the
 * id and the area or city id. Each request puts the token and Infversion 1.0 in a String map,
 * nests its fields as JSON text under param, digests the map's JSON plus a fixed suffix into a
 * key, and reports to the listener on the Android main thread.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.ICityCloumnEditModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A lord's notice: picture upload, add, update and delete.
 */
public class CityCloumnEditModel implements ICityCloumnEditModel {

    @Override
    public void uploadCloumPicsOSS(String diandiToken, int type, List<File> filesList, IResultListener listener) {
        // the same upload as a red packet's pictures, with the notice's type
        new RedPacketModel().uploadRedPacketOSS(diandiToken, type, filesList, listener);
    }

    @Override
    public void addUserNotice(String diandiToken, String notice, String areaOrCityId, int isShow, int type,
                              List<Long> pictureIdList, String url, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("Infversion", "1.0");
        // Fields go into a JSONObject, so isShow and type stay numbers and pictureIdList stays a
        // JSON array inside the param text.
        JSONObject object = new JSONObject();
        object.put("notice", notice);
        object.put("areaOrCityId", areaOrCityId);
        object.put("isShow", isShow);
        object.put("type", type);
        // fastjson leaves out null values by default, so a null pictureIdList or url is absent
        // from param rather than sent as null.
        object.put("pictureIdList", pictureIdList);
        object.put("url", url);
        // param is stored as text because the map holds only String values; the key below is
        // computed over that text.
        map.put("param", object.toJSONString());
        // The digest input is the map's JSON text with the fixed suffix appended, built only after
        // all three entries are in the map.
        String mContent = JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT";
        String signKey = OruitMD5.getMD5UpperCaseStr(mContent);
        RetrofitUtils.getApiService()
                .addUserNotice(signKey, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        // A non-null reply goes to success even when its code reports a failure;
                        // checking the code is left to the listener.
                        if (result != null)
                            listener.success(result);
                        else
                            listener.resultIsNull();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error RxJava does not call onComplete, so requestFinish is
                        // skipped for a failed request.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        listener.requestFinish();
                    }
                });
    }

    @Override
    public void delUserNotice(String diandiToken, String id, String areaOrCityId, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("Infversion", "1.0");
        // Deletion names the notice by id and also sends areaOrCityId with it.
        JSONObject object = new JSONObject();
        object.put("id", id);
        object.put("areaOrCityId", areaOrCityId);
        map.put("param", object.toJSONString());
        String mContent = JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT";
        String signKey = OruitMD5.getMD5UpperCaseStr(mContent);
        RetrofitUtils.getApiService()
                .delUserNotice(signKey, map)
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
    public void updateUserNotice(String diandiToken, String id, String notice, String areaOrCityId, int isShow, int type,
                                 List<Long> pictureIdList, String url, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("Infversion", "1.0");
        JSONObject object = new JSONObject();
        // Same fields as addUserNotice plus the notice id; fields left null are dropped from
        // param, as in addUserNotice.
        object.put("id", id);
        object.put("notice", notice);
        object.put("areaOrCityId", areaOrCityId);
        object.put("isShow", isShow);
        object.put("type", type);
        object.put("pictureIdList", pictureIdList);
        object.put("url", url);
        // As in the other two requests, param must be complete before the key is computed on the
        // next line.
        map.put("param", object.toJSONString());
        String mContent = JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT";
        String signKey = OruitMD5.getMD5UpperCaseStr(mContent);
        RetrofitUtils.getApiService()
                .updateUserNotice(signKey, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        // Routing matches addUserNotice: non-null replies go to success, null ones
                        // to resultIsNull.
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
                        // Runs only on normal completion, after onNext.
                        listener.requestFinish();
                    }
                });
    }
}
