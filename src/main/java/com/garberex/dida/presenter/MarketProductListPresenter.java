/*
 * Loads one page of market products for a user and gives the view the list along with its paging
 * figures. The request runs under a loading message that requestFinish closes. A "0" reply is
 * serialized and parsed again so list, total, pages and pageSize can be read; other codes go to
 * ResultUtil.action and failures to ResultUtil.errorAction.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.MarketProduct;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.MarketProductListModel;
import com.garberex.dida.model.modelInterface.IMarketProductListModel;
import com.garberex.dida.presenter.viewInterface.IMarketProductListView;

import java.util.ArrayList;
import java.util.List;

public class MarketProductListPresenter implements IMarketProductListView.IMarketProductListPresenter {


    private IMarketProductListView.View view;
    private IMarketProductListModel model;

    /**
     * 构造方法
     *
     * @param view
     */
    public MarketProductListPresenter(IMarketProductListView.View view) {
        this.view = view;
        model = new MarketProductListModel();
    }

    /**
     * The page number is passed to the model unchanged.
     */
    @Override
    public void getMyListMarketProduct(String myUserName, int page) {
        view.showLoading("正在加载...");
        model.getMyListMarketProduct(myUserName, page, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {//请求成功
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    ArrayList<MarketProduct> list = new ArrayList<>();
                    // With a list key, the products are mapped onto MarketProduct, and total,
                    // pages and pageSize are read from the same payload. For example, total 25,
                    // pages 3 and pageSize 10 reach the view as 25, 3, 10 along with the list.
                    // Without the key, the view gets 0, 0, 0 and an empty list.
                    if (jsonObject != null && jsonObject.containsKey("list")) {
                        List<MarketProduct> resultList = JSON.parseArray(jsonObject.getString("list"), MarketProduct.class);
                        view.getMyListInvitedUserSuccess(jsonObject.getInteger("total"),
                                jsonObject.getInteger("pages"),
                                jsonObject.getInteger("pageSize"),
                                resultList);
                    } else {
                        view.getMyListInvitedUserSuccess(0, 0, 0, list);
                    }
                } else {
                    if (ResultUtil.action(view, result)) return;
                }
            }

            @Override
            public void requestError(Throwable throwable) {
                ResultUtil.errorAction(view, throwable);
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
