/*
 * Asks a UserMoneyModel which withdrawal type applies to the user and passes that type to the view
 * as a string. The request shows a loading message, success on code "0" reads "type" from the
 * response data, other codes go to ResultUtil.action, failures go to ResultUtil.errorAction, and
 * requestFinish clears the loading message.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.UserMoneyModel;
import com.garberex.dida.model.modelInterface.IUserMoneyModel;
import com.garberex.dida.presenter.viewInterface.IUserMoneyView;

/**
 * 账户金额
 */

public class UserMoneyPresenter implements IUserMoneyView.IUserMoneyPresenter{

    private IUserMoneyView.View view;
    private IUserMoneyModel model;

    public UserMoneyPresenter(IUserMoneyView.View view){
        this.view = view;
        model = new UserMoneyModel();
    }

    @Override
    public void getExtractMoneyType(String token) {
        view.showLoading("正在加载...");
        model.getExtractMoneyType(token, new IResultListener() {
            @Override
            public void success(Result result) {
                if(TextUtils.equals(result.getCode(),"0")){
                    JSONObject object = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    // The null check covers a data payload that parses to null, and containsKey
                    // covers a response without "type".
                    if(object != null && object.containsKey("type")){
                        // If "type" is present but null, getString returns null and the view
                        // receives null, not an empty string.
                        view.getExtractMoneyTypeSuccess(object.getString("type"));
                    }else{
                        // An empty string tells the view no type was given, whether the data was
                        // null or the key was missing.
                        view.getExtractMoneyTypeSuccess("");
                    }
                }else if(ResultUtil.action(view,result)){

                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view,e);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                view.cancelLoading();
            }
        });
    }
}
