package com.syvetor.base.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Stands in for a toast's inner handler (see Api25Toast.wrapHandler): hands every message to the wrapped
 * handler, and drops the BadTokenException a toast throws when its window token is gone (Android 7.1).
 */
public class SafeHandler extends Handler {

	private final Handler impl;

	public SafeHandler(Handler impl) {
		super(impl.getLooper());
		this.impl = impl;
	}

	@Override
	public void dispatchMessage(Message msg) {
		try {
			super.dispatchMessage(msg);
		}
		catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		impl.handleMessage(msg);
	}
}
