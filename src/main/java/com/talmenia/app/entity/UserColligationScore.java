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

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public double getFinalColligationScore() {
        return finalColligationScore;
    }

    public void setFinalColligationScore(double finalColligationScore) {
        this.finalColligationScore = finalColligationScore;
    }
}
