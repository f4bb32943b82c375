package com.talrivel.base;

import android.app.Application;

import com.bokecc.sdk.mobile.live.DWLiveEngine;

/**
 * The app's Application; getInstance gives it to code that has no Context at hand.
 */
public class DemoApplication extends Application {

    private static DemoApplication instance;

    public static DemoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance stays null until onCreate runs.
        instance = this;
        // The live SDK is initialised once per process, before any activity starts.
        DWLiveEngine.init(this);
    }
}
