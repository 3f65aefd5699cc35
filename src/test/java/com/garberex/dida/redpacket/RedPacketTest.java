/*
 * Exercises the red-packet features end to end. These cover publishing from the red-packet tab,
 * opening packets from markers on Home's AMap map, and the detail screen with its comments,
 * openers, complaints and picture preview. They also cover the sent and received records and the
 * captcha-guarded lucky bag. Tests sign in through `home`, which fixes the device position and
 * waits for markers. They then move between screens by tapping views and following the activities
 * started. Where a screen is started for a result, its result is handed back to `main` with
 * `receiveResult`. Private fields such as `aMap`, `topBar` and `btnOk` are reached through
 * `ReflectionHelpers`. Replies that arrive in the background are awaited with `idleUntil` on
 * toasts, dialogs or server state.
 */
package com.garberex.dida.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.garberex.dida.AppTestBase;
import com.garberex.dida.R;
import com.garberex.dida.entity.Position;
import com.garberex.dida.entity.RedPakcet;
import com.garberex.dida.server.State;
import com.garberex.dida.ui.activity.MainActivity;
import com.garberex.dida.ui.activity.MyImagePreviewSaveDelActivity;
import com.garberex.dida.ui.activity.SelecteLocationActivity;
import com.garberex.dida.ui.activity.UserLedianCoinActivity;
import com.garberex.dida.ui.fragment.HomeFragment;
import com.garberex.dida.ui.fragment.RedPacketFragment;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.Collections;

/** Publishing, details, comments, who grabbed, complaints, records, lucky bag, preview. */
public class RedPacketTest extends AppTestBase {

    @Test
    public void publishWithTwoPicturesFromTheWalletShowsOnTheMapAndInSentRecords() throws Exception {
        // Three JPEGs are written into the public pictures folder so the picker has cells to
        // choose from.
        picture("a.jpg");
        picture("b.jpg");
        picture("c.jpg");
        MainActivity main = home("token-10001");
        RedPacketFragment form = form(main);
        // three pictures from the picker, one of them deleted in the preview
        layout(main);
        RecyclerView pictures = form.getView().findViewById(R.id.redPacket_recyclerView_pictures);
        pictures.getChildAt(0).performClick();
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        // The picker is launched from the intent the form recorded, because nothing starts it
        // automatically under Robolectric.
        Activity grid = start(pick);
        layout(grid);
        GridView cells = find(grid.getWindow().getDecorView(), GridView.class);
        cells.getChildAt(0).performClick();
        cells.getChildAt(1).performClick();
        cells.getChildAt(2).performClick();
        ReflectionHelpers.<View>getField(grid, "btnOk").performClick();
        // Hands the picker's result code and data back to `main` as if the picker had returned,
        // which adds the three pictures to the form.
        shadowOf(main).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        layout(main);
        pictures.getChildAt(1).performClick();
        Intent preview = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity del = start(preview);
        ViewGroup top = ReflectionHelpers.getField(del, "topBar");
        // The last child of the preview's top bar is the delete control. Going back then returns
        // two pictures, which `pictureIds.size()` confirms later.
        top.getChildAt(top.getChildCount() - 1).performClick();
        del.onBackPressed();
        shadowOf(main).receiveResult(preview, shadowOf(del).getResultCode(), shadowOf(del).getResultIntent());
        // the place: the marker dragged into 东城区; the range: one kilometre
        form.getView().findViewById(R.id.iv_select_address).performClick();
        Intent where = shadowOf(main).peekNextStartedActivityForResult().intent;
        SelecteLocationActivity loc = start(where);
        AMap locMap = ReflectionHelpers.getField(loc, "aMap");
        // Dragging the location marker to these coordinates makes the chosen place resolve to the
        // city and district asserted below.
        locMap.performMarkerDrag(locMap.getMapScreenMarkers().get(0), new LatLng(39.9288, 116.416));
        settle();
        loc.findViewById(R.id.redPacket_area_location).performClick();
        loc.findViewById(R.id.base_title_right).performClick();
        shadowOf(main).receiveResult(where, shadowOf(loc).getResultCode(), shadowOf(loc).getResultIntent());
        // A total of 10 split into 5 shares gives 2.00 per share. It is paid from the 100.00
        // wallet of user 10001.
        fill(form, "10", "5", "新店开张", "进店有礼");
        form.getView().findViewById(R.id.btn_redPacket_send).performClick();
        confirm();
        idleUntil("paid", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        State.Packet p = packet("新店开张");
        assertEquals(2, p.pictureIds.size());
        assertTrue(server.state().upload(p.pictureIds.get(0)).data.length > 0);
        assertEquals("北京市东城区", p.city + p.district);
        assertEquals(0, p.regionType);
        // `compareTo` ignores scale, so 90 and 90.00 compare equal; 100.00 − 10 leaves 90.00.
        assertEquals(0, new BigDecimal("90.00").compareTo(server.state().user("token-10001").cash));
        // back on Home the map shows it; the sent records list it
        assertTrue(current(main) instanceof HomeFragment);
        main.findViewById(R.id.red_packet_refresh).performClick();
        // Refresh reloads the map, and the test waits for a marker whose `RedPakcet` id is the new
        // packet's id.
        idleUntil("marker", () -> marker(main, String.valueOf(p.id)) != null);
        main.findViewById(R.id.red_packet_record).performClick();
        Activity records = follow(main);
        idleUntil("sent list", () -> texts(records.getWindow().getDecorView()).contains("进店有礼"));
        // "0/5" shows that none of the five shares has been taken yet.
        assertTrue(texts(records.getWindow().getDecorView()).contains("0/5"));
    }

    @Test
    public void formRefusesATinyShareAndAShortWalletAndAlipayEndsUnpaid() throws Exception {
        MainActivity main = home("token-10002");
        RedPacketFragment form = form(main);
        // The form fills in its located position in the background, so the test waits until its
        // district is set before sending.
        idleUntil("position", () -> ReflectionHelpers.<Position>getField(form, "redPacketPositon").getDistrict() != null);
        // 1 split over 101 shares is about 0.0099 each, which is under 0.01. It is refused with a
        // toast and no confirmation dialog, which `assertSame` checks.
        fill(form, "1", "101", "小红包", "人人有份");
        Dialog before = ShadowDialog.getLatestDialog();
        form.getView().findViewById(R.id.btn_redPacket_send).performClick();
        assertEquals("单个红包金额不能低于0.01元", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        // 10002 has 0.50 in the wallet
        ((EditText) form.getView().findViewById(R.id.redPacket_input_redPacket_qty)).setText("1");
        settle();
        form.getView().findViewById(R.id.btn_redPacket_send).performClick();
        confirm();
        idleUntil("refused", () -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // Alipay: the order is made, the SDK answers unpaid
        settle();
        // With Alipay the order and packet are created but stay unpaid. The wallet keeps 0.50 and
        // the form remains the visible tab.
        form.getView().findViewById(R.id.redPacket_pay_type_alipay).performClick();
        form.getView().findViewById(R.id.btn_redPacket_send).performClick();
        confirm();
        idleUntil("unpaid", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        State.Packet p = packet("小红包");
        assertFalse(p.paid);
        assertFalse(server.state().orders.get(server.state().orders.size() - 1).paid);
        assertEquals(0, new BigDecimal("0.50").compareTo(server.state().user("token-10002").cash));
        assertTrue(current(main) instanceof RedPacketFragment);
    }

    @Test
    public void aPasswordPacketAsksForItsFourCharacterCodeAndKeepsIt() throws Exception {
        MainActivity main = home("token-10001");
        RedPacketFragment form = form(main);
        idleUntil("position", () -> ReflectionHelpers.<Position>getField(form, "redPacketPositon").getDistrict() != null);
        fill(form, "2", "2", "口令包", "猜猜口令");
        // In password mode, sending without a password toasts and opens the password dialog.
        form.getView().findViewById(R.id.radioBtn_redPacket_ispwd).performClick();
        form.getView().findViewById(R.id.btn_redPacket_send).performClick();
        assertEquals("红包密码丢失，请重新输入", ShadowToast.getTextOfLatestToast());
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.ed_input_number)).setText("12");
        pwd.findViewById(R.id.dlg_input_ok).performClick();
        assertEquals("请输入四位红包密码", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.ed_input_number)).setText("1234");
        pwd.findViewById(R.id.dlg_input_ok).performClick();
        settle();
        form.getView().findViewById(R.id.btn_redPacket_send).performClick();
        confirm();
        idleUntil("paid", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        State.Packet p = packet("口令包");
        assertTrue(p.encryption);
        assertEquals("1234", p.password);
    }

    @Test
    public void officialPacketDetailShowsTheAmountAndRecordsTheVisit() throws Exception {
        MainActivity main = home("token-10001");
        Activity detail = open(main, "2001");
        State.Grab g = grabOf(2001, 10001);
        // The amount is shown as the `double` rendering of the grab's amount, so a stored 1.50
        // would read "1.5".
        assertEquals(String.valueOf(g.amount.doubleValue()), text(detail, R.id.red_packet_amount));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("另得水滴 \n5\n"));
        detail.findViewById(R.id.ll_go_to_coin).performClick();
        assertEquals(UserLedianCoinActivity.class.getName(), nextStarted(detail));
        // The visit record is awaited only after six seconds of main-looper time have run. Its
        // `userOrOfficialPacket` of "2" marks this official packet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        idleUntil("record", () -> server.state().records.size() == 1);
        assertEquals("2", server.state().records.get(0).getString("userOrOfficialPacket"));
    }

    @Test
    public void personalPacketDetailTakesACommentAndAReply() throws Exception {
        MainActivity main = home("token-10001");
        Activity detail = open(main, "2002");
        assertEquals(String.valueOf(grabOf(2002, 10001).amount.doubleValue()), text(detail, R.id.red_packet_amount));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("祝生意兴隆！"));
        detail.findViewById(R.id.tv_add_comment).performClick();
        write("恭喜发财");
        idleUntil("comment", () -> texts(detail.getWindow().getDecorView()).contains("恭喜发财"));
        // a tap on the new comment opens the reply box
        ExpandableListView list = detail.findViewById(R.id.red_packet_detail_lv_comment);
        // The new comment is expected as group 1, after the existing one. The group is converted
        // to a flat list position and then offset by the first visible position to find its child
        // view.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1));
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
        write("谢谢");
        idleUntil("reply", () -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // The reply becomes the only child of the new comment's group.
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
        String shown = texts(list);
        assertTrue(shown, shown.substring(shown.indexOf("恭喜发财")).contains(":\n谢谢\n"));
        // The last two stored comments are the comment and then the reply, and the reply's
        // `parentId` links it to the comment.
        State.Comment c = server.state().comments.get(server.state().comments.size() - 2);
        State.Comment r = server.state().comments.get(server.state().comments.size() - 1);
        assertEquals("恭喜发财", c.content);
        assertEquals(2002, c.packetId);
        assertEquals(c.id, r.parentId);
    }

    @Test
    public void pictureOpensThePreviewAndSavingWritesAFile() throws Exception {
        // The stored picture and its link to packet 2002 are added under the state's lock, so both
        // land together before the app loads the detail.
        synchronized (server.state()) {
            State.FileData f = server.state().putFile(null, "image/jpeg", jpeg(), 10002, 2);
            server.state().packet(2002).pictureIds.add(f.id);
        }
        MainActivity main = home("token-10001");
        Activity detail = open(main, "2002");
        detail.findViewById(R.id.iv_ad0).performClick();
        Activity preview = follow(detail);
        assertTrue(preview instanceof MyImagePreviewSaveDelActivity);
        settle();
        ViewPager pager = find(preview.getWindow().getDecorView(), ViewPager.class);
        pager.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok_tv).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast's text after its first newline is read as the path of the saved file, which
        // must not be empty.
        File saved = new File(toast.substring(toast.indexOf('\n') + 1));
        assertTrue(toast, saved.length() > 0);
        // Saving also sends a record with `isKeepPic` 1, which arrives in the background.
        idleUntil("record", () -> server.state().records.stream().anyMatch(o -> o.getIntValue("isKeepPic") == 1));
    }

    @Test
    public void whoGrabbedListsTheOpeners() throws Exception {
        MainActivity main = home("token-10001");
        Activity detail = open(main, "2002");
        detail.findViewById(R.id.rl_open_users).performClick();
        Activity list = follow(detail);
        // The test waits until a seeded opener's nickname appears. It then checks for 10001's own
        // amount in `toPlainString` form, such as "1.00".
        idleUntil("openers", () -> texts(list.getWindow().getDecorView()).contains("小明"));
        assertTrue(texts(list.getWindow().getDecorView()).contains(grabOf(2002, 10001).amount.toPlainString()));
    }

    @Test
    public void complaintIsStoredAndAnEmptyOneRefused() throws Exception {
        MainActivity main = home("token-10001");
        Activity detail = open(main, "2002");
        detail.findViewById(R.id.tv_red_packet_right).performClick();
        Activity complain = follow(detail);
        // An empty complaint is refused before any request is made.
        complain.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入投诉内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) complain.findViewById(R.id.et_content)).setText("虚假广告");
        complain.findViewById(R.id.btn_commit).performClick();
        idleUntil("stored", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state().complaints.size());
        assertEquals("虚假广告", server.state().complaints.get(0).getString("complaintReason"));
        // The stored complaint carries the typed reason and the packet's id.
        assertEquals(2002L, server.state().complaints.get(0).getLongValue("redPacketId"));
    }

    @Test
    public void recordsListSentAndReceivedWithTotalsAndARowOpensItsDetail() throws Exception {
        MainActivity main = home("token-10002");
        main.findViewById(R.id.red_packet_record).performClick();
        Activity records = follow(main);
        View screen = records.getWindow().getDecorView();
        idleUntil("sent", () -> texts(screen).contains("小店开业，欢迎光临"));
        // The sent tab is shown first with its total of 5.00, and received packets are absent from
        // it.
        assertEquals("5.00", text(records, R.id.tv_redPacket_amount));
        assertFalse(texts(screen).contains("手快有手慢无"));
        // Switching to the received tab shows a total of 1.00 from one packet and hides the sent
        // ones.
        records.findViewById(R.id.tv_2).performClick();
        idleUntil("received", () -> texts(screen).contains("手快有手慢无"));
        assertEquals("1.00", text(records, R.id.tv_redPacket_amount));
        assertEquals("1", text(records, R.id.tv_redPacket_people));
        assertFalse(texts(screen).contains("小店开业"));
        // the received personal packet opens with its own record: the amount this user got
        layout(records);
        ((RecyclerView) records.findViewById(R.id.smrv_records_list)).getChildAt(0).performClick();
        Activity detail = follow(records);
        // The detail intent carries the id of this user's own grab as a string extra. The detail
        // then shows that grab's 1.0.
        assertEquals(String.valueOf(grabOf(2005, 10002).id), detail.getIntent().getStringExtra("redPacketDetailUserRecordId"));
        idleUntil("detail", () -> "1.0".equals(text(detail, R.id.red_packet_amount)));
    }

    @Test
    public void luckyBagRefusesAWrongCodeAndOpensWithTheRightOne() throws Exception {
        MainActivity main = home("token-10001");
        Activity bag = luckyBag(main);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_input_str)).setText("0000");
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_input_ok).performClick();
        idleUntil("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(grabOf(2004, 10001));
        // The bag is closed and opened again so that a new captcha is issued. The right code is
        // then read from the state's captchas, keyed by user id.
        bag.finish();
        Activity again = luckyBag(main);
        String code = server.state().captchas.get(10001L);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_input_str)).setText(code);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_input_ok).performClick();
        idleUntil("opened", () -> grabOf(2004, 10001) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_redpacket0) != null);
        assertEquals(grabOf(2004, 10001).amount.doubleValue() + "元",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_redpacket0)).getText().toString());
        // The coin count is cast to `double`, so 5 coins would read "5.0" in the label.
        assertEquals("所得" + (double) grabOf(2004, 10001).coin + "个水滴\t",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_redpacket1)).getText().toString());
        // the share's picture can't be fetched here; it goes out with the bundled one
        WXAPIFactory.lastShareRequest = null;
        again.findViewById(R.id.tv_share_wechart).performClick();
        idleUntil("share sent", () -> WXAPIFactory.lastShareRequest != null);
        assertEquals(server.state().packet(2004).linkUrl,
                ((WXWebpageObject) WXAPIFactory.lastShareRequest.message.mediaObject).webpageUrl);
    }

    // ---- helpers ----

    /** Opens a packet from its marker on Home's map through the open dialog; the detail screen. */
    private Activity open(MainActivity main, String id) throws Exception {
        // Tapping a marker shows the open dialog, and its button starts the detail. The helper
        // returns once the amount text is non-empty.
        map(main).performMarkerClick(marker(main, id));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_redpacket).performClick();
        idleUntil("opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        Activity detail = follow(main);
        idleUntil("detail", () -> text(detail, R.id.red_packet_amount).length() > 0);
        settle();
        return detail;
    }

    /** The lucky bag from its marker, read for 20 s, then the open button: the captcha dialog. */
    private Activity luckyBag(MainActivity main) throws Exception {
        // Tapping the lucky bag's marker starts its screen directly, with no open dialog.
        map(main).performMarkerClick(marker(main, "2004"));
        Activity bag = follow(main);
        // the device reports this screen as the task's top activity
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = bag.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // Twenty seconds of main-looper time are run so the countdown label has turned into the
        // open button that is checked next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("打开", text(bag, R.id.tv_millis));
        bag.findViewById(R.id.tv_millis).performClick();
        idleUntil("captcha", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dlg_input_str) != null
                && ShadowDialog.getLatestDialog().isShowing());
        // The captcha dialog must be showing and carry a drawable in its code image.
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_check_code)).getDrawable());
        return bag;
    }

    /** Types into the open comment box and sends it. */
    private static void write(String s) {
        View box = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comment_et);
        ((EditText) box).setText(s);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comment_bt).performClick();
    }

    private static void confirm() {
        // The confirmation dialog appears asynchronously, so this waits for a showing dialog that
        // has the OK view before tapping it.
        idleUntil("confirm", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok_tv) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok_tv).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Searches the state's packets linearly by title. If titles repeat, whichever packet
     * `values()` yields first is returned; if none matches, it fails with an `AssertionError`.
     */
    private State.Packet packet(String title) {
        for (State.Packet x : server.state().packets.values()) {
            if (title.equals(x.title)) {
                return x;
            }
        }
        throw new AssertionError("no packet " + title);
    }

    /**
     * Returns null when the user has not grabbed the packet. The lucky-bag test relies on this to
     * check that no grab was made.
     */
    private State.Grab grabOf(long packetId, long userId) {
        for (State.Grab g : server.state().grabsOf(packetId)) {
            if (g.userId == userId) {
                return g;
            }
        }
        return null;
    }

    /**
     * The location is set before sign-in so the app starts there. The helper waits until the map
     * shows more than one marker.
     */
    private MainActivity home(String token) throws Exception {
        setLocation(39.9215, 116.4435);
        MainActivity main = signInAs(token);
        idleUntil("markers", () -> map(main).getMapScreenMarkers().size() > 1);
        return main;
    }

    /**
     * Returns the first visible fragment, or null when none is visible.
     */
    private static Fragment current(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Taps the red-packet tab and returns its visible form, or fails if there is none.
     */
    private static RedPacketFragment form(MainActivity main) {
        main.findViewById(R.id.navigation_redPacket).performClick();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RedPacketFragment && f.isVisible()) {
                return (RedPacketFragment) f;
            }
        }
        throw new AssertionError("no form");
    }

    private static void fill(RedPacketFragment form, String amount, String count, String title, String text) {
        View v = form.getView();
        ((EditText) v.findViewById(R.id.redPacket_input_total_price)).setText(amount);
        ((EditText) v.findViewById(R.id.redPacket_input_redPacket_qty)).setText(count);
        ((EditText) v.findViewById(R.id.redPacket_input_title)).setText(title);
        ((EditText) v.findViewById(R.id.redPacket_input_context)).setText(text);
    }

    private static HomeFragment homeFragment(MainActivity main) {
        // Returns the first `HomeFragment`, visible or not, so its map can still be reached while
        // another tab is showing.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home");
    }

    private static AMap map(MainActivity main) {
        return ReflectionHelpers.getField(homeFragment(main), "aMap");
    }

    private static Marker marker(MainActivity main, String id) {
        for (Marker m : map(main).getMapScreenMarkers()) {
            // Markers carrying other objects are skipped. The helper returns null if no packet
            // with this id is on the map.
            if (m.getObject() instanceof RedPakcet && id.equals(((RedPakcet) m.getObject()).getId())) {
                return m;
            }
        }
        return null;
    }

    private static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        // Lays the window out at a fixed 720×1280 so lists create and position their child views.
        d.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 720, 1280);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        // Searches depth-first from `v` itself, checking each view before its children, and
        // returns the first view of the given type or null.
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A picture file in the device's pictures folder, where the picker looks. */
    private static void picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the folder if needed and overwrites any file that already has the same name.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(jpeg());
        }
    }

    private static byte[] jpeg() {
        // A 64×48 solid red bitmap is compressed at quality 90, giving a small valid JPEG.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
