/*
 * Requests the share URL through the API service, signing only the token and Infversion "1.0" with
 * the fixed salt, and hands the reply to an IResultListener on the main thread.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.ILedianBigNoticeModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LedianBigNoticeModel implements ILedianBigNoticeModel {
    @Override
    public void getShareUrl(String diandiToken, IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", diandiToken);
        map.put("Infversion", "1.0");
        // The key is built from the two-entry map after both entries are in place, so it covers
        // the token and the version.
        String key = OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT");
        Observable<Result> observable = RetrofitUtils.getApiService().getShareUrl(key, map);
        // The call runs on Schedulers.io(), and listener methods are invoked on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Result result) {
                        // success receives only non-null Results; a null one triggers
                        // resultIsNull.
                        if(result != null)
                            listener.success(result);
                        else
                            listener.resultIsNull();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request ends here without requestFinish, because onError and
                        // onComplete exclude each other.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        listener.requestFinish();
                    }
                });
    }
}
