/*
 * Dialog that inflates the given layout in its constructor, so callers can fetch the view and fill
 * it before show, and sets it as content in onCreate. Exceptions thrown by show and dismiss do not
 * propagate; a show failure is logged only in debug builds, and a flag records when the dialog has
 * been stopped.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugFlags;
import unnamed.LoggerFacade;

public class CustomLayoutDialog extends Dialog {

    private boolean stopped;

    private int layoutRes;

    protected View contentView;

    public CustomLayoutDialog(Activity context, int contentViewRes) {
        this(context, R.style.customDialog, contentViewRes);
    }

    public CustomLayoutDialog(Activity context, int theme, int contentViewRes) {
        super(context, theme);
        this.layoutRes = contentViewRes;
        // Inflated without a parent, so the XML root's layout attributes have no parent to apply
        // to at this point.
        this.contentView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Becomes true once onStop runs and is never reset, so it stays true if the dialog is shown
     * again.
     */
    protected boolean isStopped() {
        return stopped;
    }

    @Override
    public void dismiss() {
        // Any exception raised during dismissal is ignored.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    @Override
    protected void onStop() {
        stopped = true;
        super.onStop();
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // The message is logged only in debug builds; in other builds the failure passes
            // silently.
            if (DebugFlags.isDebug()){
                LoggerFacade.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }

}
