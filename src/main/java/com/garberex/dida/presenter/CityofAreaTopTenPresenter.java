/*
 * Fetches a ranking list for a given type and passes it to the view as CityofAreaSimpleInfo
 * entries. The one request shows a loading message, and requestFinish cancels it. Code "0" counts
 * as success and the "list" field is unwrapped from the payload. Other codes go to
 * ResultUtil.action, and errors or null results go to ResultUtil.errorAction. The CityTopTenModel
 * is built in the constructor.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.CityofAreaSimpleInfo;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.CityTopTenModel;
import com.garberex.dida.model.modelInterface.ICitysTopTenModel;
import com.garberex.dida.presenter.viewInterface.ICityofAreaTopTenView;

import java.util.ArrayList;
import java.util.List;

public class CityofAreaTopTenPresenter implements ICityofAreaTopTenView.ICityTopTenPresenter {

    private ICityofAreaTopTenView.View view;

    private ICitysTopTenModel model;

    public CityofAreaTopTenPresenter(ICityofAreaTopTenView.View view) {
        this.view = view;
        model = new CityTopTenModel();
    }

    @Override
    public void queryranking(String userId, int type) {
        view.showLoading("\u6b63\u5728\u52a0\u8f7d...");
        // type is forwarded unchanged; this presenter gives it no meaning of its own.
        model.queryranking(userId, type, new IResultListener() {

            @Override
            public void success(Result result) {
                String code = result.getCode();
                if (TextUtils.equals(code, "0")) {
                    // The payload is an object wrapping the ranking under "list", so it is parsed
                    // generically first.
                    JSONObject object = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<CityofAreaSimpleInfo> list = new ArrayList<>();
                    if (object != null) {
                        // A missing "list" key and a null object both give the view an empty list,
                        // not null. No paging data is passed on.
                        if (!object.containsKey("list")) {
                            view.queryrankingSuccess(list);
                            return;
                        }
                        list = JSON.parseArray(object.getString("list"), CityofAreaSimpleInfo.class);
                        view.queryrankingSuccess(list);
                    } else {
                        view.queryrankingSuccess(list);
                    }
                } else {
                    if (ResultUtil.action(view, result)) {
                        return;
                    }
                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view, e);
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
