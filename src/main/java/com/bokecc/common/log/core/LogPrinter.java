/*
 * Sends log entries to Android logcat and to a shared file writer, each filtered by its own
 * numeric level threshold. All state except the thresholds is static. init creates the single
 * instance, the date format and the writer once. release shuts the writer down and clears all
 * three, so getInstance returns null until init runs again. Each file line carries a timestamp,
 * the thread id and a one-letter level name before the tag and message.
 */
package com.bokecc.common.log.core;

import android.util.Log;

import com.bokecc.common.log.LogConfig;
import com.bokecc.common.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

class LogPrinter {

	private static SimpleDateFormat dateFormat;
	private static LogPrinter instance;
	/**
	 * The list is indexed by level number, so level 0 gives "N" and level 3 gives "W". A level
	 * outside 0 to 6 makes log throw when it builds the file line.
	 */
	private static ArrayList<String> levelNames = new ArrayList<String>();
	private static LogFileWriter logWriter;

	static {
		levelNames.add("N");
		levelNames.add("F");
		levelNames.add("E");
		levelNames.add("W");
		levelNames.add("I");
		levelNames.add("D");
		levelNames.add("V");
	}

	static LogPrinter getInstance(){
		return instance;
	}

	static void init(){
		if(instance == null){
			dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
			ensureWriter();
			instance = new LogPrinter();
		}
	}

	/**
	 * Creates the writer once under a lock and reopens it if it was closed. A version line is
	 * written each time the writer is created or reopened. It returns true on every path.
	 */
	private static boolean ensureWriter(){
		if(logWriter == null){
			synchronized (LogPrinter.class){
				if(logWriter == null){
					logWriter = LogFileWriter.getInstance();
					logWriter.write("version:" + Tools.getVersionName());
					return true;
				}
			}
		}
		if(!logWriter.isOpen()){
			logWriter.open();
			logWriter.write("version:" + Tools.getVersionName());
		}
		return true;
	}


	/**
	 * Lower numbers are more severe. By default, levels up to 5 reach logcat and levels up to 4
	 * reach the file.
	 */
	private int consoleLevel = 5, fileLevel = 4;

	void setConsoleLevel(int level){
		this.consoleLevel = level;
	}

	void setFileLevel(int level){
		this.fileLevel = level;
	}

	void release(){
		logWriter.shutdown();
		logWriter = null;
		dateFormat = null;
		instance = null;
	}
	
	/**
	 * Only levels 1 to 5 map to a logcat call. Any other level prints nothing to logcat.
	 */
	private static void printToLogcat(int level, String tag, String msg){
		tag = "[" + tag + "]";
		switch(level){
		case 1:
			Log.e(tag, msg);
			break;
		case 2:
			Log.w(tag, msg);
			break;
		case 3:
			Log.d(tag, msg);
			break;
		case 4:
			Log.i(tag, msg);
			break;
		case 5:
			Log.v(tag, msg);
			break;
		default:
			break;
		}
	}



	void log(long tid, long time, int level, String tag, String msg){
		if(LogConfig.logcatEnabled) {
			if (level <= consoleLevel) {
				printToLogcat(level, tag, msg);
			}
		}
		// With the default fileLevel of 4, a level-5 entry reaches logcat only and is not written
		// to the file.
		if(level > fileLevel){
			return;
		}
		if(!ensureWriter()){
			return;
		}

		// The line format is "yy-MM-dd HH:mm:ss.SSS tid L [tag] msg", where L comes from
		// levelNames.
		String line = dateFormat.format(new Date(time))
				+ ' ' + tid
				+ ' ' + levelNames.get(level)
				+ " [" + tag +"] "
				+ msg;

		logWriter.write(line);

	}

}
