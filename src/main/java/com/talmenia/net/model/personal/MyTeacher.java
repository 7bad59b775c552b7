/*
 * A teacher linked to the user: account, name, type name, an ad image URL and ad words, all
 * strings read through getters only.
 */
package com.talmenia.net.model.personal;

public class MyTeacher {
    private String account;
    private String teacherName;
    private String typeName;
    private String adImgUrl;
    private String adWords;

    public String getAccount() {
        return account;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public String getAdWords() {
        return adWords;
    }

}
