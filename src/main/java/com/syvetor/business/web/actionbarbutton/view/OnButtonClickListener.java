package com.syvetor.business.web.actionbarbutton.view;

/**
 * Told which of a web page's action-bar buttons was clicked.
 */
public interface OnButtonClickListener {
    void onButtonClick(int buttonIndex);
}
