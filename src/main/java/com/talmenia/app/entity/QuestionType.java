/*
 * Serializable question-type pair of a boxed id, which may be null, and a name; both are freely
 * readable and writable.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 题型
 */
public class QuestionType implements Serializable {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
