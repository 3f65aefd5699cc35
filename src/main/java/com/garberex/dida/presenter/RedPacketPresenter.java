/*
 * Publishes a red packet and uploads its images through RedPacketModel, reporting each outcome to
 * the view. saveRedPacket passes the packet settings, target location and target user ids to the
 * model. For payment type "1" it takes an Alipay order string from the reply, and any other type
 * gets null. uploadRedPacketOSS sends the files and returns the stored image records as ImgOss
 * entries. Both methods show a loading indicator first and cancel it in requestFinish.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.ImgOss;
import com.garberex.dida.entity.Position;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.RedPacketModel;
import com.garberex.dida.presenter.viewInterface.IRedpacketView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RedPacketPresenter implements IRedpacketView.IRedpacketPresenter {
    private IRedpacketView.View view;
    private RedPacketModel model;

    public RedPacketPresenter(IRedpacketView.View view) {
        this.view = view;
        this.model = new RedPacketModel();
    }

    @Override
    public void saveRedPacket(String token, String name, String desc, String money, String count, boolean isHb, String banner, boolean isOpen, int validity_period, int money_digits, Position focusGeographies, final String payType, List<Long> targetUserIds) {
        view.showLoading("正在发布红包信息...");
        model.saveRedPacket(token, name, desc, money, count, isHb, banner, isOpen, validity_period, money_digits, focusGeographies, payType, targetUserIds, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    String orderString = null;
                    // Only type "1" reads "alipay_result"; for example, payType "2" leaves
                    // orderString null, and the view still gets the code and message.
                    if (payType.equals("1")) {
                        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                        orderString = jsonObject.getString("alipay_result");
                    }
                    // The code passed here is "0", since this branch runs only for that code.
                    view.saveRedPacketSuccess(orderString, result.getCode(), result.getMsg());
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
    public void uploadRedPacketOSS(String Token, int count, List<File> files) {
        view.showLoading("正在上传红包图片...");
        model.uploadRedPacketOSS(Token, count, files, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    List<ImgOss> imgOsses = new ArrayList<>();
                    // A null payload leaves the list empty, so a successful upload never hands the
                    // view null.
                    if (result.getDatas() != null) {
                        imgOsses = JSONArray.parseArray(JSON.toJSONString(result.getDatas()), ImgOss.class);
                    }
                    view.uploadRedPacketOSSSuccess(imgOsses);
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
