package com.bokecc.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes SDK files (the crash log) to storage.
 */
public class FileUtil {

    /**
     * Writes data to dir + name, appending or replacing; async writes on a new thread instead of
     * the caller's.
     */
    public static void writeDataToSdcard(final byte[] data, final String dir, final String name,
                                         boolean async, final boolean append) throws IOException {
        // An async write's IOException is caught and dropped on the new thread. Only a synchronous
        // write throws to the caller.
        if (async) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        write(data, dir, name, append);
                    } catch (IOException ignored) {
                    }
                }
            }).start();
        } else {
            write(data, dir, name, append);
        }
    }

    private static void write(byte[] data, String dir, String name, boolean append) throws IOException {
        // This makes the folder and any missing parents. An existing folder is fine, and the
        // result is not checked.
        new File(dir).mkdirs();
        // The path is dir and name joined as strings, so dir must end with a separator: "/a/log/"
        // and "crash.txt" give "/a/log/crash.txt".
        FileOutputStream out = new FileOutputStream(new File(dir + name), append);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
