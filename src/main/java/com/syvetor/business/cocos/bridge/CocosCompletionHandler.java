/*
 * Marker subtype of CompletionHandler, preserved by @Keep, that adds no methods.
 */
package com.syvetor.business.cocos.bridge;

import androidx.annotation.Keep;

import wendu.dsbridge.CompletionHandler;

@Keep
public interface CocosCompletionHandler extends CompletionHandler {
}
