/*
 * Abstract ViewBinder base that holds a TextView only weakly, so the binder does not keep the view
 * alive; subclasses reach it through getView.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;

public abstract class TextViewRef implements ViewBinder {
    private WeakReference<TextView> viewRef;

    public TextViewRef(TextView view) {
        if (view != null) {
            viewRef = new WeakReference<>(view);
        }
    }

    protected TextView getView(){
        long startTime = System.currentTimeMillis();

        // Yields null when built with a null view or once the TextView has been garbage collected,
        // so callers must check.
        TextView textView = viewRef == null ? null : viewRef.get();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700818666844L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }
}
