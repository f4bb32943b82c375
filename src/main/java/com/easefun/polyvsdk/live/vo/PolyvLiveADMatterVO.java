/*
 * Immutable holder for one ad material: the constructor copies its nine arguments into public
 * final fields, so instances are read directly and never change after construction.
 */
package com.easefun.polyvsdk.live.vo;

/**
 * 广告素材：类型、时长(秒)、图片、尺寸、服务器时间、展示及点击统计地址、统计频率
 */
public class PolyvLiveADMatterVO {
    public final String advertType;
    public final int advertDuration;
    public final String advertImage;
    public final int advertWidth;
    public final int advertHeight;
    public final long currentTimeMillis;
    public final String showUrl;
    public final String clickUrl;
    public final int reportFreq;

    /**
     * Arguments map by position onto the fields with no checks, so null strings and any int values
     * are kept exactly as given.
     */
    public PolyvLiveADMatterVO(String advertType, int advertDuration, String advertImage, int advertWidth, int advertHeight, long currentTimeMillis, String showUrl, String clickUrl, int reportFreq) {
        this.advertType = advertType;
        this.advertDuration = advertDuration;
        this.advertImage = advertImage;
        this.advertWidth = advertWidth;
        this.advertHeight = advertHeight;
        this.currentTimeMillis = currentTimeMillis;
        this.showUrl = showUrl;
        this.clickUrl = clickUrl;
        this.reportFreq = reportFreq;
    }
}
