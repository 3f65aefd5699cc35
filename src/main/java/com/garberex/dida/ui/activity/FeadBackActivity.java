/*
 * Feedback form that sends the entered content and an optional QQ number to a FeedBackPresenter.
 * The isUpdata flag throttles the commit button: a tap sets it, a Timer clears it five seconds
 * later, and taps in between only show a warning. On success the presenter calls
 * updataFeedBackSuccess, which shows a message and closes the screen.
 */
package com.garberex.dida.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.presenter.FeedBackPresenter;
import com.garberex.dida.presenter.viewInterface.IFeedBackView;
import com.garberex.dida.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 意见反馈界面
 */

public class FeadBackActivity extends BaseActivity implements View.OnClickListener, IFeedBackView.View {

    @BindView(R.id.et_qqNumber)
    EditText etQqNumber;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private IFeedBackView.IFeedBackPresenter presenter;
    /**
     * volatile because it is cleared on the Timer's background thread but read on the UI thread.
     */
    private volatile boolean isUpdata;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feadback_layout);
        initView();
        initListener();
        setTitleText("意见反馈");
    }

    private void initListener() {

    }

    private void initView() {
        etContent = (EditText) findViewById(R.id.et_content);
        etQqNumber = (EditText) findViewById(R.id.et_qqNumber);
        btnCommit = (Button) findViewById(R.id.btn_commit);
        presenter = new FeedBackPresenter(this);
    }

    @Override
    @OnClick(R.id.btn_commit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                if (!isUpdata) {
                    isUpdata = true;
                    // Emptiness is tested on the untrimmed text, but the trimmed text is what gets
                    // sent.
                    if (!StringUtils.isEmpty(etContent.getText().toString())) {
                        presenter.updataFeedBack(MyApp.getUser_2().getDiandiToken(),etContent.getText().toString().trim(),etQqNumber.getText().toString());
                    } else {
                        showMsg(2, "请填写完整意见内容");
                    }
                    // Each accepted tap gets a new Timer that releases the lock, even when the
                    // content was empty and nothing was sent. For example, a tap at 0 s blocks
                    // further taps until 5 s.
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            isUpdata = false;
                            // Cancelling ends the Timer's thread once its single task has run.
                            timer.cancel();
                        }
                    };

                    timer.schedule(task, 5000);
                } else {
                    showMsg(2, "请勿重复点击提现按钮！");
                }
                break;
        }
    }

    @Override
    public void updataFeedBackSuccess() {
        showMsg(0,"意见提交成功！");
        finish();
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
    public void msg(int type, String msg) {
        showMsg(type, msg);
    }
}
