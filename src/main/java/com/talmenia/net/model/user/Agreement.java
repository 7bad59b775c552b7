/*
 * Holds the user agreement text, which is set only when parsed.
 */
package com.talmenia.net.model.user;

public class Agreement {
    private String userAgreement;

    public String getUserAgreement() {
        return userAgreement;
    }

}
