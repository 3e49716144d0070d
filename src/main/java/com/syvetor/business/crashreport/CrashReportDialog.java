/*
 * Activity that asks the user whether to send a crash report. onCreate reads the crash message
 * from the launching intent, wires a report button and a cancel button, and cancels the crash
 * notification with id 1008. The report button hands the message and application context to a new
 * CrashReporter.ReportSenderThread, starts it and finishes. The cancel button just finishes.
 * Button clicks and new intents are also passed to the Sensors Data tracking helpers.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {

	private static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

	
	/**
	 * Crash text taken from the launching intent; sendReport reads it and onDestroy clears it.
	 */
	String crashMessage = null;
	
	private void closeDialog() {
		finish();
	}
		
	 private void sendReport() {

		try {
		    CrashReporter crashReporter = CrashReporter.getInstance();

		    // ReportSenderThread is an inner class, so it is created through the CrashReporter
		    // instance; the activity finishes after start without waiting for the thread.
		    CrashReporter.ReportSenderThread reportSender = 
		    	crashReporter.new ReportSenderThread();

		    reportSender.setCrashMessage(crashMessage);
		    
		    reportSender.setContext(getApplicationContext());
		    
		    reportSender.start();
		}
		catch(Exception e) {
			// Any failure while creating or starting the sender is only logged, and the dialog
			// still finishes below.
			Logger.error(logTag, "", e);
		}
		finish();
	 }	
	
	 protected void cancelNotification() {
		 // cancel notification-- now that the dialog itself is shown...
		 NotificationManager ns = (NotificationManager) getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		 // 1008 is the same value as CrashReportConstants.notificationId.
		 ns.cancel(1008);
	 }
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window features requested
		// once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_crash);
				
		Intent intent = getIntent();

		crashMessage = intent.getStringExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

		if(crashMessage == null) {
		    finish();
		}

        Button report = (Button) findViewById(R.id.sure_report);
        Button cancel = (Button) findViewById(R.id.cancel_report);

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
            	sendReport();
            	SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        cancel.setOnClickListener(new View.OnClickListener() {
            
        	@Override
        	@SensorsDataInstrumented
            public void onClick(View v) {
         	   closeDialog();
         	   SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        cancelNotification();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		crashMessage = null;
	}

	@Override
	@SensorsDataInstrumented
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
    
}
