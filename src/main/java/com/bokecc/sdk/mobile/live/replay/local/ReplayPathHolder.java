/*
 * Declares a class with a single private String field named path.
 */
package com.bokecc.sdk.mobile.live.replay.local;

public class ReplayPathHolder {

    private String path;
}
