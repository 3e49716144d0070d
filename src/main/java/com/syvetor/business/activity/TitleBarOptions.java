package com.syvetor.business.activity;

/**
 * What a BaseTitleBarActivity shows in its title bar.
 */
public class TitleBarOptions {
    public String title;
}
