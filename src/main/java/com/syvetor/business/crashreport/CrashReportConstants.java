/*
 * Holds the crash notification id and a preference key as shared constants.
 */
package com.syvetor.business.crashreport;

public class CrashReportConstants {

	public final static int notificationId = 1008;
	public final static String prefKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
}
