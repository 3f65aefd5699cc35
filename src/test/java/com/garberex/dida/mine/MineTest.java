/*
 * Drives the mine tab and the screens its rows open under Robolectric, against the test server
 * from AppTestBase. Each test taps real views and then checks both what the screens show and what
 * the server's State recorded. Most tests sign in as the user with token-10001 and reach a screen
 * through helpers that tap a view, settle pending requests and start the activity the tap queued.
 * Dialog and toast checks read the latest dialog and latest toast tracked by the Robolectric
 * shadows, so each check must follow the tap that produced it. Some tests change server state
 * before a screen opens, to steer what the app loads.
 */
package com.garberex.dida.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.AppTestBase;
import com.garberex.dida.R;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.server.State;
import com.garberex.dida.ui.activity.AppSettingActivity;
import com.garberex.dida.ui.activity.BindBankCardActivity;
import com.garberex.dida.ui.activity.FeadBackActivity;
import com.garberex.dida.ui.activity.LedianAgreementActivity;
import com.garberex.dida.ui.activity.LedianHelpActivity;
import com.garberex.dida.ui.activity.LedianQcodeActivity;
import com.garberex.dida.ui.activity.LedianWechartActivity;
import com.garberex.dida.ui.activity.MainActivity;
import com.garberex.dida.ui.activity.MessageCenterActivity;
import com.garberex.dida.ui.activity.MessageDetailActivity;
import com.garberex.dida.ui.activity.ShareFriendActivity;
import com.garberex.dida.ui.activity.StudentListActivity;
import com.garberex.dida.ui.activity.StudentListTopTenActivity;
import com.garberex.dida.ui.activity.MarketActivity;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.ui.activity.UserInfoActivity;
import com.garberex.dida.ui.activity.WelcomeActivity;
import com.bumptech.glide.request.Request;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

/** The mine tab and the screens its rows open. */
public class MineTest extends AppTestBase {

    /** Signed in as seeded user 10001, on the mine tab. */
    private MainActivity mineTab() throws Exception {
        // signInAs returns the main screen for the given token. Tapping the mine item and settling
        // lets the tab load its profile and balances before callers assert on them.
        MainActivity main = signInAs("token-10001");
        click(main.findViewById(R.id.navigation_mine));
        return main;
    }

    /** Taps the view and lets the requests it made answer. */
    private static void click(View v) {
        v.performClick();
        // Without settling, callers would read views or server state before the request the tap
        // issued had answered.
        settle();
    }

    /** Taps the view and starts the activity that the tap started. */
    private static <T extends Activity> T open(Activity from, int id) throws Exception {
        click(from.findViewById(id));
        // The caller picks T by the variable it assigns the result to.
        return follow(from);
    }

    private static String text(Activity a, int id) {
        // The cast fails if the id belongs to a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The dialog that tapping this view opened. */
    private static Dialog dialog(Activity a, int id) {
        click(a.findViewById(id));
        // ShadowDialog hands back the most recently created dialog in the test. The check below
        // only asks that it exists and is still showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        return d;
    }

    private static void type(Dialog d, int id, String s) {
        ((EditText) d.findViewById(id)).setText(s);
    }

    private static void tap(Dialog d, int id) {
        // Settling here lets a dialog button's request answer before the next check.
        click(d.findViewById(id));
    }

    private static String toast() {
        // This is the latest toast shown anywhere in the test, not only since the last tap.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void mineTabShowsProfileAndBalancesAndUploadsANewAvatar() throws Exception {
        // The tab is expected to show the seeded profile: nickname, code, level V3, cash 100.00
        // written after the yuan sign and a tab character, and 200 coins.
        MainActivity main = mineTab();
        assertEquals("小明", text(main, R.id.tv_mine_nickname));
        assertEquals("10001", text(main, R.id.tv_mine_ledian_code));
        assertEquals("V3", text(main, R.id.tv_user_class));
        assertEquals("¥\t100.00", text(main, R.id.tv_mine_ledian_money));
        assertEquals("200", text(main, R.id.tv_mine_ledian_coin));

        // Writes a 300x200 JPEG into the public Pictures directory so the image picker's grid has
        // a picture to offer. mkdirs is needed because the directory may not exist yet on a fresh
        // Robolectric file system.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.jpg"))) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The one tap on the avatar both shows the once-a-month notice and starts the picker.
        click(main.findViewById(R.id.frg_mine_user_head_clv));
        assertEquals("用户头像，每月仅可更换一次！", toast());
        // The picker intent is only peeked, not consumed, so follow can still start it and
        // receiveResult can later be matched to the same request.
        Intent pick = shadowOf(main).peekNextStartedActivity();
        ImageGridActivity grid = follow(main);
        settle();
        // Tapping the first grid cell picks the written image. The picker's result code and intent
        // are then handed back to the main activity, as if the picker had finished.
        click(find(grid.getWindow().getDecorView(), GridView.class).getChildAt(0));
        shadowOf(main).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        State.User me = server.state().user("token-10001");
        // The wait ends once headPic differs from files/head-10001.png, which means the upload has
        // replaced it on the server.
        idleUntil("avatar upload", () -> !me.headPic.equals("files/head-10001.png"));
        // headPic has the form files/<name>, so stripping the prefix gives the key of the stored
        // upload.
        State.FileData f = server.state().files.get(me.headPic.substring("files/".length()));
        assertEquals(1, f.type);
        assertEquals(10001, f.userId);
        // Glide loads asynchronously, so the test idles until the view's completed request has the
        // server URL joined with the new path as its model.
        String url = server.url() + me.headPic;
        idleUntil("new avatar shown", () -> url.equals(shown(main.findViewById(R.id.frg_mine_user_head_clv))));
    }

    @Test
    public void profileSavesNicknameBindsPhoneWithTheSentCodeAndBindsAlipay() throws Exception {
        // Settling lets the profile request fill the rows. An unbound phone shows the bind prompt
        // instead of a number.
        UserInfoActivity info = open(mineTab(), R.id.iv_mine_user_info);
        settle();
        assertEquals("绑定手机号", text(info, R.id.tv_user_phone));
        State.User me = server.state().user("token-10001");

        // Saving the nickname updates both the server user and the row, without reopening the
        // screen.
        Dialog d = dialog(info, R.id.ll_mine_nickname);
        type(d, R.id.dlg_input_str, "大明");
        tap(d, R.id.dlg_input_ok);
        assertEquals("大明", me.username);
        assertEquals("大明", text(info, R.id.tv_mine_nickname));

        d = dialog(info, R.id.ll_user_phone);
        type(d, R.id.dlg_input_phone, "13900000001");
        // Sending a code makes the server record a six-digit code for that number, and lastSmsCode
        // reads it back.
        tap(d, R.id.dlg_send_msg);
        String code = server.lastSmsCode("13900000001");
        assertEquals(6, code.length());
        // Picks a wrong code: 000000 unless the real code is 000000, in which case 111111. This
        // way the first try always fails.
        type(d, R.id.dlg_input_msg, code.equals("000000") ? "111111" : "000000");
        tap(d, R.id.dlg_input_ok);
        assertEquals("验证码错误", toast());
        assertEquals("", me.mobile);
        // The dialog is reopened and the code sent earlier is reused without sending again, so the
        // server must still accept it after one wrong try.
        d = dialog(info, R.id.ll_user_phone);
        type(d, R.id.dlg_input_phone, "13900000001");
        type(d, R.id.dlg_input_msg, code);
        tap(d, R.id.dlg_input_ok);
        assertEquals("13900000001", me.mobile);
        assertEquals("13900000001", text(info, R.id.tv_user_phone));

        d = dialog(info, R.id.ll_user_alipay);
        // An email address is accepted as the Alipay account. The account and the real name are
        // saved together.
        type(d, R.id.dlg_input_str, "daming@example.com");
        type(d, R.id.dlg_input_str2, "王大明");
        tap(d, R.id.dlg_input_ok);
        assertEquals("daming@example.com", me.alipayNo);
        assertEquals("王大明", me.realName);
        assertEquals("daming@example.com", text(info, R.id.tv_user_alipay));
    }

    @Test
    public void bankCardLookupFillsTheBankAndTheProfileShowsTheBoundCardMasked() throws Exception {
        UserInfoActivity info = open(mineTab(), R.id.iv_mine_user_info);
        settle();
        // The card row starts the bind screen. Its intent is kept so that the bind screen's result
        // can be delivered back against it.
        click(info.findViewById(R.id.ll_user_unionpay_no));
        Intent request = shadowOf(info).peekNextStartedActivity();
        BindBankCardActivity bind = follow(info);
        ((EditText) bind.findViewById(R.id.et_bank_card_realname)).setText("王大明");
        ((EditText) bind.findViewById(R.id.et_bank_card_no)).setText(KNOWN_CARD);
        // Setting the card number triggers a lookup. After settling, the bank field holds the name
        // the server resolved for KNOWN_CARD.
        settle();
        assertEquals("中国农业银行", text(bind, R.id.et_bank));
        // Binding first asks for confirmation, and the dialog shows the full card number.
        Dialog d = dialog(bind, R.id.btn_bind_card);
        assertEquals(KNOWN_CARD, ((TextView) d.findViewById(R.id.dlg_tv_bind_bank_no)).getText().toString());
        tap(d, R.id.dlg_tv_confirm);
        State.User me = server.state().user("token-10001");
        assertEquals(KNOWN_CARD, me.bankNo);
        assertEquals("中国农业银行", me.bankName);
        assertEquals("王大明", me.bankPersonName);
        // The bind screen finishes itself. Its result code is passed back with no data, and
        // settling lets the profile reload.
        assertTrue(bind.isFinishing());
        shadowOf(info).receiveResult(request, shadowOf(bind).getResultCode(), null);
        settle();
        // KNOWN_CARD ends in 9015, so the row shows three groups of stars and then 9015. The
        // three-character real name keeps its first character followed by two stars.
        assertEquals("**** **** **** 9015", text(info, R.id.tv_user_unionpay_no));
        assertEquals("王**", text(info, R.id.tv_user_realname));
    }

    @Test
    public void settingsShowAndClearTheCacheReportTheUpdateAndLogOutToWelcomeAndBack() throws Exception {
        // signIn() rather than signInAs is used, so the user is looked up by the token the app
        // stored. The test gives that user 12.34 cash and keeps the user count, to show later that
        // signing in again adds no account.
        MainActivity main = signIn();
        State.User me = server.state().user(MyApp.getUser_2().getDiandiToken());
        me.cash = new BigDecimal("12.34");
        int users = server.state().users.size();
        click(main.findViewById(R.id.navigation_mine));
        // A 4096-byte file under the cache directory makes the reported cache size nonzero before
        // clearing.
        File cached = new File(app.getCacheDir(), "pages/page1.html");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        AppSettingActivity settings = open(main, R.id.ll_mine_app_setting);
        assertEquals("当前版本：V1.00", text(settings, R.id.tv_version_result));
        assertFalse(text(settings, R.id.tv_cache_size).equals("0.0Byte"));
        // Clearing empties the cache directory itself, not only the size label.
        click(settings.findViewById(R.id.ll_clear_cache));
        assertEquals("0.0Byte", text(settings, R.id.tv_cache_size));
        assertEquals(0, app.getCacheDir().listFiles().length);

        // With the server's default version, the check opens the update dialog and its
        // description. The dialog is dismissed so that the next latest-dialog lookup finds the
        // logout dialog.
        Dialog update = dialog(settings, R.id.ll_checkversion);
        assertEquals("1.新增福袋红包\n2.修复已知问题", ((TextView) update.findViewById(R.id.dlg_update_desc)).getText().toString());
        update.dismiss();

        // dialog opens the logout confirmation, and tap confirms it through dlg_cancel_order_ok.
        tap(dialog(settings, R.id.btn_logout), R.id.dlg_cancel_order_ok);
        assertTrue(settings.isFinishing());
        // Logout clears both the in-memory token and the stored app_user_info.
        assertNull(MyApp.getUser_2().getDiandiToken());
        assertEquals("", MyApp.getShared().getString("app_user_info", ""));
        Activity welcome = follow(settings);
        assertTrue(welcome instanceof WelcomeActivity);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.button_wechat_login).getVisibility());
        // signing in again with WeChat on this phone finds the same account
        MainActivity again = signIn(welcome);
        // The same userId and an unchanged user count show that the server matched the existing
        // account rather than creating one. The 12.34 cash set earlier confirms it.
        assertEquals(me.userId, MyApp.getUser_2().getUserId());
        assertEquals(users, server.state().users.size());
        click(again.findViewById(R.id.navigation_mine));
        assertEquals("¥\t12.34", text(again, R.id.tv_mine_ledian_money));
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneIsRefused() throws Exception {
        AppSettingActivity settings = open(mineTab(), R.id.ll_mine_app_setting);
        // Submitting with no content is refused with a toast, and nothing reaches the server's
        // feedback list.
        FeadBackActivity empty = open(settings, R.id.ll_feedback);
        click(empty.findViewById(R.id.btn_commit));
        assertEquals("请填写完整意见内容", toast());
        assertTrue(server.state().feedbacks.isEmpty());

        // A new feedback screen is opened from settings for the valid submission.
        FeadBackActivity feedback = open(settings, R.id.ll_feedback);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        ((EditText) feedback.findViewById(R.id.et_qqNumber)).setText("12345");
        click(feedback.findViewById(R.id.btn_commit));
        assertEquals(1, server.state().feedbacks.size());
        // The stored record keeps the content, the QQ field under contact, and the sender's id
        // 10001.
        JSONObject f = server.state().feedbacks.get(0);
        assertEquals("希望增加夜间模式", f.getString("content"));
        assertEquals("12345", f.getString("contact"));
        assertEquals(10001L, f.getLongValue("userId"));
        assertEquals("意见提交成功！", toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void helpAgreementAndOfficialAccountPagesOpen() throws Exception {
        MainActivity main = mineTab();
        // The help and agreement WebViews are expected to load pages on two different gateway
        // hosts.
        LedianHelpActivity help = open(main, R.id.ll_mine_ledian_help);
        assertEquals("https://gateway-test.example/ledian-h5/#/help", loaded(help.findViewById(R.id.wv_ledian_help)));
        LedianWechartActivity wechat = open(main, R.id.ll_mine_ledian_wechart);
        // This page is checked through the visible texts of its whole window rather than a WebView
        // URL.
        assertTrue(texts(wechat.getWindow().getDecorView()).contains("关注微信公众号"));
        AppSettingActivity settings = open(main, R.id.ll_mine_app_setting);
        LedianAgreementActivity agreement = open(settings, R.id.ll_help);
        assertEquals("https://gateway.example/ledian-h5/#/agreement", loaded(agreement.findViewById(R.id.wv_ledian_agreement)));
    }

    @Test
    public void messagesAndNoticesListOpenTheirDetailAndClearEmptiesTheMessages() throws Exception {
        MessageCenterActivity center = open(mineTab(), R.id.ll_mine_message_center);
        settle();
        RecyclerView list = center.findViewById(R.id.smrv_message_list);
        // texts joins the visible row texts, so the indexOf comparison checks order: the
        // red-packet message must be listed above the welcome message.
        String shown = texts(list);
        assertTrue(shown, shown.contains("红包被领取") && shown.contains("您发出的红包“一个就抢完”已被领完")
                && shown.contains("欢迎加入嘀嗒红包"));
        assertTrue(shown.indexOf("红包被领取") < shown.indexOf("欢迎加入嘀嗒红包"));
        // Tapping the first row opens the detail screen with that message's title and content.
        click(list.getChildAt(0));
        MessageDetailActivity detail = follow(center);
        assertEquals("红包被领取", text(detail, R.id.tv_ledian_instructions_title));
        assertEquals("您发出的红包“一个就抢完”已被领完", text(detail, R.id.tv_ledian_instructions_content));

        // tv_2 switches the same RecyclerView over to notices. The detail of the first notice
        // shows its creator.
        click(center.findViewById(R.id.tv_2));
        shown = texts(list);
        assertTrue(shown, shown.contains("系统维护公告") && shown.contains("城主功能上线"));
        click(list.getChildAt(0));
        detail = follow(center);
        assertEquals("嘀嗒官方", text(detail, R.id.tv_ledian_instructions_creator));

        // tv_1 switches back to messages, and the title's right button clears them.
        click(center.findViewById(R.id.tv_1));
        click(center.getRootTitleRight());
        // Only user 10001's messages are deleted; those of user 10002 remain.
        assertTrue(server.state().messages.stream().noneMatch(m -> m.userId == 10001));
        assertTrue(server.state().messages.stream().anyMatch(m -> m.userId == 10002));
        // With no messages left, the empty-data view replaces the list.
        assertEquals(View.VISIBLE, center.findViewById(R.id.common_layout_no_datas_rootview).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void inviteQrDecodesToTheShareUrlAndSaveWritesTheImage() throws Exception {
        LedianQcodeActivity qr = open(mineTab(), R.id.ll_mine_share_friend);
        settle();
        // getPixels fills an ARGB array row by row, with stride equal to the width.
        // RGBLuminanceSource turns that array into luminance, and HybridBinarizer thresholds it so
        // that QRCodeReader can decode the code.
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qcode)).getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        assertEquals("https://share.example/invite?code=10001", decoded);

        // The title's right button saves the image as DidaQcode100.jpg under DidaImage in external
        // storage and toasts its absolute path.
        click(qr.getRootTitleRight());
        File saved = new File(Environment.getExternalStorageDirectory(), "DidaImage/DidaQcode100.jpg");
        assertTrue(saved.length() > 0);
        assertEquals("分享二维码保存成功！" + saved.getAbsolutePath(), toast());
        // Saving also posts a share record to the server, and the first record's three fields are
        // checked.
        JSONObject rec = server.state().records.get(0);
        assertEquals(3, rec.getIntValue("shareType"));
        assertEquals(1, rec.getIntValue("isKeepCode"));
        assertEquals(3, rec.getIntValue("recordType"));
    }

    @Test
    public void sharePageShowsTheServersFiguresAndSendsTheWeChatShare() throws Exception {
        // lastShareRequest is static, so it is reset to tell this test's request apart from one
        // left by an earlier test.
        WXAPIFactory.lastShareRequest = null;
        MainActivity main = signInAs("token-10001");
        Activity sign = open(main, R.id.go_to_sing);
        // The share page is reached through the sign page's bridge. The test finds the first
        // WebView, takes the object registered as taskCentre and calls getCard by reflection.
        // setAccessible lets the call through even if the bridge class is not public.
        Object taskCentre = shadowOf(find(sign.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("taskCentre");
        java.lang.reflect.Method getCard = taskCentre.getClass().getMethod("getCard");
        getCard.setAccessible(true);
        getCard.invoke(taskCentre);
        ShareFriendActivity share = follow(sign);
        settle();
        // Both figures come from the server and are shown with one decimal and a unit.
        assertEquals("50.0个水滴", text(share, R.id.tv_student_income));
        assertEquals("5000.0米", text(share, R.id.tv_my_area));

        click(share.findViewById(R.id.ll_wechat_friend));
        // The share goes to a WeChat chat (WXSceneSession) and carries the same invite URL that
        // the QR code encodes.
        idleUntil("share sent", () -> WXAPIFactory.lastShareRequest != null);
        SendMessageToWX.Req req = WXAPIFactory.lastShareRequest;
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("嘀嗒红包", req.message.title);
        assertEquals("抢红包、当城主，快来和我一起玩嘀嗒红包", req.message.description);
        assertEquals("https://share.example/invite?code=10001", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // Settling lets the share report reach the server, and its first record has shareType 1.
        settle();
        assertEquals(1, server.state().records.get(0).getIntValue("shareType"));
    }

    @Test
    public void apprenticesListShowsTheInvitedUsersAndTheirCoins() throws Exception {
        StudentListActivity students = open(mineTab(), R.id.ll_mine_my_students);
        settle();
        String shown = texts(students.findViewById(R.id.smrv_student_list));
        // indexOf checks presence and order in one step: the first apprentice must be found and
        // must be listed before the second.
        assertTrue(shown, shown.indexOf("小丽") >= 0 && shown.indexOf("小丽") < shown.indexOf("小刚"));
        assertEquals("30", text(students, R.id.tv_student_today_coin));
        assertEquals("50", text(students, R.id.tv_student_total_coin));
        // the market's right menu opens the top ten
        Activity market = start(new Intent(students, MarketActivity.class));
        ((BaseActivity) market).getRootTitleRight().performClick();
        // The market's title right button queues the top-ten screen, and follow then starts it.
        StudentListTopTenActivity top = follow(market);
        settle();
        shown = texts(top.findViewById(R.id.rv_student_top_ten));
        assertTrue(shown, shown.contains("小丽") && shown.contains("小刚"));
    }

    @Test
    public void bankCardLookupRecoversFromAnUnknownNumberAndAShortNumberIsRefused() throws Exception {
        MainActivity main = signInAs("token-10001");
        BindBankCardActivity bind = start(new Intent(main, BindBankCardActivity.class));
        EditText no = bind.findViewById(R.id.et_bank_card_no);
        ((EditText) bind.findViewById(R.id.et_bank_card_realname)).setText("王大明");
        // An unrecognized number produces a toast and leaves the bank field empty. Entering
        // KNOWN_CARD afterwards fills the field again.
        no.setText("9999990123456789011");
        settle();
        assertEquals("无法识别该银行卡", toast());
        assertEquals("", text(bind, R.id.et_bank));
        no.setText(KNOWN_CARD);
        settle();
        assertEquals("中国农业银行", text(bind, R.id.et_bank));

        // The ten-digit number is refused after the confirmation. The server keeps no card and the
        // bind screen stays open.
        no.setText("6228481234");
        tap(dialog(bind, R.id.btn_bind_card), R.id.dlg_tv_confirm);
        assertEquals("请输入正确的银行卡号", toast());
        assertEquals("", server.state().user("token-10001").bankNo);
        assertFalse(bind.isFinishing());
    }

    @Test
    public void aPhoneBindsOnlyWithItsOwnCodeAndNotWhenTakenAndAlipayNeedsAPhoneOrEmail() throws Exception {
        UserInfoActivity info = open(mineTab(), R.id.iv_mine_user_info);
        State.User me = server.state().user("token-10001");
        Dialog d = dialog(info, R.id.ll_user_phone);
        type(d, R.id.dlg_input_phone, "13900000003");
        // The code is sent to one number, but the phone field is changed to another before
        // confirming, so the server reports a wrong code.
        tap(d, R.id.dlg_send_msg);
        type(d, R.id.dlg_input_phone, "13900000004");
        type(d, R.id.dlg_input_msg, server.lastSmsCode("13900000003"));
        tap(d, R.id.dlg_input_ok);
        assertEquals("验证码错误", toast());

        d = dialog(info, R.id.ll_user_phone);
        // 13800000002 is already bound to another account, so binding is refused even with its own
        // valid code, and mobile stays empty.
        type(d, R.id.dlg_input_phone, "13800000002");
        tap(d, R.id.dlg_send_msg);
        type(d, R.id.dlg_input_msg, server.lastSmsCode("13800000002"));
        tap(d, R.id.dlg_input_ok);
        assertEquals("该手机号已绑定其他账号", toast());
        assertEquals("", me.mobile);

        d = dialog(info, R.id.ll_user_alipay);
        // A bare name that is neither a phone number nor an email is refused. The dialog stays
        // open and nothing is saved.
        type(d, R.id.dlg_input_str, "daming");
        type(d, R.id.dlg_input_str2, "王大明");
        tap(d, R.id.dlg_input_ok);
        assertEquals("请输入正确的支付宝账号！", toast());
        assertTrue(d.isShowing());
        assertEquals("", me.alipayNo);
    }

    @Test
    public void checkUpdateOffersNothingWhenTheServerHasNoNewerVersion() throws Exception {
        // Setting the seeded version's versionCode to 100 makes the check find nothing to offer.
        server.state().seed.getJSONObject("version").put("versionCode", 100);
        AppSettingActivity settings = open(mineTab(), R.id.ll_mine_app_setting);
        click(settings.findViewById(R.id.ll_checkversion));
        Dialog last = ShadowDialog.getLatestDialog();
        // The check passes if no dialog was ever created. Otherwise the latest dialog must be
        // hidden and must not be the update dialog, since a dialog from earlier in the test can
        // still be the latest.
        assertTrue(last == null || (!last.isShowing() && last.findViewById(R.id.dlg_update_desc) == null));
    }

    @Test
    public void apprenticesLoadPageByPageAndTheTopTenShowsTen() throws Exception {
        // Adds 12 apprentices of user 10001, with ids 20000 to 20011 and createTime 0 to 11.
        // Together with the two seeded apprentices that makes 14.
        for (int i = 0; i < 12; i++) {
            State.User u = new State.User();
            u.userId = 20000 + i;
            u.username = "徒弟" + i;
            u.headPic = "files/head.png";
            u.inviterId = 10001;
            u.createTime = i;
            server.state().users.put(u.userId, u);
        }
        StudentListActivity students = open(mineTab(), R.id.ll_mine_my_students);
        RecyclerView list = students.findViewById(R.id.smrv_student_list);
        // The first page holds 10 rows. Scrolling far past the end loads the next page, which
        // brings the count to 10 + 4 = 14.
        idleUntil("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        idleUntil("second page", () -> list.getAdapter().getItemCount() == 14);
        RecyclerView top = ((Activity) start(new Intent(students, StudentListTopTenActivity.class))).findViewById(R.id.rv_student_top_ten);
        settle();
        // The top ten shows exactly 10 of the 14 apprentices.
        assertEquals(10, top.getAdapter().getItemCount());
    }

    /**
     * The test server's lookup resolves this number to a bank. Its last four digits, 9015, appear
     * in the masked profile row.
     */
    private static final String KNOWN_CARD = "6228480123456789015";

    /** The URL a WebView was last told to load. */
    private static String loaded(WebView w) {
        return shadowOf(w).getLastLoadedUrl();
    }

    /** The address of the image Glide finished loading into the view, or null. */
    private static String shown(ImageView v) {
        // A completed Glide Request kept as the view's tag counts as shown. Its model field, read
        // by reflection, holds the loaded URL. Any other tag gives null.
        Object request = v.getTag();
        return request instanceof Request && ((Request) request).isComplete()
                ? String.valueOf((Object) ReflectionHelpers.getField(request, "model")) : null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        // A depth-first, pre-order search that includes the root and returns the first view of the
        // type, or null when none matches.
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
