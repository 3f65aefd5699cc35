/*
 * Robolectric tests that drive MainActivity's home tab against an in-memory server state. Each
 * test edits server.state(), sets the device location, signs in, and then reads AMap markers,
 * TextViews, dialogs and started intents. The helpers below turn the map's on-screen markers into
 * sorted packet ids, find the newest showing dialog that holds a given view, and take the next
 * started intent. Several tests change server state partway through and then click the refresh
 * button. The order matters: the screen only reflects data fetched after the edit.
 */
package com.garberex.dida.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.garberex.dida.AppTestBase;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.DownloadService;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.RedPakcet;
import com.garberex.dida.server.State;
import com.garberex.dida.ui.activity.LedianBigNoticeActivity;
import com.garberex.dida.ui.activity.LedianQcodeActivity;
import com.garberex.dida.ui.activity.LuckCityActivity;
import com.garberex.dida.ui.activity.MainActivity;
import com.garberex.dida.ui.activity.MessageCenterActivity;
import com.garberex.dida.ui.activity.RedPacketDetailGFActivity;
import com.garberex.dida.ui.activity.RedPacketDetailUserActivity;
import com.garberex.dida.ui.activity.RedPacketRecordActivity;
import com.garberex.dida.ui.activity.RedPacketTDActivity;
import com.garberex.dida.ui.activity.SignEverydayActivity;
import com.garberex.dida.ui.activity.UserLedianCoinActivity;
import com.garberex.dida.ui.fragment.HomeFragment;
import com.garberex.dida.ui.fragment.RedPacketFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The home tab, signed in, at a device location near 朝阳区's centre. */
public class HomeTest extends AppTestBase {
    /**
     * Each test here passes this point to setLocation before signing in, so the distances given in
     * the comments are measured from it.
     */
    private static final double LAT = 39.9215;
    private static final double LNG = 116.4435;

    @Test
    public void nearbyPacketsShowAsMarkersWithTickerAndRefresh() throws Exception {
        setLocation(LAT, LNG);
        MainActivity main = signIn();
        AMap map = map(main);
        // packetIds is rebuilt from the map each time the condition is checked, so the test
        // continues only once at least one packet marker is drawn.
        idleUntil("markers", () -> !packetIds(map).isEmpty());
        // 2005 is empty, 2006 (南山区) and 2007 (浦东新区) are far away
        assertEquals(List.of("2001", "2002", "2003", "2004"), packetIds(map));
        // The range circle follows the user's stored radius: listKeepsToTheUsersRadius sets 500
        // and reads back 500, while this default user shows 5000.
        assertEquals(5000, map.getCircles().get(0).getRadius(), 0);
        assertTrue(text(main, R.id.tv_report_news).contains("发红包可设置口令和范围"));
        // Only the minutes prefix is checked, so the seconds may tick freely between the load and
        // this read.
        assertTrue(text(main, R.id.tv_downTime).contains("落地还剩：29:"));
        // The packet is moved on the server only, so the map cannot show it until a refresh
        // fetches the list again.
        State.Packet far = server.state().packet(2006);
        far.latitude = LAT;
        far.longitude = LNG;
        main.findViewById(R.id.red_packet_refresh).performClick();
        idleUntil("refresh", () -> packetIds(map).contains("2006"));
        // a rebuilt view draws on its own new map
        Fragment home = visible(main);
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        AMap rebuilt = map(main);
        // Refreshing after the rebuild checks that markers land on the new map; if the fragment
        // kept drawing on the detached map, the rebuilt condition would never hold.
        main.findViewById(R.id.red_packet_refresh).performClick();
        idleUntil("markers on the rebuilt map", () -> packetIds(rebuilt).contains("2006"));
    }

    @Test
    public void listKeepsToTheUsersRadius() throws Exception {
        // The radius is edited before signInAs, so the first packet list is fetched with 500 m
        // already in place.
        server.state().user("token-10002").radius = 500;
        setLocation(LAT, LNG);
        MainActivity main = signInAs("token-10002");
        AMap map = map(main);
        idleUntil("markers", () -> !packetIds(map).isEmpty());
        // 2001 lies 360 m away, the others 640 m and more
        assertEquals(List.of("2001"), packetIds(map));
        assertEquals(500, map.getCircles().get(0).getRadius(), 0);
    }

    @Test
    public void tappingPacketsOpensThemAndCreditsTheUser() throws Exception {
        setLocation(LAT, LNG);
        MainActivity main = signIn();
        // The user record is looked up by the signed-in token, so cash asserted below is the
        // server-side balance that grabs credit.
        State.User user = server.state().user(MyApp.getUser_2().getDiandiToken());
        AMap map = map(main);
        idleUntil("markers", () -> !packetIds(map).isEmpty());

        // Packet 2001's dialog is recognised by its open button; the started detail screen carries
        // both the packet id and the new grab's id.
        map.performMarkerClick(marker(map, "2001"));
        dialogWith(R.id.tv_open_redpacket).findViewById(R.id.tv_open_redpacket).performClick();
        Intent gf = awaitStarted(main);
        assertEquals(RedPacketDetailGFActivity.class.getName(), gf.getComponent().getClassName());
        assertEquals("2001", gf.getStringExtra("redPacketDetailUserId"));
        State.Grab grab = server.state().grabsOf(2001).get(0);
        assertEquals(String.valueOf(grab.id), gf.getStringExtra("redPacketDetailUserRecordId"));
        assertEquals(user.userId, grab.userId);
        // Cash equals this single grab's amount at this point; later grabs are checked as a sum.
        assertEquals(grab.amount, user.cash);

        map.performMarkerClick(marker(map, "2002"));
        // This dialog is told apart by tv_user_name. find searches newest first, so the earlier
        // dialog, which also has tv_open_redpacket, is not picked up.
        dialogWith(R.id.tv_user_name).findViewById(R.id.tv_open_redpacket).performClick();
        Intent gr = awaitStarted(main);
        assertEquals(RedPacketDetailUserActivity.class.getName(), gr.getComponent().getClassName());
        assertEquals("2002", gr.getStringExtra("redPacketDetailUserId"));

        map.performMarkerClick(marker(map, "2003"));
        ((EditText) dialogWith(R.id.ed_input_number).findViewById(R.id.ed_input_number)).setText("6688");
        Intent jm = awaitStarted(main);
        assertEquals(RedPacketDetailUserActivity.class.getName(), jm.getComponent().getClassName());
        assertEquals("2003", jm.getStringExtra("redPacketDetailUserId"));
        // Three grabs by this user, one per packet opened above. Cash must equal their sum folded
        // from BigDecimal.ZERO, and BigDecimal.equals also compares scale, so 1.5 and 1.50 would
        // not match.
        assertEquals(3, server.state().grabs.stream().filter(g -> g.userId == user.userId).count());
        BigDecimal got = server.state().grabs.stream().filter(g -> g.userId == user.userId)
                .map(g -> g.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
        assertEquals(got, user.cash);

        map.performMarkerClick(marker(map, "2004"));
        // There is no dialog or wait here, so this intent must already have been started
        // synchronously by the marker click.
        Intent td = shadowOf(main).getNextStartedActivity();
        assertEquals(RedPacketTDActivity.class.getName(), td.getComponent().getClassName());
        assertEquals("2004", td.getStringExtra("redpacket_redpacket_id"));
        assertEquals("https://h5.example/luckybag/2004", td.getStringExtra("redpacket_linkUrl"));
        WebView bag = start(td).findViewById(R.id.wv_red_packet_td);
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, bag.getSettings().getMixedContentMode());
    }

    @Test
    public void openRefusesWrongPasswordAndASecondOpening() throws Exception {
        setLocation(LAT, LNG);
        MainActivity main = signIn();
        State.User user = server.state().user(MyApp.getUser_2().getDiandiToken());
        AMap map = map(main);
        idleUntil("markers", () -> !packetIds(map).isEmpty());

        // 1234 differs from the 6688 accepted in the previous test, so the result must be a toast
        // with no screen and no grab recorded.
        map.performMarkerClick(marker(map, "2003"));
        ((EditText) dialogWith(R.id.ed_input_number).findViewById(R.id.ed_input_number)).setText("1234");
        idleUntil("refusal", () -> "红包口令错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(server.state().grabsOf(2003).isEmpty());

        map.performMarkerClick(marker(map, "2001"));
        dialogWith(R.id.tv_open_redpacket).findViewById(R.id.tv_open_redpacket).performClick();
        awaitStarted(main);
        // The balance is captured after the first grab, so the repeat attempt below must leave it
        // unchanged.
        BigDecimal cash = user.cash;
        settle();
        main.findViewById(R.id.red_packet_refresh).performClick();
        // The packet is still served after the grab, which lets the test try to open it a second
        // time.
        idleUntil("packet listed again", () -> packetIds(map).contains("2001"));
        map.performMarkerClick(marker(map, "2001"));
        dialogWith(R.id.tv_open_redpacket).findViewById(R.id.tv_open_redpacket).performClick();
        idleUntil("refusal", () -> "您已经领取过这个红包了".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(cash, user.cash);
        // Only the first opening is recorded; the refused second one adds no grab.
        assertEquals(1, server.state().grabsOf(2001).size());
    }

    @Test
    public void priceTickerShowsServerPriceAndOpensCoinWallet() throws Exception {
        // Eight decimal places are used so the verbatim comparison below shows the ticker applies
        // no rounding or trimming.
        server.state().coinPrice = new BigDecimal("0.02345678");
        setLocation(LAT, LNG);
        MainActivity main = signIn();
        idleUntil("price", () -> text(main, R.id.tv_lb_total_price).equals("0.02345678"));
        main.findViewById(R.id.tv_lb_total_price).performClick();
        assertTrue(follow(main) instanceof UserLedianCoinActivity);
    }

    @Test
    public void lordBadgesShowTheStoredLordsOrTheOfficialAccount() throws Exception {
        setLocation(LAT, LNG);
        MainActivity main = signIn();
        // 小红 (10002) is lord of 朝阳区 110105, 小明 (10001) of 北京市 110100
        idleUntil("city lord", () -> text(main, R.id.tv_cityIcon1).contains("小明"));
        // Each badge is region name, newline, then the lord's name, with tab indentation.
        assertEquals("\t北京市\n\t\t小明", text(main, R.id.tv_cityIcon1));
        idleUntil("district lord", () -> text(main, R.id.tv_cityIcon).contains("小红"));
        assertEquals("\t北京市朝阳区\n\t\t小红", text(main, R.id.tv_cityIcon));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_cityIcon).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_cityIcon1).getVisibility());
        // regions without a lord show the official account
        server.state().areaLords.clear();
        server.state().cityLords.clear();
        main.findViewById(R.id.red_packet_refresh).performClick();
        idleUntil("official lords", () -> text(main, R.id.tv_cityIcon).contains("嘀嗒官方"));
        // The city badge also switches to the official account, not just the district badge.
        assertEquals("\t北京市\n\t\t嘀嗒官方", text(main, R.id.tv_cityIcon1));
    }

    @Test
    public void newerVersionOffersUpdateAndDownloadsIt() throws Exception {
        // This must run before signIn so that binding to DownloadService, when the update is
        // accepted, reaches a real service instance.
        bindDownloadService();
        setLocation(LAT, LNG);
        signIn();
        Dialog update = dialogWith(R.id.dlg_update_desc);
        assertEquals("1.新增福袋红包\n2.修复已知问题", ((TextView) update.findViewById(R.id.dlg_update_desc)).getText().toString());
        update.findViewById(R.id.dlg_tv_down).performClick();
        // The file is expected under the app's external Downloads directory and named after the
        // offered version.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "dida-1.01.apk");
        idleUntil("download", () -> shadowOf(app).peekNextStartedActivity() != null);
        // The test server's download body is compared byte for byte after decoding as UTF-8.
        assertEquals("update 101", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent points at a FileProvider content URI rather than at the file path.
        assertEquals("content://com.garberex.dida.fileprovider/downloads/dida-1.01.apk", install.getData().toString());
    }

    @Test
    public void equalVersionShowsNoUpdate() throws Exception {
        // The seeded version is set equal to the app's, so no update should be offered.
        server.state().seed.getJSONObject("version").put("versionCode", 100);
        setLocation(LAT, LNG);
        signIn();
        // The test first waits for the startup notice dialog, so the update dialog has had the
        // same chance to appear before its absence is asserted.
        idleUntil("notice", () -> find(R.id.dlg_diy_ok) != null);
        assertNull(find(R.id.dlg_update_desc));
    }

    @Test
    public void bigNoticePopsUpOncePerCountAndOpensItsPage() throws Exception {
        // A display count of 2 allows the notice on two launches only; the third start below must
        // not add one.
        server.state().seed.getJSONObject("bigNotice").put("displaycount", 2);
        setLocation(LAT, LNG);
        MainActivity main = signIn();
        Dialog notice = dialogWith(R.id.dlg_diy_ok);
        notice.findViewById(R.id.dlg_diy_ok).performClick();
        Activity page = follow(main);
        assertTrue(page instanceof LedianBigNoticeActivity);
        assertEquals("https://h5.example/notice/1",
                shadowOf((WebView) page.findViewById(R.id.wv_ledian_bignotice)).getLastLoadedUrl());
        // notices() counts every notice dialog shown so far, including dismissed ones, so the
        // count grows by one per launch.
        assertEquals(1, notices());
        start(new Intent(app, MainActivity.class));
        idleUntil("second notice", () -> notices() == 2);
        start(new Intent(app, MainActivity.class));
        settle();
        assertEquals(2, notices());
    }

    @Test
    public void invitePageShowsTheQrCodeAndSavesIt() throws Exception {
        setLocation(LAT, LNG);
        MainActivity main = signIn();
        dialogWith(R.id.dlg_diy_ok).findViewById(R.id.dlg_diy_ok).performClick();
        Activity page = follow(main);
        WebView web = page.findViewById(R.id.wv_ledian_bignotice);
        // the loaded page reports its title, as an invite page does
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "活动邀请");
        idleUntil("QR overlay", () -> page.findViewById(R.id.rl_ledian_qcode).getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) page.findViewById(R.id.iv_qcode)).getDrawable());
        assertTrue(text(page, R.id.tv_user_name).endsWith(":\n邀您一起玩嘀嗒红包"));
        // the page's own save button calls the bridge from the web view's thread
        Object bridge = shadowOf(web).getJavascriptInterface("taskCentre");
        // The bridge method is found by reflection and run on a separate thread, to match a call
        // from page script off the main thread.
        Method saveImg = bridge.getClass().getMethod("saveImg");
        saveImg.setAccessible(true);
        // A lambda cannot rethrow a checked exception or assign a local, so any failure is stored
        // in this array and rethrown on the test thread after join.
        Throwable[] failed = new Throwable[1];
        Thread script = new Thread(() -> {
            try {
                saveImg.invoke(bridge);
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        script.start();
        script.join();
        if (failed[0] != null) throw new AssertionError(failed[0]);
        // the snapshot and the toast wait for the main thread
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("邀请二维码"));
        settle();
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("邀请二维码,保存成功！/"));
        // The toast text after the fixed prefix is the saved file's path, and that file must be
        // non-empty.
        assertTrue(new File(saved.substring("邀请二维码,保存成功！".length())).length() > 0);
        ((BaseActivity) page).getRootTitleRight().performClick();
        // A second save through the title button is refused once an image has been saved.
        assertEquals("请勿重复点击保存二维码！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        setLocation(LAT, LNG);
        MainActivity main = signIn();
        AMap map = map(main);
        idleUntil("markers", () -> !packetIds(map).isEmpty());
        assertOpens(main, R.id.red_packet_record, RedPacketRecordActivity.class);
        assertOpens(main, R.id.message_center, MessageCenterActivity.class);
        assertEquals("checkIndex", assertOpens(main, R.id.go_to_sing, SignEverydayActivity.class)
                .getIntent().getStringExtra("htmladdresstype"));
        assertEquals("castellanTask", assertOpens(main, R.id.tv_everyday_salary, SignEverydayActivity.class)
                .getIntent().getStringExtra("htmladdresstype"));
        assertEquals(1, assertOpens(main, R.id.tv_report_news, MessageCenterActivity.class)
                .getIntent().getIntExtra("MessageCenterActivity_Type", 0));
        assertOpens(main, R.id.tv_luckcityIcon, LuckCityActivity.class);
        // Markers whose object is a LatLng rather than a RedPakcet are the non-packet markers;
        // clicking them should open LedianQcodeActivity.
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getObject() instanceof LatLng) {
                map.performMarkerClick(m);
            }
        }
        assertTrue(follow(main) instanceof LedianQcodeActivity);
        main.findViewById(R.id.public_center).performClick();
        settle();
        // The public centre button swaps the visible fragment in place instead of starting an
        // activity.
        assertTrue(visible(main) instanceof RedPacketFragment);
    }

    @Test
    public void leavingTheAppAfterHomeAndMineDoesNotCrash() throws Exception {
        setLocation(LAT, LNG);
        signIn();
        // A second MainActivity is built and set up after signIn, so it starts already signed in.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The private coinThread field is read by reflection from the visible home fragment, so
        // the thread can be checked after teardown.
        Field coinThread = HomeFragment.class.getDeclaredField("coinThread");
        coinThread.setAccessible(true);
        Thread poll = (Thread) coinThread.get(visible(c.get()));
        // The mine tab is opened before teardown, so the home tab is hidden rather than showing
        // when the activity is destroyed.
        c.get().findViewById(R.id.navigation_mine).performClick();
        settle();
        c.pause().stop().destroy();
        assertTrue(c.get().isDestroyed());
        // the price polling ends with the home tab
        poll.join(5000);
        assertFalse(poll.isAlive());
    }

    private void bindDownloadService() {
        // bindService calls for this component then receive the binder of a DownloadService set up
        // by Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
    }

    private static AMap map(MainActivity main) {
        return ((TextureMapView) main.findViewById(R.id.map_view)).getMap();
    }

    private static List<String> packetIds(AMap map) {
        // Only markers carrying a RedPakcet are counted. The ids are sorted as strings, so the
        // comparison does not depend on drawing order; ids of different lengths sort
        // lexicographically, not numerically.
        List<String> ids = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getObject() instanceof RedPakcet) {
                ids.add(((RedPakcet) m.getObject()).getId());
            }
        }
        ids.sort(null);
        return ids;
    }

    private static Marker marker(AMap map, String packetId) {
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getObject() instanceof RedPakcet && ((RedPakcet) m.getObject()).getId().equals(packetId)) {
                return m;
            }
        }
        // Throwing here makes a missing packet fail with its id, rather than with a null marker
        // later on.
        throw new AssertionError("no marker for packet " + packetId);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The showing dialog that holds a view with this id. */
    private static Dialog find(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The list is walked from its end, so the most recently shown dialog wins; dismissed
        // dialogs are skipped, and null means none matches.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static Dialog dialogWith(int id) {
        // find is called again after the wait, because the condition only reports whether a dialog
        // exists.
        idleUntil("dialog", () -> find(id) != null);
        return find(id);
    }

    private static long notices() {
        // Unlike find, this does not check isShowing, because getShownDialogs keeps dialogs that
        // were later dismissed.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dlg_diy_ok) != null).count();
    }

    private static Intent awaitStarted(Activity a) {
        // peek leaves the intent in place; get then consumes it, so the next call sees the
        // following start.
        idleUntil("next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static Activity assertOpens(MainActivity main, int id, Class<? extends Activity> type) throws Exception {
        // Pending work is settled first, so a click is not lost to a load still in flight from the
        // previous screen.
        settle();
        main.findViewById(id).performClick();
        Activity next = follow(main);
        assertEquals(type, next.getClass());
        // A started screen that closed itself at once would fail here, even if its class matched.
        assertFalse(next.isFinishing());
        return next;
    }

    private static Fragment visible(MainActivity main) {
        // Returns the first visible fragment in the manager's list, or null when none is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
