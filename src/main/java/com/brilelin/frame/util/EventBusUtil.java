/*
 * Wraps the default EventBus with guarded registration, so repeated register or unregister calls
 * from lifecycle methods do not throw.
 */
package com.brilelin.frame.util;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus helper: register, unregister, post events (default bus)
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        // Delivery reaches only subscribers registered on the default bus at the time of posting.
        EventBus.getDefault().post(event);
    }
}
