/*
 * Loads one page of the users who opened a given red packet through RedPacketOpenListModel. It
 * passes the paging totals and the parsed OpenUser list to the view. A loading indicator is shown
 * when the request starts and cancelled in requestFinish. Non-"0" result codes go to
 * ResultUtil.action, and request errors or empty responses go to ResultUtil.errorAction.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.OpenUser;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.RedPacketOpenListModel;
import com.garberex.dida.model.modelInterface.IRedPacketOpenListModel;
import com.garberex.dida.presenter.viewInterface.IRedPacketOpenListView;

import java.util.ArrayList;
import java.util.List;

public class RedPacketOpenListPresenter implements IRedPacketOpenListView.IRedPacketOpenListPresenter {
    private IRedPacketOpenListView.View view;
    private IRedPacketOpenListModel model;

    public RedPacketOpenListPresenter(IRedPacketOpenListView.View view) {
        this.view = view;
        this.model = new RedPacketOpenListModel();
    }


    @Override
    public void getMyListOpenRedPacket(String token, String redPacketId, int page) {
        view.showLoading("正在加载...");
        model.getMyListOpenRedPacket(token, redPacketId, page, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // Parsing the re-serialized payload as a JSONObject lets the paging fields and
                    // the "list" array be read by key.
                    JSONObject jsonResult = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<OpenUser> openUsers = new ArrayList<>();
                    // With no payload or no "list" key, the view gets an empty page: total, pages
                    // and pageSize all 0 and an empty, non-null list.
                    if (jsonResult == null || !jsonResult.containsKey("list")) {
                        view.getMyListOpenRedPacketSuccess(0,0,0,openUsers);
                        return;
                    }
                    openUsers = JSON.parseArray(jsonResult.getString("list"), OpenUser.class);
                    // The values come straight from the payload; for
                    // {"total":12,"pages":2,"pageSize":10,"list":[...]} the view receives 12, 2,
                    // 10 and the parsed users.
                    view.getMyListOpenRedPacketSuccess( jsonResult.getInteger("total"), jsonResult.getInteger("pages"),  jsonResult.getInteger("pageSize"),openUsers);
                } else if (ResultUtil.action(view, result)) {

                }
            }

            @Override
            public void requestError(Throwable error) {
                ResultUtil.errorAction(view, error);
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
