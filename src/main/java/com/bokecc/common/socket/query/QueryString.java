package com.bokecc.common.socket.query;

import io.socket.parseqs.ParseQS;

import java.util.Map;

/**
 * The query string of the socket's URL.
 */
public class QueryString {

    public static String encode(Map<String, String> query) {
        // Encoding rules are those of io.socket's ParseQS.
        return ParseQS.encode(query);
    }
}
