/*
 * Drives the district and city lord screens end to end under Robolectric against the server
 * replacement, checking what the screens show and what the server's State holds after each tap.
 * Most tests reach a lord page through lordPage, which chains hall and signInAs: it signs in as a
 * seeded token, opens the lucky-lord screen from home, then the trade hall, then the wanted row.
 * Tests set up prices, cards, trades and notices by changing server state directly, and they call
 * settle after each tap so that requests answer before the next assertion. Dialogs, toasts and
 * started activities are read from Robolectric's shadows.
 */
package com.garberex.dida.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garberex.dida.AppTestBase;
import com.garberex.dida.R;
import com.garberex.dida.server.CityApi;
import com.garberex.dida.server.MarketApi;
import com.garberex.dida.server.State;
import com.garberex.dida.ui.CityofArea.CityOfAreaActivity;
import com.garberex.dida.ui.CityofArea.CityOfAreaCenterActivity;
import com.garberex.dida.ui.CityofArea.MyCityOfAreaActivity;
import com.garberex.dida.ui.CityofCity.CityOfCityActivity;
import com.garberex.dida.ui.CityofCity.CityOfCityCenterActivity;
import com.garberex.dida.ui.CityofCity.MyCityOfCityActivity;
import com.garberex.dida.ui.activity.MainActivity;
import com.garberex.dida.ui.activity.MarketActivity;
import com.garberex.dida.ui.activity.UserMoneyActivity;
import com.garberex.dida.ui.mine.MiningOfCityActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * District and city lord pages, lock, buy, records, trade hall, rankings, my lists,
 * notices and their comments, mining.
 */
public class BoardsTest extends AppTestBase {

    // ---- lord pages ----

    @Test
    public void districtPageShowsLordAndNoticeAndOtherCityReloads() throws Exception {
        // Token 10001 views 朝阳区, whose seeded lord is user 10002, so the main button offers to
        // buy.
        Activity page = lordPage("token-10001", false, "朝阳区");
        assertTrue(page instanceof CityOfAreaActivity);
        assertEquals("朝阳区 小红 888.0 我要当城主", lord(page));
        assertEquals("朝阳区城主小红欢迎大家，每天都有红包发放！", text(page, R.id.city_user_context));
        assertEquals("https://h5.example/city/110105", text(page, R.id.city_user_linkUrl));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_ad0).getVisibility());
        // The popup picks another district and reloads this page in place; the seeded 南山区 lord has
        // no notice, so the notice text becomes empty.
        pickOtherPlace(page, "广东省", "深圳市", "南山区");
        assertEquals("南山区 小刚 3000.0 此城已锁定", lord(page));
        assertEquals("", text(page, R.id.city_user_context));
    }

    @Test
    public void cityPageShowsLordAndNoticeAndOtherCityReloads() throws Exception {
        // A notice by lord 10001 for city 110100 is added before the page loads, so the notice
        // area must show its text.
        addNotice("110100", 10001, "北京城主公告");
        Activity page = lordPage("token-10002", true, "北京市");
        assertTrue(page instanceof CityOfCityActivity);
        assertEquals("北京市 小明 5000.0 我要当城主", lord(page));
        assertEquals("北京城主公告", text(page, R.id.city_user_context));
        // a notice without a link shows no link line
        assertEquals(View.GONE, page.findViewById(R.id.city_user_linkUrl).getVisibility());
        pickOtherPlace(page, "广东省", "深圳市", "南山区");
        // 深圳市 shows its seeded lord 嘀嗒官方 at 1000.0, and it has no notice.
        assertEquals("深圳市 嘀嗒官方 1000.0 我要当城主", lord(page));
        assertEquals("", text(page, R.id.city_user_context));
    }

    @Test
    public void ownerLocksDistrictWithCardAndUnlocks() throws Exception {
        // Owner 10002 gets 2500 before the page loads so that the button offers locking; with the
        // seeded 888 it shows the owned text instead (see lockNeedsLockPriceAndACard).
        State.Lord lord = server.state().areaLords.get("110105");
        lord.money = 2500;
        Activity page = lordPage("token-10002", false, "朝阳区");
        lockAndUnlock(page, lord, "城区锁城卡");
    }

    @Test
    public void ownerLocksCityWithCardAndUnlocks() throws Exception {
        State.Lord lord = server.state().cityLords.get("110100");
        // No price change is needed here, because the city's seeded 5000 already makes
        // lockAndUnlock find the lock text.
        Activity page = lordPage("token-10001", true, "北京市");
        lockAndUnlock(page, lord, "城市锁城卡");
    }

    /** Below the lock price the owner can't lock; with no valid card the tap offers the market. */
    @Test
    public void lockNeedsLockPriceAndACard() throws Exception {
        Activity page = lordPage("token-10002", false, "朝阳区");
        TextView button = page.findViewById(R.id.tv_this_city);
        assertEquals("已拥有此城", button.getText().toString());
        server.state().areaLords.get("110105").money = 2500;
        // Marking every card of user 10002 as used leaves no valid card, so the tap brings up the
        // no-card dialog instead of the card list.
        for (MarketApi.Card c : server.area(MarketApi.class).cardsOf(10002)) {
            c.used = true;
        }
        ((CityOfAreaActivity) page).onRefresh();
        settle();
        assertEquals("锁定此城", button.getText().toString());
        button.performClick();
        settle();
        Dialog none = ShadowDialog.getLatestDialog();
        assertTrue(texts(none.getWindow().getDecorView()).contains("您还没有锁城卡"));
        // The dialog's OK only starts MarketActivity; nextStarted reads that class without
        // starting it.
        none.findViewById(R.id.dlg_ok_tv).performClick();
        assertEquals(MarketActivity.class.getName(), nextStarted(page));
    }

    /**
     * Shared by both lock tests: the card dialog must list exactly one card with the given name,
     * and choosing it sets the server lord's isLock to 2. Unlocking asks for a confirmation and
     * resets isLock to 0, and the button text follows each step.
     */
    private void lockAndUnlock(Activity page, State.Lord lord, String cardName) throws Exception {
        TextView button = page.findViewById(R.id.tv_this_city);
        assertEquals("锁定此城", button.getText().toString());
        button.performClick();
        settle();
        Dialog cards = ShadowDialog.getLatestDialog();
        RecyclerView list = cards.findViewById(R.id.rlv_select_content);
        // getChildCount counts laid-out rows, so one row means exactly one card is offered.
        assertEquals(1, list.getChildCount());
        assertTrue(texts(list).contains(cardName));
        // The row is selected before the dialog's OK sends the lock request, and settle lets the
        // answer reach the page before the asserts run.
        list.getChildAt(0).performClick();
        cards.findViewById(R.id.dlg_lock_ok).performClick();
        settle();
        assertEquals(2, lord.isLock);
        assertEquals("解除锁定", button.getText().toString());
        button.performClick();
        settle();
        // Unlocking first shows a confirmation, and its OK sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok_tv).performClick();
        settle();
        assertEquals(0, lord.isLock);
        assertEquals("锁定此城", button.getText().toString());
    }


    // ---- buy ----

    @Test
    public void buyingADistrictMakesTheBuyerLordAndPaysTheFormerLord() throws Exception {
        // Buyer 10001 gets 1000.00 before the page loads, so the 888.0 district is affordable.
        State st = server.state();
        st.user("token-10001").cash = new BigDecimal("1000.00");
        Activity page = lordPage("token-10001", false, "朝阳区");
        buy(page);
        // From the asserts: the buyer pays 888.00 out of 1000.00 and keeps 112.00, and the new
        // price 1065.6 is 888 × 1.2; the buyer now owns the district, so the button shows the
        // owned text.
        assertEquals("朝阳区 小明 1065.6 已拥有此城", lord(page));
        assertEquals(10001, st.areaLords.get("110105").userId);
        assertEquals(new BigDecimal("112.00"), st.user("token-10001").cash);
        assertEquals(new BigDecimal("977.30"), st.user("token-10002").cash);
        assertEquals(1065.6, st.areaLords.get("110105").money, 0.001);
    }

    @Test
    public void buyingACityMakesTheBuyerLordAndPaysTheFormerLord() throws Exception {
        State st = server.state();
        st.user("token-10002").cash = new BigDecimal("6000.00");
        Activity page = lordPage("token-10002", true, "北京市");
        buy(page);
        // The city costs 5000: the buyer's 6000.00 leaves 1000.00, the former lord ends at
        // 5600.00, and the new price 6000.0 is 5000 × 1.2. The new owner at that price gets the
        // lock button.
        assertEquals("北京市 小红 6000.0 锁定此城", lord(page));
        assertEquals(10002, st.cityLords.get("110100").userId);
        assertEquals(new BigDecimal("1000.00"), st.user("token-10002").cash);
        assertEquals(new BigDecimal("5600.00"), st.user("token-10001").cash);
    }

    /** The agreement must be ticked; a short balance shows the server's message and opens the wallet. */
    @Test
    public void buyingNeedsTheAgreementAndEnoughBalance() throws Exception {
        // Token 10001 keeps its seeded 100.00, as the wallet extra and the final cash check show,
        // which is too little for 888.0.
        Activity page = lordPage("token-10001", false, "朝阳区");
        page.findViewById(R.id.tv_this_city).performClick();
        Activity order = follow(page);
        settle();
        // The order screen opens with its agreement dialog. Cancelling it leaves the agreement
        // unticked, so the first tap is refused and the lord does not change.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_cancel_tv).performClick();
        order.findViewById(R.id.btn_city_exchange).performClick();
        settle();
        assertEquals("购入城主，须先同意《城主协议》", ShadowToast.getTextOfLatestToast());
        assertEquals(10002, server.state().areaLords.get("110105").userId);
        // Tapping the agreement row brings the dialog back, and its OK ticks the agreement.
        order.findViewById(R.id.ll_city_agreement).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok_tv).performClick();
        order.findViewById(R.id.btn_city_exchange).performClick();
        settle();
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        // The wallet intent carries the balance as the UserAccount_Cash extra, written with two
        // decimals.
        Intent wallet = shadowOf(order).getNextStartedActivity();
        assertEquals(UserMoneyActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("100.00", wallet.getStringExtra("UserAccount_Cash"));
        assertEquals(new BigDecimal("100.00"), server.state().user("token-10001").cash);
    }

    /** The price is the server's: one that changed since the page loaded is refused. */
    @Test
    public void aStalePriceIsRefused() throws Exception {
        server.state().user("token-10001").cash = new BigDecimal("1000.00");
        Activity page = lordPage("token-10001", false, "朝阳区");
        page.findViewById(R.id.tv_this_city).performClick();
        Activity order = follow(page);
        settle();
        // The price changes after the order screen has read 888 and before paying. The refusal
        // toast quotes 950.00, and neither ownership nor cash moves.
        server.state().areaLords.get("110105").money = 950;
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok_tv).performClick();
        order.findViewById(R.id.btn_city_exchange).performClick();
        settle();
        assertEquals("城市价格已变为950.00元，请刷新后重新购买", ShadowToast.getTextOfLatestToast());
        assertEquals(10002, server.state().areaLords.get("110105").userId);
        assertEquals(new BigDecimal("1000.00"), server.state().user("token-10001").cash);
    }

    /** 我要当城主 -> the order screen at the page's price -> agree -> 确定 -> back on the page. */
    private void buy(Activity page) throws Exception {
        // The price on the page must equal the one the order screen shows.
        String price = text(page, R.id.tv_city_price);
        page.findViewById(R.id.tv_this_city).performClick();
        Activity order = follow(page);
        settle();
        assertEquals(price, text(order, R.id.tv_city_exchange_price));
        // The agreement dialog's OK ticks the agreement, so the purchase tap goes through.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok_tv).performClick();
        order.findViewById(R.id.btn_city_exchange).performClick();
        settle();
        assertEquals("订单支付成功", ShadowToast.getTextOfLatestToast());
        // The order screen finishes on success, and resume makes the page reload before lord is
        // read.
        assertTrue(order.isFinishing());
        resume(page);
    }

    // ---- records, trade hall ----

    @Test
    public void districtRecordsListItsTrades() throws Exception {
        // A record reads seller, seller's price, the transfer text, buyer, buyer's price, place
        // and compensation; here 74.0 is a tenth of the 740.0 sale.
        Activity page = lordPage("token-10001", false, "朝阳区");
        page.findViewById(R.id.tv_city_record).performClick();
        Activity records = follow(page);
        settle();
        RecyclerView list = records.findViewById(R.id.smrv_city_exchange);
        assertEquals(1, list.getChildCount());
        assertTrue(texts(list), texts(list).startsWith("小刚\n616.67元\n转让给\n小红\n740.0元\n北京市朝阳区\n获得74.0元补偿"));
    }

    @Test
    public void cityRecordsListItsTrades() throws Exception {
        Activity page = lordPage("token-10002", true, "北京市");
        page.findViewById(R.id.tv_city_record).performClick();
        Activity records = follow(page);
        settle();
        RecyclerView list = records.findViewById(R.id.smrv_city_exchange);
        assertEquals(1, list.getChildCount());
        assertTrue(texts(list), texts(list).startsWith("嘀嗒官方\n0.0元\n转让给\n小明\n4166.67元\n北京市"));
    }

    @Test
    public void districtTradeHallListsAllTradesNewestFirst() throws Exception {
        // Token 10004 views the halls, and each row is matched by its leading texts, in the order
        // the list shows them.
        RecyclerView list = hall("token-10004", false).findViewById(R.id.smrv_citys_exchange);
        assertEquals(2, list.getChildCount());
        assertTrue(texts(list), texts(list.getChildAt(0)).startsWith("小刚\n616.67元\n转让给\n小红\n740.0元\n北京市朝阳区\n获得74.0元补偿"));
        // The second row is the 南山区 sale, which comes after the 朝阳区 trade, so row order checks the
        // newest-first sort.
        assertTrue(texts(list.getChildAt(1)).startsWith("嘀嗒官方\n0.0元\n转让给\n小刚\n2500.0元\n深圳市南山区"));
    }

    @Test
    public void cityTradeHallListsAllTrades() throws Exception {
        RecyclerView list = hall("token-10004", true).findViewById(R.id.smrv_citys_exchange);
        assertEquals(1, list.getChildCount());
        assertTrue(texts(list), texts(list).startsWith("嘀嗒官方\n0.0元\n转让给\n小明\n4166.67元\n北京市"));
    }

    // ---- rankings ----

    @Test
    public void districtRankingSortsByPriceAndRowsOpenTheirDistrict() throws Exception {
        Activity hall = hall("token-10004", false);
        // The title's right button opens the ranking from the hall.
        hall.findViewById(R.id.base_title_right).performClick();
        Activity ranking = follow(hall);
        settle();
        RecyclerView list = ranking.findViewById(R.id.smrv_citys_top_ten);
        // By default the highest price comes first, 3000.0 before 888.0. Tapping the price header
        // reverses the order, so the unowned 100.0 district leads.
        assertTrue(texts(list), texts(list).startsWith("1\n深圳市南山区\n小刚\n3000.0\n2\n北京市朝阳区\n小红\n888.0\n3\n"));
        row(list, "朝阳区").performClick();
        Intent open = shadowOf(ranking).getNextStartedActivity();
        assertEquals(CityOfAreaActivity.class.getName(), open.getComponent().getClassName());
        // A row passes its district's adcode as the adcode extra.
        assertEquals("110105", open.getStringExtra("adcode"));
        ranking.findViewById(R.id.tv_list_price).performClick();
        settle();
        assertTrue(texts(list), texts(list).startsWith("1\n北京市东城区\n100.0\n"));
        // Scrolling to position 11 lays out the end of the twelve rows, where the two districts
        // with lords now come last.
        list.scrollToPosition(11);
        settle();
        assertTrue(texts(list), texts(list).endsWith("11\n北京市朝阳区\n小红\n888.0\n12\n深圳市南山区\n小刚\n3000.0\n"));
    }

    @Test
    public void cityRankingSortsByPriceAndRowsOpenTheirCity() throws Exception {
        Activity hall = hall("token-10004", true);
        hall.findViewById(R.id.base_title_right).performClick();
        Activity ranking = follow(hall);
        settle();
        RecyclerView list = ranking.findViewById(R.id.smrv_citys_top_ten);
        // With five cities the whole text is compared. The first three rows carry their own
        // labels, and a lord name appears only where a player holds the city.
        assertEquals("第1名\n小明\n北京市北京市\n5000.0\n第2名\n上海市上海市\n1000.0\n第3名\n广东省广州市\n1000.0\n"
                + "4\n广东省深圳市\n1000.0\n5\n浙江省杭州市\n1000.0\n", texts(list));
        row(list, "深圳市").performClick();
        assertEquals("440300", shadowOf(ranking).getNextStartedActivity().getStringExtra("adcode"));
        // This ll_city_top1 view opens 310100, the city shown in second place.
        list.findViewById(R.id.ll_city_top1).performClick();
        assertEquals("310100", shadowOf(ranking).getNextStartedActivity().getStringExtra("adcode"));
        ranking.findViewById(R.id.tv_list_price).performClick();
        settle();
        // In ascending order 北京市, at 5000.0, comes fifth.
        assertTrue(texts(list), texts(list).endsWith("5\n北京市北京市\n小明\n5000.0\n"));
        row(list, "北京市北京市").performClick();
        Intent open = shadowOf(ranking).getNextStartedActivity();
        assertEquals(CityOfCityActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("110100", open.getStringExtra("adcode"));
    }


    // ---- my districts / cities ----

    @Test
    public void myDistrictsHubOpensOwnedAndSoldLists() throws Exception {
        // User 10003 owns 南山区. The sold row shows 74.0, the compensation that the 朝阳区 trade record
        // gives.
        Activity hub = hub("token-10003", MyCityOfAreaActivity.class);
        hub.findViewById(R.id.ll_mine_own).performClick();
        Activity own = follow(hub);
        settle();
        assertEquals("我拥有的", text(own, R.id.base_title_text));
        RecyclerView list = own.findViewById(R.id.smrv_city_list);
        assertEquals("深圳市南山区\n3000.0\n", texts(list));
        list.getChildAt(0).performClick();
        Intent open = shadowOf(own).getNextStartedActivity();
        assertEquals(CityOfAreaActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("440305", open.getStringExtra("adcode"));
        settle();
        hub.findViewById(R.id.ll_mine_sold).performClick();
        Activity sold = follow(hub);
        settle();
        assertEquals("我卖出的", text(sold, R.id.base_title_text));
        assertEquals("北京市朝阳区\n74.0\n", texts(sold.findViewById(R.id.smrv_city_list)));
        settle();
        hub.findViewById(R.id.ll_trade_center).performClick();
        assertEquals(CityOfAreaCenterActivity.class.getName(), nextStarted(hub));
    }

    @Test
    public void myCitiesHubOpensOwnedAndSoldLists() throws Exception {
        // A city trade from 10001 to 10004 with commiss 120 is added, so user 10001's sold list
        // has a row, and that row shows the commiss value.
        CityApi.Trade t = new CityApi.Trade();
        t.level = "city";
        t.adcode = "310100";
        t.fromUserId = 10001;
        t.toUserId = 10004;
        t.commiss = 120;
        server.area(CityApi.class).trades.add(t);
        Activity hub = hub("token-10001", MyCityOfCityActivity.class);
        hub.findViewById(R.id.ll_mine_own).performClick();
        Activity own = follow(hub);
        settle();
        RecyclerView list = own.findViewById(R.id.smrv_city_list);
        assertEquals("北京市北京市\n5000.0\n", texts(list));
        list.getChildAt(0).performClick();
        Intent open = shadowOf(own).getNextStartedActivity();
        assertEquals(CityOfCityActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("110100", open.getStringExtra("adcode"));
        settle();
        hub.findViewById(R.id.ll_mine_sold).performClick();
        Activity sold = follow(hub);
        settle();
        assertEquals("上海市上海市\n120.0\n", texts(sold.findViewById(R.id.smrv_city_list)));
    }

    // ---- mining ----

    @Test
    public void miningScreenResolvesItsCity() throws Exception {
        // Opened from the 北京市 page the mining screen resolves 110100, and a refresh then raises no
        // toast; started with only a city-name extra, it resolves 深圳市 to 440300.
        Activity page = lordPage("token-10002", true, "北京市");
        page.findViewById(R.id.tv_city_mine).performClick();
        MiningOfCityActivity mining = follow(page);
        settle();
        // adcode is read by reflection from the screen.
        assertEquals("110100", ReflectionHelpers.getField(mining, "adcode"));
        ShadowToast.reset();
        mining.onRefresh();
        assertNull(ShadowToast.getTextOfLatestToast());
        mining = start(new Intent(app, MiningOfCityActivity.class).putExtra("city", "深圳市"));
        settle();
        assertEquals("440300", ReflectionHelpers.getField(mining, "adcode"));
    }

    /** A city the geocoder doesn't know stays unresolved, and a refresh says so. */
    @Test
    public void miningScreenRefusesAnUnknownCity() throws Exception {
        // Signing in first gives the screen a user. The unknown city raises the toast on start and
        // again on refresh, after ShadowToast.reset has cleared the first one.
        signInAs("token-10002");
        MiningOfCityActivity mining = start(new Intent(app, MiningOfCityActivity.class).putExtra("city", "火星市"));
        settle();
        assertEquals("暂未开放该区域", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        mining.onRefresh();
        assertEquals("暂未开放该区域", ShadowToast.getTextOfLatestToast());
    }


    // ---- manage notices ----

    @Test
    public void ownerAddsDistrictNoticeWithPicturesAndEditsIt() throws Exception {
        // Owner 10002's notice list for 110105 starts with two rows.
        Activity page = lordPage("token-10002", false, "朝阳区");
        page.findViewById(R.id.iv_edit_colum).performClick();
        Activity notices = follow(page);
        settle();
        RecyclerView list = notices.findViewById(R.id.smrv_city_cloumns);
        assertEquals(2, list.getChildCount());
        notices.findViewById(R.id.base_title_right).performClick();
        // The add intent is kept because the editor's result has to be handed back to the list
        // with receiveResult.
        Intent addIntent = shadowOf(notices).getNextStartedActivity();
        Activity edit = start(addIntent);
        ((TextView) edit.findViewById(R.id.cloumn_input_context)).setText("周末城主见面会");
        ((TextView) edit.findViewById(R.id.cloumn_input_url)).setText("https://h5.example/meet");
        // Pictures are picked before saving, so the new notice carries two picture ids.
        pickPictures(edit, 2);
        // a confirmation turned down and asked again sends the two pictures once
        edit.findViewById(R.id.btn_cloumn_add).performClick();
        settle();
        // Cancel leaves the editor open with nothing stored; confirm then taps again, confirms,
        // and waits for the editor to finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_cancel_tv).performClick();
        confirm(edit, R.id.btn_cloumn_add);
        // Robolectric does not return the editor's result by itself, so it is delivered to the
        // list, which then reloads to three rows.
        shadowOf(notices).receiveResult(addIntent, shadowOf(edit).getResultCode(), null);
        settle();
        CityApi.Notice added = lastNotice();
        assertEquals("周末城主见面会", added.notice);
        assertEquals("https://h5.example/meet", added.url);
        assertEquals(2, added.pictureIds.size());
        assertEquals(3, list.getChildCount());
        // The new notice is listed first.
        assertTrue(texts(list.getChildAt(0)).startsWith("周末城主见面会\nhttps://h5.example/meet"));
        list.getChildAt(0).performClick();
        Activity read = follow(notices);
        settle();
        assertEquals("周末城主见面会", text(read, R.id.city_user_context));
        assertEquals(View.VISIBLE, read.findViewById(R.id.iv_ad1).getVisibility());

        // The edit icon opens the editor filled with the notice. Saving changes the same server
        // notice object, so added shows the new text and keeps its two pictures.
        list.getChildAt(0).findViewById(R.id.iv_cloumn_edit).performClick();
        Intent editIntent = shadowOf(notices).getNextStartedActivity();
        edit = start(editIntent);
        assertEquals("周末城主见面会", text(edit, R.id.cloumn_input_context));
        ((TextView) edit.findViewById(R.id.cloumn_input_context)).setText("见面会改到周日");
        confirm(edit, R.id.btn_cloumn_add);
        assertEquals("见面会改到周日", added.notice);
        assertEquals(2, added.pictureIds.size());
    }

    @Test
    public void ownerAddsHidesShowsAndDeletesCityNotice() throws Exception {
        Activity page = lordPage("token-10001", true, "北京市");
        page.findViewById(R.id.iv_edit_colum).performClick();
        Activity notices = follow(page);
        settle();
        notices.findViewById(R.id.base_title_right).performClick();
        Intent addIntent = shadowOf(notices).getNextStartedActivity();
        Activity edit = start(addIntent);
        ((TextView) edit.findViewById(R.id.cloumn_input_context)).setText("北京城主招募");
        confirm(edit, R.id.btn_cloumn_add);
        shadowOf(notices).receiveResult(addIntent, shadowOf(edit).getResultCode(), null);
        settle();
        CityApi.Notice added = lastNotice();
        assertEquals("110100", added.adcode);
        RecyclerView list = notices.findViewById(R.id.smrv_city_cloumns);
        // tv_isshow switches the server's isShow from 1 to 2 and back, and the row is looked up
        // again after each reload.
        TextView toggle = list.getChildAt(0).findViewById(R.id.tv_isshow);
        toggle.performClick();
        settle();
        assertEquals(2, added.isShow);
        list.getChildAt(0).findViewById(R.id.tv_isshow).performClick();
        settle();
        assertEquals(1, added.isShow);
        list.getChildAt(0).findViewById(R.id.iv_cloumn_edit).performClick();
        edit = follow(notices);
        // Deleting from the editor also needs the confirmation, and afterwards the notice id no
        // longer resolves on the server.
        confirm(edit, R.id.btn_cloumn_del);
        assertNull(server.area(CityApi.class).notice(added.id));
    }

    /** An empty text is refused before anything is sent. */
    @Test
    public void emptyNoticeIsRefused() throws Exception {
        Activity page = lordPage("token-10002", false, "朝阳区");
        page.findViewById(R.id.iv_edit_colum).performClick();
        Activity notices = follow(page);
        settle();
        notices.findViewById(R.id.base_title_right).performClick();
        Activity edit = follow(notices);
        ((TextView) edit.findViewById(R.id.cloumn_input_url)).setText("https://h5.example/x");
        // With a link but no text, the toast appears, the server keeps its two seeded notices, and
        // the editor stays open.
        edit.findViewById(R.id.btn_cloumn_add).performClick();
        settle();
        assertEquals("公告内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.area(CityApi.class).notices.size());
        assertTrue(!edit.isFinishing());
    }

    // ---- read a notice and comment ----

    @Test
    public void districtNoticeFromLordPageShowsItAndTakesACommentAndAReply() throws Exception {
        Activity page = lordPage("token-10001", false, "朝阳区");
        // city_user_column opens the full notice of the page's lord, together with its seeded
        // comment and reply.
        page.findViewById(R.id.city_user_column).performClick();
        Activity read = follow(page);
        settle();
        assertEquals("朝阳区城主小红欢迎大家，每天都有红包发放！", text(read, R.id.city_user_context));
        assertEquals("https://h5.example/city/110105", text(read, R.id.city_user_linkUrl));
        assertEquals(View.VISIBLE, read.findViewById(R.id.iv_ad0).getVisibility());
        ExpandableListView comments = read.findViewById(R.id.city_column_detail_lv_comment);
        assertTrue(texts(comments), texts(comments).contains("支持城主！") && texts(comments).contains("谢谢支持"));
        // tv_add_comment opens the comment sheet, and the new comment from viewer 小明 is listed
        // first.
        read.findViewById(R.id.tv_add_comment).performClick();
        send("城主辛苦了");
        assertTrue(texts(comments), texts(comments).startsWith("小明"));
        assertTrue(texts(comments).contains("城主辛苦了"));
        // Clicking the first group opens the sheet again as a reply to that comment.
        comments.performItemClick(comments.getChildAt(0), 0, 0);
        send("一起加油");
        assertTrue(texts(comments), texts(comments).contains("城主辛苦了") && texts(comments).contains("一起加油"));
    }

    @Test
    public void cityNoticeFromOwnersListShowsItAndTakesAComment() throws Exception {
        addNotice("110100", 10001, "北京城主公告");
        Activity page = lordPage("token-10001", true, "北京市");
        page.findViewById(R.id.iv_edit_colum).performClick();
        Activity notices = follow(page);
        settle();
        ((RecyclerView) notices.findViewById(R.id.smrv_city_cloumns)).getChildAt(0).performClick();
        Activity read = follow(notices);
        settle();
        assertEquals("北京城主公告", text(read, R.id.city_user_context));
        read.findViewById(R.id.tv_add_comment).performClick();
        send("北京欢迎你");
        assertTrue(texts(read.findViewById(R.id.city_column_detail_lv_comment)).contains("北京欢迎你"));
        // The server's last stored comment must carry the text, not only the screen.
        assertEquals("北京欢迎你", server.area(CityApi.class).comments.get(server.area(CityApi.class).comments.size() - 1).text);
    }

    // ---- helpers ----

    /** Types into the comment sheet on screen and sends it. */
    static void send(String text) {
        // The sheet is the latest dialog Robolectric recorded, so send must follow the tap that
        // opened it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.dialog_comment_et)).setText(text);
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        settle();
    }

    /** Taps the button, confirms the dialog it brings up and waits until the screen finishes. */
    static void confirm(Activity edit, int button) {
        edit.findViewById(button).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok_tv).performClick();
        // idleUntil is used rather than settle, because saving and finishing can take longer than
        // settle's fixed 30 rounds.
        idleUntil("notice saved", edit::isFinishing);
    }

    /** Picks n pictures from the device's pictures folder through the picker's grid. */
    void pickPictures(Activity edit, int n) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            // Real PNG files go into the public pictures folder so that the picker has images to
            // list.
            ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "pic" + i + ".png"));
        }
        RecyclerView grid = edit.findViewById(R.id.cloumn_recyclerView_pictures);
        // The grid's last cell is the add cell, and tapping it starts the picker.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        Activity picker = start(pick);
        settle();
        // The picker's grid and bar are reached by child positions under the content view.
        GridView cells = (GridView) ((ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(1)).getChildAt(0);
        for (int i = 0; i < n; i++) {
            cells.getChildAt(i).performClick();
        }
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The bar's third child returns the selection.
        bar.getChildAt(2).performClick();
        // The picker's result code and intent are handed to the editor, after which the grid shows
        // n pictures plus the add cell.
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        assertEquals(n + 1, grid.getChildCount());
    }

    CityApi.Notice lastNotice() {
        // Notices are appended, so the last one is the newest.
        List<CityApi.Notice> all = server.area(CityApi.class).notices;
        return all.get(all.size() - 1);
    }

    /** A "my districts / cities" hub as the seeded user (nothing in the app starts the hubs). */
    Activity hub(String token, Class<? extends Activity> type) throws Exception {
        signInAs(token);
        Activity hub = start(new Intent(app, type));
        settle();
        return hub;
    }

    /**
     * Home -> 幸运城主 -> 交易大厅 as a seeded user. The hall the menu opens follows the lucky lord's
     * level, so the draw is left only lords of the wanted level.
     */
    Activity hall(String token, boolean city) throws Exception {
        Map<String, State.Lord> other = city ? server.state().areaLords : server.state().cityLords;
        Map<String, State.Lord> kept = new LinkedHashMap<>(other);
        other.clear();
        MainActivity main = signInAs(token);
        main.findViewById(R.id.tv_luckcityIcon).performClick();
        Activity luck = follow(main);
        settle();
        // The other level's lords are restored as soon as the lucky screen has drawn, so the hall
        // and later pages see the full seeded state.
        other.putAll(kept);
        luck.findViewById(R.id.base_title_right).performClick();
        Activity hall = follow(luck);
        settle();
        // The hall's class must match the level asked for.
        assertTrue(hall instanceof CityOfCityCenterActivity == city && hall instanceof CityOfAreaCenterActivity != city);
        return hall;
    }

    /** The lord page of the place, opened from its row in the trade hall. */
    Activity lordPage(String token, boolean city, String place) throws Exception {
        Activity hall = hall(token, city);
        // The place must appear in one of the hall's rows, or row fails.
        row(hall.findViewById(R.id.smrv_citys_exchange), place).performClick();
        Activity page = follow(hall);
        settle();
        return page;
    }

    /** The screen under a finished one comes back to the front. */
    static void resume(Activity page) {
        // Pause then resume runs the page's resume path, as when a finished screen uncovers it,
        // and settle waits for its reload.
        new Instrumentation().callActivityOnPause(page);
        new Instrumentation().callActivityOnResume(page);
        settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Name, lord, price and main button of a lord page. */
    static String lord(Activity page) {
        return text(page, R.id.tv_city_name) + " " + text(page, R.id.tv_city_username) + " "
                + text(page, R.id.tv_city_price) + " " + text(page, R.id.tv_this_city);
    }

    /** The first row of a list whose texts contain text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The error lists every text of the list, so a missing row shows what was there instead.
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** "其他城市": picks province, city and district in the picker and confirms. */
    static void pickOtherPlace(Activity page, String... names) {
        page.findViewById(R.id.tv_other_citys).performClick();
        // The place picker is a PopupWindow, found as the application shadow's latest popup.
        PopupWindow popup = shadowOf(page.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ViewGroup root = (ViewGroup) popup.getContentView();
        ViewGroup lists = (ViewGroup) root.getChildAt(1);
        // The popup's second child holds one ListView per level. Names are matched to adapter
        // items and clicked in level order, so each pick happens before the next list is searched.
        for (int level = 0; level < names.length; level++) {
            ListView list = (ListView) lists.getChildAt(level);
            ListAdapter a = list.getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                if (names[level].equals(a.getItem(i))) {
                    list.performItemClick(null, i, i);
                }
            }
        }
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        // The bar's last child confirms, and settle lets the page reload for the new place.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        settle();
    }

    void addNotice(String adcode, long userId, String text) {
        CityApi.Notice n = new CityApi.Notice();
        // The id comes from the server state's counter.
        n.id = server.state().nextId();
        n.adcode = adcode;
        n.userId = userId;
        n.notice = text;
        n.url = "";
        // isShow 1 is the value a notice returns to after two toggles in the city notice test.
        n.isShow = 1;
        server.area(CityApi.class).notices.add(n);
    }
}
