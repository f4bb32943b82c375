/*
 * Catches uncaught exceptions for the whole process and writes each stack trace, with device
 * details, to a crash log file. It then hands the exception to the handler that was installed
 * before it. The constructor installs this object as the default handler and remembers the
 * previous one. It also deletes the log file if the file has already reached the size limit.
 */
package com.bokecc.common.crash;

import com.bokecc.common.log.LogConfig;
import com.bokecc.common.utils.FileUtil;
import com.bokecc.common.utils.Tools;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler{
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * The limit is 102400 bytes. The file is deleted once it reaches this size, and a trace of
	 * this length or longer is never written.
	 */
	private final int maxFileSize = 100 * 1024;

	public CrashHandler() {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		File file = new File(LogConfig.logPath+"/crashlog");
		// Deleting the file at startup means one oversized log cannot last across launches.
		if (file.exists() && file.length() >= maxFileSize) {
			file.delete();
		}
	}
	private void saveCrashLog(String threadName, String info) {
		try {
			if (info != null && info.length() < maxFileSize) {
				File file = new File(LogConfig.logPath+"/crashlog");
				if (file.exists() && file.length() >= maxFileSize) {
					file.delete();
				}
				StringBuilder sbInfo = new StringBuilder();
				// Each record is a header line of '&'-joined fields (time, device id, app version,
				// model, OS version, thread name), followed by the trace.
				sbInfo.append(Tools.getCurrentDateTime()).append("&")
						.append(Tools.getAndroidID()).append("&")
						.append(Tools.getVersionName()).append("&")
						.append(Tools.getPhoneModel()).append("&")
						.append(Tools.getSystemVersion()).append("&")
						.append(threadName).append("&").append("\n")
						.append(info).append("\n");
				FileUtil.writeDataToSdcard(sbInfo.toString().getBytes(), LogConfig.logPath,
						"/crashlog", false, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Nothing is logged or forwarded if no previous handler existed, so the exception is then
		// dropped here.
		if (defaultHandler != null) {
			StringWriter info = new StringWriter();
			PrintWriter printWriter = new PrintWriter(info);
			ex.printStackTrace(printWriter);
			saveCrashLog(thread.getName(), info.toString());
			// The record is saved first, so it is on disk before the earlier handler takes over.
			defaultHandler.uncaughtException(thread, ex);
		}
	}
	
}
