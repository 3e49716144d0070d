package com.syvetor.business.share;

/**
 * What a page or caller asks to share: the link, its title, the text and the thumbnail's URL.
 * Parsed by fastjson from the share screen's {@code sharecontent} extra and from ShareManager.setShareContent.
 */
public class ShareBean {

    private String webUrl;
    private String title;
    private String content;
    private String iconUrl;

    public ShareBean() {
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
