/*
 * Drives the game and news tabs of the main screen against the test server, checking the tab
 * names, the rows each list shows, the often-played header, paging, swiping between tabs, and what
 * starting a game opens and records. Each test signs in, opens a tab, and calls settle() so
 * pending work finishes. It then reads rows through the shared texts() helper and checks the
 * server's recorded state. Rows are found only among the views the RecyclerView has laid out, so a
 * game must be on screen before startGame can tap it.
 */
package com.garberex.dida.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.AppTestBase;
import com.garberex.dida.R;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.server.GameApi;
import com.garberex.dida.ui.activity.GameActivity;
import com.garberex.dida.ui.activity.MainActivity;
import com.garberex.dida.ui.fragment.GameFragment;
import com.garberex.dida.ui.fragment.NewsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The game and news tabs, starting a game. */
public class GameTest extends AppTestBase {

    @Test
    public void gameTabShowsTypesRecommendedAndTypeGamesAndStartsAGame() throws Exception {
        // Signing in with this token makes the user 10001, whose three seeded often-played games
        // make the header appear; tests that use signIn() start with no plays and so no header.
        MainActivity main = signInAs("token-10001");
        main.findViewById(R.id.navigation_game).performClick();
        settle();
        View page = shown(main, GameFragment.class);
        assertEquals("推荐,休闲,益智,动作", tabNames(page));
        RecyclerView list = page.findViewById(R.id.smrv_game_list);
        // the often-played header (seeded 3 games), then page 1 of the recommended games; no ad rows
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(texts(list).startsWith("最近玩过\n数独\n跳一跳\n飞机大战\n消消乐\n三个相同就消除\n开始\n"));

        startGame(list, "跳一跳");
        Activity game = follow(main);
        assertTrue(game instanceof GameActivity);
        assertEquals(server.state().abs("files/game-102.html"),
                shadowOf((WebView) game.findViewById(R.id.wv_game)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE,
                ((WebView) game.findViewById(R.id.wv_game)).getSettings().getMixedContentMode());
        // After settling, the new play puts 102 first among this user's often-played ids.
        settle();
        assertEquals(Arrays.asList("102", "201", "301"), often(10001));
        // The newest start record describes this play; its fields are compared with the values the
        // server stored, exactly as given.
        JSONObject rec = server.state().records.get(server.state().records.size() - 1);
        assertEquals("102", rec.getString("gameId"));
        assertEquals("1", rec.getString("gameTypeId"));
        assertEquals(2, rec.getIntValue("isGameAdvert"));
        assertEquals(5, rec.getIntValue("recordType"));

        ((TabLayout) page.findViewById(R.id.tablayout_game)).getTabAt(2).select();
        settle();
        assertEquals("数独\n每行每列每宫不重复\n开始\n华容道\n移动方块让曹操出关\n开始\n"
                + "连连看\n连出相同的图案\n开始\n2048\n合并数字到2048\n开始\n", texts(list));
    }

    @Test
    public void newsTabDoesTheSame() throws Exception {
        MainActivity main = signIn();
        main.toNewsFragment();
        settle();
        View page = shown(main, NewsFragment.class);
        assertEquals("推荐,休闲,益智,动作", tabNames(page));
        RecyclerView list = page.findViewById(R.id.smrv_game_list);
        // Ten rows: page 1 of the recommended games and no header, since this user has not played
        // yet.
        assertEquals(10, list.getAdapter().getItemCount());
        ((TabLayout) page.findViewById(R.id.tablayout_game)).getTabAt(3).select();
        settle();
        assertTrue(texts(list).startsWith("飞机大战\n"));
        startGame(list, "跑酷");
        // Only the launch intent is checked here; the game URL travels in its gameUrl extra.
        assertEquals(server.state().abs("files/game-302.html"), shadowOf(main).getNextStartedActivity().getStringExtra("gameUrl"));
        settle();
        assertEquals(Arrays.asList("302"), often(MyApp.getUser_2().getUserId()));
    }

    /** The header shows with more than two often-played games; its taps open and log the game but do not reorder. */
    @Test
    public void oftenPlayedHeaderNeedsThreeGamesAndItsTapsAreNotReordered() throws Exception {
        MainActivity main = signIn();
        main.toGameFragment();
        settle();
        View page = shown(main, GameFragment.class);
        TabLayout tabs = page.findViewById(R.id.tablayout_game);
        RecyclerView list = page.findViewById(R.id.smrv_game_list);
        // After two plays the reloaded list still has no header, because the header needs more
        // than two games.
        startGame(list, "消消乐");
        startGame(list, "跳一跳");
        reselectRecommend(tabs);
        assertFalse(texts(list).contains("最近玩过"));
        // A third play makes the header appear newest first: 切水果 (103), 跳一跳 (102), 消消乐 (101).
        startGame(list, "切水果");
        reselectRecommend(tabs);
        assertTrue(texts(list).startsWith("最近玩过\n切水果\n跳一跳\n消消乐\n"));
        // The record count is kept so the header tap can be shown to add exactly one record, and
        // clearing started activities makes getNextStartedActivity return the header's launch
        // rather than an earlier one.
        int records = server.state().records.size();
        shadowOf(main).clearNextStartedActivities();

        RecyclerView header = list.getChildAt(0).findViewById(R.id.smrv_records_list);
        // Child 2 of the header is 消消乐, the oldest play; opening it loads game-101 but leaves the
        // order 103, 102, 101 unchanged.
        header.getChildAt(2).performClick();
        settle();
        assertEquals(server.state().abs("files/game-101.html"), shadowOf(main).getNextStartedActivity().getStringExtra("gameUrl"));
        assertEquals(Arrays.asList("103", "102", "101"), often(MyApp.getUser_2().getUserId()));
        assertEquals(records + 1, server.state().records.size());
    }

    /** A full page asks for the next one at the bottom; a sideways swipe changes the tab, within the tabs. */
    @Test
    public void pagingAndSwipingBetweenTabs() throws Exception {
        MainActivity main = signIn();
        main.toGameFragment();
        settle();
        View page = shown(main, GameFragment.class);
        TabLayout tabs = page.findViewById(R.id.tablayout_game);
        RecyclerView list = page.findViewById(R.id.smrv_game_list);
        // Bringing row 9, the last row of page 1, into view makes the list ask for page 2, which
        // adds one row.
        list.scrollToPosition(9);
        settle();
        // 10 recommended games on page 1, the 11th on page 2
        assertEquals(11, list.getAdapter().getItemCount());

        // On the first tab a rightward swipe keeps tab 0, and a leftward swipe moves on by one
        // tab.
        swipe(list, 100);
        assertEquals(0, tabs.getSelectedTabPosition());
        swipe(list, -100);
        assertEquals(1, tabs.getSelectedTabPosition());
        settle();
        assertTrue(texts(list).startsWith("消消乐\n"));
        // From tab 1, three leftward swipes stop at tab 3, the last tab, and one rightward swipe
        // goes back to 2.
        swipe(list, -100);
        swipe(list, -100);
        swipe(list, -100);
        assertEquals(3, tabs.getSelectedTabPosition());
        swipe(list, 100);
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void gamePageWithoutItsUrlSaysSoAndCloses() throws Exception {
        signIn();
        // Starting GameActivity with no gameUrl extra makes it show a toast and finish at once.
        Activity game = start(new Intent(app, GameActivity.class));
        assertEquals("游戏地址不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(game.isFinishing());
    }

    /**
     * Returns the root view of the first visible fragment of the given type and fails the test if
     * none is visible.
     */
    private static View shown(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Joins the tab labels with commas, giving 推荐,休闲,益智,动作 for the four tabs.
     */
    private static String tabNames(View page) {
        TabLayout tabs = page.findViewById(R.id.tablayout_game);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            sb.append(i > 0 ? "," : "").append(tabs.getTabAt(i).getText());
        }
        return sb.toString();
    }

    /** Taps "start" on the row of that game. */
    private static void startGame(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && name.contentEquals(title.getText())) {
                list.getChildAt(i).findViewById(R.id.tv_start).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Moving to tab 1 and then back to tab 0 reloads the recommended list, so the header reflects
     * the latest plays.
     */
    private static void reselectRecommend(TabLayout tabs) {
        tabs.getTabAt(1).select();
        settle();
        tabs.getTabAt(0).select();
        settle();
    }

    /**
     * Sends a down event at x 200 and an up event 50 ms later at 200 + dx. A negative dx is a
     * leftward swipe, and the 10-pixel drop in y keeps the gesture mostly horizontal.
     */
    private static void swipe(View list, float dx) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200 + dx, 310, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
    }

    /**
     * Reads the often-played game ids that the test server holds for a user, in the server's
     * order.
     */
    private List<String> often(long userId) {
        return server.area(GameApi.class).oftenGameIds(userId);
    }
}
