package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * The GDT loader of ad type 13 (GdtLoaderFactory). Nothing in the app says what kind of ad type 13 is beyond
 * its base, so it loads as the plain GDT reward video of BaseRewardVideoLoader.createRewardVideoAd
 * (RewardVideoAdWrapper is the reward video of type 6).
 */
public class TypeThirteenAdLoader extends RewardVideoAdWrapper {

    public TypeThirteenAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}
