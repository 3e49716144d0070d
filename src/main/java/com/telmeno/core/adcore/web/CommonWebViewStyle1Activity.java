package com.telmeno.core.adcore.web;

import android.os.Bundle;
import android.view.View;

import com.syvetor.business.R;

/**
 * Style 1 of the ad core's web page (WebSchemeHandler, style_id 1): the page fills the screen, without
 * the action bar.
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.web_action_bar).setVisibility(View.GONE);
    }
}
