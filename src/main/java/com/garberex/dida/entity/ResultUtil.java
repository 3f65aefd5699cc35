package com.garberex.dida.entity;

import android.text.TextUtils;

import com.garberex.dida.base.BaseView;

/**
 * Common handling of failed requests for presenters.
 */
public class ResultUtil {
    private static final String NETWORK_ERROR = "网络请求失败，请稍后重试";

    /**
     * Shows the server's message for any code other than "0".
     *
     * @return true when the code was not "0" (the failure has been handled)
     */
    public static boolean action(BaseView view, Result result) {
        if (TextUtils.equals(result.getCode(), "0")) {
            return false;
        }
        view.msg(1, result.getMsg());
        return true;
    }

    /** A request that failed in transport. */
    public static void errorAction(BaseView view, Throwable throwable) {
        errorAction(view);
    }

    /** A request that failed or gave no reply. */
    public static void errorAction(BaseView view) {
        view.cancelLoading();
        view.msg(1, NETWORK_ERROR);
    }
}
