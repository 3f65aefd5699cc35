/*
 * Generic callback with two separate typed success paths and one failure with no argument.
 */
package com.garberex.dida.utils.IShareUtils;

public interface CallBackListener2<T> {
    void onSuccess(T object);

    void onSuccess2(T object);

    void onFailure();
}
