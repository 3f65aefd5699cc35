package com.garberex.dida.listener;

import com.garberex.dida.entity.Result;

/**
 * Callbacks of one request made by a model.
 */
public interface IResultListener {
    void success(Result result);

    void requestError(Throwable throwable);

    void resultIsNull();

    void requestFinish();
}
