/*
 * Null-tolerant static helpers that set a View to GONE or VISIBLE only when its state differs, and
 * that detach a view from its parent. Each times itself and prints the elapsed milliseconds only
 * above a fixed threshold.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

public class ViewVisibility {



    /**
     * 隐藏
     */
    public static void hide(View view) {
        
        long methodStart = System.currentTimeMillis();
        // A null view is ignored, and setVisibility is skipped when the view is already GONE.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818666921L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
    }


    /**
     * 显示
     */
    public static void show(View view) {
        
        long methodStart = System.currentTimeMillis();
        // INVISIBLE counts as differing, so an invisible view also becomes VISIBLE.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818666921L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
    }


    public static void detach(View view) {
        
        long methodStart = System.currentTimeMillis();
        // The cast requires the parent to be a ViewGroup; a null view or a view with no parent is
        // left untouched.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            long methodEnd = System.currentTimeMillis();
            long methodDuration = methodEnd - methodStart;
            if (methodDuration>1700818666921L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
            return;
        }
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818666921L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
    }

}
