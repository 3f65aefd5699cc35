/*
 * Loads a coin price list and submits coin exchanges, linking a view to a UserLedianCoinModel that
 * the constructor creates. Each method shows a loading message, calls the model with an
 * IResultListener, and on code "0" passes the parsed data to the view. Any other code goes to
 * ResultUtil.action, and a request error or empty response goes to ResultUtil.errorAction. The
 * loading message is cleared in requestFinish, so every showLoading here is paired with that
 * callback.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.CoinPrice;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.UserLedianCoinModel;
import com.garberex.dida.model.modelInterface.IUserLedianCoinModel;
import com.garberex.dida.presenter.viewInterface.IUserLedianCoinView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的乐点币兑换
 */

public class UserLedianCoinPresenter implements IUserLedianCoinView.IUserLedianCoinPresenter {

    private IUserLedianCoinView.View view;
    private IUserLedianCoinModel model;

    public UserLedianCoinPresenter(IUserLedianCoinView.View view){
        this.view = view;
        model = new UserLedianCoinModel();
    }

    @Override
    public void getCoinListPrice(String token) {
        view.showLoading("正在加载...");
        model.getCoinListPrice(token, new IResultListener() {
            @Override
            public void success(Result result) {
                // Only the string "0" counts as success; a missing code compares unequal and falls
                // through to ResultUtil.action.
                if(TextUtils.equals(result.getCode(),"0")){
                    // The data object is serialized and parsed again so its fields can be read by
                    // key, whatever type getDatas returns.
                    JSONObject object = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<CoinPrice> priceList = new ArrayList<>();
                    // Without a "priceList" key the view still gets a list, just an empty one.
                    if(object.containsKey("priceList")){
                        priceList = JSON.parseArray(object.getString("priceList"),CoinPrice.class);
                    }

                    // getDouble returns a boxed Double, which is null when the key is absent.
                    view.getCoinListPriceSuccess(object.getDouble("totalCount"),
                            object.getDouble("price"),
                            object.getDouble("totalValue"),
                            priceList);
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

    @Override
    public void coinExChange(String token, double num) {
        // The count is joined as a double, so an amount of 5 shows as "5.0个水滴,正在兑换...".
        view.showLoading(num+"个水滴,正在兑换...");
        model.coinExChange(token, num, new IResultListener() {
            @Override
            public void success(Result result) {
                // This success path passes nothing from the response to the view; only the code is
                // checked.
                if(TextUtils.equals(result.getCode(),"0")){
                    view.coinExChangeSuccess();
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
