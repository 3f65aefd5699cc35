/*
 * Tests the daily sign-in page opened from the home screen, and the JavaScript bridge it registers
 * as taskCentre. signPage stores the activity and its WebView in fields. js then looks up the
 * bridge on that WebView and calls the named method by reflection with string arguments, settling
 * afterwards, as the page's script would. Pay dialogs opened by paymentType are answered through
 * pay. Results are checked against the cash and the sign wallet kept by the MoneyApi area of the
 * test server for user 10001.
 */
package com.garberex.dida.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.garberex.dida.AppTestBase;
import com.garberex.dida.R;
import com.garberex.dida.server.MoneyApi;
import com.garberex.dida.server.State;
import com.garberex.dida.ui.activity.MainActivity;
import com.garberex.dida.ui.activity.ShareFriendActivity;
import com.garberex.dida.ui.activity.SignEverydayActivity;
import com.garberex.dida.ui.fragment.RedPacketFragment;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Arrays;

/** The daily sign-in challenge page and its JS bridge; the daily task ad. */
public class SignTaskTest extends AppTestBase {

    private Activity page;
    private WebView web;

    /** Signs in as the seeded user and opens the sign-in page from the Home tab. */
    private void signPage(String token) throws Exception {
        MainActivity main = signInAs(token);
        main.findViewById(R.id.go_to_sing).performClick();
        page = follow(main);
        settle();
        // js reads this field, so signPage must run before it.
        web = page.findViewById(R.id.wv_sign_everyday);
    }

    /** Calls a method of the JS object "taskCentre" the page registered, as the page's script would. */
    private void js(String method, String... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("taskCentre");
        // The lookup needs a method with exactly one String parameter per argument. The cast to
        // Object[] passes the strings as the argument array rather than as a single argument.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
        settle();
    }

    /** Picks the wallet (1) or Alipay (2) in the pay dialog paymentType opened. */
    private static void pay(int id) {
        // The dialog is the one the last paymentType call opened.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    private MoneyApi.SignWallet signWallet() {
        // The wallet is fetched for user 10001 only, so this matches tests that sign in with
        // token-10001.
        return server.area(MoneyApi.class).wallet(10001);
    }

    private String cash() {
        return server.state().cash("token-10001");
    }

    @Test
    public void signPageJoinsFromTheWalletAndTurnsGoldOut() throws Exception {
        signPage("token-10001");
        assertTrue(page instanceof SignEverydayActivity);
        // The page URL carries the signed-in user's token.
        assertEquals("https://gateway-test.example/h5/#/checkIndex?diandiToken=token-10001", shadowOf(web).getLastLoadedUrl());

        // The dialog lists 100.00元. Paying from the wallet moves 10.00 from cash (100.00 to 90.00)
        // into the challenge gold (100.00 to 110.00).
        js("paymentType", "1", "first");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("100.00元"));
        pay(R.id.ll_paytype_qianbao);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("90.00", cash());
        assertEquals(new BigDecimal("110.00"), signWallet().challengeGold);

        // Turning out 5 reward and 20 challenge raises cash to 90 + 5 + 20 = 115.00. Reward gold
        // drops from 12.50 to 7.50 and challenge gold from 110.00 to 90.00.
        js("getMoney", "5", "reward");
        assertEquals("奖励金转出，申请成功", ShadowToast.getTextOfLatestToast());
        js("getMoney", "20", "challenge");
        assertEquals("挑战金转出，申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("115.00", cash());
        assertEquals(new BigDecimal("7.50"), signWallet().rewardGold);
        assertEquals(new BigDecimal("90.00"), signWallet().challengeGold);
        // continue with 0 counts one more continued round.
        js("getMoney", "0", "continue");
        assertEquals("挑战金续存，提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, signWallet().continuedRounds);
    }

    @Test
    public void bridgeOpensTheTasksAndPassesThePagesCallsToTheServer() throws Exception {
        signPage("token-10001");
        // doTasks 1 starts the share page. doTasks 3 starts the main screen with RedPacketFragment
        // named in its classname extra.
        js("doTasks", "1");
        assertEquals(ShareFriendActivity.class.getName(), nextStarted(page));
        js("doTasks", "3");
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(RedPacketFragment.class.getName(), home.getStringExtra("classname"));

        // callingMethod forwards the path and JSON body to the server. The answer comes back by
        // loading javascript:getResult with the server's reply, which includes the path as url.
        js("callingMethod", "dida/account/myAccount", "{\"diandiToken\":\"token-10001\"}");
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:getResult({") && url.contains("\"code\":\"0\"")
                && url.contains("\"cash\":\"100.00\"") && url.contains("\"url\":\"dida/account/myAccount\""));

        // With the server stopped, the failure arrives asynchronously. The bridge then loads
        // errorMsg with the quoted path.
        server.stop();
        js("callingMethod", "dida/account/myAccount", "{\"diandiToken\":\"token-10001\"}");
        idleUntil("failure", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:errorMsg"));
        assertEquals("javascript:errorMsg(\"dida/account/myAccount\")", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void joiningRefusedWhenTheWalletIsShortAndUnpaidByAlipay() throws Exception {
        signPage("token-10001");
        // The wallet cannot cover this join, so paying from it is refused with a toast.
        js("paymentType", "5", "first");
        pay(R.id.ll_paytype_qianbao);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());

        // Choosing Alipay creates an order for 100.00 with the 追加挑战金 subject. The answer here is a
        // failure, so the order stays unpaid and both balances stay at 100.00.
        js("paymentType", "2", "second");
        pay(R.id.ll_paytype_alipay);
        idleUntil("Alipay's answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败,"));
        State.Order o = server.state().orders.get(0);
        assertEquals("追加挑战金", o.subject);
        assertEquals(new BigDecimal("100.00"), o.amount);
        assertTrue(!o.paid);
        assertEquals("100.00", cash());
        assertEquals(new BigDecimal("100.00"), signWallet().challengeGold);
    }

    @Test
    public void turnOutsNeedTensAndNoMoreThanHeld() throws Exception {
        signPage("token-10001");
        // 15 is not a multiple of 10, 110 exceeds the 100.00 challenge gold, and 20 exceeds the
        // 12.50 reward gold. No balance changes.
        js("getMoney", "15", "challenge");
        assertEquals("挑战金取出，必须为10的整数倍", ShadowToast.getTextOfLatestToast());
        js("getMoney", "110", "challenge");
        assertEquals("挑战金不足", ShadowToast.getTextOfLatestToast());
        js("getMoney", "20", "reward");
        assertEquals("奖励金不足", ShadowToast.getTextOfLatestToast());
        assertEquals("100.00", cash());
        assertEquals(new BigDecimal("100.00"), signWallet().challengeGold);
        assertEquals(new BigDecimal("12.50"), signWallet().rewardGold);
    }

    @Test
    public void taskAdShowsTheServersAdvertAndReportsTheShare() throws Exception {
        signPage("token-10001");
        // doTasks 2 opens the ad page, which shows the server's advert URL.
        js("doTasks", "2");
        Activity ad = follow(page);
        settle();
        assertEquals("每日任务", texts(ad.findViewById(R.id.red_packet_title)).trim());
        assertEquals("https://h5.example/advert/3001", shadowOf((WebView) ad.findViewById(R.id.wv_red_packet_td)).getLastLoadedUrl());

        // a second tap within a second shares again but reports nothing more
        WXAPIFactory.lastShareRequest = null;
        // The two taps come less than a second apart. The wait ends once both a WeChat request and
        // a server report exist.
        ad.findViewById(R.id.tv_share_wechart).performClick();
        settle();
        ad.findViewById(R.id.tv_share_wechart).performClick();
        idleUntil("the share and its report", () -> WXAPIFactory.lastShareRequest != null
                && !server.area(MoneyApi.class).shares.isEmpty());
        SendMessageToWX.Req share = WXAPIFactory.lastShareRequest;
        // The ad is shared to the WeChat timeline, with the advert's title and URL.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share.scene);
        assertEquals("每日任务：分享好物", share.message.title);
        assertEquals("https://h5.example/advert/3001", ((WXWebpageObject) share.message.mediaObject).webpageUrl);
        MoneyApi.Share report = server.area(MoneyApi.class).shares.get(0);
        assertEquals(10001, report.userId);
        assertEquals("3001", report.advertId);
        assertEquals("1", report.shareType);
        // After settling there is still one report, so the second tap reported nothing.
        settle();
        assertEquals(1, server.area(MoneyApi.class).shares.size());
    }
}
