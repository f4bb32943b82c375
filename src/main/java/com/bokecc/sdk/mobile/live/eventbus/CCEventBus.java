package com.bokecc.sdk.mobile.live.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The SDK's own event bus (apart from the app's default one): events it posts reach the
 * subscribers registered here.
 */
public class CCEventBus {

    private static final CCEventBus INSTANCE = new CCEventBus();
    /**
     * Separate from EventBus.getDefault(): only subscribers registered here get these posts, and
     * posts here never reach the default bus.
     */
    private final EventBus bus = EventBus.builder().build();

    public static CCEventBus getDefault() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
