/*
 * Posts any Event to the default EventBus, delivering it to the subscribers registered for its
 * type.
 */
package com.talmenia.app.talkfun.utils;

import com.talmenia.app.talkfun.entity.Event;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void postEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
