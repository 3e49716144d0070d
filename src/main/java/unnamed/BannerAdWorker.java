/*
 * Wraps a TencentNativeAd as a banner: it reports the feed source type and, when the worker params
 * supply a banner container, renders into a BannerStyleView bound to that container in place of
 * the parent's rendering. At most one such banner view is kept alive at a time. The previous one
 * is released on each re-render, and the current one is released in destroy after the parent has
 * been torn down.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.adcore.ad.view.style.BannerStyleView;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyleView;

public class BannerAdWorker extends TencentNativeAd {
    public BannerAdWorker(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, config, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
    @Override
    protected AdSourceType getAdSourceType() {
                                long start = System.currentTimeMillis();
                                // Reports FEED even though this worker renders as a banner, so
                                // only the rendering path differs from the parent's.
                                AdSourceType sourceType = AdSourceType.FEED;
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1700818668835L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return sourceType;
    }
    /**
     * Last banner view created by wrapperRender, kept so it can be released when replaced or
     * destroyed. It stays null while no container is given.
     */
    private BannerStyleView bannerView;
    @Override
    protected NativeAdStyleView wrapperRender(NativeAdStyleView view) {
        long start = System.currentTimeMillis();
        // A null params is treated the same as having no banner container.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            // With no container, the parent's rendering is used unchanged and bannerView is left
            // untouched.
            NativeAdStyleView renderedView = super.wrapperRender(view);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818668835L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return renderedView;
        } else {
            // The incoming view is not used on this path; a new banner style view on the container
            // is returned instead.
            BannerStyleView bannerView = new BannerStyleView(application, bannerContainer);
            // The previous banner is released before the reference is replaced; otherwise it would
            // be dropped without release.
            if (this.bannerView != null) {
                this.bannerView.release();
            }
            this.bannerView = bannerView;
            NativeAdStyleView renderedView = bannerView;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818668835L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return renderedView;
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // Parent teardown runs first, then the banner is released and cleared, so a repeated
        // destroy does nothing more here.
        super.destroy();
        if (bannerView != null) {
            bannerView.release();
            bannerView = null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
