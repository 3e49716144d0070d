/*
 * Banner loader for a single ad source. In the shown flow, a load never requests an ad:
 * loadAfterInit records a failure with code -100 and passes control to the next source through
 * loadNext. isSupportCache answers false. attachBanner puts bannerView into the shared banner
 * container from params while keeping it hidden, and doShow later makes that same container
 * visible.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 横幅广告加载类。
 */
@Deprecated
public class AdBannerLoader extends AdLoader {
    /**
     * The view that attachBanner adds to the banner container, stretched to fill it.
     */
    private AdView bannerView;

    private final AtomicBoolean loadStarted = new AtomicBoolean(false);

    /**
     * All arguments go unchanged to AdLoader, which holds them; params is read later for the
     * banner container.
     */
    public AdBannerLoader(Context context, AdSource sourceBean,
                          PositionConfigBean.PositionConfigItem positionItem,
                          IAdListener listener, AdWorkerParams params,
                          String adId){
        super(context, sourceBean, positionItem, listener, params,adId);
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Teardown is left entirely to AdLoader.
        super.destroy();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700818667699L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700818667699L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // False tells the base loader that this source offers no cached result.
        return false;
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // The failure is recorded for this source before loadNext hands control to the next one,
        // so the report belongs to this loader.
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700818667699L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // This reveals the container that attachBanner left hidden.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700818667699L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void attachBanner() {
        long currentTimeMillis = System.currentTimeMillis();
        // Hiding the container first keeps the banner out of sight until doShow.
        params.getBannerContainer().setVisibility(View.GONE);
        // Width and height of -1 equal MATCH_PARENT, so the banner fills the container.
        params.getBannerContainer().addView(bannerView, -1, -1);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700818667699L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
