/*
 * The shared fields plus id and isCollect, which is an int here rather than a String as in
 * GridList.
 */
package com.talmenia.net.model.question;

public class TestQuestionlib extends QuestionlibBase {
    private String id;
    private int isCollect;

    public String getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

}
