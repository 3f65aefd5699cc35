/*
 * Runs the main screen: a bottom navigation bar switches which fragment is shown in R.id.content,
 * and only one fragment, held in currentFragment, is visible at a time. Each to...Fragment method
 * creates its fragment on first use, sets which navigation icon is selected and hands off to
 * addOrShowFragment, which hides the current fragment and then adds or shows the new one. The red
 * packet page hides the navigation bar. Back from any other page returns to home, and on home two
 * back presses within 2000 ms end the process. The activity also stores a location and a sign-in
 * value that other code can set and read, and starts package downloads.
 */
package com.garberex.dida.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.umeng.analytics.MobclickAgent;
import com.vise.log.ViseLog;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.ui.fragment.GameFragment;
import com.garberex.dida.ui.fragment.HomeFragment;
import com.garberex.dida.ui.fragment.MineFragment;
import com.garberex.dida.ui.fragment.NewsFragment;
import com.garberex.dida.ui.fragment.RedPacketFragment;

import java.util.Timer;
import java.util.TimerTask;

/**
 * des:主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.navigation)
    LinearLayout navigation;
    /**
     * When true, addOrShowFragment and reLoadRedPacketFragView commit with commitAllowingStateLoss
     * instead of commit.
     */
    private boolean isSaveInstanceState;
    /**
     * The fragment now visible in R.id.content. addOrShowFragment hides it before showing another
     * and compares against it by identity.
     */
    private Fragment currentFragment;
    private HomeFragment homeFragment;
    private NewsFragment newsFragment;
    private RedPacketFragment redPacketFragment;
    private GameFragment gameFragment;
    private MineFragment mineFragment;
    private ImageView homeIcon;
    private ImageView newsIcon;
    private ImageView gameIcon;
    private ImageView mineIcon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hintTitle();
        initView();
        // The home fragment is added directly here rather than through addOrShowFragment, because
        // currentFragment is still null and there is nothing to hide.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        if (!homeFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, homeFragment).commit();
            currentFragment = homeFragment;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent with a "classname" extra picks the page: RedPacketFragment's full class
        // name opens red packets and any other value opens home. An intent without the extra
        // leaves the screen as it is.
        if (intent.hasExtra("classname")) {
            String classname = intent.getStringExtra("classname");
            if (classname.equals(RedPacketFragment.class.getName())) {
                toRedPacketFragment();
            } else {
                toHomeFragment();
            }
        }

    }

    /**
     * 下载安装包
     *
     * @param uri 下载地址
     */
    public void downApk(String uri) {
        // downloadBinder is not declared in this class, so it comes from BaseActivity. While it is
        // null the request is silently dropped.
        if (downloadBinder != null) {
            downloadBinder.startDownload(uri, "正在下载" + getString(R.string.app_name) + "升级包..");
            ViseLog.d("下载安装包:" + uri);
        }
    }

    /**
     * This class only stores and returns this location for its callers.
     */
    private LatLng myLatLng;

    public LatLng getMyLatLng() {
        return myLatLng;
    }

    public void setMyLatLng(LatLng myLatLng) {
        this.myLatLng = myLatLng;
    }

    /**
     * Plain int starting at 0, stored and returned as given with no checks.
     */
    private int isSigin = 0;

    public int getIsSigin() {
        return isSigin;
    }

    public void setIsSigin(int isSigin) {
        this.isSigin = isSigin;
    }

    /**
     * navigation must already be bound here, because it is dereferenced at once. Only four icons
     * are tracked (iv1, iv2, iv4, iv5), so the red packet entry has no selected state to manage.
     */
    private void initView() {
        homeIcon = (ImageView) navigation.findViewById(R.id.iv1);
        newsIcon = (ImageView) navigation.findViewById(R.id.iv2);
        gameIcon = (ImageView) navigation.findViewById(R.id.iv4);
        mineIcon = (ImageView) navigation.findViewById(R.id.iv5);
        homeIcon.setSelected(true);
        newsIcon.setSelected(false);
        gameIcon.setSelected(false);
        mineIcon.setSelected(false);
    }
    /**
     * 退出app
     */
    private volatile boolean isQuit = false;
    /**
     * navigation_answer only shows a notice.
     */
    @OnClick({R.id.navigation_home, R.id.navigation_answer,  R.id.navigation_redPacket, R.id.navigation_game, R.id.navigation_mine})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_home:
                toHomeFragment();
                break;
            case R.id.navigation_answer:
                showMsg(0,"功能完善中，敬请期待!");
                break;
            case R.id.navigation_redPacket:
                toRedPacketFragment();
                break;
            case R.id.navigation_mine:
                toMineFragment();
                break;
            case R.id.navigation_game:
                toGameFragment();
                break;
            default:
                break;
        }
    }

    /**
     * Every to...Fragment method follows the same order: make the bar visible, create the fragment
     * if needed, select exactly one icon, then switch. Selecting icons before the switch keeps the
     * bar right even when addOrShowFragment returns early for the same fragment.
     */
    public void toGameFragment() {
        navigation.setVisibility(View.VISIBLE);
        if (gameFragment == null) {
            gameFragment = new GameFragment();
        }
        homeIcon.setSelected(false);
        newsIcon.setSelected(false);
        gameIcon.setSelected(true);
        mineIcon.setSelected(false);
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), gameFragment);
    }

    public void toNewsFragment() {
        navigation.setVisibility(View.VISIBLE);
        if (newsFragment == null) {
            newsFragment = new NewsFragment();
        }
        homeIcon.setSelected(false);
        newsIcon.setSelected(true);
        gameIcon.setSelected(false);
        mineIcon.setSelected(false);
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), newsFragment);
    }

    public void toMineFragment() {
        navigation.setVisibility(View.VISIBLE);
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        homeIcon.setSelected(false);
        newsIcon.setSelected(false);
        gameIcon.setSelected(false);
        mineIcon.setSelected(true);
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), mineFragment);
    }

    public void toRedPacketFragment() {
        // The red packet page hides the bar and clears all four icons. The bar comes back when
        // another to...Fragment method runs, for example through onBackPressed, which goes to
        // home.
        navigation.setVisibility(View.GONE);
        homeIcon.setSelected(false);
        newsIcon.setSelected(false);
        gameIcon.setSelected(false);
        mineIcon.setSelected(false);
        if (redPacketFragment == null) {
            redPacketFragment = new RedPacketFragment();
        }
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), redPacketFragment);
    }

    public void toHomeFragment() {
        navigation.setVisibility(View.VISIBLE);
        homeIcon.setSelected(true);
        newsIcon.setSelected(false);
        gameIcon.setSelected(false);
        mineIcon.setSelected(false);
        // Created again if null even though onCreate creates it, so a call that comes before
        // onCreate finishes still has a fragment.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), homeFragment);
    }

    /**
     * 添加或者显示碎片
     *
     * @param transaction
     * @param fragment
     */
    private void addOrShowFragment(FragmentTransaction transaction,
                                   Fragment fragment) {
        // Identity check: tapping the tab that is already showing does nothing, so no empty
        // hide-and-show transaction runs.
        if (currentFragment == fragment) {
            return;
        }
        // On first use the fragment is added to the container. Later it is only shown, so its view
        // and state stay as they were while it was hidden.
        if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
            if (isSaveInstanceState) {
                transaction
                        .hide(currentFragment).add(R.id.content, fragment)
                        .commitAllowingStateLoss();
            } else {
                transaction
                        .hide(currentFragment).add(R.id.content, fragment)
                        .commit();
            }
        } else {
            if (isSaveInstanceState) {
                transaction
                        .hide(currentFragment).show(fragment)
                        .commitAllowingStateLoss();
            } else {
                transaction
                        .hide(currentFragment).show(fragment)
                        .commit();
            }
            // Only on the show branch, and before currentFragment is reassigned: going from red
            // packets back to an already-added home asks home to reload its red packet circle.
            if (currentFragment instanceof RedPacketFragment && fragment instanceof HomeFragment) {
                homeFragment.requestRedPacketCircle();
            }
        }
        // Updated only after the transaction is committed, and after the check above, which needs
        // the previous value.
        currentFragment = fragment;
    }

    /**
     * 重新加载红包控件的页面
     */
    public void reLoadRedPacketFragView() {
        // Removes the red packet fragment, then clears the field so toRedPacketFragment builds and
        // adds a fresh instance instead of showing the removed one.
        if (isSaveInstanceState) {
            getSupportFragmentManager().beginTransaction().remove(
                    redPacketFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().remove(
                    redPacketFragment).commit();
        }
        if (redPacketFragment != null) {
            redPacketFragment =null;
        }
        toRedPacketFragment();
    }

    @Override
    public void onBackPressed() {
        // A null currentFragment is treated like home, so back uses the double-press exit path
        // instead of navigating.
        if (currentFragment instanceof HomeFragment || currentFragment == null) {
            if (!isQuit) {
                isQuit = true;
                showMsg(0,"再按一次退出");
                /**最后的计时时间*/
                final Timer timer = new Timer();
                final TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        isQuit = false;
                        timer.cancel();
                    }
                };
                // After 2000 ms the task re-arms the first-press state and cancels its own Timer
                // so that Timer's thread ends. For example, presses 1.5 s apart exit, and presses
                // 3 s apart only show the notice twice.
                timer.schedule(task, 2000);
            } else {
                // The analytics SDK is told about the shutdown before System.exit ends the
                // process.
                finishAllActivity();
                MobclickAgent.onKillProcess(this);
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
                finish();
            }
        }else {
            toHomeFragment();
        }

    }
}
