/*
 * Loads a user's red packet records for one view: paged lists of sent and received packets, and a
 * summary for each side. Each method passes its request to the RedPacketRecordModel built in the
 * constructor and reacts through an IResultListener. A response with code "0" has its datas
 * round-tripped through fastjson into a JSONObject, whose fields go to the matching view method;
 * any other code goes to ResultUtil.action. The two list loaders show a loading dialog before the
 * call and close it in requestFinish, while the two summary loaders show none and ignore request
 * errors and null results.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.RedpacketRecord;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.RedPacketRecordModel;
import com.garberex.dida.model.modelInterface.IRedPacketRecordModel;
import com.garberex.dida.presenter.viewInterface.IRedPacketRecordView;

import java.util.ArrayList;
import java.util.List;

public class RedPacketRecordPresenter implements IRedPacketRecordView.IRedPacketRecordPresenter {

    private IRedPacketRecordView.View view;
    private IRedPacketRecordModel model;

    public RedPacketRecordPresenter(IRedPacketRecordView.View view) {
        this.view = view;
        model = new RedPacketRecordModel();
    }

    /**
     * Requests one page of sent records, passing page to the model unchanged; the view gets total,
     * pages and pageSize as read from the response, plus the parsed records.
     */
    @Override
    public void getListSend(String token, int page) {
        // Opened before the request so that requestFinish has a dialog to close; without the
        // matching cancelLoading it would stay on screen.
        view.showLoading("正在加载...");
        model.getListSend(token, page, new IResultListener() {
            @Override
            public void success(Result result) {
                // TextUtils.equals is false for a null code, so a missing code takes the error
                // branch like any non-zero code.
                if (TextUtils.equals(result.getCode(), "0")) {
                    // Serializing datas and parsing it back turns whatever object the model
                    // produced into a JSONObject whose keys can be read by name.
                    JSONObject json = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<RedpacketRecord> list = new ArrayList<>();
                    if (json != null && json.containsKey("list")) {
                        // The list string is parsed into RedpacketRecord objects, replacing the
                        // empty list made above; getInteger returns an Integer that is null when
                        // its key is absent.
                        list = JSON.parseArray(json.getString("list"), RedpacketRecord.class);
                        view.getListSendSuccess(json.getInteger("total"),json.getInteger("pages"),json.getInteger("pageSize"),list);
                    } else {
                        // Without a list key the view gets zero totals and a null list rather than
                        // an empty one, so it must handle null.
                        view.getListSendSuccess(0,0,0, null);
                    }

                } else {
                    // The failed result goes to ResultUtil.action with the view; nothing here
                    // depends on the boolean it returns.
                    if (ResultUtil.action(view, result)) {

                    } else {

                    }
                }
            }

            @Override
            public void requestError(Throwable e) {
                // Network failures and null results both report through ResultUtil.errorAction,
                // one with the throwable and one without.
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

    /**
     * Same flow as getListSend against the received-records request, reporting to
     * getListReceiveSuccess; a response without a list key again yields zeros and a null list.
     */
    @Override
    public void getListReceive(String token, int page) {
        view.showLoading("正在加载...");
        model.getListReceive(token, page, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject json = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<RedpacketRecord> list = new ArrayList<>();
                    if (json != null && json.containsKey("list")) {
                        list = JSON.parseArray(json.getString("list"), RedpacketRecord.class);
                        view.getListReceiveSuccess(json.getInteger("total"),json.getInteger("pages"),json.getInteger("pageSize"), list);
                    } else {
                        view.getListReceiveSuccess(0,0,0, null);
                    }
                } else {
                    if (ResultUtil.action(view, result)) {

                    } else {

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

    /**
     * Loads the sent-side summary with no loading dialog; request errors and null results are
     * dropped, so the view hears only of success or, through ResultUtil.action, a non-zero code.
     */
    @Override
    public void statSend(String token) {
        model.statSend(token, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {

                    JSONObject json = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    // getString returns numeric fields as text, so the counts and amount reach the
                    // view as strings; for example, a totalAmount of 12.5 arrives as "12.5".
                    view.statSendSuccess(json.getString("headPic"),json.getString("personCount"),json.getString("totalCount"),json.getString("totalAmount"));
                } else {
                    if (ResultUtil.action(view, result)) {
                    } else {
                    }
                }
            }

            @Override
            public void requestError(Throwable e) {

            }

            @Override
            public void resultIsNull() {

            }

            @Override
            public void requestFinish() {

            }
        });
    }

    /**
     * Receive-side counterpart of statSend: it reads maxCount where statSend reads personCount,
     * and likewise shows no dialog and ignores errors.
     */
    @Override
    public void statReceive(String token) {
        model.statReceive(token, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject json = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    view.statReceiveSuccess(json.getString("headPic"),json.getString("maxCount"),json.getString("totalCount"),json.getString("totalAmount"));
                } else {
                    if (ResultUtil.action(view, result)) {
                    } else {
                    }
                }
            }

            @Override
            public void requestError(Throwable e) {

            }

            @Override
            public void resultIsNull() {

            }

            @Override
            public void requestFinish() {

            }
        });
    }
}
