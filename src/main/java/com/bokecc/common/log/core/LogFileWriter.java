/*
 * Keeps one append-mode writer on the file "sdklog" inside LogConfig.logPath, shared across the
 * process through a synchronized singleton. Each line is flushed at once, and a failed write
 * closes the writer.
 */
package com.bokecc.common.log.core;

import com.bokecc.common.log.LogConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Appends log lines to the SDK log file, LogConfig.logPath + "/sdklog".
 */
class LogFileWriter {

    private static LogFileWriter instance;
    private Writer writer;

    static synchronized LogFileWriter getInstance() {
        if (instance == null) {
            instance = new LogFileWriter();
        }
        // Opened on every lookup, so the writer comes back after a shutdown or once logPath has
        // been set. While logPath is null, isOpen stays false and writes are dropped.
        instance.open();
        return instance;
    }

    synchronized boolean isOpen() {
        return writer != null;
    }

    synchronized void open() {
        if (writer == null && LogConfig.logPath != null) {
            try {
                new File(LogConfig.logPath).mkdirs();
                writer = new FileWriter(new File(LogConfig.logPath, "sdklog"), true);
            } catch (IOException e) {
                writer = null;
            }
        }
    }

    synchronized void write(String line) {
        if (writer == null) {
            return;
        }
        try {
            writer.write(line);
            writer.write('\n');
            writer.flush();
        } catch (IOException e) {
            // The writer is closed and dropped; the next getInstance opens the file again.
            shutdown();
        }
    }

    synchronized void shutdown() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }
}
