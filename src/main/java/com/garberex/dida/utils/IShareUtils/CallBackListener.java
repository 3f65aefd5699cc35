/*
 * Generic callback that delivers a typed result on success, or a bare failure.
 */
package com.garberex.dida.utils.IShareUtils;

public interface CallBackListener<T> {
    void onSuccess(T object);

    void onFailure();
}
