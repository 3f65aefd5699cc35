/*
 * Wraps the account and gold endpoints. They cover reading the account, two calls carrying an
 * amount and a pay status inside a JSON "param", two calls carrying an amount as a top-level
 * entry, a continuation call, and a generic POST to a caller-given URL. All methods but
 * postBaseHtml build a String map with the token and interface version. Every method signs its map
 * by MD5 over the map's fastjson text plus a salt and sends the sign and map through the Retrofit
 * API service. Requests run on the IO scheduler and results reach the IResultListener on the
 * Android main thread. Nothing is stored between calls.
 */
package com.garberex.dida.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.modelInterface.ISignEverydayModel;
import com.garberex.dida.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SignEverydayModel implements ISignEverydayModel {
    /**
     * The signed map holds just the token and the version.
     */
    @Override
    public void getMyAccount(String token, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", token);
        map.put("Infversion", "1.0");
        String sign = JSONObject.toJSONString(map, SerializerFeature.SortField);
        String md5UpperCaseStr = OruitMD5.getMD5UpperCaseStr(sign + "YOUR_SIGN_SALT");
        RetrofitUtils.getApiService().getMyAccount(md5UpperCaseStr, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        // Only a non-null Result reaches success; null goes to resultIsNull.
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
     * amount and payStatus travel as strings inside the nested param, unlike the JSON numbers used
     * by ledianRecord in the other models.
     */
    @Override
    public void signUp(String token, double amount, final int payStatus, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", token);
        JSONObject param = new JSONObject();
        // amount + "" uses Java's double-to-text form: 5 becomes "5.0", 0.1 stays "0.1" and ten
        // million becomes "1.0E7". That exact text is both sent and signed.
        param.put("amount", amount + "");
        // payStatus becomes plain decimal text, for example 1 becomes "1".
        param.put("payStatus", payStatus + "");
        // param is put before the sign is computed, so the amount and status are both covered by
        // it.
        map.put("param", param.toJSONString());
        map.put("Infversion", "1.0");
        String sign = JSONObject.toJSONString(map, SerializerFeature.SortField);
        String md5UpperCaseStr = OruitMD5.getMD5UpperCaseStr(sign + "YOUR_SIGN_SALT");
        RetrofitUtils.getApiService().signUp(md5UpperCaseStr, map)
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

                    // requestFinish follows only a normal completion; after onError it is not
                    // called.
                    @Override
                    public void onComplete() {
                        listener.requestFinish();
                    }
                });
    }

    /**
     * Same body layout and signing as signUp; only the API method that receives the request
     * differs.
     */
    @Override
    public void appendGold(String token, double amount, final int payStatus, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", token);
        JSONObject param = new JSONObject();
        param.put("amount", amount + "");
        param.put("payStatus", payStatus + "");
        map.put("param", param.toJSONString());
        map.put("Infversion", "1.0");
        String sign = JSONObject.toJSONString(map, SerializerFeature.SortField);
        String md5UpperCaseStr = OruitMD5.getMD5UpperCaseStr(sign + "YOUR_SIGN_SALT");
        RetrofitUtils.getApiService().appendGold(md5UpperCaseStr, map)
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
     * Here amount is a top-level map entry, not nested under "param". It is still text from double
     * concatenation, for example 12.5 gives "12.5".
     */
    @Override
    public void rewardGoldTurnOut(String token, double amount, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", token);
        map.put("amount", amount + "");
        map.put("Infversion", "1.0");
        String sign = JSONObject.toJSONString(map, SerializerFeature.SortField);
        String md5UpperCaseStr = OruitMD5.getMD5UpperCaseStr(sign + "YOUR_SIGN_SALT");
        RetrofitUtils.getApiService().rewardGoldTurnOut(md5UpperCaseStr, map)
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
     * Same three-entry map as rewardGoldTurnOut; only the endpoint differs.
     */
    @Override
    public void challengeGoldTurnOut(String token, double amount, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", token);
        map.put("amount", amount + "");
        map.put("Infversion", "1.0");
        String sign = JSONObject.toJSONString(map, SerializerFeature.SortField);
        String md5UpperCaseStr = OruitMD5.getMD5UpperCaseStr(sign + "YOUR_SIGN_SALT");
        RetrofitUtils.getApiService().challengeGoldTurnOut(md5UpperCaseStr, map)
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
     * Sends the two-entry map to the challengeGoldContinuedInvestment endpoint of the API service.
     */
    @Override
    public void challengeGoldContinued(String token, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("diandiToken", token);
        map.put("Infversion", "1.0");
        String sign = JSONObject.toJSONString(map, SerializerFeature.SortField);
        String md5UpperCaseStr = OruitMD5.getMD5UpperCaseStr(sign + "YOUR_SIGN_SALT");
        RetrofitUtils.getApiService().challengeGoldContinuedInvestment(md5UpperCaseStr, map)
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
     * Posts a caller-built body to the given url. No token or Infversion is added here, so param
     * must already be a JSON object text holding every field the endpoint expects.
     */
    @Override
    public void postBaseHtml(String url, String param, final IResultListener listener) {
        // param is parsed into a JSONObject, which is a Map<String, Object>, so values keep their
        // JSON types; for example, {"a":1} holds the Integer 1, not the string "1".
        JSONObject map = JSON.parseObject(param);
        // The sign is taken over the parsed object re-serialized, not over the raw param text, so
        // whitespace in param does not affect it.
        String sign = JSONObject.toJSONString(map, SerializerFeature.SortField);
        String md5UpperCaseStr = OruitMD5.getMD5UpperCaseStr(sign + "YOUR_SIGN_SALT");
        // Java does not allow a direct cast from Map<String, Object> to Map<String, String>, so
        // the cast goes through the raw Map type. The cast is unchecked and converts no values, so
        // non-string values are passed on as they are.
        RetrofitUtils.getApiService().postBaseHtml(url, md5UpperCaseStr, (Map<String, String>) (Map) map)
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
                        // Any failure of this generic call is handed to requestError, and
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
