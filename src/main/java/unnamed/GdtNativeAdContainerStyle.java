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
public class GdtNativeAdContainerStyle implements com.telmeno.core.adcore.ad.view.style.h {
    protected final NativeAdContainer adContainer;
    protected final com.telmeno.core.adcore.ad.view.style.h wrappedView;

    public GdtNativeAdContainerStyle(com.telmeno.core.adcore.ad.view.style.h adView) {
        this.wrappedView = adView;
        ViewGroup originalView = adView.f();
        this.adContainer = new NativeAdContainer(originalView.getContext());
        if (originalView.getParent() != null) {
            ViewGroup parent = (ViewGroup) originalView.getParent();
            parent.removeView(originalView);
            parent.addView(this.adContainer);
        }

        this.adContainer.addView(originalView);
    }

    @Override
    public void a(boolean visible) {
        long startTime = System.currentTimeMillis();
        try {
            this.wrappedView.a(visible);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @NonNull
    @Override
    public View b() {
        long startTime = System.currentTimeMillis();
        try {
            return this.wrappedView.b();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int d() {
        long startTime = System.currentTimeMillis();
        try {
            return this.wrappedView.d();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView e() {
        long startTime = System.currentTimeMillis();
        try {
            return this.wrappedView.e();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public <T extends ViewGroup> T f() {
        long startTime = System.currentTimeMillis();
        try {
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
    public ImageView g() {
        long startTime = System.currentTimeMillis();
        try {
            return this.wrappedView.g();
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
    public void h(BaseAdView<?> view) {
        long startTime = System.currentTimeMillis();
        try {
            this.wrappedView.h(view);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public View i() {
        long startTime = System.currentTimeMillis();
        try {
            return this.wrappedView.i();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView k() {
        long startTime = System.currentTimeMillis();
        try {
            return this.wrappedView.k();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void l(boolean visible) {
        long startTime = System.currentTimeMillis();
        try {
            this.wrappedView.l(visible);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView m() {
        long startTime = System.currentTimeMillis();
        try {
            return this.wrappedView.m();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView n() {
        long startTime = System.currentTimeMillis();
        try {
            return this.wrappedView.n();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView o() {
        long startTime = System.currentTimeMillis();
        try {
            return this.wrappedView.o();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void p(boolean visible) {
        long startTime = System.currentTimeMillis();
        try {
            this.wrappedView.p(visible);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818668828L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
