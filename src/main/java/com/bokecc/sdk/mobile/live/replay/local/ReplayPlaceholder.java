/*
 * Declares an empty class with no declared fields, constructors or methods.
 */
package com.bokecc.sdk.mobile.live.replay.local;

public class ReplayPlaceholder {
}
