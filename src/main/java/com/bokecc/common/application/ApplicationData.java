package com.bokecc.common.application;

import android.app.Application;
import android.content.Context;

import com.bokecc.common.crash.CrashHandler;
import com.bokecc.common.log.LogConfig;
import com.bokecc.common.log.core.LogHelper;

import java.io.File;

/**
 * The SDK's hold on the application: sets where logs go, starts the log printer and, once per
 * process, the crash log.
 */
public class ApplicationData {

    private static ApplicationData instance;
    private Context context;
    private CrashHandler crashHandler;

    public static synchronized ApplicationData getInstance() {
        if (instance == null) {
            instance = new ApplicationData();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * crashLog installs the crash handler; logcat also prints the SDK's log lines to logcat.
     */
    public void init(Application application, boolean crashLog, boolean logcat) {
        context = application;
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files directory is used then.
        File dir = application.getExternalFilesDir(null);
        LogConfig.logPath = (dir != null ? dir : application.getFilesDir()).getAbsolutePath() + "/cclog";
        LogConfig.logcatEnabled = logcat;
        // logPath must be set before this call, since LogHelper.init restarts the printer on the
        // current path.
        LogHelper.init();
        // The handler is kept, so repeated init calls create at most one CrashHandler per
        // instance.
        if (crashLog && crashHandler == null) {
            crashHandler = new CrashHandler();
        }
    }
}
