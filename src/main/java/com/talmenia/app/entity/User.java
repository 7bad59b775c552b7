/*
 * Serializable login-user record that holds identity, contact details, a coin balance, a VIP flag,
 * a ranking, one OrderDetial and a list of per-subject scores. id, account, smalImageUrl, ifVip,
 * ranking and orderDetial are read-only here; every other field also has a setter.
 */
package com.talmenia.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户 (旧接口)
 */
public class User implements Serializable {
    private Integer id;
    private String account;
    private String password;
    private String nickName;
    private String smalImageUrl;
    private String fullName;
    private String idCard;
    private String phone;
    private String email;
    private String qq;
    /**
     * Boxed, so a missing balance reads as null, and unboxing it into an int would throw a
     * NullPointerException.
     */
    private Integer xkwMoney; // 学习币
    /**
     * An Integer rather than a boolean, and it may be null; this class does not define which
     * values it takes.
     */
    private Integer ifVip;
    private Integer ranking;
    /**
     * Holds a single OrderDetial, which is itself Serializable, so it is serialized along with the
     * user.
     */
    private OrderDetial orderDetial;
    /**
     * setUserColligationScores stores the reference it is given, so later changes to that list
     * show through this user.
     */
    private List<UserColligationScore> userColligationScores;

    public Integer getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSmalImageUrl() {
        return smalImageUrl;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public Integer getXkwMoney() {
        return xkwMoney;
    }

    public void setXkwMoney(Integer xkwMoney) {
        this.xkwMoney = xkwMoney;
    }

    public Integer getIfVip() {
        return ifVip;
    }

    public Integer getRanking() {
        return ranking;
    }

    public OrderDetial getOrderDetial() {
        return orderDetial;
    }

    public List<UserColligationScore> getUserColligationScores() {
        return userColligationScores;
    }

    public void setUserColligationScores(List<UserColligationScore> userColligationScores) {
        this.userColligationScores = userColligationScores;
    }
}
