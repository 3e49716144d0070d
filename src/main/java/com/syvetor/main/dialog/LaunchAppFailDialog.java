package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.syvetor.main.R;

/**
 * Shown when the launch could not finish (the device activation failed): one button that runs the
 * relaunch action it was given. It cannot be dismissed otherwise, as the app cannot go on.
 */
public class LaunchAppFailDialog extends Dialog {

    private final Runnable onRelaunch;

    public LaunchAppFailDialog(Activity activity, Runnable onRelaunch) {
        super(activity);
        this.onRelaunch = onRelaunch;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_launch_fail);
        findViewById(R.id.launch_fail_relaunch).setOnClickListener(v -> {
            dismiss();
            if (onRelaunch != null) {
                onRelaunch.run();
            }
        });
    }
}
