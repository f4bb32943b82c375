package com.bokecc.sdk.mobile.live.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * Opens the JSON files of an offline replay for json.JsonStreamReader.
 */
public class JsonStream {

    /** A buffered UTF-8 reader of the file at path. */
    public static Reader getFileReader(String path) throws FileNotFoundException {
        // The caller owns the returned reader and must close it. A missing file throws before any
        // reader is created.
        return new BufferedReader(new InputStreamReader(new FileInputStream(path), Charset.forName("UTF-8")));
    }
}
