/*
 * Submits a complaint about a red packet and tells the view when it was accepted. userComplaint
 * shows a loading message, sends the token, packet id and text through a
 * UserRedPacketComplaintModel created in the constructor, calls userComplaintSuccess on code "0",
 * hands other codes to ResultUtil.action and errors to ResultUtil.errorAction, and clears the
 * loading message in requestFinish.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.UserRedPacketComplaintModel;
import com.garberex.dida.presenter.viewInterface.IUserRedPacketComplaintView;

/**
 * 红包投诉
 */

public class UserRedPacketComplaintPresenter implements IUserRedPacketComplaintView.IUserRedPacketComplaintPresenter{

    private IUserRedPacketComplaintView.View view;
    /**
     * Typed as the concrete model class, so this presenter depends on that class directly.
     */
    private UserRedPacketComplaintModel model;

    public UserRedPacketComplaintPresenter(IUserRedPacketComplaintView.View view){
        this.view = view;
        model = new UserRedPacketComplaintModel();
    }

    @Override
    public void userComplaint(String token, String hongbaoId, String content) {
        view.showLoading("正在提交...");
        // The complaint text and id are passed on as given; no length or empty check happens here.
        model.userComplaint(token, hongbaoId, content, new IResultListener() {
            @Override
            public void success(Result result) {
                if(TextUtils.equals(result.getCode(),"0")){
                    view.userComplaintSuccess();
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
