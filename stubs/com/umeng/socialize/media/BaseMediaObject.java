package com.umeng.socialize.media;

/** Stand-in for Umeng share's media base: the title of shared content. */
public abstract class BaseMediaObject {

    protected String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
