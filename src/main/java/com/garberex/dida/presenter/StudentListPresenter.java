/*
 * Loads the invited-user list page by page, and the coin totals earned from those users, and
 * passes both to the view. For paging results, the total, pages and pageSize fields and the list
 * are unpacked from the response data. When the data or its list key is missing, the view gets a
 * zero-filled empty reply instead. getCoinMyApprentices runs without a loading message, so its
 * requestFinish has nothing to close.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.InviteUser;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.StudentListModel;
import com.garberex.dida.model.modelInterface.IStudentListModel;
import com.garberex.dida.presenter.viewInterface.IStudentListView;

import java.util.ArrayList;
import java.util.List;

public class StudentListPresenter implements IStudentListView.IStudentListPresenter {
    private IStudentListModel model;
    private IStudentListView.View view;

    public StudentListPresenter(IStudentListView.View view) {
        this.view = view;
        model = new StudentListModel();
    }

    /**
     * page is passed to the model unchanged, and the paging counters from the reply go back to the
     * view.
     */
    @Override
    public void getMyListInvitedUser(String userId, int page) {
        view.showLoading("正在加载...");
        model.getMyListInvitedUser(userId, page, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // The null check below covers a response whose data does not parse into an
                    // object.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<InviteUser> invitedUserList = new ArrayList<>();
                    // Without a list key the view gets 0, 0, 0 and an empty list rather than an
                    // error; with one, the three counters come from total, pages and pageSize.
                    if (jsonObject != null && jsonObject.containsKey("list")) {
                        invitedUserList = JSON.parseArray(jsonObject.getString("list"), InviteUser.class);
                        view.getMyListInvitedUserSuccess(jsonObject.getInteger("total"), jsonObject.getInteger("pages"), jsonObject.getInteger("pageSize"), invitedUserList);
                    } else {
                        view.getMyListInvitedUserSuccess(0, 0, 0, invitedUserList);
                    }
                } else if (ResultUtil.action(view, result)) return;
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

    @Override
    public void getCoinMyApprentices(String userId) {
        model.getCoinMyApprentices(userId, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // Missing data gives the strings "0" and "0". Present data passes the
                    // todayCoin and ccumulativeCoin strings, which are null when those keys are
                    // absent.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    if (jsonObject != null) {
                        view.getCoinMyApprenticesSuccess(jsonObject.getString("todayCoin"), jsonObject.getString("ccumulativeCoin"));
                    } else {
                        view.getCoinMyApprenticesSuccess("0", "0");
                    }
                } else if (ResultUtil.action(view, result)) return;
            }

            @Override
            public void requestError(Throwable throwable) {
                ResultUtil.errorAction(view, throwable);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            // Left empty because this request never opened a loading message.
            @Override
            public void requestFinish() {

            }
        });
    }
}
