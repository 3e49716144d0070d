/*
 * Wraps a StyleView, passing it to the NativeAdContainerWrapper base and forwarding getTextView
 * and setLayoutStyle to it unchanged.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.StyleView;

public class StyleViewWrapper extends NativeAdContainerWrapper implements StyleView {

    /**
     * The same object given to the superclass, kept here with its StyleView type so the StyleView
     * calls can be forwarded.
     */
    protected final StyleView delegate;

    public StyleViewWrapper(StyleView view) {
        super(view);
        delegate = view;
    }

    @Override
    public TextView getTextView() {
        long a = System.currentTimeMillis();TextView textView = delegate.getTextView();

        long b = System.currentTimeMillis()-a;
        if (b>1700818668826L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public void setLayoutStyle(int i) {
        // The layout style value is forwarded as given, with no range check here.
        long a = System.currentTimeMillis();delegate.setLayoutStyle(i);

        long b = System.currentTimeMillis()-a;
        if (b>1700818668826L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
