/*
 * Contract for tracking reactive-streams subscriptions by tag, so they can be cancelled one at a
 * time or all at once.
 */
package com.garberex.dida.utils.IShareUtils;

import org.reactivestreams.Subscription;

public interface RxActionManager<T> {
    void add(T tag, Subscription subscription);

    void cancel(T tag);

    void remove(T tag);

    void cancelAll();
}
