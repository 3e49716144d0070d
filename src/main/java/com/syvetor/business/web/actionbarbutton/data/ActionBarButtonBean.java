package com.syvetor.business.web.actionbarbutton.data;

/**
 * A button a web page puts in its action bar (parsed with fastjson): type 0 an icon, 1 a text, else an
 * icon with a text; clicking it runs {@code javascript} in the page.
 */
public class ActionBarButtonBean {
    private int type;
    private String src;
    private String text;
    private String javascript;
    private boolean redpoint;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJavascript() {
        return javascript;
    }

    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }

    public boolean hasRedPoint() {
        return redpoint;
    }

    public void setRedpoint(boolean redpoint) {
        this.redpoint = redpoint;
    }

    public void clearRedPoint() {
        redpoint = false;
    }
}
