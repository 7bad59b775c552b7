// Stand-in for the Umeng share SDK's media base class (title, thumbnail, description of a shared item).
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private String title;
    private UMImage thumb;
    private String description;

    public String getTitle() {
        return title;
    }

    /** The address the media is shared as; null for media that has none. */
    public String toUrl() {
        return null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
