/*
 * Shows one mall product passed in through the intent, lets the user pick a quantity and a payment
 * method, and submits the purchase through MarketExchangePresenter. onCreate creates the
 * presenter, reads the product, fills the screen and then asks for the user's account. The
 * presenter answers through the IMarketExchangeView.View callbacks at the end of the class. The
 * fields amount and payType are shared by the click handler, changeTotalPrice and the purchase
 * request, so the total shown on screen is worked out from the same values that are sent.
 */
package com.garberex.dida.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.MarketProduct;
import com.garberex.dida.entity.UserAccount;
import com.garberex.dida.presenter.MarketExchangePresenter;
import com.garberex.dida.presenter.viewInterface.IMarketExchangeView;
import com.garberex.dida.utils.DoubleUtils;
import com.garberex.dida.utils.StringUtils;

/**
 * 商城兑换
 */

public class MarketExchangeActivity extends BaseActivity implements View.OnClickListener, IMarketExchangeView.View {

    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_sold)
    TextView tvSold;
    @BindView(R.id.tv_sell)
    TextView tvSell;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_paymentType_remaining)
    ImageView ivPaymentTypeRemaining;
    @BindView(R.id.iv_paymentType_coin)
    ImageView ivPaymentTypeCoin;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    private int payType = 0;//支付类型 0:余额 4:水滴
    private int amount = 1; // 购买数量
    /**
     * Set only in onCreate from the "marketProduct" parcelable extra. Every later method reads it
     * without a null check except the purchase button.
     */
    private MarketProduct marketProduct;
    private IMarketExchangeView.IMarketExchangePresenter presenter;
    /**
     * Stays null until getMyAccountSuccess delivers the account. notEnoughAmount relies on it to
     * pass the cash balance to the top-up screen.
     */
    private UserAccount myAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_exchange);
        // Must run before the presenter is used on the last line of onCreate. It also marks the
        // balance option as selected, which matches the starting payType of 0.
        initView();
        setTitleText("确认购买");

        // Without the extra the screen closes. The return keeps setData from reading a null
        // product.
        if (getIntent().hasExtra("marketProduct")) {
            marketProduct = getIntent().getParcelableExtra("marketProduct");
        } else {
            showMsg(2, "所选商品丢失,请稍后重试");
            finish();
            return;
        }
        setData();
        // The account is fetched early so that a later "not enough balance" reply can hand the
        // cash value straight to UserMoneyActivity.
        presenter.getMyAccount(MyApp.getUser_2().getDiandiToken());
    }

    private void setData() {
        Glide.with(getApplicationContext())
                .load(marketProduct.getImagePath())
                .placeholder(R.drawable.block_default)
                .dontAnimate()
                .error(R.drawable.block_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(ivProduct);
        tvName.setText(marketProduct.getCardName());
        // One line that combines the lock-in days, the cash price and the coin price, so both
        // payment options are visible before the user chooses.
        tvPrice.setText("可锁城" + marketProduct.getLockedDays() + "天\t¥" + marketProduct.getPrice() + "/" + marketProduct.getCoin() + "水滴");
        // A validity of 0 is shown as unlimited. Any other value is shown as a number of days.
        if (marketProduct.getPeriodOfValidity() != 0) {
            tvDetail.setText("(" + marketProduct.getPeriodOfValidity() + "天有效期)");
        } else {
            tvDetail.setText("无限期");
        }
        tvAmount.setText("" + amount);
        tvTotal.setText("" + marketProduct.getNumberOfAll());
        tvSold.setText("" + marketProduct.getNumberOfSold());
        tvSell.setText("" + marketProduct.getNumberOfRemaining());

        // The first total always uses the cash price because payType starts at 0. changeTotalPrice
        // keeps it current after that.
        tvTotalPrice.setText("合计：" + DoubleUtils.mul(amount, marketProduct.getPrice()) + "元");
    }


    private void initView() {
        ivPaymentTypeRemaining.setSelected(true);
        presenter = new MarketExchangePresenter(this);
    }

    @OnClick({R.id.iv_del, R.id.iv_add, R.id.ll_paymentType_remaining, R.id.ll_paymentType_coin, R.id.btn_market_exchange})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // The quantity never drops below 1. Going from 2 to 1 is allowed, but tapping
                // minus at 1 only shows a warning.
                if (amount > 1) {
                    amount--;
                    tvAmount.setText("" + amount);
                    changeTotalPrice();
                } else {
                    showMsg(2, "购买数量不可小于1");
                }
                break;
            case R.id.iv_add:
                // The upper bound is the remaining stock. For example, with 3 left, taps at 1 and
                // 2 raise the amount and a tap at 3 is refused. With 0 or 1 left, the amount stays
                // at 1.
                if (amount < marketProduct.getNumberOfRemaining()) {
                    amount++;
                    tvAmount.setText("" + amount);
                    changeTotalPrice();
                } else {
                    showMsg(2, "不可超出剩余卡量");
                }
                break;
            case R.id.ll_paymentType_remaining:
                ivPaymentTypeRemaining.setSelected(true);
                ivPaymentTypeCoin.setSelected(false);
                payType = 0;
                changeTotalPrice();
                break;
            case R.id.ll_paymentType_coin:
                ivPaymentTypeRemaining.setSelected(false);
                ivPaymentTypeCoin.setSelected(true);
                payType = 4;
                changeTotalPrice();
                break;
            case R.id.btn_market_exchange:
                // Only this button sends a request. It passes the current amount and payType, so
                // the server receives the same choice the total shows.
                if (marketProduct != null && amount > 0) {
                    presenter.buyProduct(MyApp.getUser_2().getDiandiToken(), marketProduct.getId(), amount, payType);
                }
                break;
        }
    }

    private void changeTotalPrice() {
        // Any payType other than 0 or 4 leaves the total text unchanged.
        if (payType == 0) {
            tvTotalPrice.setText("合计：" + DoubleUtils.mul(amount, marketProduct.getPrice()) + "元");
        } else if (payType == 4) {
            tvTotalPrice.setText("合计：" + DoubleUtils.mul(amount, marketProduct.getCoin()) + "水滴");
        }
    }

    @Override
    public void buyProductSuccess() {
        showMsg(0, "支付成功,已放入个人中心“我的卡券”中");
        finish();
    }

    @Override
    public void notEnoughAmount() {
        showMsg(2, "余额不足");
        Intent intent = new Intent(getApplicationContext(), UserMoneyActivity.class);
        // The top-up screen opens only when a cash value is already known. Otherwise the account
        // is requested again and nothing opens on this tap.
        if (myAccount != null && !StringUtils.isEmpty(myAccount.getCash())) {
            intent.putExtra("UserAccount_Cash", myAccount.getCash());
            startActivity(intent);
        } else {
            presenter.getMyAccount(MyApp.getUser_2().getDiandiToken());
        }
    }

    @Override
    public void getMyAccountSuccess(UserAccount myAccount) {
        this.myAccount = myAccount;
    }

    @Override
    public void showLoading(String message) {
        showDialog(message);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int msgType, String message) {
        showMsg(msgType, message);
    }
}
