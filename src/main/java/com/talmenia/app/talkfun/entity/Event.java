/*
 * Generic event holder that pairs an int type code with a payload. Only the type has a getter.
 */
package com.talmenia.app.talkfun.entity;

/**
 * EventBus 事件：type 区分事件种类，data 为附带数据。
 */
public class Event<T> {

    private int type;
    private T data;

    public Event(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }
}
