/*
 * Sends the device's push token for the user to the server through a WelcomeModel created in the
 * constructor. updateUmtoken shows no loading message; on code "0" the view is told the update
 * succeeded and other codes go to ResultUtil.action. Request errors, empty responses and the
 * finish callback do nothing, so a failed update gives the user no feedback.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.WelcomeModel;
import com.garberex.dida.model.modelInterface.IWelcomeModel;
import com.garberex.dida.presenter.viewInterface.IWelcomeView;

/**
 * 欢迎界面
 */

public class WelcomePresenter implements IWelcomeView.IWelcomePresenter{
    private IWelcomeView.View view;
    private IWelcomeModel model;

    public WelcomePresenter(IWelcomeView.View view){
        this.view = view;
        model = new WelcomeModel();
    }

    @Override
    public void updateUmtoken(String token, String umToken) {
        // No showLoading precedes this call, which is why requestFinish has nothing to clear.
        model.updateUmtoken(token, umToken, new IResultListener() {
            @Override
            public void success(Result result) {
                if(TextUtils.equals(result.getCode(),"0")){
                    view.updateUmtokenSuccess();
                }else if(ResultUtil.action(view,result)){

                }
            }

            // An error is dropped here, and the view gets no call at all.
            @Override
            public void requestError(Throwable e) {

            }

            @Override
            public void resultIsNull() {

            }

            @Override
            public void requestFinish() {

            }
        });
    }
}
