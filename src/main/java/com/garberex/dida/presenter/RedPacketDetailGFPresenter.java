/*
 * Loads a red packet's detail through RedPacketDetailGFModel and hands it to the view as a
 * RedPakcetDetail. A loading indicator is opened before the request and closed in requestFinish.
 * ledianRecord forwards its paging and record arguments to the model and opens no indicator.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garberex.dida.entity.RedPakcetDetail;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.RedPacketDetailGFModel;
import com.garberex.dida.model.modelInterface.IRedPacketDetailGFModel;
import com.garberex.dida.presenter.viewInterface.IRedPacketDetailGFView;

public class RedPacketDetailGFPresenter implements IRedPacketDetailGFView.IRedPacketDetailGFPresenter {
    private IRedPacketDetailGFView.View view;
    private IRedPacketDetailGFModel model;

    public RedPacketDetailGFPresenter(IRedPacketDetailGFView.View view) {
        this.view = view;
        this.model = new RedPacketDetailGFModel();
    }


    @Override
    public void getRedPacketDetail(String Token, String redpacket_red_packet_id, String type) {
        view.showLoading("正在加载...");
        model.getRedPacketDetail(Token, redpacket_red_packet_id,type, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // Re-serializing getDatas and parsing it into RedPakcetDetail converts the
                    // response map into the entity; fields absent from the JSON are left unset on
                    // the entity.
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

            // Paired with the showLoading call at the start of getRedPacketDetail.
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
