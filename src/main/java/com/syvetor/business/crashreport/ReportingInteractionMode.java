package com.syvetor.business.crashreport;

/**
 * How CrashReporter tells the user about a crash before a report is sent.
 */
public enum ReportingInteractionMode {
	/** a notification opens CrashReportDialog, where the user sends or drops the report */
	NOTIFICATION
}
