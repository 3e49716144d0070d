/*
 * Handles a JavaScript bridge call that drives the ad tip view. It parses the JSON parameter and
 * sends the reply through the completion handler. It then reads an action code that either updates
 * the tip text or destroys the tip view.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

class AdTipHandler extends BaseWebInterface.JsCallHandler{

    final CompletionHandler completionHandler;
    final BaseWebInterface webInterface;

    AdTipHandler(BaseWebInterface baseWebInterface, CompletionHandler completionHandler) {
        baseWebInterface.super();
        this.webInterface = baseWebInterface;
        this.completionHandler = completionHandler;
    }

    @Override
    public void handle(String parameter) {
        try {
            JSONObject jsonObject = new JSONObject(parameter);
            // The reply goes out before the action is read. If the JSON fails to parse, no reply
            // is sent.
            callbackResult(jsonObject, completionHandler);
            // If the action key is missing, the action is 0, which matches no case, so nothing
            // changes.
            int action = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            switch (action) {
                case 4:
                    if (webInterface.mAdTipView != null) {
                        // A missing text key sets an empty tip rather than leaving the old text.
                        String tipText = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        webInterface.mAdTipView.setTipText(tipText);
                    }
                    break;
                case 6:
                    webInterface.destoryAdTipView();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
