/*
 * Drives the wallet screens of the signed-in app against the in-process test server and checks
 * both what the screens show and what `server.state()` ends up holding. Each test signs in with a
 * seeded token, reaches the Mine tab through `mine`, and then walks from screen to screen with
 * `open`, which taps a view, takes the screen that tap started and lets it load before anything is
 * read. Knobs on the money area, such as `extractType`, change which withdraw screen the wallet
 * starts. Balances, orders, withdrawals and ledger entries are then read back from the server
 * state to check the round trip.
 */
package com.garberex.dida.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.garberex.dida.AppTestBase;
import com.garberex.dida.R;
import com.garberex.dida.server.MoneyApi;
import com.garberex.dida.server.State;
import com.garberex.dida.ui.activity.MainActivity;
import com.garberex.dida.ui.activity.PickOutMoneyActivity;
import com.garberex.dida.ui.activity.UserInfoActivity;
import com.garberex.dida.ui.activity.WithdrawCashActivity;
import com.garberex.dida.utils.DateUtil;
import com.garberex.dida.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Wallet, recharge, withdraw, wallet history (from the Mine tab, signed in). */
public class WalletTest extends AppTestBase {

    /** The seeded user's app on the Mine tab. */
    private MainActivity mine(String token) throws Exception {
        // The tap only switches the bottom tab, so `settle` runs before returning; callers can
        // then tap the wallet row straight away.
        MainActivity main = signInAs(token);
        main.findViewById(R.id.navigation_mine).performClick();
        settle();
        return main;
    }

    /** Taps a view of from and returns the screen it opens, loaded. */
    private static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        // The started screen is taken before `settle`, so its views are loaded by the time the
        // caller reads balances or taps buttons on it.
        Activity next = follow(from);
        settle();
        return next;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * One handle serves both directions: tests set knobs on it (`extractType`) and read what it
     * recorded (`withdrawals`).
     */
    private MoneyApi money() {
        return server.area(MoneyApi.class);
    }

    @Test
    public void walletShowsBalanceAndWithdrawOpensTheScreenTheServerNames() throws Exception {
        // The seeded user 10001 holds 100.00, which the wallet shows with the yuan sign and two
        // decimals.
        MainActivity main = mine("token-10001");
        Activity wallet = open(main, R.id.rl_mine_ledian_money);
        assertEquals("¥100.00", text(wallet, R.id.tv_mine_ledian_money));
        wallet.findViewById(R.id.btn_checkout_money).performClick();
        // Only the class name of the next started intent is compared, so the withdraw screen
        // itself is never launched here.
        assertEquals(WithdrawCashActivity.class.getName(), nextStarted(wallet));

        // A fresh wallet is opened after the change, and with `extractType` "2" its withdraw
        // button starts the amount-buttons screen instead.
        money().extractType = "2";
        Activity again = open(main, R.id.rl_mine_ledian_money);
        again.findViewById(R.id.btn_checkout_money).performClick();
        assertEquals(PickOutMoneyActivity.class.getName(), nextStarted(again));
    }

    @Test
    public void rechargeByAlipayAndByWeChatEndsUnpaid() throws Exception {
        Activity wallet = open(mine("token-10001"), R.id.rl_mine_ledian_money);
        Activity recharge = open(wallet, R.id.btn_recharge_money);
        assertEquals("¥100.00", text(recharge, R.id.tv_mine_balance));
        // Alipay is the method in force here because WeChat is only tapped later. The 20 entered
        // here becomes an order of 20.00 on the server.
        type(recharge, R.id.et_recharge_num, "20");
        recharge.findViewById(R.id.btn_recharge).performClick();
        // The payment answer arrives asynchronously, so the test waits for a toast that starts
        // with the failure prefix rather than asserting at once.
        idleUntil("Alipay's answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败,"));

        recharge.findViewById(R.id.ll_wechat_pay).performClick();
        settle();
        recharge.findViewById(R.id.btn_recharge).performClick();
        // After WeChat is chosen, the recharge starts the pay-entry screen once the order comes
        // back; the test waits for that start.
        idleUntil("WeChat's answer", () -> shadowOf(recharge).peekNextStartedActivity() != null);
        Activity payEntry = follow(recharge);
        assertTrue(payEntry instanceof WXPayEntryActivity);
        // The pay-entry screen reports the cancellation in a toast and finishes itself.
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(payEntry.isFinishing());
        settle();

        // Neither attempt paid, so the balance stays at 100.00 both on screen and on the server.
        // Each attempt still left one unpaid 20.00 order, which gives two orders in total.
        assertEquals("¥100.00", text(recharge, R.id.tv_mine_balance));
        assertEquals("100.00", server.state().cash("token-10001"));
        assertEquals(2, server.state().orders.size());
        for (State.Order o : server.state().orders) {
            assertEquals(new BigDecimal("20.00"), o.amount);
            assertFalse(o.paid);
        }
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInTheHistory() throws Exception {
        // User 10002 starts with 0.50 in the wallet and has a bound Alipay account, which prefills
        // the account field.
        MainActivity main = mine("token-10002");
        Activity wallet = open(main, R.id.rl_mine_ledian_money);
        Activity withdraw = open(wallet, R.id.btn_checkout_money);
        assertEquals("xiaohong@example.com", text(withdraw, R.id.et_alipay_num));
        type(withdraw, R.id.ed_withdraw_cash_num, "0.30");
        withdraw.findViewById(R.id.btn_pick_out).performClick();
        settle();
        assertEquals("0.30元，提现需求申请成功", ShadowToast.getTextOfLatestToast());
        // A successful withdrawal closes both the withdraw screen and the wallet beneath it.
        assertTrue(withdraw.isFinishing() && wallet.isFinishing());
        // 0.50 − 0.30 leaves 0.20 on the server.
        assertEquals("0.20", server.state().cash("token-10002"));
        MoneyApi.Withdrawal w = money().withdrawals.get(0);
        // Alipay withdrawals are stored with mode 1 and the account as `channelNo`.
        assertEquals(1, w.mode);
        assertEquals("xiaohong@example.com", w.channelNo);

        // The history opens from the title's right button on a fresh wallet. The row is expected
        // as label, then `long2time` of the withdrawal's `createTime`, then the amount with a "- "
        // sign.
        Activity history = open(open(main, R.id.rl_mine_ledian_money), R.id.base_title_right);
        String rows = texts(history.getWindow().getDecorView());
        assertTrue(rows, rows.contains("提现到支付宝\n" + DateUtil.long2time(w.createTime) + "\n- 0.30"));
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefusedOnBothScreens() throws Exception {
        MainActivity main = mine("token-10002");
        Activity withdraw = open(open(main, R.id.rl_mine_ledian_money), R.id.btn_checkout_money);
        // A lone "." is refused as a malformed amount before any balance check, and the toast is
        // read before `settle`.
        type(withdraw, R.id.ed_withdraw_cash_num, ".");
        withdraw.findViewById(R.id.btn_pick_out).performClick();
        assertEquals("提现金额不正确！", ShadowToast.getTextOfLatestToast());
        settle();
        // 0.60 exceeds the 0.50 balance, so the withdraw screen refuses it without a request.
        type(withdraw, R.id.ed_withdraw_cash_num, "0.60");
        withdraw.findViewById(R.id.btn_pick_out).performClick();
        assertEquals("提现金额超出余额", ShadowToast.getTextOfLatestToast());
        settle();

        // the amount buttons' screen leaves the check to the server
        money().extractType = "2";
        Activity pickOut = open(open(main, R.id.rl_mine_ledian_money), R.id.btn_checkout_money);
        assertTrue(pickOut instanceof PickOutMoneyActivity);
        ((com.garberex.dida.base.BaseActivity) pickOut).getRootTitleRight().performClick();
        assertEquals(com.garberex.dida.ui.activity.UserMoneyDetailsActivity.class.getName(), nextStarted(pickOut));
        // The first amount button fills in "1.0", which exceeds 0.50, yet this screen sends it
        // anyway. The server's refusal leaves the screen open, the balance at 0.50 and no
        // withdrawal recorded.
        pickOut.findViewById(R.id.pick_out_1).performClick();
        assertEquals("1.0", text(pickOut, R.id.pick_out_amount));
        pickOut.findViewById(R.id.btn_pick_out).performClick();
        settle();
        assertEquals("您当前余额不足，无法提现", ShadowToast.getTextOfLatestToast());
        assertFalse(pickOut.isFinishing());
        assertEquals("0.50", server.state().cash("token-10002"));
        assertTrue(money().withdrawals.isEmpty());
    }

    @Test
    public void withdrawalWithoutABoundPhoneIsRefused() throws Exception {
        // User 10001 has no bound phone, so merely opening the withdraw screen toasts the warning
        // and starts the user-info screen.
        Activity withdraw = open(open(mine("token-10001"), R.id.rl_mine_ledian_money), R.id.btn_checkout_money);
        assertEquals("用户提现须先绑定手机号验证！", ShadowToast.getTextOfLatestToast());
        assertEquals(UserInfoActivity.class.getName(), nextStarted(withdraw));

        // sent all the same, the server refuses it
        ShadowToast.reset();
        type(withdraw, R.id.et_alipay_num, "13800000009");
        type(withdraw, R.id.et_alipay_realname, "张三");
        type(withdraw, R.id.ed_withdraw_cash_num, "10");
        withdraw.findViewById(R.id.btn_pick_out).performClick();
        settle();
        assertEquals("用户提现须先绑定手机号验证！", ShadowToast.getTextOfLatestToast());
        // The refusal leaves 10001's balance at 100.00 and records no withdrawal.
        assertEquals("100.00", server.state().cash("token-10001"));
        assertTrue(money().withdrawals.isEmpty());
    }

    @Test
    public void historyListsEntriesWithSignsAndTimesPageByPage() throws Exception {
        State.User u = server.state().user("token-10002");
        // This adds twelve entries that alternate between +1.00 for odd i and −0.01 for even i.
        // Entry 12 is therefore −0.01 and entry 11 is +1.00.
        for (int i = 1; i <= 12; i++) {
            server.state().addCash(u, new BigDecimal(i % 2 == 0 ? "-0.01" : "1.00"), "明细" + i);
        }
        // The ledger may already hold other entries, so the two newest are addressed from the end
        // as n-1 and n-2.
        int n = server.state().ledger.size();
        Activity history = open(open(mine("token-10002"), R.id.rl_mine_ledian_money), R.id.base_title_right);
        RecyclerView list = history.findViewById(R.id.smrv_money_list);
        assertEquals(10, list.getAdapter().getItemCount());
        // The list is newest first: row 0 is entry 12 shown with "- 0.01", and row 1 is entry 11
        // shown with "+ 1.00".
        assertEquals("明细12\n" + DateUtil.long2time(server.state().ledger.get(n - 1).createTime) + "\n- 0.01\n",
                texts(list.findViewHolderForAdapterPosition(0).itemView));
        assertEquals("明细11\n" + DateUtil.long2time(server.state().ledger.get(n - 2).createTime) + "\n+ 1.00\n",
                texts(list.findViewHolderForAdapterPosition(1).itemView));

        // Scrolling to the bottom loads the next page, which takes the adapter from 10 rows to 12.
        list.scrollBy(0, 10000);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
