/*
 * One line of a coin history: a title, a type, the coin amount and its record time, all strings,
 * so coins needs parsing before it can be summed.
 */
package com.talmenia.net.model.personal;

public class CoinsDetails {
    private String title;
    private String type;
    private String coins;
    private String recordTime;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getCoins() {
        return coins;
    }

    public String getRecordTime() {
        return recordTime;
    }

}
