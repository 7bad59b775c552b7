/*
 * The shared question fields plus the question's own id.
 */
package com.talmenia.net.model.question;

public class QuestionlibList extends QuestionlibBase {
    private String id;

    public String getId() {
        return id;
    }

}
