/*
 * Decorates an ad style view by putting a NativeAdContainer from the com.qq.e ads library between
 * that view's root and its parent. The constructor swaps the container into the root's old place
 * in the view tree and puts the root inside it. getRootView returns the container; every other
 * method forwards to the wrapped view. Each method runs its body in try/finally, measures
 * wall-clock milliseconds and prints the duration with a decoded suffix only when it exceeds the
 * constant threshold, so the return value or exception of the body passes through unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.syvetor.vipgift.StringDecoder;

/**
 * Wraps an ad style view in a NativeAdContainer, taking its place in the parent.
 */
public class GdtNativeAdContainerStyle implements com.telmeno.core.adcore.ad.view.style.NativeAdStyleView {
    /**
     * Outer view that now holds the wrapped root; exposed through getRootView.
     */
    protected final NativeAdContainer adContainer;
    /**
     * Target of every forwarding call except getRootView.
     */
    protected final com.telmeno.core.adcore.ad.view.style.NativeAdStyleView wrappedView;

    public GdtNativeAdContainerStyle(com.telmeno.core.adcore.ad.view.style.NativeAdStyleView adView) {
        this.wrappedView = adView;
        // The wrapped view's root is the view that gets re-parented.
        ViewGroup originalView = adView.getRootView();
        this.adContainer = new NativeAdContainer(originalView.getContext());
        // Only an attached root is swapped out; a detached one is just added to the container
        // below, and the caller then has to attach getRootView itself.
        if (originalView.getParent() != null) {
            ViewGroup parent = (ViewGroup) originalView.getParent();
            // Index and params are read before removeView because removal shifts the later
            // siblings; e.g. a root at index 2 of 4 children is replaced by the container at index
            // 2, keeping sibling order.
            int index = parent.indexOfChild(originalView);
            ViewGroup.LayoutParams params = originalView.getLayoutParams();
            // The root has to leave its parent first, since Android throws IllegalStateException
            // when adding a view that already has a parent.
            parent.removeView(originalView);
            parent.addView(this.adContainer, index, params);
            // The container takes over the original params object; the inner root gets a plain
            // ViewGroup.LayoutParams copy holding only width and height, so margins or gravity
            // from a parent-specific subclass are not kept on it.
            originalView.setLayoutParams(new ViewGroup.LayoutParams(params));
        }

        // In the detached case the root keeps whatever layout params it already had.
        this.adContainer.addView(originalView);
    }

    @Override
    public void setCloseVisible(boolean visible) {
        // Start of the timing wrapper that every method here repeats; the duration check sits in
        // finally so it runs whether the forwarded call returns or throws.
        long startTime = System.currentTimeMillis();
        try {
            // Close-button visibility is handled entirely by the wrapped view.
            this.wrappedView.setCloseVisible(visible);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            // Printing is the only effect of the check; nothing is thrown or changed.
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @NonNull
    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        try {
            // The close view still sits inside the wrapped root, which now lives in the container,
            // so a returned reference stays valid after the swap.
            return this.wrappedView.getCloseView();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        try {
            // Reports the wrapped view's layout id, not anything for the container.
            return this.wrappedView.getLayoutId();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        try {
            // Forwarded; the text view is a descendant of the re-parented root.
            return this.wrappedView.getDescriptionView();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public <T extends ViewGroup> T getRootView() {
        long startTime = System.currentTimeMillis();
        try {
            // Returns the container, not the wrapped root, so code that attaches, measures or
            // removes the ad works on the outer view. The unchecked cast means a caller asking for
            // a ViewGroup subtype that NativeAdContainer is not fails with ClassCastException
            // where the result is assigned.
            return (T) this.adContainer;
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        try {
            // Forwarded unchanged to the wrapped view.
            return this.wrappedView.getImageView();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        try {
            // The banner container belongs to the wrapped layout and is unaffected by the
            // wrapping.
            return this.wrappedView.getBannerContainer();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        try {
            // Comes from the wrapped view; the container was built from the root's context in the
            // constructor.
            return this.wrappedView.getContext();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void bindAd(BaseAdView<?> view) {
        long startTime = System.currentTimeMillis();
        try {
            // Binding is delegated as is; the wrapper adds no ad handling of its own.
            this.wrappedView.bindAd(view);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        try {
            // The click target is the wrapped view's, inside the container, so click handling set
            // on it stays within the container's subtree.
            return this.wrappedView.getClickView();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        try {
            return this.wrappedView.getIconView();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setAdTagVisible(boolean visible) {
        long startTime = System.currentTimeMillis();
        try {
            // Ad-tag visibility is controlled only by the wrapped view.
            this.wrappedView.setAdTagVisible(visible);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        try {
            return this.wrappedView.getTitleView();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        try {
            return this.wrappedView.getAdTagView();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        try {
            return this.wrappedView.getButtonView();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        long startTime = System.currentTimeMillis();
        try {
            // Visibility is applied by the wrapped view; the container's own visibility is not
            // touched here.
            this.wrappedView.setVisible(visible);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
