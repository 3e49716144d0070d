package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast {

	private static Field tnField;
	private static Field handlerField;

	// Looks up the toast's inner object and its handler field by reflection
	static {
		try {
			tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
			tnField.setAccessible(true);
			handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
			handlerField.setAccessible(true);
		}
		catch (Exception e) {
		}
	}

	public Api25Toast(Context context) {
		super(context);
	}

	// Replaces the toast's internal handler with a wrapping one
	public static void wrapHandler(Toast toast) {
		try {
			Object tn = tnField.get(toast);
			Handler handler = (Handler) handlerField.get(tn);
			handlerField.set(tn, new SafeHandler(handler));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
