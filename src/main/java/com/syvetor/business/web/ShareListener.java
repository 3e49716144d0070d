/*
 * Reports the outcome of a Umeng share back to the page. On result, error and cancel, it shows a
 * toast in the interface's context and completes the bridge call with a decoded string. onStart
 * does nothing.
 */
package com.syvetor.business.web;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import wendu.dsbridge.CompletionHandler;

class ShareListener implements UMShareListener {

    /**
     * Completed once per finished share. It stays pending while the share is only starting.
     */
    final CompletionHandler completionHandler;
    final BaseWebInterface baseWebInterface;

    ShareListener(BaseWebInterface baseWebInterface, CompletionHandler completionHandler) {
        this.baseWebInterface = baseWebInterface;
        this.completionHandler = completionHandler;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The toast comes before the reply, so the user sees feedback even if the page ignores the
        // result.
        ToastUtils2.makeText(baseWebInterface.mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
        completionHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Errors are reported to the page as a plain string, not a thrown exception, and the
        // throwable is not passed on.
        ToastUtils2.makeText(baseWebInterface.mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
        completionHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtils2.makeText(baseWebInterface.mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
        completionHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
