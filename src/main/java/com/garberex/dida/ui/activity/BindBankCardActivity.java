/*
 * Bank card binding form with fields for holder name, card number and bank name. As the card
 * number is typed, a presenter lookup fills in the bank name. The bind button checks all three
 * fields and opens a confirmation dialog, whose bindBank callback sends the details to the
 * presenter. The isQuery flag, shared by the text watcher and the two query callbacks, keeps at
 * most one lookup pending, and a successful bind returns result code 3002 to the caller and closes
 * the screen.
 */
package com.garberex.dida.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.BankCard;
import com.garberex.dida.presenter.BindBankCardPresenter;
import com.garberex.dida.presenter.viewInterface.IBindBankCardView;
import com.garberex.dida.utils.CheckIdCardUtils;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.StringUtils;

/**
 * 绑定银行卡
 */

public class BindBankCardActivity extends BaseActivity implements View.OnClickListener, IBindBankCardView.View, DialogUtils.DialogBindBankListener {


    @BindView(R.id.et_bank_card_realname)
    EditText etBankCardRealname;
    @BindView(R.id.et_bank_card_no)
    EditText etBankCardNo;
    @BindView(R.id.et_bank)
    EditText etBank;
    private IBindBankCardView.IBindBankCardPresenter presenter;
    /**
     * Result code passed to setResult after a successful bind, for the calling screen to check.
     */
    private final int BIND_SUCCEED = 3002;
    /**
     * True from the moment a lookup is sent until queryCardSuccess or queryCardFail resets it;
     * while it is true, typing sends no new lookup.
     */
    private boolean isQuery = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        initView();
        setTitleText("绑定");
        // Runs after initView, because the watcher's callback uses the presenter.
        initListener();
    }

    private void initListener() {
        etBankCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lookup fires once the number has at least 16 characters and passes
                // checkBankCard. For example, typing the 16th digit of a valid number sends it,
                // and further digits typed while that lookup is pending send nothing.
                if (!isQuery && s.length() >= 16 && CheckIdCardUtils.checkBankCard(s.toString())) {
                    isQuery = true;
                    presenter.queryCard(MyApp.getUser_2().getDiandiToken(),s.toString());
                }
            }
        });
    }

    private void initView() {
        presenter = new BindBankCardPresenter(this);
    }

    @Override
    @OnClick(R.id.btn_bind_card)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bind_card:
                String name = etBankCardRealname.getText().toString().trim();
                // Fields are checked in the order name, number, bank; the first empty one shows
                // its message and stops the bind.
                if (StringUtils.isEmpty(name)) {
                    msg(1, "持卡人姓名不能为空");
                    break;
                }
                String no = etBankCardNo.getText().toString().trim();
                if (StringUtils.isEmpty(no)) {
                    msg(1, "银行卡卡号不能为空");
                    break;
                }
                String bank = etBank.getText().toString().trim();
                if (StringUtils.isEmpty(bank)) {
                    msg(1, "银行名称不能为空");
                    break;
                }
                DialogUtils.showBindBankDialog(BindBankCardActivity.this,etBankCardRealname.getText().toString().trim(),etBankCardNo.getText().toString().trim(),etBank.getText().toString().trim(),this);
                break;
        }
    }

    @Override
    public void queryCardSuccess(BankCard bankCard) {
        isQuery = false;
        // The bank field is overwritten only when the lookup returns a non-empty title, so a bank
        // name the user typed survives an empty result.
        if (!StringUtils.isEmpty(bankCard.getTitle())) {
            etBank.setText(bankCard.getTitle());
        }
    }

    @Override
    public void queryCardFail() {
        isQuery = false;
    }

    @Override
    public void bandPayInfoSuccess() {
        msg(0,"银行卡信息绑定成功");
        setResult(BIND_SUCCEED);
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

    @Override
    public void bindBank(String realName, String no, String bank) {
        // The channel is fixed to "unionpay". The presenter takes the number before the name, the
        // reverse of this callback's order.
        presenter.bandPayInfo(MyApp.getUser_2().getDiandiToken(),"unionpay",no,realName,bank);
    }
}
