/*
 * Sends two signed requests, a product purchase and an account query, through the shared Retrofit
 * API service and reports each outcome to an IResultListener. Both methods build a string map of
 * form parameters, hash its serialized JSON plus a fixed suffix into a sign key, and pass the key
 * and the map to the service. The request runs on the RxJava IO scheduler, and the listener
 * callbacks are delivered on the Android main thread. No state is kept between calls.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.IMarketExchangeModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MarketExchangeModel implements IMarketExchangeModel{
    /**
     * Posts a purchase of count units of the item with the given id, paid with paymentType. Both
     * ints are sent as decimal strings, so count 2 and paymentType 1 become "2" and "1".
     */
    @Override
    public void buyProduct(String diandiToken, String id, int count, int paymentType, final IResultListener listener) {
        Map<String ,String> map = new HashMap<>();
        map.put("diandiToken",diandiToken);
        map.put("Infversion","1.0");
        map.put("id",id);
        map.put("count",""+count);
        map.put("paymentType",""+paymentType);
        // The sign key is computed over the whole map as it stands here, so any parameter put into
        // the map after this line would not be covered by signKey.
        String mContent = JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT";
        String signKey = OruitMD5.getMD5UpperCaseStr(mContent);
        // subscribeOn moves the network call to an IO thread and observeOn hands the callbacks
        // back to the Android main thread, so listener methods may touch views.
        RetrofitUtils.getApiService()
                .buyProduct(signKey,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {

                        // Null and non-null results go to separate listener methods, so success
                        // never receives a null here.
                        if(result != null)
                        listener.success(result);
                        else
                            listener.resultIsNull();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Under the RxJava contract onError ends the stream, so requestFinish is
                        // not called after requestError. A listener that clears a loading state
                        // must do so in both methods.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {

                        listener.requestFinish();
                    }
                });
    }

    /**
     * Queries the account for the token. Only the token and the interface version are sent and
     * signed, and the callbacks are handled as in buyProduct.
     */
    @Override
    public void getMyAccount(String diandiToken, final IResultListener listener) {
        Map<String ,String> map = new HashMap<>();
        map.put("diandiToken",diandiToken);
        map.put("Infversion","1.0");
        String mContent = JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT";
        String signKey = OruitMD5.getMD5UpperCaseStr(mContent);
        RetrofitUtils.getApiService()
                .getMyAccount(signKey,map)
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

                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {

                        listener.requestFinish();
                    }
                });
    }
}
