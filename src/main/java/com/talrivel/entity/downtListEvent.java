package com.talrivel.entity;

/**
 * EventBus event after a purchase: "pay_success" or a number.
 */
public class downtListEvent {

    /**
     * Set only by the constructor and there is no setter, so the message never changes.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }

    public downtListEvent(String msg) {
        this.msg = msg;
    }
}
