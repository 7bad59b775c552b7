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

    public void setLogoLink(String logoLink) {
        this.logoLink = logoLink;
    }

    public String getWebDomain() {
        return webDomain;
    }

    public void setWebDomain(String webDomain) {
        this.webDomain = webDomain;
    }

    public String getWechatName() {
        return wechatName;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

    public String getWechatCode() {
        return wechatCode;
    }

    public void setWechatCode(String wechatCode) {
        this.wechatCode = wechatCode;
    }

    public String getWechatDesc() {
        return wechatDesc;
    }

    public void setWechatDesc(String wechatDesc) {
        this.wechatDesc = wechatDesc;
    }
}
