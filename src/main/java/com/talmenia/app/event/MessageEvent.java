/*
 * Holds an event type string and a string-to-string map, both set in the constructor and
 * replaceable through setters. The map reference is stored as given, not copied.
 */
package com.talmenia.app.event;

import java.util.Map;

public class MessageEvent {
    private String EventType;
    private Map<String,String> EventMap;

    public MessageEvent(String eventType, Map<String, String> eventMap) {
        EventType = eventType;
        EventMap = eventMap;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
    }

    public Map<String, String> getEventMap() {
        return EventMap;
    }

    public void setEventMap(Map<String, String> eventMap) {
        EventMap = eventMap;
    }
}
