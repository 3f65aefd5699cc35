/*
 * Tests the lower layers against the server replacement: the WeChat login presenter's handling of
 * a refusal, a repeated code and a network failure, reuse of the loading dialog, StringUtils
 * checks and stored preferences. Presenter tests give it a recording view and poll that view's
 * fields with idleUntil, because answers arrive off the main thread.
 */
package com.garberex.dida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.BigNotice;
import com.garberex.dida.presenter.WeChatLoginPresenter;
import com.garberex.dida.presenter.viewInterface.IWeChatLoginView;
import com.garberex.dida.utils.StringUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The rules the lower layers rest on: result handling, input checks, stored preferences. */
public class BuildLayerTest extends AppTestBase {

    /** Records what a presenter tells its view. */
    static class LoginView implements IWeChatLoginView.View {
        /**
         * Each entry is the type, a colon and the message, so a test can check the type prefix and
         * that text follows it.
         */
        final List<String> msgs = new ArrayList<>();
        int cancelled;
        boolean error;

        @Override public void loginSuccess(String userId, String token) { }
        @Override public void loginError() { error = true; }
        @Override public void showLoading(String msg) { }
        @Override public void cancelLoading() { cancelled++; }
        @Override public void msg(int type, String msg) { msgs.add(type + ":" + msg); }
    }

    @Test
    public void nonZeroCodeShowsTheServersMessage() {
        LoginView view = new LoginView();
        // The server replacement answers an empty code with a non-zero result, which must give
        // loginError and exactly one message of type 1.
        new WeChatLoginPresenter(view).otherLoginCheck("", "Channel_00", 2);
        idleUntil("refusal", () -> view.error);
        assertEquals(1, view.msgs.size());
        assertTrue(view.msgs.get(0), view.msgs.get(0).startsWith("1:") && view.msgs.get(0).length() > 2);
    }

    @Test
    public void sameWeChatCodeSignsInTheSameUser() {
        for (int i = 0; i < 2; i++) {
            LoginView view = new LoginView();
            // MyApp.user is cleared so each round starts without the previous round's in-memory
            // user.
            MyApp.user = null;
            new WeChatLoginPresenter(view).otherLoginCheck("wx-code-new", "Channel_00", 2);
            idleUntil("login", () -> MyApp.getUser_2().getUserId() > 0);
        }
        // The app's token must map to a server user made for this code with the same id, and only
        // one server user may carry the code, so the second login reused that user.
        com.garberex.dida.server.State.User u = server.state().user(MyApp.getUser_2().getDiandiToken());
        assertEquals("wx-code-new", u.wxCode);
        assertEquals(u.userId, MyApp.getUser_2().getUserId());
        assertEquals(1, server.state().users.values().stream().filter(x -> "wx-code-new".equals(x.wxCode)).count());
    }

    @Test
    public void failedRequestCancelsLoadingAndShowsAnError() {
        // With the server stopped the request fails at the connection, which exercises the
        // presenter's failure path.
        server.stop();
        LoginView view = new LoginView();
        new WeChatLoginPresenter(view).otherLoginCheck("wx-code-10001", "Channel_00", 2);
        idleUntil("network error", () -> !view.msgs.isEmpty());
        assertTrue(view.cancelled > 0);
        assertTrue(view.msgs.get(0).startsWith("1:"));
    }

    @Test
    public void loadingDialogShowsAgainAfterClosing() throws Exception {
        com.garberex.dida.base.BaseActivity activity = (com.garberex.dida.base.BaseActivity) launch();
        // Show, close, then show again: the latest dialog Robolectric recorded must be showing, so
        // a closed loading dialog can be used again.
        activity.showDialog("正在加载");
        activity.closeDialog();
        activity.showDialog("正在加载");
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void stringChecks() {
        assertTrue(StringUtils.isChinaPhoneLegal("13800000002"));
        assertFalse(StringUtils.isChinaPhoneLegal("1380000000"));
        assertFalse(StringUtils.isChinaPhoneLegal("23800000002"));
        assertTrue(StringUtils.isEmail("a.b@example.com"));
        assertFalse(StringUtils.isEmail("a.b@"));
        assertTrue(StringUtils.isDouble("12.50"));
        assertFalse(StringUtils.isDouble("12.5a"));
        assertTrue(StringUtils.isInt("50"));
        // isInt relies on Integer.parseInt, so a decimal point makes it false even for a whole
        // value.
        assertFalse(StringUtils.isInt("5.0"));
        assertTrue(StringUtils.isEmpty(""));
        assertEquals("1101", StringUtils.getSpIntField("110105", 2));
    }

    @Test
    public void preferencesRoundTrip() {
        BigNotice notice = new BigNotice();
        notice.setAdvertUrl("http://127.0.0.1/page");
        MyApp.getShared().setObject("BigNotice", notice);
        MyApp.getShared().putLong("SystemTime", 1234L);
        assertEquals("http://127.0.0.1/page", MyApp.getShared().getObject("BigNotice", BigNotice.class).getAdvertUrl());
        assertEquals(1234L, MyApp.getShared().getLoing("SystemTime"));

        MyApp.getUser_2().setDiandiToken("token-x");
        MyApp.getUser_2().setUserId(42);
        MyApp.saveUserInfo();
        // After the in-memory user is dropped, the values asserted next cannot come from the
        // object that was set above.
        MyApp.user = null;
        MyApp.syscUserInfo();
        assertEquals("token-x", MyApp.getUser_2().getDiandiToken());
        assertEquals(42, MyApp.getUser_2().getUserId());
        MyApp.deleteUserInfo();
        assertTrue(StringUtils.isEmpty(MyApp.getUser_2().getDiandiToken()));
    }
}
