/*
 * Drives the message-center screen. Each public method shows a loading message, calls
 * MessageCenterModel, and gets the answer through an IResultListener whose callbacks report back
 * to the view. On a reply with code "0", fastjson unpacks the payload into Message or Notice lists
 * and paging counts. Any other code goes to ResultUtil.action, and a request error or a null
 * result goes to ResultUtil.errorAction. Each requestFinish callback calls cancelLoading to close
 * the indicator opened before its request.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.Message;
import com.garberex.dida.entity.Notice;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.MessageCenterModel;
import com.garberex.dida.model.modelInterface.IMessageCenterModel;
import com.garberex.dida.presenter.viewInterface.IMessageCenterView;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterPresenter implements IMessageCenterView.IMessageCenterPresenter{
    /**
     * The view receives every callback result; it is set once in the constructor and then read
     * from the anonymous listeners.
     */
    private IMessageCenterView.View view;
    private IMessageCenterModel model;
    public MessageCenterPresenter(IMessageCenterView.View view) {
        this.view = view;
        // The model is created here rather than passed in, so each presenter instance sends its
        // requests through its own MessageCenterModel.
        model = new MessageCenterModel();
    }

    @Override
    public void getMyMessageList(String userId, int pageNo) {
        // Loading is shown before the request starts; the matching cancelLoading call is in
        // requestFinish below.
        view.showLoading("正在加载...");
        model.getMyMessageList(userId, pageNo, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // Turning getDatas() into a string and parsing it back gives a JSONObject
                    // whatever type the payload had, so keys can be looked up. jsonObject can be
                    // null, which the next check covers.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    // Messages sit one level deeper than notices. A payload
                    // {"datas":{"list":[...],"total":25,"pages":3,"pageSize":10}} reaches the view
                    // as total 25, 3 pages, page size 10 and the parsed list.
                    if (jsonObject != null && jsonObject.containsKey("datas")){
                        JSONObject jsObjDatas = jsonObject.getJSONObject("datas");
                        List<Message> messages = new ArrayList<>();
                        // When "datas" exists but has no "list", an empty list is passed while the
                        // paging numbers are still read from "datas".
                        if (jsObjDatas.containsKey("list")){
                            messages = JSON.parseArray(jsObjDatas.getString("list"),Message.class);
                        }
                        view.getMyMessageListSuccess(
                                jsObjDatas.getInteger("total"),
                                jsObjDatas.getInteger("pages"),
                                jsObjDatas.getInteger("pageSize"),
                                messages
                        );
                    }else {
                        // With no "datas" key the view gets zero for every paging value and a null
                        // list, not an empty one.
                        view.getMyMessageListSuccess(0,0,0,null);
                    }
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
    public void getMyNoticeList(String userId, int pageNo) {
        view.showLoading("正在加载...");
        model.getMyNoticeList(userId, pageNo, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // Notices are read from the top-level object with no nested "datas", e.g.
                    // {"list":[...],"total":4,"pages":1,"pageSize":10}.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<Notice> notices = new ArrayList<>();
                    if (jsonObject != null && jsonObject.containsKey("list")){
                        notices = JSON.parseArray(jsonObject.getString("list"),Notice.class);
                        view.getMyNoticeListSuccess(
                                jsonObject.getInteger("total"),
                                jsonObject.getInteger("pages"),
                                jsonObject.getInteger("pageSize"),
                                notices
                        );
                    }else {
                        // Without a "list" key the view still receives the empty, non-null list
                        // plus zeros, unlike the null passed in the message branch above.
                        view.getMyNoticeListSuccess(
                                0,
                                0,
                                0,
                                notices
                        );
                    }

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
    public void clearMessageList(String userId) {
        // Clearing reads no payload; a code "0" reply alone triggers clearMessageListSuccess.
        view.showLoading("清空消息记录");
        model.clearMessage(userId, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    view.clearMessageListSuccess();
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
