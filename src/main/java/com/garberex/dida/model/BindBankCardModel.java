/*
 * Makes two signed requests for bank card binding: queryCard looks up a card number, and
 * bandPayInfo sends the card as a payment channel through the bandAlipay service method. Both
 * build a String map with the caller's token and Infversion 1.0, digest the map's JSON text plus a
 * fixed suffix into a key, and run the call on an IO thread. Results reach the listener on the
 * Android main thread. The two methods share no state, so they may be called in any order.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.IBindBankCardModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Bank card binding: card lookup and binding the card as the withdrawal channel.
 */
public class BindBankCardModel implements IBindBankCardModel {

    /**
     * Binds like the Alipay binding in UserInfoModel, with the bank name added.
     */
    @Override
    public void bandPayInfo(String diandiToken, String channelType, String channelNo, String realName, String bankName, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        // The four channel fields are nested in one JSON object and stored as the text of the
        // param entry, since the map holds only Strings.
        JSONObject param = new JSONObject();
        param.put("channelType", channelType);
        param.put("channelNo", channelNo);
        param.put("realName", realName);
        param.put("bankName", bankName);
        map.put("param", param.toJSONString());
        map.put("Infversion", "1.0");
        String paramStr = JSONObject.toJSONString(map, SerializerFeature.SortField);
        // paramStr is built from the finished map, so every entry must be put before this line to
        // be covered by the key.
        String key = OruitMD5.getMD5UpperCaseStr(paramStr + "YOUR_SIGN_SALT");
        RetrofitUtils.getApiService()
                .bandAlipay(key, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        // Each item goes to success when non-null and to resultIsNull otherwise;
                        // requestFinish follows only on normal completion, not after requestError.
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
    public void queryCard(String diandiToken, String cardNo, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        // cardNo sits at the top level of the map, not inside a param JSON string as in
        // bandPayInfo.
        map.put("cardNo", cardNo);
        map.put("Infversion", "1.0");
        String paramStr = JSONObject.toJSONString(map, SerializerFeature.SortField);
        String key = OruitMD5.getMD5UpperCaseStr(paramStr + "YOUR_SIGN_SALT");
        RetrofitUtils.getApiService()
                .queryCard(key, map)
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
                        // A transport failure ends the stream here, so onComplete and
                        // requestFinish are not called for it.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        listener.requestFinish();
                    }
                });
    }
}
