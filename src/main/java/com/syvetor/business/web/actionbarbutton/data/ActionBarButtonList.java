package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The action-bar buttons of a web page (parsed with fastjson); with {@code moreType} they are items of a
 * "more" pop-up instead of buttons in the bar.
 */
public class ActionBarButtonList {
    private boolean moreType;
    private List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean isMoreType() {
        return moreType;
    }

    public void setMoreType(boolean moreType) {
        this.moreType = moreType;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButtonBean> buttons) {
        this.buttons = buttons == null ? new ArrayList<>() : buttons;
    }

    /** Whether any button still shows its red point. */
    public boolean hasRedpoint() {
        for (ActionBarButtonBean button : buttons) {
            if (button != null && button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
