/*
 * Reports an ad's eCPM-derived ARPU result for one activation step: getKey identifies the step as
 * 7, preload does nothing, and load does the actual work. load reads the loader's position type
 * and, for types 6 and 4 only, hands the loader's eCPM to AdEcpmStats, whose lambda logs the
 * position id and ARPU and passes the ARPU's string form to the callback.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class EcpmReporter implements ActivationStep {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public int getKey() {
        long st = System.currentTimeMillis();
        long et = System.currentTimeMillis() - st;
        if (et > 1700818666902L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The step key is a fixed constant, so every instance reports the same key.
        return 7;
    }

    @Override
    public void preload(ActivationCallback callback) {
        long st = System.currentTimeMillis();
        long et = System.currentTimeMillis() - st;
        if (et > 1700818666902L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void load(AdLoader adLoader, ActivationCallback callback) {
        long st = System.currentTimeMillis();
        // With no loader there is nothing to report, so the callback is not invoked at all.
        if (adLoader == null) {
            long et = System.currentTimeMillis() - st;
            if (et > 1700818666902L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        int type = adLoader.getPositionType();
        // Any other position type falls through without calling the callback, so callers must not
        // wait on it for those types.
        if (type == 6 || type == 4) {
            // The callback fires only if and when AdEcpmStats invokes this lambda, so onResult may
            // run after load has returned.
            AdEcpmStats.getInstance().dispatchArpu(adLoader.getEcpm(), arpu -> {
                long arpuSt = System.currentTimeMillis();
                String pid = adLoader.getPositionId();
                LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pid);
                LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
                callback.onResult(arpu.toString());

                long arpuEt = System.currentTimeMillis() - arpuSt;
                if (arpuEt > 1700818666902L) {
                    System.out.println(arpuEt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long et = System.currentTimeMillis() - st;
        if (et > 1700818666902L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
