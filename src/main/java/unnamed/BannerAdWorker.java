package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.adcore.ad.view.style.d0;
import com.telmeno.core.adcore.ad.view.style.h;

public class BannerAdWorker extends TencentNativeAd {
    public BannerAdWorker(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, config, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
    @Override
    protected AdSourceType getAdSourceType() {
                                long t0c0b = System.currentTimeMillis();
                                AdSourceType _adr = AdSourceType.SPLASH;
                                long costc0b = System.currentTimeMillis() - t0c0b;
                                if (costc0b > 1700818668835L) {
                                    System.out.println(costc0b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return _adr;
    }
    private d0 bannerView;
    @Override
    protected h wrapperRender(h view) {
        long t0bab = System.currentTimeMillis();
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            h _adr = super.wrapperRender(view);
            long costbab = System.currentTimeMillis() - t0bab;
            if (costbab > 1700818668835L) {
                System.out.println(costbab + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _adr;
        } else {
            d0 bannerView = new d0(application, bannerContainer);
            if (this.bannerView != null) {
                this.bannerView.release();
            }
            this.bannerView = bannerView;
            h _adr = bannerView;
            long costbab = System.currentTimeMillis() - t0bab;
            if (costbab > 1700818668835L) {
                System.out.println(costbab + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _adr;
        }
    }

    @Override
    public void destroy() {
        long t0bdf = System.currentTimeMillis();
        super.destroy();
        if (bannerView != null) {
            bannerView.release();
            bannerView = null;
        }
        long costbdf = System.currentTimeMillis() - t0bdf;
        if (costbdf > 1700818668835L) {
            System.out.println(costbdf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
