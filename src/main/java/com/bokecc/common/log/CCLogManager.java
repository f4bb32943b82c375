package com.bokecc.common.log;

import android.util.Log;

import com.bokecc.common.log.request.EventLogRequest;

import java.util.HashMap;

/**
 * Sends statistics events to the log service: each event's own fields over the session's base
 * info, under the business id and app version given to init.
 */
public class CCLogManager {

    private static final String TAG = "CCLogManager";
    private static CCLogManager instance;

    /**
     * Empty until init, so events logged before it are built with an empty business id and
     * version.
     */
    private String business = "";
    private String appVer = "";
    private HashMap<String, Object> baseInfo = new HashMap<>();
    private final CCLogRequestCallback<Object> callback = new CCLogRequestCallback<Object>() {
        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onFailure(int code, String message) {
            Log.w(TAG, "event log not sent: " + code + " " + message);
        }
    };

    public static synchronized CCLogManager getInstance() {
        if (instance == null) {
            instance = new CCLogManager();
        }
        return instance;
    }

    public void init(String business, String appVer) {
        this.business = business;
        this.appVer = appVer;
    }

    public void setBaseInfo(HashMap<String, Object> baseInfo) {
        // The map is stored, not copied, so later changes by the caller show up in every following
        // event.
        this.baseInfo = baseInfo;
    }

    public void log(HashMap<String, Object> params) {
        // The request object is not kept. Its outcome only reaches the shared callback, which just
        // logs failures.
        new EventLogRequest(business, appVer, baseInfo, params, callback);
    }
}
