/*
 * Callback contract for a dialog's confirm, cancel, show and dismiss events, plus a getter for the
 * dialog itself.
 */
package unnamed;

import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

public interface AntiDialogCallback {

    public void onCancel();

    public void onConfirm();

    public void onShowDialog();

    public void onDismissDialog();

    public BaseAntiDialog getDialog();
}
