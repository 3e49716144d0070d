package com.telmeno.core.adcore.web;

/**
 * The ad core's web page, opened from a launch payload (WebSchemeHandler): the app's full web page
 * with its action bar.
 */
public class CommonWebViewActivity extends com.syvetor.web.CommonWebViewActivity {
}
