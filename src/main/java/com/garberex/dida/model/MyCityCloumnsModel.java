/*
 * Reads and updates user notice records for an area or city through the shared Retrofit API
 * service. queryUserNotice sends its arguments as flat map entries, while updateUserNotice nests
 * id and isShow inside a JSON string under the key param. Both sign the resulting map by hashing
 * its serialized JSON plus a fixed suffix. Requests run on the IO scheduler, and the
 * IResultListener is called on the Android main thread.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.IMyCityCloumnsModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MyCityCloumnsModel implements IMyCityCloumnsModel {

    /**
     * Queries notice data for the given area or city id. isShow is sent as a decimal string, so 1
     * becomes "1".
     */
    @Override
    public void queryUserNotice(String diandiToken, String areaOrCityId, int isShow, final IResultListener listener) {

        Map<String ,String> map = new HashMap<>();
        map.put("diandiToken",diandiToken);
        map.put("areaOrCityId",areaOrCityId);
        map.put("isShow",""+isShow);
        map.put("Infversion","1.0");
        String mContent = JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT";
        String signKey = OruitMD5.getMD5UpperCaseStr(mContent);

        RetrofitUtils.getApiService()
                .queryUserNotice(signKey,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {

                        // Only a non-null Result reaches success, and a null one triggers
                        // resultIsNull instead.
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
     * Updates one notice record. id and isShow travel only inside the param string, not as
     * top-level map entries.
     */
    @Override
    public void updateUserNotice(String diandiToken, String id, int isShow, final IResultListener listener) {

        Map<String ,String> map = new HashMap<>();
        map.put("diandiToken",diandiToken);
        map.put("Infversion","1.0");
        // isShow is put as a number while id stays a string. For example, id "7" with isShow 1
        // gives param the members "id":"7" and isShow:1, and the outer map holds that text as a
        // plain string value.
        JSONObject object = new JSONObject();
        object.put("id",id);
        object.put("isShow",isShow);
        map.put("param",object.toJSONString());
        // The signature covers param as an escaped string inside the outer JSON, so any change to
        // how param is built also changes signKey.
        String mContent = JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT";
        String signKey = OruitMD5.getMD5UpperCaseStr(mContent);
        RetrofitUtils.getApiService()
                .updateUserNotice(signKey,map)
                .subscribeOn(Schedulers.io())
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

                        // requestError is terminal for this update, and requestFinish is not
                        // called after it.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {

                        listener.requestFinish();
                    }
                });

    }
}
