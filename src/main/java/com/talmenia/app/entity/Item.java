package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 课程套餐
 */
public class Item implements Serializable {
    private Integer id;
    private String kcname;
    private String picUrl;
    private String price;
    private Integer disPrice;
    private String disInfo;
    private Integer kcValid; // 有效天数
    private String config;
    private Integer banxingType;
    private String banxingTypeName;
    private Double xkwMoneyPercent; // 可用学习币抵扣比例
    private double scoreTotal;
    private String number; // 购买人数

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(Integer disPrice) {
        this.disPrice = disPrice;
    }

    public String getDisInfo() {
        return disInfo;
    }

    public void setDisInfo(String disInfo) {
        this.disInfo = disInfo;
    }

    public Integer getKcValid() {
        return kcValid;
    }

    public void setKcValid(Integer kcValid) {
        this.kcValid = kcValid;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public Integer getBanxingType() {
        return banxingType;
    }

    public void setBanxingType(Integer banxingType) {
        this.banxingType = banxingType;
    }

    public String getBanxingTypeName() {
        return banxingTypeName;
    }

    public void setBanxingTypeName(String banxingTypeName) {
        this.banxingTypeName = banxingTypeName;
    }

    public Double getXkwMoneyPercent() {
        return xkwMoneyPercent;
    }

    public void setXkwMoneyPercent(Double xkwMoneyPercent) {
        this.xkwMoneyPercent = xkwMoneyPercent;
    }

    public double getScoreTotal() {
        return scoreTotal;
    }

    public void setScoreTotal(double scoreTotal) {
        this.scoreTotal = scoreTotal;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
