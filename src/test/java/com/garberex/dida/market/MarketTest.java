/*
 * Robolectric tests for the card market, buying cards with cash or coins, the card package tabs,
 * locking a lord's city or district with a card, and the lucky city screen. Each test seeds
 * server.state() or the MarketApi area, moves through screens with start, follow and clicks, and
 * then compares flattened window text with expected strings. row lays out a RecyclerView at a
 * fixed size so its children exist before they are clicked. Server edits are made before sign-in
 * or before a refresh, because the screens show only what they fetch.
 */
package com.garberex.dida.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garberex.dida.AppTestBase;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.server.MarketApi;
import com.garberex.dida.server.State;
import com.garberex.dida.ui.CityofArea.CityOfAreaActivity;
import com.garberex.dida.ui.CityofArea.CityOfAreaCenterActivity;
import com.garberex.dida.ui.CityofCity.CityOfCityActivity;
import com.garberex.dida.ui.CityofCity.CityOfCityCenterActivity;
import com.garberex.dida.ui.activity.LuckCityActivity;
import com.garberex.dida.ui.activity.MainActivity;
import com.garberex.dida.ui.activity.MarketActivity;
import com.garberex.dida.ui.activity.MarketExchangeActivity;
import com.garberex.dida.ui.activity.MyCardPackageActivity;
import com.garberex.dida.ui.activity.UserMoneyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

/** The card market and buying, my cards and locking with a card, the lucky city. */
public class MarketTest extends AppTestBase {

    /** Row i of a list (laid out first, as the screen would be). */
    private static View row(View list, int i) {
        // An exact 720×1280 measure and layout makes the RecyclerView create its children.
        // getChildAt indexes laid-out children only, so rows beyond that height cannot be reached,
        // and a missing index gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return ((RecyclerView) list).getChildAt(i);
    }

    private static String screen(Activity a) {
        // The decor view covers the whole window, so the text includes the title bar as well as
        // the list.
        return texts(a.getWindow().getDecorView());
    }

    private static Dialog dialog() {
        // This is the newest dialog ever shown, which may already have been dismissed.
        return ShadowDialog.getLatestDialog();
    }

    /** Signs in as a new user with that much cash and opens my cards (empty) -> 去购买 -> the market. */
    private MarketActivity market(String cash) throws Exception {
        MainActivity main = signIn();
        // Cash is set on the server record after sign-in but before the market loads, so the buy
        // screen sees this balance.
        server.state().user(MyApp.getUser_2().getDiandiToken()).cash = new BigDecimal(cash);
        MyCardPackageActivity pack = start(new Intent(main, MyCardPackageActivity.class));
        settle();
        pack.findViewById(R.id.tv_go_buy).performClick();
        MarketActivity market = follow(pack);
        settle();
        return market;
    }

    /** The buy screen of market row i. */
    private static MarketExchangeActivity buyScreen(MarketActivity market, int i) throws Exception {
        // row is called on every use, so the list is laid out again before the buy button is
        // found.
        row(market.findViewById(R.id.smrv_market_list), i).findViewById(R.id.tv_buy).performClick();
        MarketExchangeActivity ex = follow(market);
        settle();
        return ex;
    }

    @Test
    public void j37MarketListsCardsAndBuyingTwoWithTheBalanceFillsMyCards() throws Exception {
        MainActivity main = signIn();
        State.User u = server.state().user(MyApp.getUser_2().getDiandiToken());
        u.cash = new BigDecimal("100.00");
        MyCardPackageActivity pack = start(new Intent(main, MyCardPackageActivity.class));
        settle();
        assertEquals(View.VISIBLE, pack.findViewById(R.id.ll_go_buy).getVisibility());
        pack.findViewById(R.id.tv_go_buy).performClick();
        MarketActivity market = follow(pack);
        settle();
        String list = screen(market);
        // Row text carries price, validity, total, sold and remaining; this product starts with 12
        // sold and 88 left.
        assertTrue(list, list.contains("城区锁城卡\n可锁城7天\t¥5.0/100水滴\n(30天有效期)\n总量\n100\n已售\n12\n剩余\n88"));
        assertTrue(list, list.contains("城市锁城卡") && list.contains("城区体验锁城卡"));

        MarketExchangeActivity ex = buyScreen(market, 0);
        ex.findViewById(R.id.iv_add).performClick();
        // One tap on add takes the amount from 1 to 2, so the total is 2 × 5.0 = 10.0 元.
        assertEquals("2", ((TextView) ex.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("合计：10.0元", ((TextView) ex.findViewById(R.id.tv_total_price)).getText().toString());
        settle();
        ex.findViewById(R.id.btn_market_exchange).performClick();
        idleUntil("bought", ex::isFinishing);
        assertEquals("支付成功,已放入个人中心“我的卡券”中", ShadowToast.getTextOfLatestToast());
        // 100.00 − 10.00 = 90.00; the scale must match for BigDecimal.equals.
        assertEquals(new BigDecimal("90.00"), u.cash);

        ((SwipeRefreshLayout.OnRefreshListener) market).onRefresh();
        settle();
        assertTrue(screen(market).contains("已售\n14\n剩余\n86"));
        // back from the market: my cards reloads
        shadowOf(pack).receiveResult(new Intent(pack, MarketActivity.class), Activity.RESULT_CANCELED, null);
        settle();
        String cards = screen(pack);
        // With limit −1, split keeps trailing empty strings, so the piece count minus one is
        // exactly the number of occurrences: two cards give three pieces.
        assertEquals(2, cards.split("城区锁城卡\n可锁城7天 ¥5.0/水滴", -1).length - 1);
        assertEquals(View.GONE, pack.findViewById(R.id.ll_go_buy).getVisibility());
    }

    @Test
    public void tooLittleBalanceShowsTheMessageAndOpensTheWallet() throws Exception {
        // 3.00 is below the 5.0 price of row 0, so the purchase must be refused.
        MarketActivity market = market("3.00");
        MarketExchangeActivity ex = buyScreen(market, 0);
        ex.findViewById(R.id.btn_market_exchange).performClick();
        settle();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(ex.isFinishing());
        Intent wallet = shadowOf(ex).getNextStartedActivity();
        assertEquals(UserMoneyActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("3.00", wallet.getStringExtra("UserAccount_Cash"));
        // The sold count is still the seeded 12, so a refused purchase records no sale on the
        // server.
        assertEquals(12, server.area(MarketApi.class).product("3001").numberOfSold);
    }

    @Test
    public void coinsPayTheCoinPriceAndTheAmountStaysWithinTheStock() throws Exception {
        // Cash is zero, so only the coin balance set next can pay.
        MarketActivity market = market("0.00");
        State.User u = server.state().user(MyApp.getUser_2().getDiandiToken());
        u.coin = 120;
        MarketExchangeActivity ex = buyScreen(market, 2); // 城区体验锁城卡: 1 left, 50 水滴
        // With one card left, add is refused; with the amount at 1, del is refused too, so the
        // amount stays 1.
        ex.findViewById(R.id.iv_add).performClick();
        assertEquals("不可超出剩余卡量", ShadowToast.getTextOfLatestToast());
        settle();
        ex.findViewById(R.id.iv_del).performClick();
        assertEquals("购买数量不可小于1", ShadowToast.getTextOfLatestToast());
        settle();
        ex.findViewById(R.id.ll_paymentType_coin).performClick();
        // Switching to coins changes the total to the coin price, and 120 − 50 leaves the 70
        // checked below.
        assertEquals("合计：50.0水滴", ((TextView) ex.findViewById(R.id.tv_total_price)).getText().toString());
        settle();
        ex.findViewById(R.id.btn_market_exchange).performClick();
        idleUntil("bought", ex::isFinishing);
        assertEquals(70, u.coin);
        assertEquals(1, server.area(MarketApi.class).cardsOf(u.userId).size());
        ((SwipeRefreshLayout.OnRefreshListener) market).onRefresh();
        settle();
        // All 10 are now sold, with 0 remaining.
        assertTrue(screen(market).contains("城区体验锁城卡\n可锁城3天\t¥2.0/50水滴\n(15天有效期)\n总量\n10\n已售\n10\n剩余\n0"));
    }

    @Test
    public void j38MyCardsTabsAndLockingACityWithACard() throws Exception {
        MainActivity main = signInAs("token-10001"); // city lord of 北京市 (5000 元), one unused city card
        main.findViewById(R.id.navigation_mine).performClick();
        settle();
        main.findViewById(R.id.ll_mine_my_card).performClick();
        MyCardPackageActivity pack = follow(main);
        settle();
        assertTrue(screen(pack).contains("城市锁城卡\n可锁城7天 ¥20.0/水滴\n有效期至"));
        // The used and expired tabs start empty; the unused tab is selected again before its first
        // row is clicked.
        pack.findViewById(R.id.ll_used).performClick();
        settle();
        assertTrue(screen(pack).contains("没有数据，下拉刷新试试"));
        pack.findViewById(R.id.ll_outdated).performClick();
        settle();
        assertTrue(screen(pack).contains("没有数据，下拉刷新试试"));
        pack.findViewById(R.id.ll_will_used).performClick();
        settle();

        row(pack.findViewById(R.id.smrv_my_card_list), 0).findViewById(R.id.tv_used).performClick();
        settle();
        Dialog d = dialog();
        // The picker lists the one lockable city with its amount and a lock button.
        assertEquals("选\t择\t主\t城\n北京市\n5000.00\n锁定\n", texts(d.getWindow().getDecorView()));
        row(d.findViewById(R.id.rlv_select_content), 0).performClick();
        d.findViewById(R.id.dlg_lock_ok).performClick();
        settle();
        assertEquals("城市锁定成功", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        // The city lord record's isLock is 2 after the lock succeeds.
        assertEquals(2, server.state().cityLords.get("110100").isLock);
        // the EventBus refresh: no unused card left
        assertEquals(View.VISIBLE, pack.findViewById(R.id.ll_go_buy).getVisibility());
        pack.findViewById(R.id.ll_used).performClick();
        settle();
        assertTrue(screen(pack).contains("城市锁城卡\n可锁城7天 ¥20.0/水滴\n有效期至"));
        assertTrue(screen(pack).contains("锁定城区北京市"));

        Activity lord = start(new Intent(main, CityOfCityActivity.class)
                .putExtra("province", "北京市").putExtra("city", "北京市").putExtra("adcode", "110100"));
        settle();
        // The city lord page now offers unlocking, because the city is locked on the server.
        assertEquals("解除锁定", ((TextView) lord.findViewById(R.id.tv_this_city)).getText().toString());
    }

    @Test
    public void expiredCardsHaveTheirTabAndDistrictsUnderTheLockPriceCannotBeLocked() throws Exception {
        MainActivity main = signInAs("token-10002"); // 朝阳区 lord at 888 元 (< 2000), one valid and one expired card
        MyCardPackageActivity pack = start(new Intent(main, MyCardPackageActivity.class));
        settle();
        String unused = screen(pack);
        assertTrue(unused, unused.contains("城区锁城卡") && !unused.contains("城区体验锁城卡"));
        row(pack.findViewById(R.id.smrv_my_card_list), 0).findViewById(R.id.tv_used).performClick();
        settle();
        // The card is valid, but the lord's district is below the lock price, so no region is
        // offered.
        assertEquals("暂无可锁定城市", ShadowToast.getTextOfLatestToast());
        pack.findViewById(R.id.ll_outdated).performClick();
        settle();
        String expired = screen(pack);
        assertTrue(expired, expired.contains("城区体验锁城卡\n可锁城3天 ¥2.0/水滴\n有效期至"));
        // The valid district card appears only on the unused tab, not among the expired ones.
        assertFalse(expired.contains("城区锁城卡\n"));
    }

    private Activity districtLordPage(MainActivity main) throws Exception {
        Activity lord = start(new Intent(main, CityOfAreaActivity.class).putExtra("province", "北京市")
                .putExtra("city", "北京市").putExtra("area", "朝阳区").putExtra("adcode", "110105"));
        settle();
        return lord;
    }

    @Test
    public void theLordPageLocksTheDistrictWithACardPickedInTheCardList() throws Exception {
        // Raising the district's amount above the lock price, before sign-in, makes it lockable on
        // the lord page.
        server.state().areaLords.get("110105").money = 2500;
        MainActivity main = signInAs("token-10002");
        Activity lord = districtLordPage(main);
        TextView button = lord.findViewById(R.id.tv_this_city);
        assertEquals("锁定此城", button.getText().toString());
        button.performClick();
        settle();
        Dialog d = dialog();
        String cards = texts(d.getWindow().getDecorView());
        // Only the still-valid district card is offered; the expired trial card is left out.
        assertTrue(cards, cards.contains("城区锁城卡") && !cards.contains("体验"));
        row(d.findViewById(R.id.rlv_select_content), 0).performClick();
        d.findViewById(R.id.dlg_lock_ok).performClick();
        settle();
        assertEquals("解除锁定", button.getText().toString());
        assertEquals(2, server.state().areaLords.get("110105").isLock);
        // The card chosen in the dialog is marked used on the server.
        assertTrue(server.area(MarketApi.class).cardsOf(10002).stream().anyMatch(c -> c.used));
    }

    @Test
    public void aLordWithoutCardsIsSentToTheMarket() throws Exception {
        server.state().areaLords.get("110105").money = 2500;
        // Marking every card used leaves this lord with none to pick, which triggers the prompt to
        // buy.
        server.area(MarketApi.class).cardsOf(10002).forEach(c -> c.used = true);
        MainActivity main = signInAs("token-10002");
        Activity lord = districtLordPage(main);
        lord.findViewById(R.id.tv_this_city).performClick();
        settle();
        Dialog d = dialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("您还没有锁城卡"));
        d.findViewById(R.id.dlg_ok_tv).performClick();
        assertEquals(MarketActivity.class.getName(), nextStarted(lord));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void j39LuckyCityShowsLordPrizeAndARunningCountdown() throws Exception {
        server.state().cityLords.clear();
        // With the city lords cleared and this district removed, the remaining district lord is
        // the lucky one.
        server.state().areaLords.remove("440305"); // the lucky one is 朝阳区
        MainActivity main = signIn();
        main.findViewById(R.id.tv_luckcityIcon).performClick();
        LuckCityActivity luck = follow(main);
        settle();
        assertEquals("北京市朝阳区", text(luck, R.id.tv_luck_city_name));
        assertEquals("小红", text(luck, R.id.tv_luck_city_username));
        assertEquals("888.00", text(luck, R.id.tv_luck_city_rewards));
        String first = text(luck, R.id.tv_luck_city_count_down);
        // The countdown shows zero hours, then minutes and seconds in 00–59.
        assertTrue(first, first.matches("00:[0-5]\\d:[0-5]\\d"));
        // Advancing the main looper clock by three seconds must change the shown countdown, which
        // shows its timer is running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(first, text(luck, R.id.tv_luck_city_count_down));
        ((BaseActivity) luck).getRootTitleRight().performClick();
        assertEquals(CityOfAreaCenterActivity.class.getName(), nextStarted(luck));
    }

    @Test
    public void noLuckyCityThenALuckyCityOpensTheCityHall() throws Exception {
        // The city lord is kept before both tables are cleared, so it can be restored later to
        // turn a lucky city back on.
        State st = server.state();
        State.Lord city = st.cityLords.get("110100");
        st.cityLords.clear();
        st.areaLords.clear();
        MainActivity main = signIn();
        main.findViewById(R.id.tv_luckcityIcon).performClick();
        LuckCityActivity luck = follow(main);
        settle();
        assertEquals("暂无幸运之城", text(luck, R.id.tv_luck_city_name));
        assertEquals("暂无幸运城主", text(luck, R.id.tv_luck_city_username));
        st.cityLords.put("110100", city);
        // The refresh button fetches again, so the restored city lord becomes the lucky city.
        luck.findViewById(R.id.tv_luck_city_refresh).performClick();
        settle();
        assertEquals("北京市", text(luck, R.id.tv_luck_city_name));
        assertEquals("小明", text(luck, R.id.tv_luck_city_username));
        ((BaseActivity) luck).getRootTitleRight().performClick();
        assertEquals(CityOfCityCenterActivity.class.getName(), nextStarted(luck));
    }
}
