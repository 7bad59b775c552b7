/*
 * Only nickName, pwd, config, token and refreshToken have setters, so those are the fields a
 * caller can change after the login reply is parsed; the rest stay as received. Every value is
 * text, coins included.
 */
package com.talmenia.net.model.user;

import java.util.List;

/**
 * 登录用户
 */
public class UserInfor {
    private String id;
    private String account;
    private String name;
    private String nickName;
    private String pictureUrl;
    private String pwd;
    private String config; // 已购课程配置
    /**
     * coins is text; for example, "250" needs parsing before it can be added to or treated as a
     * number.
     */
    private String coins;
    private TokenBean token;
    /**
     * token and refreshToken share the TokenBean type, so each holds a value with its own time
     * string.
     */
    private TokenBean refreshToken;
    /**
     * subscribeEntities has no setter, so the list is whatever the reply carried, possibly null.
     */
    private List<SubscribeEntitiesBean> subscribeEntities;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getCoins() {
        return coins;
    }

    public TokenBean getToken() {
        return token;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    public TokenBean getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(TokenBean refreshToken) {
        this.refreshToken = refreshToken;
    }

    public List<SubscribeEntitiesBean> getSubscribeEntities() {
        return subscribeEntities;
    }

    /**
     * value and time are both mutable strings, and no time format is defined here.
     */
    public static class TokenBean {
        private String value;
        private String time;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Each subscription holds only a video id string.
     */
    public static class SubscribeEntitiesBean {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }

    }
}
