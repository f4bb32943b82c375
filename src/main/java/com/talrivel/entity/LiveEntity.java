/*
 * Wraps a live course details reply as a success flag, a message and an EntityLive payload, filled
 * by Gson; it is Serializable.
 */
package com.talrivel.entity;

import java.io.Serializable;

/**
 * The reply of a live course's details (Gson).
 */
public class LiveEntity implements Serializable {

    private boolean success;
    private String message;
    private EntityLive entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityLive getEntity() {
        return entity;
    }
}
