/*
 * Holds shared constants for the 96k player and downloads: file suffixes, string keys for URLs and
 * play modes, and int codes for video and audio at two speeds and two qualities.
 */
package com.talrivel.course.video;

import android.os.Environment;

/**
 * 96K常量
 */
public interface Const96k {
    String VIDEO_SUFFIX = ".1.10";
    String AUDIO_SUFFIX = ".3.10";

    /**
     * 使用我们的播放器在线播放/离线播放
     */
    String ONLINE_PLAY = "online_play";
    String LOCAL_PLAY = "local_play";
    String DOWNLOAD96K_LOW_URL = "96k_low_url";
    String DOWNLOAD96K_HIGH_URL = "96k_high_url";
    String DOWNLOAD96K_AUDIO_URL = "96k_audio_url";
    /**
     * Computed once, when the interface is initialised, from the external storage root.
     */
    String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().toString() + "/Download96K/";

    String VIDEO_LOW_URL = "video_low_url";

    String VIDEO_HIGH_URL = "video_high_url";

    String MP3_AUDIO_URL = "mp3_audio_url";

    String MP3_HIGH_AUDIO_URL = "mp3_high_audio_url";

    /**
     * 线上网络下载一倍速(0)、高清二倍速(3)
     */
    int VIDEO_ONE_LOW = 0;
    /**
     * Codes 0 to 3 are video and 4 to 7 are audio, each ordered one-speed low, one-speed high,
     * two-speed low, two-speed high.
     */
    int VIDEO_ONE_HIGH = 1;
    int VIDEO_TWO_LOW = 2;
    int VIDEO_TWO_HIGH = 3;

    /**
     * 音频一倍速(4)、高清二倍速音频(7)
     */
    int AUDIO_ONE_LOW = 4;
    int AUDIO_ONE_HIGH = 5;
    int AUDIO_TWO_LOW = 6;
    int AUDIO_TWO_HIGH = 7;

    /**
     * 1.2倍的url地址
     */
    String VIDEO_LOW_12X_URL = "video_low_12x_url ";

    /**
     * 1.5倍的url地址
     */
    String VIDEO_LOW_15X_URL = "video_low_15x_url";
}
