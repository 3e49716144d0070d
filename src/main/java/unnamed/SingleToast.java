/*
 * Keeps one reusable Toast for the whole process and shows text through it without stacking
 * toasts. getInstance lazily creates the single object with double-checked locking. When the toast
 * has a view, attach and detach callbacks on that view keep the attached flag current, and
 * showText skips any call made while the toast is still on screen.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class SingleToast implements View.OnAttachStateChangeListener {
    /**
     * Created once with empty text; every call only replaces its text before showing.
     */
    private final Toast toast ;
    private static SingleToast instance;
    /**
     * Raised by showText right away, so a second call made before the attach callback arrives is
     * already skipped.
     */
    private boolean attached;
    /**
     * Stays false when getView returns null, and then showText shows every call.
     */
    private  boolean hasAttachListener = false;
    private SingleToast() {
       toast= Toast.makeText(AdCoreConfig.getContext(), "", Toast.LENGTH_SHORT);
       View view = toast.getView();
       if(view!=null){
           view.addOnAttachStateChangeListener(this);
           hasAttachListener = true;
       }
    }

    public static SingleToast getInstance() {
        long now2 = System.currentTimeMillis();

        if (instance == null) {
            synchronized (SingleToast.class) {
                if (instance == null) {
                    instance = new SingleToast();
                }
            }
        }
        SingleToast result = instance;
        long cost2 = System.currentTimeMillis() - now2;
        if (cost2 > 1700818666591L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Shows the text unless the toast is already on screen (when that can be tracked)
    public synchronized void showText(String text) {
        long now2 = System.currentTimeMillis();

        // Calls made while the toast is displayed are dropped, not queued.
        if (!attached|| !hasAttachListener) {
            attached= true;
            toast.setText(text);
            toast.show();

        }
        long cost2 = System.currentTimeMillis() - now2;
        if (cost2 > 1700818666591L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        long now2 = System.currentTimeMillis();

        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.attached = true;
        long cost2 = System.currentTimeMillis() - now2;
        if (cost2 > 1700818666591L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        long now2 = System.currentTimeMillis();

        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clearing the flag on detach lets the next showText display again.
        this.attached = false;
        long cost2 = System.currentTimeMillis() - now2;
        if (cost2 > 1700818666591L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
