/*
 * Fetches red packet details by id and recordId, and posts a record built from a packet type
 * string, a stopTime and five integers, both as signed requests through the RetrofitUtils API
 * service. getRedPacketDetail sends its identifiers as top-level map entries. ledianRecord packs
 * its seven values into a JSON string under the single key "param", next to the token and version.
 * In both methods the sign is taken from the finished map, the request runs on the RxJava IO
 * scheduler, and the outcome reaches the IResultListener on the Android main thread.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.IRedPacketDetailGFModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RedPacketDetailGFModel implements IRedPacketDetailGFModel {

    @Override
    public void getRedPacketDetail(String diandiToken, String id, String recordId, final IResultListener resultListener) {
        // RedPacketDetailUserModel uses this same endpoint with the same parameters, so the only
        // difference between the two is which class the caller uses.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("diandiToken", diandiToken);
        parameterMap.put("id", id);
        parameterMap.put("recordId", recordId);
        parameterMap.put("Infversion", "1.0");

        String sign = OruitMD5.getMD5UpperCaseStr(
                JSONObject.toJSONString(parameterMap, SerializerFeature.SortField) + "SIGN_SALT_PLACEHOLDER");

        Observable<Result> observable = RetrofitUtils.getApiService().getRedPacketDetail(sign, parameterMap);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if (result != null) {
                            resultListener.success(result);
                        } else {
                            resultListener.resultIsNull();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        resultListener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        resultListener.requestFinish();
                    }
                });
    }

    @Override
    public void ledianRecord(String diandiToken, String userOrOfficialPacket, String stopTime, int isClickPic, int isKeepPic, int clickAdvert, int closeAdvent, int recordType, final IResultListener resultListener) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("diandiToken", diandiToken);
        parameterMap.put("Infversion", "1.0");
        // The seven values are nested in one JSON object. The integers keep their numeric type
        // inside it, so recordType 2 appears as the number 2, not the string "2".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userOrOfficialPacket",userOrOfficialPacket);
        jsonObject.put("stopTime",stopTime);
        jsonObject.put("isClickPic",isClickPic);
        jsonObject.put("isKeepPic",isKeepPic);
        jsonObject.put("clickAdvert",clickAdvert);
        jsonObject.put("closeAdvent",closeAdvent);
        jsonObject.put("recordType",recordType);
        // Because param is a string inside a string map, the nested object is serialized twice:
        // once here, and again as an escaped string when the map is serialized for the sign.
        parameterMap.put("param",jsonObject.toJSONString());

        String sign = OruitMD5.getMD5UpperCaseStr(
                JSONObject.toJSONString(parameterMap, SerializerFeature.SortField) + "SIGN_SALT_PLACEHOLDER");

        // The nested fields reach the server only inside param; none of them is a top-level
        // parameter.
        Observable<Result> observable = RetrofitUtils.getApiService().ledianRecord(sign, parameterMap);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if (result != null) {
                            resultListener.success(result);
                        } else {
                            resultListener.resultIsNull();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        resultListener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        resultListener.requestFinish();
                    }
                });
    }
}
