package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory {
    public static AdLoader createAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adItem, IAdListener adListener, AdWorkerParams loaderParams, String uuid) {
        long ts_ = System.currentTimeMillis();
        try {
            BaseAdLoader2 adloader = null;
            String adSourceType = "";
            if (adSource != null) {
                adSourceType = adSource.getSourceType();
            }
            int adType = -1;
            if (adItem != null) {
                adType = adItem.getAdType();
            }

            if (adSourceType.equals(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}))) {
                switch (adType) {
                    case 1:
                        adloader = new AdWorkerType1(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 2:
                        adloader = new AdWorkerType2(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 4:
                        adloader = new AdWorkerType4(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 5:
                        adloader = new AdWorkerType5(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 6:
                        adloader = new AdWorkerType6(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 7:
                        adloader = new AdWorkerType7(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 8:
                        adloader = new AdWorkerType8(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 12:
                        adloader = new AdWorkerType12(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 15:
                        adloader = new AdWorkerType15(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 16:
                        adloader = new AdWorkerType16(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 17:
                        adloader = new AdWorkerType17(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 20:
                        adloader = new AdWorkerType20(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 21:
                        adloader = new AdWorkerType21(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 22:
                        adloader = new AdWorkerType22(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 23:
                        adloader = new AdWorkerType23(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 25:
                        adloader = new AdWorkerType25(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 26:
                        adloader = new AdWorkerType26(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 27:
                        adloader = new AdWorkerType27(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                }
            }
            return adloader;
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818668789L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }
}
