/*
 * Lists and adds comments on a user notice through the shared Retrofit service, with results
 * reported to an IResultListener on the main thread. Both methods build a string map with the
 * token and version "1.0" and sign it with the upper-case MD5 of its SortField serialization plus
 * a fixed suffix. Listing puts its fields at the top level of the map, while adding nests them as
 * JSON text under "param".
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.vise.log.ViseLog;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.ICityUserCloumnModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市栏目相关接口
 */

public class CityUserCloumnModel implements ICityUserCloumnModel {
    /**
     * Fetches one page of comments for a notice. pageNum and pageSize are both turned into text,
     * so page 3 of size 10 is sent as "3" and "10".
     */
    @Override
    public void getCommentList(String diandiToken, String userNoticeId, int pageNum, int pageSize, IResultListener listener) {
        Map<String,String>joParam=new HashMap<>();
        joParam.put("diandiToken",diandiToken);
        joParam.put("userNoticeId",userNoticeId);
        joParam.put("pageNum",pageNum+"");
        joParam.put("pageSize",pageSize+"");
        joParam.put("Infversion","1.0");
        // the token is left out of the log
        ViseLog.d("joParams-->userNoticeId="+userNoticeId+", pageNum="+pageNum+", pageSize="+pageSize);
        // Serialization, suffix and hashing happen in one expression, after every put above, so
        // all five entries are signed.
        String sign=OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(joParam, SerializerFeature.SortField)+"SIGN_SALT_PLACEHOLDER");
        RetrofitUtils.getApiService()
                .getCloumnCommentList(sign,joParam)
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
                        // Errors end the request without a later requestFinish.
                        listener.requestError(e);
                    }

                    @Override
                    public void onComplete() {
                        listener.requestFinish();
                    }
                });
    }

    /**
     * Adds a comment to a notice. text, level and userNoticeId are nested in one JSON object, so
     * the server receives them inside "param" rather than as separate fields.
     */
    @Override
    public void addComment(String diandiToken, String text, int level, String userNoticeId, IResultListener listener) {
        Map<String,String>joParam=new HashMap<>();
        joParam.put("diandiToken",diandiToken);
        JSONObject paramJo=new JSONObject();
        paramJo.put("text",text);
        // level is put into a JSONObject as an int, so it is written as a JSON number, such as 3
        // and not "3", unlike top-level map values, which are always strings.
        paramJo.put("level",level);
        paramJo.put("userNoticeId",userNoticeId);
        // The nested object becomes a string here, so in the signed JSON it appears as a quoted,
        // escaped value, and the signature depends on its exact text.
        joParam.put("param",paramJo.toJSONString());
        joParam.put("Infversion","1.0");
        String sign=OruitMD5.getMD5UpperCaseStr(JSONObject.toJSONString(joParam, SerializerFeature.SortField)+"SIGN_SALT_PLACEHOLDER");
        RetrofitUtils.getApiService()
                .addCloumnComments(sign,joParam)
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
