/*
 * Fetches sent and received lists and totals from the backend through four Retrofit calls: two
 * paged lists and two summary requests. Each method fills a String map with the caller's token and
 * a fixed interface version. It signs the map by passing its fastjson text plus a fixed salt to
 * OruitMD5, then sends the sign and the map to the API service. The request runs on RxJava's IO
 * scheduler and the outcome reaches the caller's IResultListener on the Android main thread. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.IRedPacketRecordModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RedPacketRecordModel implements IRedPacketRecordModel {
    /**
     * Requests one page of the send list. pageNum carries the caller's number as decimal text, so
     * page 3 is sent as "3". No range check is made here, so 0 or a negative number passes through
     * unchanged.
     */
    @Override
    public void getListSend(String token, int PageNumber, final IResultListener listener) {
        // Every value must be a String, since both the sign step and the API call take this
        // Map<String, String>.
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", token);
        map.put("pageNum", PageNumber + "");
        map.put("Infversion", "1.0");
        // The sign covers exactly the entries put before this line; an entry added afterwards
        // would be sent but not signed. The text is written with fastjson's SortField feature.
        String sign = JSONObject.toJSONString(map, SerializerFeature.SortField);
        // The salt is appended to the JSON text before hashing, so the digest changes if any key,
        // value or the salt changes. The digest travels as its own argument next to the map.
        String md5UpperCaseStr = OruitMD5.getMD5UpperCaseStr(sign + "YOUR_SIGN_SALT");
        // subscribeOn runs the network call on the IO scheduler, and observeOn moves every
        // callback below onto the Android main thread, so the listener may touch views.
        RetrofitUtils.getApiService().getListSend(md5UpperCaseStr, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    // The Disposable is not stored, so nothing in this class can cancel the
                    // request once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        // Only a non-null Result reaches success; a null one is reported through
                        // resultIsNull instead.
                        if(null != result){
                            listener.success(result);
                        }else {
                            listener.resultIsNull();
                        }
                    }

                    // Under the RxJava contract a stream ends with either onError or onComplete,
                    // never both. After an error requestFinish is not called, so the listener must
                    // end any loading state in requestError as well.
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
     * Same paging and signing as getListSend; only the endpoint differs, so a change to the
     * parameter layout must be made in both.
     */
    @Override
    public void getListReceive(String token, int PageNumber, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", token);
        map.put("pageNum", PageNumber + "");
        map.put("Infversion", "1.0");
        String sign = JSONObject.toJSONString(map, SerializerFeature.SortField);
        String md5UpperCaseStr = OruitMD5.getMD5UpperCaseStr(sign + "YOUR_SIGN_SALT");
        RetrofitUtils.getApiService().getListReceive(md5UpperCaseStr, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if(null != result){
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

    /**
     * Takes no page. The signed map holds only the token and the version, so the sign is the
     * digest of that two-key JSON text plus the salt.
     */
    @Override
    public void statSend(String token, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", token);
        map.put("Infversion", "1.0");
        String sign = JSONObject.toJSONString(map, SerializerFeature.SortField);
        String md5UpperCaseStr = OruitMD5.getMD5UpperCaseStr(sign + "YOUR_SIGN_SALT");
        RetrofitUtils.getApiService().statSend(md5UpperCaseStr, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if(null != result){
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

    /**
     * Receive-side counterpart of statSend, with the same two-entry signed map and the same
     * listener callbacks.
     */
    @Override
    public void statReceive(String token, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", token);
        map.put("Infversion", "1.0");
        String sign = JSONObject.toJSONString(map, SerializerFeature.SortField);
        String md5UpperCaseStr = OruitMD5.getMD5UpperCaseStr(sign + "YOUR_SIGN_SALT");
        RetrofitUtils.getApiService().statReceive(md5UpperCaseStr, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if(null != result){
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
