/*
 * Picks the ad loader for an ad source and position config. Only a source type equal to the string
 * StringDecoder returns, together with ad type 1, gives a DefaultAdWorker; every other pairing
 * returns null, so the caller must handle null.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import com.syvetor.vipgift.StringDecoder;

public class BingomobiLoaderFactory {

    public static AdLoader createAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener mListener, AdWorkerParams mParam, String templateCode) {
        
        long methodStart = System.currentTimeMillis();
        // A null source becomes an empty source type and a null config becomes ad type -1, so null
        // inputs give null instead of an exception.
        String sourceType = source != null ? source.getSourceType() : "";
        int adType = config != null ? config.getAdType() : -1;
        AdLoader loader = null;
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (adType == 1) {
                loader = new DefaultAdWorker(context, source, config, mListener, mParam, templateCode);
            }
        }

        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818666896L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
        return loader;
    }
}
