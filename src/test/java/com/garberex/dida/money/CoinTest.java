/*
 * Tests the coin wallet reached from the mine tab: its count, price, value and seven-point price
 * chart, converting coins to cash, and the limits on a conversion. coinWallet signs in and keeps
 * the main activity in a field, so coinWalletAgain can reopen the wallet from it after a
 * conversion has closed the wallet screen. convert taps the convert button, fills the count into
 * the dialog that opens, confirms and settles, so the server has answered before any assertion.
 */
package com.garberex.dida.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.garberex.dida.AppTestBase;
import com.garberex.dida.R;
import com.garberex.dida.ui.activity.MainActivity;
import com.garberex.dida.utils.DateUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The coin wallet with its price chart, coins to cash, the coin history. */
public class CoinTest extends AppTestBase {

    /**
     * Set by coinWallet; coinWalletAgain needs it, so coinWallet must run first.
     */
    private MainActivity main;

    /** The coin wallet of the seeded user, opened from the Mine tab. */
    private Activity coinWallet(String token) throws Exception {
        main = signInAs(token);
        main.findViewById(R.id.navigation_mine).performClick();
        settle();
        return coinWalletAgain();
    }

    private Activity coinWalletAgain() throws Exception {
        main.findViewById(R.id.rl_mine_ledian_coin).performClick();
        Activity coins = follow(main);
        settle();
        return coins;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps 转至余额 and enters a count in its dialog. */
    private static void convert(Activity coins, String count) {
        coins.findViewById(R.id.btn_pick_out).performClick();
        // The dialog the button just opened is taken as the latest one.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dlg_input_number)).setText(count);
        d.findViewById(R.id.dlg_input_ok).performClick();
        settle();
    }

    @Test
    public void coinWalletShowsCountPriceAndChartAndConvertsCoins() throws Exception {
        // The price is read from the server before the wallet opens, to compute the expected chart
        // point and cash.
        BigDecimal price = server.state().coinPrice;
        Activity coins = coinWallet("token-10001");
        // 200 coins at 0.01234567 each are worth 2.469134, the value shown.
        assertEquals("200.0", text(coins, R.id.tv_ledian_coin_count));
        assertEquals("0.01234567", text(coins, R.id.tv_ledian_coin_price));
        assertEquals("¥2.469134", text(coins, R.id.tv_mine_ledian_coin_total_price));
        LineChart chart = coins.findViewById(R.id.line_chart_ledian_coin_price);
        LineDataSet prices = (LineDataSet) chart.getData().getDataSetByIndex(0);
        // Seven points in all. The last point equals the current price, and its x label is today's
        // date in MM-dd.
        assertEquals(7, prices.getEntryCount());
        assertEquals(price.floatValue(), prices.getEntryForIndex(6).getY(), 1e-9f);
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()),
                chart.getXAxis().getValueFormatter().getFormattedValue(6f, chart.getXAxis()));

        // Converting 60 leaves 140 coins and adds 60 × 0.01234567 = 0.7407402 cash, rounded
        // HALF_UP to 0.74. That brings 100.00 to 100.74.
        convert(coins, "60");
        assertEquals("水滴已成功转至余额", ShadowToast.getTextOfLatestToast());
        assertTrue(coins.isFinishing());
        assertEquals(140, server.state().coin("token-10001"));
        assertEquals(new BigDecimal("100.00").add(price.multiply(new BigDecimal(60)).setScale(2, RoundingMode.HALF_UP)).toPlainString(),
                server.state().cash("token-10001"));

        Activity again = coinWalletAgain();
        assertEquals("140.0", text(again, R.id.tv_ledian_coin_count));
        again.findViewById(R.id.base_title_right).performClick();
        Activity history = follow(again);
        settle();
        // The conversion's time is taken from the second-to-last ledger entry. History must show
        // its row with that time and -60, followed by a 徒弟贡献 row; a +30 row also appears.
        long time = server.state().ledger.get(server.state().ledger.size() - 2).createTime;
        String rows = texts(history.getWindow().getDecorView());
        assertTrue(rows, rows.contains("兑换现金\n" + DateUtil.long2time(time) + "\n- 60\n徒弟贡献\n"));
        assertTrue(rows, rows.contains("\n+ 30\n"));
    }

    @Test
    public void conversionNeedsAWholeCountFromTheMinimumToWhatIsHeld() throws Exception {
        Activity coins = coinWallet("token-10001");
        convert(coins, "30");
        // Each refused count is echoed at the start of the toast, before the reason. The wallet
        // stays open and both balances stay unchanged.
        assertEquals("30,取出的水滴个数需大于50的整数个", ShadowToast.getTextOfLatestToast());
        convert(coins, "5.5");
        assertEquals("5.5,请输入正确格式的水滴个数", ShadowToast.getTextOfLatestToast());
        convert(coins, "500");
        assertEquals("水滴数量不足", ShadowToast.getTextOfLatestToast());
        assertFalse(coins.isFinishing());
        assertEquals(200, server.state().coin("token-10001"));
        assertEquals("100.00", server.state().cash("token-10001"));
    }
}
