/*
 * Opens the video list and the web page activities directly by intent and checks what each one
 * loads. The video test reads each player's URL by reflection and waits for the cover images to
 * load. The web tests read the last URL each WebView was asked to load and the page title, both
 * with and without the extras that pick the page. Every test signs in first.
 */
package com.garberex.dida.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garberex.dida.AppTestBase;
import com.garberex.dida.R;
import com.garberex.dida.player.NiceVideoPlayer;
import com.garberex.dida.ui.activity.CityRulesDetailActivity;
import com.garberex.dida.ui.activity.LedianAlipayRedpacketActivity;
import com.garberex.dida.ui.activity.LedianPackageActivity;
import com.garberex.dida.ui.activity.VideoActivity;
import com.garberex.dida.ui.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;

/** The video list; the web page activities. */
public class VideoAndWebTest extends AppTestBase {

    @Test
    public void videoListSetsUpEachPlayerAndBackLeaves() throws Exception {
        signIn();
        Activity videos = start(new Intent(app, VideoActivity.class));
        settle();
        RecyclerView list = videos.findViewById(R.id.recyclerView);
        // All three videos are laid out at once, and each row's player gets a numbered URL and
        // shows its name first.
        assertEquals(3, list.getChildCount());
        String[] names = {"城市夜景", "红包攻略", "游戏集锦"};
        for (int i = 0; i < list.getChildCount(); i++) {
            NiceVideoPlayer player = list.getChildAt(i).findViewById(R.id.nice_video_player);
            // The URL is read from the player's private mUrl field; rows are numbered from 1, so
            // row 0 holds 1.mp4.
            assertEquals("https://example.com/videos/" + (i + 1) + ".mp4", ReflectionHelpers.getField(player, "mUrl"));
            assertTrue(texts(player).startsWith(names[i] + "\n"));
            // the controller sits over the video; its first view is the cover
            ViewGroup controller = (ViewGroup) ((ViewGroup) player.getChildAt(0)).getChildAt(0);
            ImageView cover = (ImageView) controller.getChildAt(0);
            // The cover image is set asynchronously, so the test idles until a drawable appears
            // instead of checking at once.
            idleUntil("cover " + i, () -> cover.getDrawable() != null);
        }
        videos.onBackPressed();
        assertTrue(videos.isFinishing());
    }

    @Test
    public void webPagesLoadTheirPages() throws Exception {
        signIn();
        Activity news = start(new Intent(app, WebviewActivity.class));
        // The news page loads a fixed external page, checked only by its prefix.
        assertTrue(loaded(news, R.id.wv_dida_news).startsWith("https://m.toutiao.com/"));
        assertEquals("看一看", title(news));

        Activity coupon = start(new Intent(app, LedianPackageActivity.class).putExtra("advertUrl", "https://example.com/coupon"));
        assertEquals("https://example.com/coupon", loaded(coupon, R.id.wv_ledian_help));
        // The title has tab characters between its characters and is compared exactly as it
        // stands.
        assertEquals("优\t惠\t券", title(coupon));

        Activity alipay = start(new Intent(app, LedianAlipayRedpacketActivity.class));
        // This page loads a bundled asset, and the asset is read as UTF-8 to check that it
        // contains the expected heading.
        assertEquals("file:///android_asset/alipay_redpacket.html", loaded(alipay, R.id.wv_ledian_alipay));
        try (InputStream in = app.getAssets().open("alipay_redpacket.html")) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("领取支付宝红包赏金"));
        }

        // as CityOfCityActivity's "more" link sends it
        Activity rules = start(new Intent(app, CityRulesDetailActivity.class).putExtra("cityType", 2));
        // cityType 2 selects the city notice page; without the extra the area notice page loads
        // instead, as pagesWithoutTheirExtras shows.
        assertEquals("https://gateway.example/ledian-h5/#/cityNotice", loaded(rules, R.id.wv_city_rules_detail));
        assertEquals("城主特权", title(rules));
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE,
                ((WebView) rules.findViewById(R.id.wv_city_rules_detail)).getSettings().getMixedContentMode());
    }

    /** Without their extras: the coupon page stays blank, the rules page shows the district rules. */
    @Test
    public void pagesWithoutTheirExtras() throws Exception {
        signIn();
        Activity coupon = start(new Intent(app, LedianPackageActivity.class));
        // With no advertUrl extra, the coupon WebView is never asked to load anything, so its last
        // URL stays null.
        assertNull(shadowOf((WebView) coupon.findViewById(R.id.wv_ledian_help)).getLastLoadedUrl());
        Activity rules = start(new Intent(app, CityRulesDetailActivity.class));
        assertEquals("https://gateway.example/ledian-h5/#/areaNotice", loaded(rules, R.id.wv_city_rules_detail));
    }

    /**
     * Returns the last URL the given WebView was asked to load, or null if it loaded nothing.
     */
    private static String loaded(Activity a, int webViewId) {
        return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
    }

    /**
     * Reads the title that the activity's shared header bar shows.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.base_title_text)).getText().toString();
    }
}
