/*
 * Vibrates the device through the Vibrator system service, either once for a duration or by
 * following an on/off pattern.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

import com.syvetor.vipgift.StringDecoder;

public class VibrateUtils {

	public static void vibrate2(Context context, long milliseconds) {
		((Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
				.vibrate(milliseconds);
	}

	/**
	 * repeatTime is passed as the pattern index to loop from, not as a repeat count; isRepeat
	 * false passes -1, which plays the pattern once.
	 */
	public static void vibratePattern(Context context, long[] pattern, boolean isRepeat, int repeatTime) {
		((Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
				.vibrate(pattern, isRepeat ? repeatTime : -1);
	}
}
