/*
 * Submits one feedback message. It puts content and contact as JSON text under "param", next to
 * the token and version "1.0". It then signs the map with the upper-case MD5 of its SortField
 * serialization plus a fixed suffix and sends it through the shared Retrofit service on the IO
 * scheduler, with the listener called on the main thread.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.IFeadBackModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈相关接口
 */

public class FeadBackModel implements IFeadBackModel{
    /**
     * content and contact are passed on as given, with no length or empty check, and are nested
     * rather than sent as top-level fields.
     */
    @Override
    public void updataFeedBack(String diandiToken, String content, String contact, IResultListener listener) {
        Map<String,String>joParam=new HashMap<>();
        joParam.put("diandiToken",diandiToken);
        JSONObject paramJo=new JSONObject();
        paramJo.put("content",content);
        paramJo.put("contact",contact);
        // The nested object is stored as text, so the signature covers its exact serialized form.
        joParam.put("param",paramJo.toJSONString());
        joParam.put("Infversion","1.0");
        String sign=OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(joParam, SerializerFeature.SortField)+"SIGN_SALT_PLACEHOLDER");
        RetrofitUtils.getApiService()
                .updataFeedBack(sign,joParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        // A non-null Result goes to success, otherwise resultIsNull is called.
                        if (result!=null){
                            listener.success(result);
                        }else {
                            listener.resultIsNull();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure reaches requestError and the stream ends there, so
                        // requestFinish is not called afterwards.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        listener.requestFinish();
                    }
                });
    }
}
