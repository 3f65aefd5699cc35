/*
 * Lets the user buy a region's city-lord role at a price taken from the intent. onCreate reads the
 * region and price extras, shows the agreement dialog at once and requests the user's account, so
 * its cash is ready if the balance turns out too low. The agreement icon's selected state records
 * signing: actionSign sets it, and reopening the agreement clears it until it is signed again.
 * Buying needs that state and a positive price. The presenter then reports either success, which
 * closes the screen, or a short balance, which leads to the balance page.
 */
package com.garberex.dida.ui.CityofCity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.UserAccount;
import com.garberex.dida.presenter.CityofCityExchangePresenter;
import com.garberex.dida.presenter.viewInterface.ICityofCityExchangeView;
import com.garberex.dida.ui.activity.UserMoneyActivity;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.StringUtils;

public class CityOfCityExchangeActivity extends BaseActivity implements View.OnClickListener
        , ICityofCityExchangeView.View, DialogUtils.DialogSignListner {

    private ICityofCityExchangeView.ICityExchangePresenter presenter;
    @BindView(R.id.btn_city_exchange)
    Button btnCityExchange;
    @BindView(R.id.ll_city_agreement)
    LinearLayout llCityAgreement;
    @BindView(R.id.iv_city_agreement)
    ImageView ivCityAgreement;

    @BindView(R.id.tv_city_exchange_price)
    TextView tvCityExchangePrice;
    private String province;
    private String city;
    private String area;
    private String adcode;
    /**
     * Stays 0 without the extra, which keeps the buy button from sending an order.
     */
    private double currentMoney;
    private UserAccount myAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityofcity_exchange);
        initView();
        initListener();
        setTitleText("城主交易订单");
        if (getIntent().hasExtra("province")) {
            province = getIntent().getStringExtra("province");
        }
        if (getIntent().hasExtra("city")) {
            city = getIntent().getStringExtra("city");
        }
        if (getIntent().hasExtra("area")) {
            area = getIntent().getStringExtra("area");
        }
        if (getIntent().hasExtra("adcode")) {
            adcode = getIntent().getStringExtra("adcode");
        }
        if (getIntent().hasExtra("currentMoney")) {
            currentMoney = getIntent().getDoubleExtra("currentMoney", 0);
            tvCityExchangePrice.setText(currentMoney + "");
        }
        // The dialog's answer comes back through actionSign.
        DialogUtils.signAgreementDialog(this, "城主协议", getResources().getString(R.string.city_agreement_content)
                , this);
        presenter.getMyAccount(MyApp.getUser_2().getDiandiToken());
    }

    private void initListener() {

    }

    private void initView() {
        ivCityAgreement.setSelected(false);
        presenter = new CityofCityExchangePresenter(this);
    }

    @OnClick({R.id.btn_city_exchange, R.id.ll_city_agreement})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_city_agreement:
                DialogUtils.signAgreementDialog(this, "城主协议", getResources().getString(R.string.city_agreement_content)
                        , this);
                // Cleared right away, so buying needs a fresh signature from this dialog.
                ivCityAgreement.setSelected(false);
                break;
            case R.id.btn_city_exchange:
                // Needs both a signed agreement and a price above 0; otherwise only the message is
                // shown.
                if (ivCityAgreement.isSelected() && currentMoney>0) {
                    presenter.addMaincity(MyApp.getUser_2().getDiandiToken(), adcode,currentMoney);
                } else {
                    showMsg(2,"购入城主，须先同意《城主协议》");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void actionSign(boolean finishSign) {
        ivCityAgreement.setSelected(finishSign);
    }

    @Override
    public void addMaincitySuccess() {
        showMsg(0, "订单支付成功");
        finish();
    }

    @Override
    public void notEnoughAmount() {
        //余额不足，跳转到余额页面
        Intent intent = new Intent(getApplicationContext(), UserMoneyActivity.class);
        // Opens the balance page only when the account's cash has already been fetched. Otherwise
        // it fetches again, and the user must tap buy once more, because getMyAccountSuccess only
        // stores the result.
        if (myAccount != null && !StringUtils.isEmpty(myAccount.getCash())) {
            intent.putExtra("UserAccount_Cash", myAccount.getCash());
            startActivity(intent);
        } else {
            //跳转前先请求一次获取数据
            presenter.getMyAccount(MyApp.getUser_2().getDiandiToken());
        }
    }

    @Override
    public void getMyAccountSuccess(UserAccount myAccount) {
        this.myAccount = myAccount;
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
    public void msg(int msgType, String msg) {
        showMsg(msgType, msg);
    }
}
