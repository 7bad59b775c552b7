/*
 * App-wide settings: a logo link, the web domain, and a WeChat account's name, code and
 * description. All are strings with getters and no setters, so they stay as parsed.
 */
package com.talmenia.net.model.index;

public class AppConfigModel {
    private String logoLink;
    private String webDomain;
    private String wechatName;
    private String wechatCode;
    private String wechatDesc;

    public String getLogoLink() {
        return logoLink;
    }

    public String getWebDomain() {
        return webDomain;
    }

    public String getWechatName() {
        return wechatName;
    }

    public String getWechatCode() {
        return wechatCode;
    }

    public String getWechatDesc() {
        return wechatDesc;
    }

}
