/*
 * Creates a red packet and uploads its pictures, each as a signed request through the
 * RetrofitUtils API service, with the result sent to an IResultListener on the Android main
 * thread. saveRedPacket converts its arguments into a RedPacketParam, serializes it with fastjson
 * into the "param" entry, and signs the map. uploadRedPacketOSS signs only the token, version and
 * type, and sends the files as multipart parts beside the map. saveRedPacket takes the pictureIds
 * list as given, and nothing here links those ids to an upload result.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Position;
import com.garberex.dida.entity.RedPacketParam;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.IRedPacketModel;
import com.garberex.dida.network.RetrofitUtils;
import com.garberex.dida.utils.UploadFileUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class RedPacketModel implements IRedPacketModel {
    @Override
    public void saveRedPacket(String diandiToken, String title, String message, String linkUrl, String totalAmount,
                              boolean isPassword, String password, boolean showAddress, int drawType, int showRange,
                              Position position, String notRequest, List<Long> pictureIds, final IResultListener resultListener) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("diandiToken", diandiToken);
        parameterMap.put("Infversion", "1.0");
        RedPacketParam redPacketParam = new RedPacketParam();
        redPacketParam.setTitle(title);
        redPacketParam.setMessage(message);
        redPacketParam.setLinkUrl(linkUrl);
        // Text fields are parsed before any request is made, so bad input throws to the caller
        // synchronously and the listener is never called. For example, "12.50" becomes 12.5, "" or
        // "abc" throws NumberFormatException, and null throws NullPointerException.
        redPacketParam.setTotalAmount(Double.parseDouble(totalAmount));
        redPacketParam.setEncryption(isPassword);
        redPacketParam.setPassword(password);
        redPacketParam.setShowPosition(showAddress);
        // drawType is stored as the packet's count field.
        redPacketParam.setCount(drawType);
        // The int goes through a string to become a short: 3 gives "3" and then 3. Any value
        // outside -32768 to 32767, such as 40000, throws NumberFormatException.
        redPacketParam.setRegionType(Short.parseShort("" + showRange));
        redPacketParam.setPosition(position);
        // trim lets padded text like " 1 " parse to 1. Null throws NullPointerException and
        // non-numeric text throws NumberFormatException, both before any request is made.
        redPacketParam.setPayStatus(Integer.parseInt(notRequest.trim()));
        redPacketParam.setPictureIdList(pictureIds);
        // Radius is always sent as 0.0, whatever the other arguments are.
        redPacketParam.setRadius(0.0);

        // The bean is serialized with fastjson's default settings into one string, so the sign
        // covers that exact text rather than the individual fields.
        parameterMap.put("param", JSON.toJSONString(redPacketParam));
        String sign = OruitMD5.getMD5UpperCaseStr(
                JSONObject.toJSONString(parameterMap, SerializerFeature.SortField) + "SIGN_SALT_PLACEHOLDER");

        Observable<Result> observable = RetrofitUtils.getApiService().saveRedPacket(sign, parameterMap);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if (result != null) {
                            resultListener.success(result);
                        } else {
                            resultListener.resultIsNull();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        resultListener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        resultListener.requestFinish();
                    }
                });
    }

    @Override
    public void uploadRedPacketOSS(String diandiToken, int type, List<File> filesList, final IResultListener resultListener) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("diandiToken", diandiToken);
        parameterMap.put("Infversion", "1.0");
        parameterMap.put("type", type + "");

        // The files are not in the map, so the sign covers only the token, version and type. A
        // type of 2 is sent as the text "2".
        String sign = OruitMD5.getMD5UpperCaseStr(
                JSONObject.toJSONString(parameterMap, SerializerFeature.SortField) + "SIGN_SALT_PLACEHOLDER");

        // toArray fills the array sized to the list, so photoFiles holds the files in list order.
        // An empty list gives an empty array.
        File[] photoFiles = new File[filesList.size()];
        photoFiles = filesList.toArray(photoFiles);
        // The part name "file" and the image/jpeg media type are passed for every file in the
        // array.
        List<MultipartBody.Part> parts = UploadFileUtils.fileList2Parts("file", photoFiles, MediaType.parse("image/jpeg"));
        // uploadOSS takes the signed map and the file parts as separate arguments.
        Observable<Result> observable = RetrofitUtils.getApiService().uploadOSS(sign, parameterMap,parts);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if (result != null) {
                            resultListener.success(result);
                        } else {
                            resultListener.resultIsNull();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        resultListener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        resultListener.requestFinish();
                    }
                });
    }
}
