/*
 * One ask-and-answer pair, both strings fixed once parsed.
 */
package com.talmenia.net.model.question;

public class Questionentity {
    private String ask;
    private String answer;

    public String getAsk() {
        return ask;
    }

    public String getAnswer() {
        return answer;
    }

}
