/*
 * Serializable holder of one string that the class reads back but never assigns.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

public class DidRecord implements Serializable {
    private String didQuestionIdSet;

    public String getDidQuestionIdSet() {
        return didQuestionIdSet;
    }

}
