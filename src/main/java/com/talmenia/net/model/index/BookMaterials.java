/*
 * A named material and its URL, both fixed once parsed.
 */
package com.talmenia.net.model.index;

public class BookMaterials {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

}
