/*
 * Contract for views that show or cancel a loading state and display typed messages.
 */
package com.garberex.dida.base;

public interface BaseView {
    void showLoading(String msg);
    void cancelLoading();
    void msg(int type,String msg);

}
