package com.easefun.polyvsdk.live.video;

/**
 * 直播HLS流程方式类型
 */

enum PolyvLiveHLSProcedureType {

    HLS_1_M3U8(1),

    HLS_1_M3U8_2(2),

    HLS_2_M3U8(3),

    HLS_2_M3U8_2(4);

    private final int value;

    PolyvLiveHLSProcedureType(int value) {
        this.value = value;
    }

    /**
     * 直播HLS流程方式类型
     * <br/>
     * <br/> {@link PolyvLiveHLSProcedureType#HLS_1_M3U8}
     * <br/> {@link PolyvLiveHLSProcedureType#HLS_1_M3U8_2}
     * <br/> {@link PolyvLiveHLSProcedureType#HLS_2_M3U8}
     * <br/> {@link PolyvLiveHLSProcedureType#HLS_2_M3U8_2}
     *
     * @return 直播HLS流程方式类型参数
     */
    public float getValue() {
        // The int is widened to float, so HLS_2_M3U8 returns 3.0f. Callers comparing against ints
        // must allow for this.
        return value;
    }
}
