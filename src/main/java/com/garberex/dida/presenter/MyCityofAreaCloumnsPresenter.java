/*
 * Reads and updates the user notice for a city-area column screen through MyCityCloumnsModel.
 * queryUserNotice parses a code "0" payload as a JSON array of CityofAreaCloumn and passes it to
 * the view. updateUserNotice sends cityInfo and reports only success. Both show a loading message
 * first and cancel it in requestFinish. Other codes go to ResultUtil.action, and failures or a
 * null result go to ResultUtil.errorAction.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garberex.dida.entity.CityofAreaCloumn;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.MyCityCloumnsModel;
import com.garberex.dida.model.modelInterface.IMyCityCloumnsModel;
import com.garberex.dida.presenter.viewInterface.IMyCityofAreaCloumnsView;

import java.util.ArrayList;
import java.util.List;

public class MyCityofAreaCloumnsPresenter implements IMyCityofAreaCloumnsView.IMyCityCloumnsPresenter {
    private IMyCityofAreaCloumnsView.View view;
    private IMyCityCloumnsModel model;
    public MyCityofAreaCloumnsPresenter(IMyCityofAreaCloumnsView.View view) {
        this.view = view;
        // This is the same model class used by MyCityofCityCloumnsPresenter; the requests match
        // and only the parsed entity and the view differ.
        model = new MyCityCloumnsModel();
    }

    @Override
    public void queryUserNotice(String token, String cityType,int type) {
        view.showLoading("正在加载...");
        model.queryUserNotice(token, cityType, type, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    List<CityofAreaCloumn> cacs = new ArrayList<>();
                    // Here the payload itself is the array, with no "list" wrapper; parseArray's
                    // result replaces the empty ArrayList created above.
                    cacs = JSON.parseArray(JSON.toJSONString(result.getDatas()),CityofAreaCloumn.class);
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
        // cityInfo is forwarded to the model unchanged; this presenter builds no request body of
        // its own.
        view.showLoading("正在上传公告...");
        model.updateUserNotice(token, cityInfo, type,new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // The update reply's data is not read; code "0" alone counts as success.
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
