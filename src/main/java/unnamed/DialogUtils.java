/*
 * Builds a ProgressDialog for the given context and returns it as an AlertDialog, with cancelling
 * turned off so the caller has to dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

/**
 * 系统对话框工厂
 */
public class DialogUtils {

    /**
     * 系统对话框工厂
     * 进度加载等待框
     * @param context 上下文
     * @return 创建的进度框
     */
    public static AlertDialog createProgressDialog(Context context){
        long startMillis = System.currentTimeMillis();
        ProgressDialog dialog = new ProgressDialog(context);
        // Because the dialog cannot be cancelled by the user, whoever shows it must also dismiss
        // it once the work finishes.
        dialog.setCancelable(false);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1700818667091L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return dialog;
    }
}
