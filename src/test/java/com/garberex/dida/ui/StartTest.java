/*
 * Runs the app under Robolectric against the test server from AppTestBase and checks five start-up
 * paths. The first launch shows the intro pager and the agreement page. WeChat sign-in adds one
 * user on the server and keeps it in shared preferences. A returning user passes the splash screen
 * and the push registration id reaches the server. The bottom tabs and back presses switch
 * fragments, and a singleTask re-launch with a "classname" extra picks a tab. Each test reads
 * server.state() for the backend side and uses current() for the fragment on screen.
 */
package com.garberex.dida.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garberex.dida.AppTestBase;
import com.garberex.dida.R;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.User;
import com.garberex.dida.server.State;
import com.garberex.dida.ui.activity.LedianAgreementActivity;
import com.garberex.dida.ui.activity.MainActivity;
import com.garberex.dida.ui.activity.SplashActivity;
import com.garberex.dida.ui.activity.WelcomeActivity;
import com.garberex.dida.ui.fragment.HomeFragment;
import com.garberex.dida.ui.fragment.MineFragment;
import com.garberex.dida.ui.fragment.RedPacketFragment;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** First start, WeChat sign-in, returning user, the main tabs. */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsIntroPagesAndAgreement() throws Exception {
        Activity welcome = launch();
        assertTrue(welcome instanceof WelcomeActivity);
        ViewPager pager = welcome.findViewById(R.id.viewpager_welcome_ads);
        // The intro pager must hold exactly three pages; adding or removing one breaks this test.
        assertEquals(3, pager.getAdapter().getCount());
        TextView button = welcome.findViewById(R.id.button_wechat_login);
        // Only a non-empty label is required, so changing the button wording does not break the
        // test.
        assertTrue(button.getText().length() > 0);
        welcome.findViewById(R.id.tv_ledian_agreement).performClick();
        Activity agreement = follow(welcome);
        assertTrue(agreement instanceof LedianAgreementActivity);
        // Only the scheme prefix of the last loaded URL is checked, so the agreement address can
        // change freely.
        assertTrue(shadowOf((android.webkit.WebView) agreement.findViewById(R.id.wv_ledian_agreement))
                .getLastLoadedUrl().startsWith("http"));
    }

    @Test
    public void weChatSignInCreatesTheUserAndOpensHome() throws Exception {
        // Counting before and after, instead of asserting a fixed total, keeps the test
        // independent of how many users the seed holds; sign-in must add exactly one.
        int before = server.state().users.size();
        MainActivity main = signIn();
        assertEquals(before + 1, server.state().users.size());
        // The client's token is the key for finding the server record, and the next assertions
        // require the client's userId and username to match that record.
        String token = MyApp.getUser_2().getDiandiToken();
        State.User u = server.state().user(token);
        assertNotNull(u);
        assertEquals(u.userId, MyApp.getUser_2().getUserId());
        assertEquals(u.username, MyApp.getUser_2().getUsername());
        // Reading "app_user_info" back from shared preferences and parsing it as a User proves the
        // token was persisted, not only held in MyApp.
        User stored = JSON.parseObject(MyApp.getShared().getString("app_user_info", ""), User.class);
        assertEquals(token, stored.getDiandiToken());
        assertTrue(current(main) instanceof HomeFragment);
    }

    @Test
    public void returningUserGoesThroughSplashToMain() throws Exception {
        // The flag and a saved user with a token are written before launch, so the welcome screen
        // treats this run as a returning user.
        MyApp.getShared().putBoolean("isusedapp", true);
        MyApp.getUser_2().setDiandiToken("token-10001");
        MyApp.getUser_2().setUserId(10001);
        MyApp.saveUserInfo();
        // the push SDK has a registration id (its singletons keep the first test's Application)
        ReflectionHelpers.setStaticField(PushAgent.class, "singleton", null);
        ReflectionHelpers.setStaticField(MessageSharedPrefs.class, "c", null);
        ReflectionHelpers.setStaticField(com.umeng.message.provider.a.class, "l", null);
        ReflectionHelpers.setStaticField(com.umeng.message.provider.a.class, "m", null);
        ReflectionHelpers.setStaticField(com.umeng.message.provider.MessageProvider.class, "q", null);
        // The device token is set only after the static fields are cleared, so the instances
        // getInstance(app) creates use this test's Application.
        MessageSharedPrefs.getInstance(app).setDeviceToken("dev-123");
        // Launch waits until PushAgent reads the id back as "dev-123", so the final umToken
        // assertion checks an id the app could already see.
        idleUntil("push id", () -> "dev-123".equals(PushAgent.getInstance(app).getRegistrationId()));
        Activity welcome = launch();
        Activity splash = follow(welcome);
        assertTrue(splash instanceof SplashActivity);
        // idleFor runs main-looper tasks posted up to three seconds ahead, which the splash needs
        // before MainActivity is started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(follow(splash) instanceof MainActivity);
        settle();
        // The server-side user for token-10001 holding "dev-123" proves the app uploaded the push
        // registration id after reaching the main screen.
        assertEquals("dev-123", server.state().user("token-10001").umToken);
    }

    @Test
    public void tabsSwitchAndBackAsksOnceMore() throws Exception {
        MainActivity main = signIn();
        // The navigation view is kept so its visibility can be checked as the tabs change.
        View nav = main.findViewById(R.id.navigation);
        main.findViewById(R.id.navigation_mine).performClick();
        settle();
        assertTrue(current(main) instanceof MineFragment);
        main.findViewById(R.id.navigation_redPacket).performClick();
        settle();
        assertTrue(current(main) instanceof RedPacketFragment);
        // On the red packet tab the bottom navigation is hidden; a back press must return to
        // HomeFragment and show it again.
        assertEquals(View.GONE, nav.getVisibility());
        main.onBackPressed();
        settle();
        assertTrue(current(main) instanceof HomeFragment);
        assertEquals(View.VISIBLE, nav.getVisibility());
        // The answer tab does not switch fragments; it only shows this toast.
        main.findViewById(R.id.navigation_answer).performClick();
        assertEquals("功能完善中，敬请期待!", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        // A single back press on the home tab only shows this toast; the activity must not finish.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void classnameExtraOpensTheRedPacketTab() throws Exception {
        MainActivity main = signIn();
        // The "classname" extra names the fragment class that MainActivity should show.
        Intent i = new Intent(main, MainActivity.class).putExtra("classname", RedPacketFragment.class.getName());
        main.startActivity(i);
        // Robolectric records the started Intent instead of launching it, so it is taken from the
        // shadow to be checked and delivered by hand.
        Intent sent = shadowOf(main).getNextStartedActivity();
        // singleTask: Android hands the Intent to the running MainActivity
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK,
                main.getPackageManager().getActivityInfo(sent.getComponent(), 0).launchMode);
        // The recorded Intent goes to the already running main, as singleTask requires, rather
        // than to a new activity.
        deliver(main, sent);
        settle();
        assertTrue(current(main) instanceof RedPacketFragment);
    }

    /** The fragment on screen in MainActivity's content area. */
    static Fragment current(MainActivity main) {
        // Returns the first visible fragment in the manager's list order, or null when none is
        // visible, which makes the callers' instanceof assertions fail.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
