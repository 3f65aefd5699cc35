/*
 * Confirms the purchase of a region's city-lord position and then hands the order to a presenter.
 * onCreate reads the region extras and the price, shows the price, opens the agreement dialog and
 * asks the presenter for the user's account. The agreement flag lives only in the selected state
 * of ivCityAgreement, which the dialog sets through actionSign. The buy button calls addMaincity
 * only when that flag is set and the price is positive. The presenter then calls back to finish on
 * success, to open the top-up screen when the balance is too low, to cache the account, or to show
 * loading and messages.
 */
package com.garberex.dida.ui.CityofArea;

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
import com.garberex.dida.presenter.CityofAreaExchangePresenter;
import com.garberex.dida.presenter.viewInterface.ICityofAreaExchangeView;
import com.garberex.dida.ui.activity.UserMoneyActivity;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.StringUtils;

/**
 * 城市交易兑换-view层
 */
public class CityOfAreaExchangeActivity extends BaseActivity implements View.OnClickListener, ICityofAreaExchangeView.View, DialogUtils.DialogSignListner {

    @BindView(R.id.tv_city_exchange_price)
    TextView tvCityExchangePrice;
    @BindView(R.id.btn_city_exchange)
    Button btnCityExchange;
    @BindView(R.id.ll_city_agreement)
    LinearLayout llCityAgreement;
    @BindView(R.id.iv_city_agreement)
    ImageView ivCityAgreement;

    /**
     * 请求相关参数
     */
    private String province;
    private String city;
    private String area;
    private String adcode;
    /**
     * 购入价格
     */
    private double currentMoney;

    /**
     * This is null until getMyAccountSuccess arrives, and notEnoughAmount depends on it being
     * loaded.
     */
    private UserAccount myAccount;

    /**
     * 逻辑
     */
    private ICityofAreaExchangeView.ICityExchangePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityofarea_exchange);
        // initView creates the presenter, so it has to run before presenter.getMyAccount below.
        initView();
        initListener();

        setTitleText("城主交易订单");

        if (getIntent().hasExtra("province")){
            province=getIntent().getStringExtra("province");
        }
        if (getIntent().hasExtra("city")){
            city=getIntent().getStringExtra("city");
        }
        if (getIntent().hasExtra("area")){
            area=getIntent().getStringExtra("area");
        }
        if (getIntent().hasExtra("adcode")){
            adcode=getIntent().getStringExtra("adcode");
        }
        if (getIntent().hasExtra("currentMoney")){
            currentMoney=getIntent().getDoubleExtra("currentMoney",0);
            // The double is concatenated with an empty string, so a price of 1200 is displayed as
            // "1200.0".
            tvCityExchangePrice.setText(currentMoney+"");
        }

        // The agreement dialog opens as soon as the screen starts; the user's answer comes back
        // through actionSign, not as a return value.
        DialogUtils.signAgreementDialog(this, "城主协议", getResources().getString(R.string.city_agreement_content), this);
        presenter.getMyAccount(MyApp.getUser_2().getDiandiToken());

    }

    private void initListener() {
    }

    private void initView() {
        ivCityAgreement.setSelected(false);//城主协议默认不同意
        presenter=new CityofAreaExchangePresenter(this);
    }


    @OnClick({R.id.btn_city_exchange, R.id.ll_city_agreement})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_city_exchange://确定兑换
                // Both checks must pass. If the user has agreed but currentMoney is 0, the
                // agreement message below is still shown.
                if (ivCityAgreement.isSelected()&&currentMoney>0){
                    presenter.addMaincity(MyApp.getUser_2().getDiandiToken(),adcode,currentMoney);
                }else {
                    showMsg(2,"购入城主，须先同意《城主协议》");
                }
                break;
            case R.id.ll_city_agreement://城主协议
                DialogUtils.signAgreementDialog(this, "城主协议", getResources().getString(R.string.city_agreement_content), this);
                // Reopening the agreement resets the flag to unselected, so the purchase needs a
                // fresh acceptance through actionSign.
                ivCityAgreement.setSelected(false);//城主协议默认不同意
                break;
            default:
                break;
        }
    }


    @Override
    public void actionSign(boolean isSign) {
        // The selected state of the icon is the only record of whether the agreement was accepted.
        ivCityAgreement.setSelected(isSign);
    }

    @Override
    public void addMaincitySuccess() {
        showMsg(0,"订单支付成功");
        finish();
    }

    @Override
    public void notEnoughAmount() {
        Intent intent=new Intent(getApplicationContext(), UserMoneyActivity.class);
        // The top-up screen opens only when the cached account has a non-empty cash value.
        // Otherwise the account is fetched again and nothing opens, so the user has to retry the
        // purchase.
        if (myAccount!=null&&!StringUtils.isEmpty(myAccount.getCash())){
            intent.putExtra("UserAccount_Cash",myAccount.getCash());
            startActivity(intent);
        }else {
            presenter.getMyAccount(MyApp.getUser_2().getDiandiToken());
        }
    }

    @Override
    public void getMyAccountSuccess(UserAccount userAccount) {
        // This only caches the account; it starts no navigation on its own.
        myAccount=userAccount;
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
    public void msg(int status, String msg) {
        showMsg(status,msg);
    }
}
