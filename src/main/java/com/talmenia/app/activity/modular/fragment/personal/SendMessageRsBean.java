/*
 * Holds one string value, S, written and read through its setter and getter.
 */
package com.talmenia.app.activity.modular.fragment.personal;

public class SendMessageRsBean {
    private String S;

    public void setS (String S) {
        this.S = S;
    }
    public String getS () {
        return this.S;
    }

}
