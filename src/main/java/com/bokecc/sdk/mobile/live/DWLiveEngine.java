package com.bokecc.sdk.mobile.live;

import android.app.Application;
import android.content.Context;

import com.bokecc.sdk.mobile.live.util.report.LiveStats;

/**
 * The SDK's start, called once from the application: keeps its context and starts the SDK's
 * statistics, log file and crash log.
 */
public class DWLiveEngine {

    public static final String SDK_VERSION = "3.15.3";
    private static DWLiveEngine instance;
    private Context context;

    public static synchronized DWLiveEngine getInstance() {
        if (instance == null) {
            instance = new DWLiveEngine();
        }
        return instance;
    }

    /**
     * Run before any SDK call that needs the context; getContext returns null until then.
     */
    public static void init(Application application) {
        getInstance().context = application;
        // The stats get the SDK version and the application.
        LiveStats.getInstance().init2(SDK_VERSION, application);
    }

    public Context getContext() {
        return context;
    }
}
