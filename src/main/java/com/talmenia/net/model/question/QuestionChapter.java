/*
 * An id and a name, both with setters, so a chapter can also be built in code. It is Serializable,
 * so it fits in an Intent, and CourseDetail's chapter type extends it unchanged.
 */
package com.talmenia.net.model.question;

import java.io.Serializable;

/**
 * 科目下的章节
 */
public class QuestionChapter implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
