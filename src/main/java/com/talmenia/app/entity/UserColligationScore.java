/*
 * Serializable pair of a boxed subject id, which may be null, and a primitive score that defaults
 * to 0.0.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 科目综合得分
 */
public class UserColligationScore implements Serializable {
    private Integer subcourseId;
    private double finalColligationScore;

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public double getFinalColligationScore() {
        return finalColligationScore;
    }

}
