/*
 * Loads one page of video entries, ten at a time, through a signed request. The token, page
 * number, page size and Infversion "1.0" are serialized with fastjson, hashed with the salt into
 * an uppercase MD5, and sent with the map via the Retrofit API service. The call runs on the io
 * scheduler, and callbacks land on the Android main thread. On failure the listener gets
 * requestFinish instead of requestError, and a successful load ends without requestFinish.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.IVideoModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class VideoModel implements IVideoModel {
    @Override
    public void getVideoInfo(String token, Integer pageNum, final IResultListener listener) {
        Map<String,String> retuestMap = new HashMap<>();
        retuestMap.put("diandiToken",token);
        // The Integer is concatenated, so 4 becomes "4" and a null pageNum becomes the text
        // "null", which is then signed and sent.
        retuestMap.put("pageNum",pageNum+"");
        // The page size is always "10" and is part of the signed text, so the server sees ten per
        // page whatever the caller wants.
        retuestMap.put("pageSize","10");
        retuestMap.put("Infversion","1.0");
        String retuestParamStr = JSONObject.toJSONString(retuestMap,SerializerFeature.SortField);
        // request signature: MD5 of the sorted parameters plus salt
        String retuestOruitAuth = OruitMD5.getMD5UpperCaseStr(retuestParamStr+"YOUR_SIGN_SALT");

        RetrofitUtils.getApiService().videolist(retuestOruitAuth,retuestMap)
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
                        // The error is printed to standard output and the listener only gets
                        // requestFinish; requestError is never called here.
                        System.out.println(e);
                        listener.requestFinish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
