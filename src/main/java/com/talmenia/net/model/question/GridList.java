/*
 * The shared question fields plus an id and isCollect, with the flag held as a String.
 */
package com.talmenia.net.model.question;

public class GridList extends QuestionlibBase {
    private String id;
    private String isCollect;

    public String getId() {
        return id;
    }

    public String getIsCollect() {
        return isCollect;
    }

}
