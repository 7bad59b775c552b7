/*
 * Serializable holder of one content string, readable but never assigned in this class.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 专家点评
 */
public class ExpertsSuggest implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

}
