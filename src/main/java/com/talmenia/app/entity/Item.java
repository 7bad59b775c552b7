/*
 * Serializable course-package record whose fields have getters only, so nothing in this class
 * assigns them; only reflection or deserialization can fill them.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 课程套餐
 */
public class Item implements Serializable {
    private Integer id;
    private String kcname;
    private String picUrl;
    /**
     * price is a String while disPrice is a boxed Integer, so any arithmetic combining them needs
     * price parsed first, and disPrice may be null.
     */
    private String price;
    private Integer disPrice;
    private String disInfo;
    private Integer kcValid; // 有效天数
    private String config;
    private Integer banxingType;
    private String banxingTypeName;
    /**
     * Boxed Double that may be null, unlike scoreTotal, which is a primitive and reads 0.0 when
     * unset.
     */
    private Double xkwMoneyPercent; // 可用学习币抵扣比例
    private double scoreTotal;
    /**
     * A String, not a numeric type, so counting or comparing needs a parse.
     */
    private String number; // 购买人数

    public Integer getId() {
        return id;
    }

    public String getKcname() {
        return kcname;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public Integer getDisPrice() {
        return disPrice;
    }

    public String getDisInfo() {
        return disInfo;
    }

    public Integer getKcValid() {
        return kcValid;
    }

    public String getConfig() {
        return config;
    }

    public Integer getBanxingType() {
        return banxingType;
    }

    public String getBanxingTypeName() {
        return banxingTypeName;
    }

    public Double getXkwMoneyPercent() {
        return xkwMoneyPercent;
    }

    public double getScoreTotal() {
        return scoreTotal;
    }

    public String getNumber() {
        return number;
    }

}
