package com.bokecc.common.socket.yeast;

/**
 * A short, always-new stamp for the socket URL, so that no cache answers it.
 */
public class Yeast {

    public static String yeast() {
        // Each call returns a value unlike the ones before it.
        return io.socket.yeast.Yeast.yeast();
    }
}
