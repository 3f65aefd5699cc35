/*
 * Loads one page of buy-city records and hands the view the paging numbers together with the
 * parsed list. The single query shows a loading message and lets requestFinish cancel it. Code "0"
 * counts as success; other codes go to ResultUtil.action, and errors or null results go to
 * ResultUtil.errorAction. The CityRecordModel is created in the constructor and is the only source
 * of data.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.CityofAreaExchange;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.CityRecordModel;
import com.garberex.dida.model.modelInterface.ICityRecordModel;
import com.garberex.dida.presenter.viewInterface.ICityofAreaRecordView;

import java.util.ArrayList;
import java.util.List;

public class CityofAreaRecordPresenter implements ICityofAreaRecordView.ICityRecordPresenter {

    private ICityofAreaRecordView.View view;

    private ICityRecordModel model;

    public CityofAreaRecordPresenter(ICityofAreaRecordView.View view) {
        this.view = view;
        model = new CityRecordModel();
    }

    @Override
    public void queryBuyCityList(String userId, String cityId, int pageNum) {
        view.showLoading("\u6b63\u5728\u52a0\u8f7d...");
        model.queryBuyCityList(userId, cityId, pageNum, new IResultListener() {

            @Override
            public void success(Result result) {
                String code = result.getCode();
                if (TextUtils.equals(code, "0")) {
                    // Read as a JSONObject because the payload carries paging fields alongside the
                    // list.
                    JSONObject object = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<CityofAreaExchange> list = new ArrayList<>();
                    if (object != null) {
                        // A payload without a "list" key is treated like a null payload: total,
                        // pages and pageSize are all 0 and the list is empty.
                        if (!object.containsKey("list")) {
                            view.queryBuyCityListSuccess(0, 0, 0, list);
                            return;
                        }
                        list = JSON.parseArray(object.getString("list"), CityofAreaExchange.class);
                        // All three paging values come from the same object as the list. For
                        // example, {"total":25,"pages":3,"pageSize":10,"list":[...]} gives 25, 3,
                        // 10 and the parsed CityofAreaExchange items.
                        view.queryBuyCityListSuccess(object.getInteger("total"), object.getInteger("pages"),
                                object.getInteger("pageSize"), list);
                    } else {
                        view.queryBuyCityListSuccess(0, 0, 0, list);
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
