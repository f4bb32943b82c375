/*
 * Defines the player's aspect-ratio modes, each pairing an integer flag with a display name.
 * getName reads a public static string each time it is called, so a UI can reassign those strings
 * to change the names later calls return. getQualityNameByFlag maps a stored flag back to its
 * constant.
 */
package com.easefun.polyvsdk.live;

public enum PolyvLivePlayerScreenSize {
    AR_ASPECT_FIT_PARENT(0) {
        @Override
        public String getName() {
            // Reads the static field when called rather than caching it, so a name assigned later
            // is reflected here.
            return arAspectFitParent;
        }
    },
    AR_ASPECT_FILL_PARENT(1) {
        @Override
        public String getName() {
            return arAspectFillParent;
        }
    },
    AR_ASPECT_WRAP_CONTENT(2) {
        @Override
        public String getName() {
            return arAspectWrapContent;
        }
    },
    AR_16_9_FIT_PARENT(4) {
        @Override
        public String getName() {
            return ar16_9FitParent;
        }
    },
    AR_4_3_FIT_PARENT(5) {
        @Override
        public String getName() {
            return ar4_3FitParent;
        }
    };

    /**
     * The flags in use are 0, 1, 2, 4 and 5; no constant has 3.
     */
    private final int flag;

    PolyvLivePlayerScreenSize(int flag) {
        this.flag = flag;
    }

    abstract public String getName();

    public int getFlag() {
        return flag;
    }

    /**
     * 默认名字是比例缩放，UI中可以用该字段设置不同的语言
     */
    public static String arAspectFitParent = "比例缩放";
    /**
     * 默认名字是充满父窗，UI中可以用该字段设置不同的语言
     */
    public static String arAspectFillParent = "充满父窗";
    /**
     * 默认名字是匹配内容，UI中可以用该字段设置不同的语言
     */
    public static String arAspectWrapContent = "匹配内容";
    /**
     * 默认名字是16:9，UI中可以用该字段设置不同的语言
     */
    public static String ar16_9FitParent = "16:9";
    /**
     * 默认名字是4:3，UI中可以用该字段设置不同的语言
     */
    public static String ar4_3FitParent = "4:3";

    /**
     * Any flag without a constant, for example 3 or -1, falls to the default and returns null, so
     * callers must check the result.
     */
    public static PolyvLivePlayerScreenSize getQualityNameByFlag(int flag) {
        switch (flag) {
            case 0:
                return AR_ASPECT_FIT_PARENT;
            case 1:
                return AR_ASPECT_FILL_PARENT;
            case 2:
                return AR_ASPECT_WRAP_CONTENT;
            case 4:
                return AR_16_9_FIT_PARENT;
            case 5:
                return AR_4_3_FIT_PARENT;
            default:
                return null;
        }
    }
}
