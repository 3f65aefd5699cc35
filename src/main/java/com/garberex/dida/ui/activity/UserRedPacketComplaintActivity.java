/*
 * Lets the user submit a complaint about one red packet. The packet id comes from the launching
 * Intent's "redPacketDetailUserId" extra. When the commit button is pressed, the activity checks
 * that the id and the trimmed text are non-empty and then hands both, with the user's token, to
 * the presenter. The presenter reports back through userComplaintSuccess, the loading callbacks
 * and msg.
 */
package com.garberex.dida.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.presenter.UserRedPacketComplaintPresenter;
import com.garberex.dida.presenter.viewInterface.IUserRedPacketComplaintView;
import com.garberex.dida.utils.StringUtils;

/**
 * 红包问题投诉
 */

public class UserRedPacketComplaintActivity extends BaseActivity implements View.OnClickListener,IUserRedPacketComplaintView.View {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private String redPacketId;
    private IUserRedPacketComplaintView.IUserRedPacketComplaintPresenter presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_red_packet_complaint_layout);
        if (getIntent().hasExtra("redPacketDetailUserId")){
            // The id is trimmed once here; when the extra is absent it stays null, and the click
            // handler then refuses to submit.
            redPacketId= getIntent().getStringExtra("redPacketDetailUserId").trim();
        }else {
            showMsg(2,"红包信息加载失败，请退出重进！");
        }
        // initView must come before initListener so the presenter exists before any click reaches
        // onClick.
        initView();
        initListener();
        setTitleText("红包投诉");
    }

    private void initListener() {
        btnCommit.setOnClickListener(this);
    }

    private void initView() {
        presenter=new UserRedPacketComplaintPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                if (redPacketId==null||StringUtils.isEmpty(redPacketId)){
                    showMsg(2,"红包信息加载失败，请退出重进！");
                    return;
                }
                // Text made only of spaces counts as empty.
                if (StringUtils.isEmpty(etContent.getText().toString().trim())){
                    showMsg(2,"请输入投诉内容！");
                    return;
                }
                // The text is trimmed again here, so what is sent matches what was checked above.
                presenter.userComplaint(MyApp.getUser_2().getDiandiToken(),redPacketId,etContent.getText().toString().trim());
                break;
        }
    }

    @Override
    public void userComplaintSuccess() {
        // The field is emptied on success, and the result is reported through this activity's own
        // msg.
        etContent.setText("");
        msg(0,"提交成功");
    }

    @Override
    public void showLoading(String title) {
        showDialog(title);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int type, String msg) {
        showMsg(type,msg);
    }
}
