/*
 * The shared question fields, identified by questionlibId instead of id.
 */
package com.talmenia.net.model.question;

public class QuestonPagerLibList extends QuestionlibBase {
    private String questionlibId;

    public String getQuestionlibId() {
        return questionlibId;
    }

}
