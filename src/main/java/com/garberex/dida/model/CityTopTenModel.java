/*
 * Fetches ranking lists through the shared Retrofit service. Each method builds a string map
 * holding the token, the order type, a fixed page size and version "1.0". It signs the map with
 * the upper-case MD5 of its SortField serialization plus a fixed suffix and sends both on the IO
 * scheduler, with the Result reported to an IResultListener on the main thread. The two methods
 * differ only in their page size and in the API method they call.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.ICitysTopTenModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CityTopTenModel implements ICitysTopTenModel {
    /**
     * Requests a ranking ordered by type. The int is turned into text, so 2 becomes "2". The page
     * size is fixed at "20" and no page number is sent, so only one page can be asked for.
     */
    @Override
    public void queryranking(String diandiToken, int type, IResultListener listener) {
        Map<String,String>joParams=new HashMap<>();
        joParams.put("diandiToken", diandiToken);
        joParams.put("orderBy",type+"");
        joParams.put("pageSize","20");
        joParams.put("Infversion", "1.0");

        String joString=JSONObject.toJSONString(joParams, SerializerFeature.SortField);
        // The signature covers the four entries above; changing the page size or adding a field
        // changes the signed text as well.
        String sign= OruitMD5.getMD5UpperCaseStr(joString+"SIGN_SALT_PLACEHOLDER");

        RetrofitUtils.getApiService()
                .queryranking(sign,joParams)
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
                        // A failure ends the request here and requestFinish is skipped, because
                        // onComplete does not follow onError.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        listener.requestFinish();
                    }
                });
    }

    /**
     * The same request as queryranking, with the page size fixed at "30" and sent to the
     * majorQueryranking API method.
     */
    @Override
    public void majorQueryranking(String diandiToken, int type, IResultListener listener) {
        Map<String,String>joParams=new HashMap<>();
        joParams.put("diandiToken", diandiToken);
        joParams.put("orderBy",type+"");
        joParams.put("pageSize","30");
        joParams.put("Infversion", "1.0");

        String joString=JSONObject.toJSONString(joParams, SerializerFeature.SortField);
        String sign= OruitMD5.getMD5UpperCaseStr(joString+"SIGN_SALT_PLACEHOLDER");

        RetrofitUtils.getApiService()
                .majorQueryranking(sign,joParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if (result!=null){
                            listener.success(result);
                        }else {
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
