package com.talmenia.app;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.talmenia.app";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "zxkt";
    public static final int VERSION_CODE = 101;
    public static final String VERSION_NAME = "1.0.1";
    public static final String APPLICARIONID = "com.talmenia.app";
    public static final String QQKEY = "YOUR_QQ_APP_KEY";
    public static final String QQID = "YOUR_QQ_APP_ID";
    public static final String WECHATID = "YOUR_WECHAT_APP_ID";
    public static final boolean LOG_DEBUG = false;
    public static final String UMENGKEY = "YOUR_UMENG_APP_KEY";
    public static final String SINGID = "YOUR_SIGNATURE_ID";
}
