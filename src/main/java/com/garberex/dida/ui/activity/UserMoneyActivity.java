/*
 * Shows the user's wallet balance and routes the recharge and withdraw buttons to other screens,
 * then updates the balance when one of them reports a change. The starting balance comes from the
 * "UserAccount_Cash" intent extra. The presenter's getExtractMoneyType result chooses which
 * withdraw screen opens. All launches share one request code, and onActivityResult accepts only
 * the custom result code paired with the "my_balance" extra.
 */
package com.garberex.dida.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.listener.CommonActionListener;
import com.garberex.dida.presenter.UserMoneyPresenter;
import com.garberex.dida.presenter.viewInterface.IUserMoneyView;
import com.garberex.dida.utils.StringUtils;

public class UserMoneyActivity extends BaseActivity  implements View.OnClickListener, CommonActionListener, IUserMoneyView.View{



    @BindView(R.id.btn_checkout_money)
    Button btnCheckoutMoney;
    @BindView(R.id.btn_recharge_money)
    Button btnRechargeMoney;
    @BindView(R.id.tv_mine_ledian_money)
    TextView tvMineLedianMoney;
    private IUserMoneyView.IUserMoneyPresenter presenter;
    /**
     * The request code used for every launch from this screen, so onActivityResult handles them
     * all alike.
     */
    private final int REFRESH_BALANCE=1001;//刷新余额
    /**
     * A custom result code, not RESULT_OK. A child screen must return exactly 1002 for the balance
     * to update.
     */
    private final int BALANCE_CHANGE=1002;//余额改变

    /**
     * The extra key under which a child screen returns the new balance text.
     */
    private final String MY_BALANCE="my_balance";

    /**
     * Stays null until getExtractMoneyTypeSuccess runs. Until then the withdraw button opens
     * PickOutMoneyActivity.
     */
    private String mTypeOfExtractMoney;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_money);
        setTitleText("我的钱包");
        showRightMenu("明细", this);
        initListener();
        initView();
        if(getIntent().hasExtra("UserAccount_Cash")){
            // The extra is shown with a "¥" prefix. Without it, the layout's own text stays.
            tvMineLedianMoney.setText("¥"+getIntent().getStringExtra("UserAccount_Cash"));
        }

    }

    private void initListener(){
        btnCheckoutMoney.setOnClickListener(this);
        btnRechargeMoney.setOnClickListener(this);
    }
    private void initView(){
        presenter=new UserMoneyPresenter(this);
        presenter.getExtractMoneyType(MyApp.getUser_2().getDiandiToken());//获取提取类型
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
    public void getExtractMoneyTypeSuccess(String type) {
        mTypeOfExtractMoney=type;
    }

    @Override
    public void action() {
        startActivity(new Intent(this, UserMoneyDetailsActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_recharge_money:
                Intent intent01 = new Intent(getApplicationContext(),RechargeActivity.class);
                // Sends the shown text, "¥" prefix included, for example "¥12.50".
                intent01.putExtra("UserAccount_Cash", tvMineLedianMoney.getText().toString().trim());//传递余额
                startActivityForResult(intent01,REFRESH_BALANCE);
                break;
            case  R.id.btn_checkout_money:

                // A null or empty type falls back to PickOutMoneyActivity.
                if(mTypeOfExtractMoney==null||StringUtils.isEmpty(mTypeOfExtractMoney)){
                    Intent intent02 = new Intent(getApplicationContext(), PickOutMoneyActivity.class);
                    intent02.putExtra("UserAccount_Cash", tvMineLedianMoney.getText().toString().trim());//传递余额
                    startActivityForResult(intent02,REFRESH_BALANCE);

                }else{
                    // Only "1" selects WithdrawCashActivity. Any other value also opens
                    // PickOutMoneyActivity.
                    if (mTypeOfExtractMoney.equals("1")) {
                        Intent intent02 = new Intent(getApplicationContext(), WithdrawCashActivity.class);
                        intent02.putExtra("UserAccount_Cash", tvMineLedianMoney.getText().toString().trim());//传递余额
                        startActivityForResult(intent02,REFRESH_BALANCE);
                    } else {
                        Intent intent02 = new Intent(getApplicationContext(), PickOutMoneyActivity.class);
                        intent02.putExtra("UserAccount_Cash", tvMineLedianMoney.getText().toString().trim());//传递余额
                        startActivityForResult(intent02,REFRESH_BALANCE);
                    }

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold. A cancelled launch or any other result code leaves the
        // balance unchanged.
        if(requestCode==REFRESH_BALANCE&&resultCode==BALANCE_CHANGE&&data.hasExtra(MY_BALANCE)){
            tvMineLedianMoney.setText("¥"+data.getStringExtra(MY_BALANCE));
        }


    }
}
