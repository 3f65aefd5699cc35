package com.garberex.dida.entity;

/**
 * Messages posted on the EventBus.
 */
public enum EventBusMessage {
    MESSAGEREFRESHBALANCE,
    MESSAGEREFRESHMYCARD
}
