// Stand-in for GSYVideoPlayer's GSYVideoType: the picture's scaling mode. The stand-in draws no
// picture, so there is nothing to scale.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int SCREEN_TYPE_DEFAULT = 0;

    public static void setShowType(int type) {
    }
}
