/*
 * Callback that delivers a typed result on success, or a bare failure signal.
 */
package com.garberex.dida.utils.IShareUtils;

public interface ImageListener<T> {
    void onSuccess(T object);
    void onFailed();

}
