package com.garberex.dida.listener;

/**
 * A single action, e.g. a title bar's right-hand button.
 */
public interface CommonActionListener {
    void action();
}
