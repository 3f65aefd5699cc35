/*
 * Runs the user account calls: reading the profile, sending a message to a mobile number, binding
 * a mobile with a code, changing the username and binding payment details. Every method builds a
 * String map holding the token under diandiToken and Infversion "1.0". It serializes the map with
 * fastjson, takes the uppercase MD5 of that JSON plus the salt, and passes hash and map to the
 * matching Retrofit API method. Work runs on the io scheduler and listener callbacks arrive on the
 * Android main thread. The class has no fields, so calls share no state and may overlap.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.IUserInfoModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UserInfoModel implements IUserInfoModel {
    @Override
    public void getUserInfo(String token, final IResultListener listener) {
        Map<String,String> retuestMap = new HashMap<>();
        retuestMap.put("diandiToken",token);
        retuestMap.put("Infversion","1.0");
        String retuestParamStr = JSONObject.toJSONString(retuestMap,SerializerFeature.SortField);
        // request signature: MD5 of the sorted parameters plus salt
        String retuestOruitAuth = OruitMD5.getMD5UpperCaseStr(retuestParamStr+"YOUR_SIGN_SALT");

        RetrofitUtils.getApiService().getUserInfo(retuestOruitAuth,retuestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                               @Override
                               public void onSubscribe(Disposable d) { }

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

    @Override
    public void sendMessage(String token, String mobile, final IResultListener listener) {
        Map<String,String> retuestMap = new HashMap<>();
        retuestMap.put("diandiToken",token);
        retuestMap.put("mobile",mobile);
        retuestMap.put("Infversion","1.0");
        String retuestParamStr = JSONObject.toJSONString(retuestMap,SerializerFeature.SortField);
        // request signature: MD5 of the sorted parameters plus salt
        String retuestOruitAuth = OruitMD5.getMD5UpperCaseStr(retuestParamStr+"YOUR_SIGN_SALT");

        RetrofitUtils.getApiService().sendMessage(retuestOruitAuth,retuestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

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

    @Override
    public void bandMobile(String token, String mobile, String code, final IResultListener listener) {
        Map<String,String> retuestMap = new HashMap<>();
        retuestMap.put("diandiToken",token);
        retuestMap.put("mobile",mobile);
        retuestMap.put("code",code);
        retuestMap.put("Infversion","1.0");
        String retuestParamStr = JSONObject.toJSONString(retuestMap,SerializerFeature.SortField);
        // request signature: MD5 of the sorted parameters plus salt
        String retuestOruitAuth = OruitMD5.getMD5UpperCaseStr(retuestParamStr+"YOUR_SIGN_SALT");

        RetrofitUtils.getApiService().bandMobile(retuestOruitAuth,retuestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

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

    @Override
    public void updateUser(String token, String username, final IResultListener listener) {
        Map<String,String> retuestMap = new HashMap<>();
        retuestMap.put("diandiToken",token);
        retuestMap.put("username",username);
        retuestMap.put("Infversion","1.0");
        String retuestParamStr = JSONObject.toJSONString(retuestMap,SerializerFeature.SortField);
        // request signature: MD5 of the sorted parameters plus salt
        String retuestOruitAuth = OruitMD5.getMD5UpperCaseStr(retuestParamStr+"YOUR_SIGN_SALT");

        RetrofitUtils.getApiService().updateUser(retuestOruitAuth,retuestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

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

    @Override
    public void bandPayInfo(String token, String channelType, String channelNo, String realName, final IResultListener listener) {
        Map<String,String> retuestMap = new HashMap<>();
        retuestMap.put("diandiToken",token);
        JSONObject param = new JSONObject();
        param.put("channelType",channelType);
        param.put("channelNo",channelNo);
        param.put("realName",realName);
        retuestMap.put("param",param.toJSONString());
        retuestMap.put("Infversion","1.0");
        String retuestParamStr = JSONObject.toJSONString(retuestMap,SerializerFeature.SortField);
        // request signature: MD5 of the sorted parameters plus salt
        String retuestOruitAuth = OruitMD5.getMD5UpperCaseStr(retuestParamStr+"YOUR_SIGN_SALT");

        // The request goes to the bandAlipay endpoint whatever channelType holds; the channel only
        // travels as a value inside param.
        RetrofitUtils.getApiService().bandAlipay(retuestOruitAuth,retuestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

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
