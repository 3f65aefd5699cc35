package com.garberex.dida;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garberex.dida.base.MyApp;
import com.garberex.dida.server.ApiServer;

import butterknife.internal.DebouncingOnClickListener;
import com.garberex.dida.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the API server replacement: each test gets a fresh
 * server on a free loopback port, and the app is pointed at it through "dida.baseUrl".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    protected ApiServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start();
        System.setProperty("dida.baseUrl", server.url());
        app = RuntimeEnvironment.getApplication();
        // ButterKnife ignores clicks until the main looper re-enables them; a new test starts enabled.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void stopServer() {
        controllers.clear();
        server.stop();
        System.clearProperty("dida.baseUrl");
    }

    /** Runs the main looper until cond holds; the app's requests answer on worker threads. */
    protected static void idleUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets pending requests finish and their answers arrive. */
    protected static void settle() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the manifest names as LAUNCHER, started the way Android starts it. */
    protected Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", intent);
        return start(intent);
    }

    /** Starts the activity an Intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        controllers.put(c.get(), c);
        return (T) c.get();
    }

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** Hands an Intent to a running activity, as Android does for singleTask/singleTop. */
    protected static void deliver(Activity running, Intent intent) {
        controllers.get(running).newIntent(intent);
    }

    /** The next activity that from started, itself started. */
    protected static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        return start(next);
    }

    /** The class name of the next activity started from this one (it is not started). */
    protected static String nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Signs in from the start: Welcome, the WeChat button, the callback screen, MainActivity. */
    protected MainActivity signIn() throws Exception {
        return signIn(launch());
    }

    /** Signs in with WeChat from the Welcome screen shown. */
    protected static MainActivity signIn(Activity welcome) throws Exception {
        welcome.findViewById(R.id.button_wechat_login).performClick();
        settle();
        Activity entry = follow(welcome);
        idleUntil("sign-in", () -> shadowOf(entry).peekNextStartedActivity() != null
                || entry.isFinishing());
        return follow(entry);
    }

    /**
     * Starts the app as the returning seeded user with that token (stored by an earlier sign-in):
     * Welcome, SplashActivity, MainActivity.
     */
    protected MainActivity signInAs(String token) throws Exception {
        MyApp.getShared().putBoolean("isusedapp", true);
        MyApp.getUser_2().setDiandiToken(token);
        MyApp.getUser_2().setUserId(server.state().user(token).userId);
        MyApp.saveUserInfo();
        Activity splash = follow(launch());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = follow(splash);
        settle();
        return main;
    }

    /** Sets the device's location as the location providers report it. */
    protected void setLocation(double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            Location l = new Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).setLastKnownLocation(provider, l);
        }
    }

    /** Every text shown in the view tree, in order. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
