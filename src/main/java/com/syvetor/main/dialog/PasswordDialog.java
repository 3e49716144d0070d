/*
 * Shows a text input and a confirm button. On confirm, matches compares the typed text with
 * PASSWORD. On a match the dialog is dismissed and onPassed runs; otherwise a toast appears and
 * the dialog stays open for another try.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * Asks for the debug password; the right one runs the action it was given (opening the debug tools).
 */
public class PasswordDialog extends Dialog {

    private static final String PASSWORD = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Kept as the context for the wrong-password toast.
     */
    private final Activity activity;
    private final Runnable onPassed;

    public PasswordDialog(Activity activity, Runnable onPassed) {
        super(activity);
        this.activity = activity;
        this.onPassed = onPassed;
    }

    /**
     * Empty or null input never matches, whatever PASSWORD holds; any other input must equal it
     * exactly, case included.
     */
    static boolean matches(String input) {
        return !TextUtils.isEmpty(input) && input.equals(PASSWORD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_password);
        EditText input = findViewById(R.id.main_password_input);
        findViewById(R.id.main_password_confirm).setOnClickListener(v -> {
            if (matches(input.getText().toString())) {
                // Dismissing before onPassed runs means the debug action starts with this dialog
                // already closed.
                dismiss();
                if (onPassed != null) {
                    onPassed.run();
                }
            } else {
                Toast.makeText(activity, R.string.main_password_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
