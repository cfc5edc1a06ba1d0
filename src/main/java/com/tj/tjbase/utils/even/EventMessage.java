/*
 * An immutable event that carries only an int code and has no setter.
 */
package com.tj.tjbase.utils.even;

/**
 * EventBus 消息，code 区分消息
 */
public class EventMessage {

    private int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
