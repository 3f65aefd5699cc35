package com.garberex.dida.base;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.garberex.dida.entity.User;
import com.garberex.dida.utils.SharedPreferencesUtils;

/**
 * The application: holds the logged-in user and the preferences helper, and registers the
 * lifecycle listener that saves the user when the app goes to the background.
 */
public class MyApp extends Application {
    private static final String KEY_USER = "app_user_info";
    private static MyApp app;
    private static SharedPreferencesUtils shared;
    /** The logged-in user; getUser_2()/getUser() replace null with an empty User. */
    public static User user;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        shared = new SharedPreferencesUtils(this);
        syscUserInfo();
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
    }

    public static MyApp getApp() {
        return app;
    }

    public static SharedPreferencesUtils getShared() {
        return shared;
    }

    /**
     * The current user, never null: an empty User (no token) stands in until one is loaded.
     */
    public static User getUser_2() {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    // No static getUser(): ContextWrapper has a public getUser() in the android-all jar this
    // builds against, and a static method cannot hide it. Callers use getUser_2().

    /** Stores the user as JSON under "app_user_info". */
    public static void saveUserInfo() {
        shared.putString(KEY_USER, JSON.toJSONString(getUser_2()));
    }

    /** Reloads the user stored under "app_user_info"; an empty User when none is stored. */
    public static void syscUserInfo() {
        String json = shared.getString(KEY_USER, "");
        User stored = json.isEmpty() ? null : JSON.parseObject(json, User.class);
        user = stored != null ? stored : new User();
    }

    /** Forgets the stored user and resets the current one to an empty User. */
    public static void deleteUserInfo() {
        shared.putString(KEY_USER, "");
        user = new User();
    }
}
