/*
 * Holds the settings of one live channel, read from a JSON object, in final fields that never
 * change after construction. fromJSONObject reads every key with a default, so missing keys never
 * throw, then passes the 32 values positionally to the constructor. Most getters return the stored
 * values as they are. The exceptions are getAdvertType, which maps the raw string to an enum, and
 * isHaveAdvertFirst, which combines that type with a check of the matching advert address. The
 * nested ADMatter type carries advert data to listener callbacks.
 */
package com.easefun.polyvsdk.live.vo;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.easefun.polyvsdk.live.PolyvLiveSDKUtil;

import org.json.JSONObject;

public class PolyvLiveChannelVO {

	/**
	 * Values the advertType string can map to; NONE also covers empty and unrecognised strings.
	 */
	public enum AdvertType {
		NONE, IMAGE, FLV
	}

	private final int ts;
	private final String sign;
	private final int channelId;
	private final String userId;
	private final String name;
	private final String description;
	private final String url;
	private final String stream;
	/**
	 * Stored raw as received and read only by getAdvertType, so an unexpected value survives here
	 * and becomes NONE there.
	 */
	private final String advertType;		//可能为: NONE/IMAGE/FLV
	private final int advertDuration;		//广告持续时间秒数
	private final int advertWidth;			//广告宽
	private final int advertHeight;			//广告高
	private final String advertImage;		//图片地址
	private final String advertFlvUrl;		//视频地址
	private final String advertHref;		//广告跳转地址
	private final String m3u8Url;
	private final String m3u8Url1;
	private final String m3u8Url2;
	private final String m3u8Url3;
	private final int currentTimeSecs;
	private final String streamSign;
	private final String cameraSign;
	private final boolean isNgbEnabled;
	private final boolean isUrlProtected;
	private final String ngbUrl;
	private final String bakUrl;
	private final long currentTimeMillis;//服务器时间ms
	private final int reportFreq;
	private final String headAdvertShowUrl;
	private final String headAdvertClickUrl;
	private final String stopAdvertShowUrl;
	private final String stopAdvertClickUrl;

	/**
	 * Parameters are positional and many neighbours share a type, so swapping two Strings or two
	 * ints still compiles. Keep the order identical to the field list, to the call in
	 * fromJSONObject and to subclass constructors.
	 */
	public PolyvLiveChannelVO(int ts, String sign, int channelId,
			String userId, String name, String description, String url,
			String stream, String advertType, int advertDuration,
			int advertWidth, int advertHeight, String advertImage,
			String advertFlvUrl, String advertHref, String m3u8Url,
			String m3u8Url1, String m3u8Url2, String m3u8Url3,
			int currentTimeSecs, String streamSign, String cameraSign,
			boolean isNgbEnabled, boolean isUrlProtected, String ngbUrl,
			String bakUrl, long currentTimeMillis, int reportFreq,
			String headAdvertShowUrl, String headAdvertClickUrl,
			String stopAdvertShowUrl, String stopAdvertClickUrl) {
		super();
		this.ts = ts;
		this.sign = sign;
		this.channelId = channelId;
		this.userId = userId;
		this.name = name;
		this.description = description;
		this.url = url;
		this.stream = stream;
		this.advertType = advertType;
		this.advertDuration = advertDuration;
		this.advertWidth = advertWidth;
		this.advertHeight = advertHeight;
		this.advertImage = advertImage;
		this.advertFlvUrl = advertFlvUrl;
		this.advertHref = advertHref;
		this.m3u8Url = m3u8Url;
		this.m3u8Url1 = m3u8Url1;
		this.m3u8Url2 = m3u8Url2;
		this.m3u8Url3 = m3u8Url3;
		this.currentTimeSecs = currentTimeSecs;
		this.streamSign = streamSign;
		this.cameraSign = cameraSign;
		this.isNgbEnabled = isNgbEnabled;
		this.isUrlProtected = isUrlProtected;
		this.ngbUrl = ngbUrl;
		this.bakUrl = bakUrl;
		this.currentTimeMillis = currentTimeMillis;
		this.reportFreq = reportFreq;
		this.headAdvertShowUrl = headAdvertShowUrl;
		this.headAdvertClickUrl = headAdvertClickUrl;
		this.stopAdvertShowUrl = stopAdvertShowUrl;
		this.stopAdvertClickUrl = stopAdvertClickUrl;
	}

	public static PolyvLiveChannelVO fromJSONObject(@NonNull JSONObject object) {
		if (object == null)
			return null;
		// A missing key gets a default instead of an exception: an empty string for text and 0 for
		// numbers, except reportFreq, which defaults to 6. optInt also converts numeric strings,
		// and any other non-numeric value falls back to the default.
		final int ts = object.optInt("ts", 0);
		final String sign = object.optString("sign","");
		final int channelId = object.optInt("channelId", 0);
		final String userId = object.optString("userId","");
		final String name = object.optString("name","");
		final String description = object.optString("description","");
		final String url = object.optString("url","");
		final String stream = object.optString("stream","");
		final String advertType = object.optString("advertType","");
		final int advertDuration = object.optInt("advertDuration", 0);		//广告持续时间秒数
		final int advertWidth = object.optInt("advertWidth", 0);			//广告宽
		final int advertHeight  = object.optInt("advertHeight", 0);			//广告高
		final String advertImage = object.optString("advertImage","");		//图片地址
		final String advertFlvUrl = object.optString("advertFlvUrl","");		//视频地址
		final String advertHref = object.optString("advertHref","");		//广告跳转地址

		final String m3u8Url = object.optString("m3u8Url","");
		final String m3u8Url1 = object.optString("m3u8Url1","");
		final String m3u8Url2 = object.optString("m3u8Url2","");
		final String m3u8Url3 = object.optString("m3u8Url3","");

		final int currentTimeSecs = object.optInt("currentTimeSecs", 0);
		final String streamSign = object.optString("streamSign","");
		final String cameraSign = object.optString("cameraSign","");
		// The flag is true only for the exact string Y. A missing key reads as N, and lowercase y,
		// true or 1 all give false.
		final boolean isNgbEnabled = "Y".equals(object.optString("isNgbEnabled","N")) ? true : false;
		final boolean isUrlProtected = "Y".equals(object.optString("isUrlProtected","N")) ? true : false;
		final String ngbUrl = object.optString("ngbUrl","");
		final String bakUrl = object.optString("bakUrl","");
		final long currentTimeMillis = object.optLong("currentTimeMillis", 0);
		final int reportFreq = object.optInt("reportFreq", 6);
		final String headAdvertShowUrl = object.optString("headAdvertShowUrl","");
		final String headAdvertClickUrl = object.optString("headAdvertClickUrl","");
		final String stopAdvertShowUrl = object.optString("stopAdvertShowUrl","");
		final String stopAdvertClickUrl = object.optString("stopAdvertClickUrl","");

		return new PolyvLiveChannelVO(ts, sign, channelId,
				userId, name, description, url,
				stream, advertType, advertDuration,
				advertWidth, advertHeight, advertImage,
				advertFlvUrl, advertHref, m3u8Url,
				m3u8Url1, m3u8Url2, m3u8Url3,
				currentTimeSecs, streamSign, cameraSign,
				isNgbEnabled, isUrlProtected, ngbUrl,
				bakUrl, currentTimeMillis, reportFreq,
				headAdvertShowUrl, headAdvertClickUrl,
				stopAdvertShowUrl, stopAdvertClickUrl);
	}

	public int getTs() {
		return ts;
	}

	public String getSign() {
		return sign;
	}

	public int getChannelId() {
		return channelId;
	}

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

	public String getStream() {
		return stream;
	}

	/**
	 * Case-sensitive mapping that is evaluated on every call. "IMAGE" gives IMAGE and "FLV" gives
	 * FLV, while an empty string, "NONE", "image" or any other text gives NONE, so the result is
	 * never null.
	 */
	public AdvertType getAdvertType() {
		if (TextUtils.isEmpty(advertType)) {
			return AdvertType.NONE;
		}
		if ("NONE".equals(advertType)) {
			return AdvertType.NONE;
		} else if ("IMAGE".equals(advertType)) {
			return AdvertType.IMAGE;
		} else if ("FLV".equals(advertType)) {
			return AdvertType.FLV;
		} else {
			return AdvertType.NONE;
		}
	}

	public int getAdvertDuration() {
		return advertDuration;
	}

	public int getAdvertWidth() {
		return advertWidth;
	}

	public int getAdvertHeight() {
		return advertHeight;
	}

	public String getAdvertImage() {
		return advertImage;
	}

	public String getAdvertFlvUrl() {
		return advertFlvUrl;
	}

	public String getAdvertHref() {
		return advertHref;
	}

	public String getM3u8Url() {
		return m3u8Url;
	}

	public String getM3u8Url1() {
		return m3u8Url1;
	}

	public String getM3u8Url2() {
		return m3u8Url2;
	}

	public String getM3u8Url3() {
		return m3u8Url3;
	}

	public int getCurrentTimeSecs() {
		return currentTimeSecs;
	}

	public String getStreamSign() {
		return streamSign;
	}

	public String getCameraSign() {
		return cameraSign;
	}

	public boolean isNgbEnabled() {
		return isNgbEnabled;
	}

	public boolean isUrlProtected() {
		return isUrlProtected;
	}

	public String getNgbUrl() {
		return ngbUrl;
	}

	public String getBakUrl() {
		return bakUrl;
	}

	public long getCurrentTimeMillis() {
		return currentTimeMillis;
	}

	public int getReportFreq() {
		return reportFreq;
	}

	public String getHeadAdvertShowUrl() {
		return headAdvertShowUrl;
	}

	public String getHeadAdvertClickUrl() {
		return headAdvertClickUrl;
	}

	public String getStopAdvertShowUrl() {
		return stopAdvertShowUrl;
	}

	public String getStopAdvertClickUrl() {
		return stopAdvertClickUrl;
	}

	/**
	 * True only when an advert type is declared and its matching address passes the utility check.
	 * IMAGE needs the image address to pass PolyvLiveSDKUtil.isImageUrl, and FLV needs the video
	 * address to pass isVideoUrl. For example, type FLV with only an image address set returns
	 * false, and so does type NONE.
	 */
	public boolean isHaveAdvertFirst() {
		if (getAdvertType() == AdvertType.IMAGE) {
			if (PolyvLiveSDKUtil.isImageUrl(getAdvertImage())) {
				return true;
			}
		} else if (getAdvertType() == AdvertType.FLV) {
			if (PolyvLiveSDKUtil.isVideoUrl(getAdvertFlvUrl())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds nothing to PolyvLiveADMatterVO and forwards all nine constructor arguments unchanged.
	 * The advertisement callbacks in the auxiliary view listener take this nested type as their
	 * parameter.
	 */
	@Deprecated
	public static class ADMatter extends PolyvLiveADMatterVO {

		public ADMatter(String advertType, int advertDuration, String advertImage, int advertWidth, int advertHeight, long currentTimeMillis, String showUrl, String clickUrl, int reportFreq) {
			super(advertType, advertDuration, advertImage, advertWidth, advertHeight, currentTimeMillis, showUrl, clickUrl, reportFreq);
		}
	}

}
