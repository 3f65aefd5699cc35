/*
 * Settings screen that shows the installed version name and current cache size, and routes taps on
 * the feedback, agreement, clear-cache, version-check and logout views through one onClick switch.
 * Version checks go to an AppSettingPresenter created in initView, which reports back through
 * showLoading, cancelLoading, msg and checkNewVersionSuccess. When the presenter reports an
 * update, a dialog opens, and the download URL chosen there is kept in downUrls and passed to
 * downApk. initView must run after setContentView, because it looks up views in the inflated
 * layout.
 */
package com.garberex.dida.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.presenter.AppSettingPresenter;
import com.garberex.dida.presenter.viewInterface.IAppSettingView;
import com.garberex.dida.utils.CleanMessageUtil;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.StringUtils;

/**
 * APP设置界面
 */

public class AppSettingActivity extends BaseActivity implements View.OnClickListener, IAppSettingView.View {

    /**
     * Built in initView; onClick uses it for version checks, so it must exist before any tap
     * arrives.
     */
    private IAppSettingView.IAppSettingPresenter presenter;
    private TextView tvVersionResult;
    private TextView tvCacheSize;
    /**
     * Starts empty. Once a download URL is chosen it stays set, and checkNewVersionSuccess then
     * shows no further update dialog for the life of this activity.
     */
    private String downUrls = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_layout);
        initView();
        setTitleText("设置");
    }

    private void initView() {
        tvVersionResult = (TextView) findViewById(R.id.tv_version_result);
        try {
            // Shows the versionName from the package manager, e.g. "当前版本：V" followed by "1.2.0";
            // if the package lookup fails, the label keeps its layout text.
            tvVersionResult.setText("当前版本：V" + getPackageManager().getPackageInfo(getPackageName(),0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        tvCacheSize = (TextView) findViewById(R.id.tv_cache_size);
        try {
            // The cache size text comes from CleanMessageUtil; any exception leaves the label
            // unchanged rather than stopping screen setup.
            String chache = CleanMessageUtil.getTotalCacheSize(getApplicationContext());
            tvCacheSize.setText(chache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter = new AppSettingPresenter(this);
    }

    @Override
    @OnClick({R.id.ll_feedback, R.id.ll_help, R.id.ll_clear_cache, R.id.ll_checkversion,R.id.btn_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_feedback:
                // 意见反馈
                startActivity(new Intent(this,FeadBackActivity.class));
                break;
            case R.id.ll_help:
                // 协议
                startActivity(new Intent(this,LedianAgreementActivity.class));
                break;
            case R.id.ll_clear_cache:
                // After clearing, the size is read again so the label shows what remains.
                CleanMessageUtil.clearAllCache(getApplicationContext());
                showMsg(0,"清除缓存成功");
                try {
                    String chache = CleanMessageUtil.getTotalCacheSize(getApplicationContext());
                    tvCacheSize.setText(chache);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_checkversion:
                // 检查版本更新信息
                try {
                    // Sends the numeric versionCode as a string, so the server compares build
                    // numbers; if the package lookup fails, "0" is sent instead.
                    presenter.checkNewVersion(MyApp.getUser_2().getDiandiToken(),getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + "");
                } catch (PackageManager.NameNotFoundException e){
                    presenter.checkNewVersion(MyApp.getUser_2().getDiandiToken(), "0");
                    e.printStackTrace();
                }
                break;
            case R.id.btn_logout:
                //退出登录
                DialogUtils.cancelLoginDialog(AppSettingActivity.this, "你要退出当前账号吗?", new DialogUtils.DialogClickListener() {
                    @Override
                    public void actionStart() {
                        // Runs only after the user confirms the dialog: stored user info is
                        // removed, the welcome screen is started and this screen is finished.
                        MyApp.deleteUserInfo();
                        startActivity(new Intent(AppSettingActivity.this, WelcomeActivity.class));
                        finish();
                    }
                });
                break;
        }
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
        showMsg(type,msg);
    }

    @Override
    public void checkNewVersionSuccess(String url, String versionName, String content) {
        // The dialog is shown only when both url and versionName are non-empty and no download has
        // been chosen yet in this activity.
        if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(versionName) && StringUtils.isEmpty(downUrls)) {
            DialogUtils.showUpdataDialog(AppSettingActivity.this, StringUtils.replacehuanhang(content), versionName, new DialogUtils.DownListener() {
                @Override
                public void downUrl(String url) {
                    // Stores the URL the dialog returns, not the url parameter of the outer
                    // method, and starts the download with it.
                    downUrls = url;
                    downApk(downUrls);
                }
            });
        }
    }

    public void downApk(String url) {
        // When downloadBinder is null the request is dropped silently, but downUrls already holds
        // the URL, so no further update dialog appears.
        if (downloadBinder == null) {
            return;
        }
        downloadBinder.startDownload(url, "正在下载" + getString(R.string.app_name) + "升级包..");
    }
}
