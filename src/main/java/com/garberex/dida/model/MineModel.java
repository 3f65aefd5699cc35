/*
 * Provides three signed profile calls through the shared Retrofit API service: user info, account,
 * and a multipart image upload. Each builds a string map with the token and the interface version,
 * then hashes its serialized JSON plus a fixed suffix into a sign key. The key and the map go to
 * the service, and the upload also attaches the files as parts. Calls run on the IO scheduler, and
 * callbacks reach the IResultListener on the Android main thread.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.IMineModel;
import com.garberex.dida.network.RetrofitUtils;
import com.garberex.dida.utils.UploadFileUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class MineModel implements IMineModel {
    /**
     * Fetches user info for the token. The signed map holds just the token and the interface
     * version.
     */
    @Override
    public void getUserInfo(String diandiToken, final IResultListener listener) {
        Map<String ,String> map = new HashMap<>();
        map.put("diandiToken",diandiToken);
        map.put("Infversion","1.0");
        String mContent = JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT";
        String signKey = OruitMD5.getMD5UpperCaseStr(mContent);
        RetrofitUtils.getApiService()
                .getUserInfo(signKey,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {


                        // Non-null results go to success and null ones to resultIsNull, so exactly
                        // one of the two runs for an emitted item.
                        if(result != null) {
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

    /**
     * Uploads the given files together with a type code sent as a decimal string. Only the map
     * entries enter the signature, so the file contents are not covered by signKey.
     */
    @Override
    public void uploadRedPacketOSS(String diandiToken, int type, List<File> fileList, final IResultListener listener) {
        Map<String ,String> map = new HashMap<>();
        map.put("diandiToken",diandiToken);
        map.put("Infversion","1.0");
        map.put("type",""+type);
        String mContent = JSONObject.toJSONString(map, SerializerFeature.SortField) + "YOUR_SIGN_SALT";
        String signKey = OruitMD5.getMD5UpperCaseStr(mContent);


        // The array is sized to the list, so it holds one element per file, and an empty list
        // yields a zero-length array. A null fileList throws NullPointerException here, before any
        // request is made.
        File[] files = fileList.toArray(new File[fileList.size()]);

        // fileList2Parts is given the field name "file" and the image/jpeg media type for every
        // file alike. It runs as an argument before subscription, so any exception it throws
        // reaches the caller rather than requestError.
        RetrofitUtils.getApiService()
                .uploadOSS(signKey,map, UploadFileUtils.fileList2Parts("file",files, MediaType.parse("image/jpeg")))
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

                        // An upload failure ends the stream here, and no requestFinish follows.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {

                        listener.requestFinish();
                    }
                });
    }

    /**
     * Sends the same account query as MarketExchangeModel.getMyAccount, with the same signed
     * two-entry map and the same service method.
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

                        if(result != null) {
                            listener.success(result);
                        }else{
                            listener.resultIsNull();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // requestError ends the callbacks for this call, because RxJava does not
                        // call onComplete after onError.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        listener.requestFinish();
                    }
                });
    }
}
