/*
 * Abstract ad view holder that passes its data item and optional listener straight up to
 * BaseAdView, with a bind step that reads neither the container nor the view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;

public abstract class AdHolder<T> extends BaseAdView<T> {

    /**
     * The listener may be null and is handed to BaseAdView unchanged.
     */
    public AdHolder(T data, @Nullable IAdListener adListener) {
        super(data, adListener);
    }

    @Override
    public void onBindView(@NonNull ViewGroup container, @NonNull View view) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
