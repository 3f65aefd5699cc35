/*
 * Reads and updates the user notice for a city-column screen through MyCityCloumnsModel.
 * queryUserNotice parses a code "0" payload as a JSON array of CityofCityCloumn for the view.
 * updateUserNotice sends cityInfo and reports only success. Each method shows a loading message
 * before its request and cancels it in requestFinish. Other codes go to ResultUtil.action, and
 * failures or a null result go to ResultUtil.errorAction.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garberex.dida.entity.CityofCityCloumn;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.MyCityCloumnsModel;
import com.garberex.dida.model.modelInterface.IMyCityCloumnsModel;
import com.garberex.dida.presenter.viewInterface.IMyCityofCityCloumnsView;

import java.util.ArrayList;
import java.util.List;

public class MyCityofCityCloumnsPresenter implements IMyCityofCityCloumnsView.IMyCityCloumnsPresenter {
    private IMyCityofCityCloumnsView.View view;
    private IMyCityCloumnsModel model;
    public MyCityofCityCloumnsPresenter(IMyCityofCityCloumnsView.View view) {
        this.view = view;
        // This is the same model class as the area-column presenter, so the requests are identical
        // and only the parsed type differs.
        model = new MyCityCloumnsModel();
    }

    @Override
    public void queryUserNotice(String token, String cityType,int type) {
        view.showLoading("正在加载...");
        // cityType and type reach the model as given; this presenter does not check them.
        model.queryUserNotice(token, cityType, type, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    List<CityofCityCloumn> cacs = new ArrayList<>();
                    // The payload is read as a bare JSON array with no "list" wrapper; each
                    // element is bound to CityofCityCloumn, and the empty ArrayList is replaced.
                    cacs = JSON.parseArray(JSON.toJSONString(result.getDatas()),CityofCityCloumn.class);
                    view.queryUserNoticeSuccess(cacs);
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
    public void updateUserNotice(String token, String cityInfo,int type) {
        view.showLoading("正在上传公告...");
        // token, cityInfo and type are handed to the model in this order.
        model.updateUserNotice(token,cityInfo,type,new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // No payload is read from the update reply; code "0" alone counts as success.
                    view.updateUserNoticeSuccess();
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


}
