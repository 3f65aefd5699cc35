/*
 * Sends one update check to updateVersion. The caller's token and version code go into a String
 * map, and the map's JSON text plus a fixed suffix is digested into a key. The request runs on an
 * IO thread, and each listener callback runs on the Android main thread.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.IAppSettingModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings screen: update check (dida/updateVersion, as on the home screen).
 */
public class AppSettingModel implements IAppSettingModel {

    @Override
    public void checkNewVersion(String diandiToken, String versionCode, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        JSONObject joParam = new JSONObject();
        // versionCode is nested inside param as JSON text, because the map holds only String
        // values.
        joParam.put("versionCode", versionCode);
        map.put("param", joParam.toJSONString());
        map.put("Infversion", "1.0");
        // The key is computed after every entry is in the map, so an entry added later would be
        // sent but not covered by the key.
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        RetrofitUtils.getApiService()
                .updateVersion(key, map)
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
                        // On failure RxJava calls onError instead of onComplete, so requestFinish
                        // is not called after requestError.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        listener.requestFinish();
                    }
                });
    }
}
