/*
 * Callback whose success and failure both deliver a value of the same type.
 */
package com.garberex.dida.utils.IShareUtils;

public interface CallBackListener3<T> {
    void onSuccess(T object1);
    void onFailure(T object2);
}
