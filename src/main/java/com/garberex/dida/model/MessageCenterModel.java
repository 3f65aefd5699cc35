/*
 * Wraps three signed message-center calls: a paged message list, a paged notice list, and a clear
 * request, each issued through the shared Retrofit API service. Every method builds a parameter
 * map and derives the sign key from the map's serialized JSON plus a fixed suffix. It then runs
 * the call on the IO scheduler and delivers the result to the IResultListener on the Android main
 * thread. The class keeps no fields, so one call leaves nothing behind for the next.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.IMessageCenterModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MessageCenterModel implements IMessageCenterModel {
    /**
     * Requests one page of the user's messages. This method and getMyNoticeList send identical
     * parameter sets and differ only in the service method they call.
     */
    @Override
    public void getMyMessageList(String diandiToken, int pageNum, final IResultListener listener) {
        Map<String ,String> map = new HashMap<>();
        map.put("diandiToken",diandiToken);
        map.put("pageNum",""+pageNum);
        map.put("Infversion","1.0");
        // The key covers exactly the three entries above, so a new parameter has to be put into
        // the map before this line to be included in the hash.
        String mContent = JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT";
        String signKey = OruitMD5.getMD5UpperCaseStr(mContent);
        RetrofitUtils.getApiService()
                .getMyMessageList(signKey,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {

                        // A null result goes to resultIsNull rather than success, so success
                        // handlers can dereference the result directly.
                        if(result != null)
                            listener.success(result);
                        else
                            listener.resultIsNull();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No requestFinish follows this call, because RxJava ends the stream on
                        // error without onComplete.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        listener.requestFinish();
                    }
                });
    }

    /**
     * Sends the same request as getMyMessageList to the notice endpoint. For example, pageNum 3 is
     * sent as the string "3".
     */
    @Override
    public void getMyNoticeList(String diandiToken, int pageNum, final IResultListener listener) {
        Map<String ,String> map = new HashMap<>();
        map.put("diandiToken",diandiToken);
        map.put("pageNum",""+pageNum);
        map.put("Infversion","1.0");
        String mContent = JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT";
        String signKey = OruitMD5.getMD5UpperCaseStr(mContent);
        RetrofitUtils.getApiService()
                .getMyNoticeList(signKey,map)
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

    /**
     * Unlike the two list calls, this one carries no pageNum, so the signed map has just two
     * entries, the token and the interface version.
     */
    @Override
    public void clearMessage(String diandiToken, final IResultListener listener) {
        Map<String ,String> map = new HashMap<>();
        map.put("diandiToken",diandiToken);
        map.put("Infversion","1.0");
        String mContent = JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT";
        String signKey = OruitMD5.getMD5UpperCaseStr(mContent);
        RetrofitUtils.getApiService()
                .getClearMessage(signKey,map)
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
                        // Failed clear requests end here, and the listener gets no requestFinish
                        // afterwards.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        listener.requestFinish();
                    }
                });
    }
}
