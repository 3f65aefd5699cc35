/*
 * Shows the invite-friends screen. On creation it asks the presenter for share data, then keeps
 * the returned title, description, icon and link and shows the balance and area. The three buttons
 * either share the link through the presenter with a target code or open the QR code screen, and
 * each follows this with a record call. If the link has not arrived yet, they show an error and
 * request it again. Presenter results come back through the listener and view callbacks below,
 * which only show messages or the loading dialog.
 */
package com.garberex.dida.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.presenter.SharePresenter;
import com.garberex.dida.presenter.viewInterface.IShareContract;
import com.garberex.dida.utils.StringUtils;

/**
 * 分享给好友
 */

public class ShareFriendActivity extends BaseActivity implements View.OnClickListener, IResultListener, IShareContract.View {

    @BindView(R.id.ll_wechat_friend)
    LinearLayout llWechatFriend;
    @BindView(R.id.ll_wechart_circle)
    LinearLayout llWechartCircle;

    @BindView(R.id.tv_student_income)
    TextView tvStudentIncome;
    @BindView(R.id.tv_my_area)
    TextView tvMyArea;
    @BindView(R.id.ll_save_qcode)
    LinearLayout llSaveQcode;


    /**
     * These four stay null until getShareUrlSuccess runs; the click handlers check them before
     * use.
     */
    private String title; // 标题
    private String message; // 描述信息
    private String icon; // logo地址
    private String shareUrl; // 链接
    private IShareContract.ISharePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_friend);
        // initView must run before initData, because initData calls the presenter that initView
        // creates.
        initView();
        setTitleText("邀请好友");
        initListener();
        initData();
    }

    private void initData() {
        presenter.getShareUrl(MyApp.getUser_2().getDiandiToken());
    }

    private void initListener() {
    }

    private void initView() {
        presenter = new SharePresenter(this);
    }

    @Override
    @OnClick({R.id.ll_wechat_friend, R.id.ll_save_qcode, R.id.ll_wechart_circle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat_friend: // 微信好友
                if (!StringUtils.isEmpty(shareUrl)) {
                    // Friend sharing passes target code 0 and circle sharing passes 1; both pass
                    // this activity as the result listener, so success or failure arrives in the
                    // callbacks below.
                    presenter.shareUrl(getApplicationContext(), title, message, icon, shareUrl, 0, this);
                    presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), 1, 2, 3);
                } else {
                    showMsg(2, "分享链接丢失，请稍后重试");
                    // Fetching again lets a later tap succeed once getShareUrlSuccess has stored
                    // the link.
                    presenter.getShareUrl(MyApp.getUser_2().getDiandiToken());
                }

                break;
            case R.id.ll_save_qcode: // 保存二维码
                // Needs both link and icon to be non-null; an empty string still passes this
                // check, unlike the isEmpty test the share buttons use.
                if (shareUrl != null && icon != null) {
                    Intent intent = new Intent(this, LedianQcodeActivity.class);
                    // LedianQcodeActivity receives the link under "Qcode" and the icon under
                    // "icon".
                    intent.putExtra("Qcode", shareUrl);
                    intent.putExtra("icon", icon);
                    startActivity(intent);
                    presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), 3, 2, 3);
                } else {
                    showMsg(2, "分享链接丢失，请稍后重试");
                    presenter.getShareUrl(MyApp.getUser_2().getDiandiToken());
                }
                break;
            case R.id.ll_wechart_circle: //  微信朋友圈
                if (!StringUtils.isEmpty(shareUrl)) {
                    presenter.shareUrl(getApplicationContext(), title, message, icon, shareUrl, 1, this);
                    presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), 2, 2, 3);
                } else {
                    showMsg(2, "分享链接丢失，请稍后重试");
                    presenter.getShareUrl(MyApp.getUser_2().getDiandiToken());
                }

                break;
        }
    }

    @Override
    public void success(Result response) {
        showMsg(0, "跳转到微信分享");
    }

    @Override
    public void requestError(Throwable e) {
        showMsg(2, "分享失败，请返回重试");
    }

    @Override
    public void resultIsNull() {
        showMsg(2, "分享失败，请返回重试");
    }

    @Override
    public void requestFinish() {
        showMsg(0, "正跳转到微信分享...");
    }

    @Override
    public void showLoading(String msg) {
        showDialog(msg);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int status, String msg) {
        showMsg(status, msg);
    }

    @Override
    public void getShareUrlSuccess(String title, String message, String icon, String shareUrl, double area, double balance) {
        this.title = title;
        this.message = message;
        this.icon = icon;
        this.shareUrl = shareUrl;
        // The doubles are concatenated as they are, so a balance of 12 is shown as "12.0个水滴".
        tvStudentIncome.setText(balance + "个水滴");
        tvMyArea.setText(area + "米");

    }

    @Override
    public void shareUrlSuccess() {


    }
}
