/*
 * Entry screen that either moves a returning user on or shows the first-run welcome. It first
 * starts Umeng analytics and push. A returning user, one with the "isusedapp" flag set and a
 * non-empty token, gets the WeChat API set up, has the push registration id sent to the server
 * when there is one, and is taken to SplashActivity. Anyone else sees a three-page image pager
 * with a WeChat login button and an agreement link, and on first use is asked for location,
 * camera, storage and phone permissions. The flag is written only when those permissions are
 * granted.
 */
package com.garberex.dida.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.presenter.WelcomePresenter;
import com.garberex.dida.presenter.viewInterface.IWelcomeView;
import com.garberex.dida.ui.view.DepthPageTransformer;
import com.garberex.dida.utils.StringUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * app 开始界面
 */

public class WelcomeActivity extends BaseActivity implements View.OnClickListener, IWelcomeView.View {
    private static final String TAG = WelcomeActivity.class.getSimpleName();
    @BindView(R.id.viewpager_welcome_ads)
    ViewPager viewpagerWelcomeAds;
    @BindView(R.id.button_wechat_login)
    Button btnWechatLogin;
    @BindView(R.id.tv_ledian_agreement)
    TextView tvLedianAgreement;
    /**
     * The pager's pages; built once by initAds and dropped in onDestroy.
     */
    private List<ImageView> images;
    private IWXAPI api;
    private IWelcomeView.IWelcomePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        presenter = new WelcomePresenter(this);

        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
        mPushAgent.onAppStart();
        // All three conditions must hold; a user with the flag but no token, or no user at all,
        // goes to the welcome path.
        if (MyApp.getShared().getBoolean("isusedapp") && MyApp.getUser_2() != null && !StringUtils.isEmpty(MyApp.getUser_2().getDiandiToken())) {
            initView();
            // The registration id is sent only when the push agent already has one.
            if (!StringUtils.isEmpty(mPushAgent.getRegistrationId()))
                presenter.updateUmtoken(MyApp.getUser_2().getDiandiToken(), mPushAgent.getRegistrationId());
            startActivity(new Intent(this, SplashActivity.class));
        } else {
            // Permissions are asked for only while the flag is unset; since the flag is set only
            // on a full grant, a refusal means asking again on the next launch.
            if (!MyApp.getShared().getBoolean("isusedapp")) {
                initPermissions();
            }
            initView();
            hintTitle();
            initAds();

        }
    }

    /**
     * 申请权限
     */
    private void initPermissions() {
        getRxPermissions()
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
                )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Log.e(TAG, "{accept}granted=" + aBoolean);
                        // This one Boolean covers the whole request: true stores the flag so later
                        // launches skip this step, and false only shows a message.
                        if (aBoolean) {
                            MyApp.getShared().putBoolean("isusedapp", true);
                        } else {
                            showMsg(1, "收红包需要定位、存储等手机权限");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * 初始化广告页面
     */
    private void initAds() {
        // The views are made only when none exist, so calling initAds again reuses the same three
        // ImageViews.
        if (images == null || images.size() <= 0) {
            images = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                ImageView imageView = new ImageView(getApplicationContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                images.add(imageView);
            }
            images.get(0).setImageResource(R.drawable.background1);
            images.get(1).setImageResource(R.drawable.background2);
            images.get(2).setImageResource(R.drawable.background3);
        }
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Must match the three views built above, since instantiateItem indexes images by
                // position.
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page's ImageView itself as its key, so identity is
                // enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // An exception from adding or removing a page view is printed and the pager
                // carries on.
                try {
                    container.addView(images.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return images.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                try {
                    container.removeView(images.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        viewpagerWelcomeAds.setAdapter(adapter);
        // true draws the pages in reverse order while DepthPageTransformer animates them.
        viewpagerWelcomeAds.setPageTransformer(true, new DepthPageTransformer());
    }

    private void initView() {
        // The API object is registered with the app id here and reused by the login button. It is
        // set up on both launch paths.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * The annotation routes clicks on both views to this method, so no listener is set by hand.
     */
    @OnClick({R.id.button_wechat_login, R.id.tv_ledian_agreement})
    @Override

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_wechat_login:
                //微信授权登录
                SendAuth.Req req = new SendAuth.Req();
                // The scope asks for the user's profile; the state string comes back unchanged in
                // the login response, so the response can be matched to this request.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_微信登录";
                api.sendReq(req);
                break;
            case R.id.tv_ledian_agreement:
                //打开协议页面
                startActivity(new Intent(this, LedianAgreementActivity.class));
        }
    }


    @Override
    protected void onDestroy() {
        // Drops the references to the page ImageViews before the activity is torn down.
        images = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateUmtokenSuccess() {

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
        showMsg(type, msg);
    }
}
