/*
 * Holds a title and a document URL behind getters; nothing here sets them.
 */
package com.talmenia.net.model.index;

public class Material {
    private String title;
    private String docUrl;

    public String getTitle() {
        return title;
    }

    public String getDocUrl() {
        return docUrl;
    }

}
