/*
 * Signs and sends two account requests, a user info lookup and an Alipay withdrawal, and reports
 * each outcome to an IResultListener. Each method fills a string map with diandiToken, Infversion
 * and any request fields, serializes it with fastjson, appends a salt, and passes the uppercase
 * MD5 digest with the map to the Retrofit API service. RxJava runs the call on an I/O thread and
 * calls the listener on the Android main thread.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.IWithdrawCashModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WithdrawCashModel implements IWithdrawCashModel {

    /**
     * Both methods return before the request finishes, so the listener is the only place a result
     * appears.
     */
    @Override
    public void getUserInfo(String diandiToken,final IResultListener listener) {
        Map<String,String> parmaMap = new HashMap<>();
        parmaMap.put("diandiToken",diandiToken);
        parmaMap.put("Infversion", "1.0");
        // The digest covers this JSON text, so a key put into parmaMap after this line would still
        // be sent but would not be part of md5.
        String parma  = JSONObject.toJSONString(parmaMap, SerializerFeature.SortField);
        // request signature: MD5 of the sorted JSON parameters plus the signing salt
        String md5 = OruitMD5.getMD5UpperCaseStr(parma + "YOUR_SIGN_SALT");
        RetrofitUtils.getApiService().getUserInfo(md5,parmaMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(Result result) {
                        // success is reached only with a non-null Result; a null one goes to
                        // resultIsNull instead.
                        if (result != null){
                            listener.success(result);
                        }else{
                            listener.resultIsNull();
                        }
                    }

                    // RxJava ends a stream with either onError or onComplete, never both, so after
                    // a failure requestFinish is not called.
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
    public void withdrawCashAlipay(String diandiToken, Double amount, String account, String realName, String channelNo,String mode, final IResultListener listener) {
        Map<String,String> parmaMap = new HashMap<>();
        parmaMap.put("diandiToken",diandiToken);
        parmaMap.put("Infversion", "1.0");
        // Concatenating the Double gives text such as "12.5" for 12.5 or "100.0" for 100.0, and a
        // null amount becomes "null".
        parmaMap.put("amount", amount+"");
        parmaMap.put("realName", realName);
        parmaMap.put("channelNo", channelNo);
        parmaMap.put("mode", mode);
        String parma  = JSONObject.toJSONString(parmaMap, SerializerFeature.SortField);
        String md5 = OruitMD5.getMD5UpperCaseStr(parma + "YOUR_SIGN_SALT");
        // This uses the same signing, threading and callbacks as getUserInfo, sent through
        // pickOutAlipay.
        RetrofitUtils.getApiService().pickOutAlipay(md5,parmaMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(Result result) {
                        if (result != null){
                            listener.success(result);
                        }else{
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
