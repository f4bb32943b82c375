/*
 * Declares a deprecated subclass of PolyvLiveChannelVO that adds no fields or behaviour; its
 * constructor forwards all 32 arguments unchanged and in the same order.
 */
package com.easefun.polyvsdk.live.vo;

@Deprecated
public class PolyvLiveVideoVO extends PolyvLiveChannelVO {

	/**
	 * fromJSONObject in the parent returns a plain PolyvLiveChannelVO or null, never this
	 * subclass.
	 */
	public PolyvLiveVideoVO(int ts, String sign, int channelId, String userId, String name, String description, String url, String stream, String advertType, int advertDuration, int advertWidth, int advertHeight, String advertImage, String advertFlvUrl, String advertHref, String m3u8Url, String m3u8Url1, String m3u8Url2, String m3u8Url3, int currentTimeSecs, String streamSign, String cameraSign, boolean isNgbEnabled, boolean isUrlProtected, String ngbUrl, String bakUrl, long currentTimeMillis, int reportFreq, String headAdvertShowUrl, String headAdvertClickUrl, String stopAdvertShowUrl, String stopAdvertClickUrl) {
		super(ts, sign, channelId, userId, name, description, url, stream, advertType, advertDuration, advertWidth, advertHeight, advertImage, advertFlvUrl, advertHref, m3u8Url, m3u8Url1, m3u8Url2, m3u8Url3, currentTimeSecs, streamSign, cameraSign, isNgbEnabled, isUrlProtected, ngbUrl, bakUrl, currentTimeMillis, reportFreq, headAdvertShowUrl, headAdvertClickUrl, stopAdvertShowUrl, stopAdvertClickUrl);
	}

}
