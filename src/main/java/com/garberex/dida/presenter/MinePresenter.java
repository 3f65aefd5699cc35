/*
 * Loads the user's profile and account record and uploads image files, each through MineModel with
 * an IResultListener. On a code "0" reply the listener binds the payload to a typed entity with
 * fastjson and hands it to the view. Other codes go to ResultUtil.action, and errors or a null
 * result go to ResultUtil.errorAction. getUserInfo and uploadRedPacketOSS wrap their requests in
 * showLoading and cancelLoading. getMyAccount shows no indicator and leaves requestFinish empty.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garberex.dida.entity.ImgOss;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.entity.UserAccount;
import com.garberex.dida.entity.UserInfo;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.MineModel;
import com.garberex.dida.model.modelInterface.IMineModel;
import com.garberex.dida.presenter.viewInterface.IMineView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MinePresenter implements IMineView.IMinePresenter {
    private IMineView.View view;
    private IMineModel model;
    public MinePresenter(IMineView.View view) {
        this.view = view;
        // The model is built here, so this presenter and its view share one MineModel for the
        // presenter's lifetime.
        model = new MineModel();
    }

    @Override
    public void getUserInfo(String token) {
        view.showLoading("正在加载...");
        model.getUserInfo(token, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // The payload is turned into a string and parsed again so fastjson can bind it
                    // to UserInfo, whatever map or object type getDatas() returned.
                    UserInfo userInfo = JSON.parseObject(JSON.toJSONString(result.getDatas()),UserInfo.class);
                    view.getUserInfoSuccess(userInfo);
                } else if (ResultUtil.action(view, result)){}
            }

            @Override
            public void requestError(Throwable t) {
                ResultUtil.errorAction(view, t);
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

    @Override
    public void uploadRedPacketOSS(String token, int type, List<File> files) {
        view.showLoading("正在上传图片...");
        model.uploadRedPacketOSS(token,type,files, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    List<ImgOss> ossList = new ArrayList<>();
                    // A null payload skips parsing and leaves the empty list in place, so the view
                    // is given a list rather than null in that case.
                    if (result.getDatas() != null){
                        ossList = JSONArray.parseArray(JSON.toJSONString(result.getDatas()),ImgOss.class);
                    }
                    view.uploadRedPacketOSSSuccess(ossList);
                } else if (ResultUtil.action(view, result)){}
            }

            @Override
            public void requestError(Throwable t) {
                ResultUtil.errorAction(view, t);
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

    @Override
    public void getMyAccount(String token) {
        // No showLoading call precedes this request, so requestFinish below has nothing to cancel
        // and is left empty.
        model.getMyAccount(token, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // The payload is bound to UserAccount by the same string round trip used for
                    // the profile.
                    UserAccount ua = JSON.parseObject(JSON.toJSONString(result.getDatas()),UserAccount.class);
                    view.getMyAccountSuccess(ua);
                } else if (ResultUtil.action(view, result)){}
            }

            @Override
            public void requestError(Throwable t) {
                ResultUtil.errorAction(view, t);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {

            }
        });
    }
}
