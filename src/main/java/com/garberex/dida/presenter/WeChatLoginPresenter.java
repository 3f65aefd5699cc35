/*
 * Logs a user in with a code from another login channel by calling the API service directly
 * through RxJava, with no model in between. otherLoginCheck builds a parameter map including the
 * app's version code, signs it with an upper-case MD5 of the key-sorted JSON plus a salt string,
 * and sends both. The request runs on the IO scheduler and its result is handled on the main
 * thread. On code "0" the returned User is copied field by field onto the shared user held by
 * MyApp, saved, and reported to the view; other outcomes end in loginError or an error action.
 */
package com.garberex.dida.presenter;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.entity.User;
import com.garberex.dida.network.RetrofitUtils;
import com.garberex.dida.presenter.viewInterface.IWeChatLoginView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 其他登录
 */

public class WeChatLoginPresenter implements IWeChatLoginView.LoginPresener{

    private IWeChatLoginView.View view;

    public WeChatLoginPresenter(IWeChatLoginView.View view){
        this.view = view;
    }

    @Override
    public void otherLoginCheck(String code, String channelCode, int type) {
        view.showLoading("正在初始化登陆..");
        // The try exists for getPackageInfo, which throws NameNotFoundException; if it does, the
        // stack trace is printed and no request is sent.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("code", code);
            params.put("channelCode", channelCode);
            params.put("Infversion", "1.0");
            // appv is the installed version code as a string, for example 12 becomes "12".
            params.put("appv", MyApp.getApp().getApplicationContext().getPackageManager().getPackageInfo(MyApp.getApp().getPackageName(), 0).versionCode + "");
            // SortField orders the keys, so the same four parameters always give the same JSON
            // string and the same signature, whatever order the HashMap iterates in.
            SerializerFeature[] features = new SerializerFeature[]{
                    SerializerFeature.SortField
            };
            // sign = upper-case MD5 of the sorted params JSON plus the salt
            String md5Sign = JSONObject.toJSONString(params, features) + "YOUR_SIGN_SALT";
            String sign = OruitMD5.getMD5UpperCaseStr(md5Sign);
            RetrofitUtils.getApiService().otherLoginCheck(sign, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Result>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Result result) {
                            // A null result is treated as a failure: errorAction and then
                            // loginError.
                            if(result != null){
                                if(TextUtils.equals(result.getCode(),"0")){
                                    User user_1 = JSON.parseObject(JSON.toJSONString(result.getDatas()), User.class);
                                    // Copying onto the shared user comes before saveUserInfo, so
                                    // that object already holds the new fields when it is saved.
                                    WeChatLoginPresenter.this.syscUserInfo(user_1);
                                    MyApp.saveUserInfo();

                                    // The user id is turned into a string by joining it with "",
                                    // so 42 is sent as "42".
                                    view.loginSuccess(user_1.getUserId()+"", user_1.getDiandiToken());
                                }else{
                                    if(ResultUtil.action(view,result)){

                                    }
                                    // loginError is called after ResultUtil.action whatever that
                                    // returns, so the view always learns the login failed.
                                    view.loginError();
                                }
                            }else{
                                ResultUtil.errorAction(view);
                                view.loginError();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // onError and onComplete are alternative end events in RxJava, so each
                            // must clear the loading message; this path does not call loginError.
                            view.cancelLoading();
                            ResultUtil.errorAction(view,e);
                        }

                        @Override
                        public void onComplete() {
                            view.cancelLoading();
                        }
                    });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the existing user object from MyApp in place instead of replacing it, copying ten
     * fields from the login response.
     */
    private void syscUserInfo(User user_1) {
        MyApp.getUser_2().setUserId(user_1.getUserId());
        MyApp.getUser_2().setHeadPic(user_1.getHeadPic());
        MyApp.getUser_2().setUsername(user_1.getUsername());
        MyApp.getUser_2().setMobile(user_1.getMobile());
        MyApp.getUser_2().setRadius(user_1.getRadius());
        MyApp.getUser_2().setDiandiToken(user_1.getDiandiToken());
        MyApp.getUser_2().setMailbox(user_1.getMailbox());
        MyApp.getUser_2().setType(user_1.getType());
        MyApp.getUser_2().setVersion(user_1.getVersion());
        MyApp.getUser_2().setIntegral(user_1.getIntegral());
    }

}
