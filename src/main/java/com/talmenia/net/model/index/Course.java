/*
 * A subject's id, name and contact text; because it is Serializable, an instance can be passed
 * whole as an Intent extra.
 */
package com.talmenia.net.model.index;

import java.io.Serializable;

/**
 * 考试科目
 */
public class Course implements Serializable {
    private String id;
    private String name;
    private String contactInfo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContactInfo() {
        return contactInfo;
    }

}
