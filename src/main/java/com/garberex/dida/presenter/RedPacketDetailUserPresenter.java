/*
 * Loads a red packet's detail, posts a comment on it and forwards record requests, all through
 * RedPacketDetailUserModel. getRedPacketDetail and addComment each show a loading indicator before
 * calling the model and cancel it in requestFinish. A "0" result code becomes a view callback, and
 * other codes go to ResultUtil.action. addComment returns the caller's type, blog id and position
 * to the view together with the server's reply.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.RedPakcetDetail;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.RedPacketDetailUserModel;
import com.garberex.dida.model.modelInterface.IRedPacketDetailUserModel;
import com.garberex.dida.presenter.viewInterface.IRedPacketDetailUserView;

public class RedPacketDetailUserPresenter implements IRedPacketDetailUserView.IRedPacketDetailUserPresenter {
    private IRedPacketDetailUserView.View view;
    private IRedPacketDetailUserModel model;

    public RedPacketDetailUserPresenter(IRedPacketDetailUserView.View view) {
        this.view = view;
        this.model = new RedPacketDetailUserModel();
    }


    @Override
    public void getRedPacketDetail(String Token, String redpacket_red_packet_id,String type) {
        view.showLoading("正在加载...");
        model.getRedPacketDetail(Token, redpacket_red_packet_id, type,new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // The payload is serialized to JSON text and bound to RedPakcetDetail, the
                    // same conversion the official-side detail presenter uses.
                    RedPakcetDetail redPakcetDetail = JSON.parseObject(JSON.toJSONString(result.getDatas()), RedPakcetDetail.class);
                    view.getRedPacketDetailSuccess(redPakcetDetail);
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

    @Override
    public void addComment(String token, String redId, String content,final int type,int  blog_id ,int position) {
        view.showLoading("发布中...");
        model.addComment(token, redId, content,type, blog_id, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // The reply object supplies two strings, "comment" and "thunbUpId"; a key
                    // missing from the payload yields null for that argument.
                    JSONObject json = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    view.addCommentSuccess(json.getString("comment"),json.getString("thunbUpId"),type,blog_id,position);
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

    @Override
    public void ledianRecord(String userId, String token, String mapper, int pageNum, int pageSize, int expire, int iregRequest, int extraValue) {
        model.ledianRecord(userId, token, mapper, pageNum, pageSize, expire, iregRequest, extraValue, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {

                } else if (ResultUtil.action(view, result)) {

                }
            }

            @Override
            public void requestError(Throwable error) {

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
