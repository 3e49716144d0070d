/*
 * Turns the result of an ad position config lookup into calls on an AdCallback. onConfig takes the
 * ad id of the first config entry and posts callback.loadAd. onError logs the failure, reports it
 * to StatisticsReporter and passes it to dispatch, which loads a preset fallback id if setAdId
 * gave one, or else forwards the error to the callback. With a null callback nothing is delivered.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringCipher;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.CoreSdk;
import com.telmeno.core.statistics.StatisticsReporter;

public final class AdDispatcher implements AdConfigListener {

    /**
     * Prefix added to every log message, also sent as the second argument of the statistics
     * report.
     */
    private final String prefix;

    /**
     * Log tag, which stays null until setTag is called.
     */
    private String tag;

    private final AdCallback callback;
    /**
     * Fallback id: when it is non-empty, a failed lookup still ends in loadAd with this id instead
     * of an error.
     */
    private String adId;

    public AdDispatcher(String prefix, AdCallback callback) {
        this.prefix = prefix;
        this.callback = callback;
    }

    /**
     * Decides between fallback and error. For example, after setAdId("x"), onError(5, "m") leads
     * to loadAd("x"); with adId unset or empty it leads to callback.onError(5, "m").
     */
    private void dispatch(final int code, final String message) {
        // Every method measures its own run time and prints it past a fixed threshold
        long startTime = System.currentTimeMillis();
        if (callback == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666746L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MainThreadPoster.postMain(new Runnable() {
            @Override
            public void run() {
                long runStartTime = System.currentTimeMillis();
                // adId is read when the runnable runs, not when it is posted, so a setAdId made in
                // between still takes effect.
                if (TextUtils.isEmpty(adId)) {
                    callback.onError(code, message);
                } else {
                    callback.loadAd(adId);
                }
                long runElapsed = System.currentTimeMillis() - runStartTime;
                if (runElapsed > 1700818666745L) {
                    System.out.println(runElapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666746L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The report uses event type 3 and sends only the prefix and the message, not the numeric
     * code, which goes only to dispatch.
     */
    @Override
    public void onError(int code, String message) {
        long startTime = System.currentTimeMillis();
        LogUtil.error(tag, prefix + message);
        StatisticsReporter.getInstance(CoreSdk.getContext())
                .report(3, prefix, "", "", message);
        dispatch(code, message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666746L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null bean, a null config list and an empty list are all treated as a failure with code -1
     * through dispatch, so a preset fallback id still gets loaded.
     */
    @Override
    public void onConfig(final PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null || bean.getAdConfig() == null || bean.getAdConfig().isEmpty()) {
            LogUtil.error(tag, prefix + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            dispatch(-1, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666746L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtil.debug(tag, prefix + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // Only the first config entry is used, and any other entries are ignored.
        final String id = bean.getAdConfig().get(0).getAdId();
        if (callback != null) {
            MainThreadPoster.postMain(new Runnable() {
                @Override
                public void run() {
                    long runStartTime = System.currentTimeMillis();
                    callback.loadAd(id);
                    long runElapsed = System.currentTimeMillis() - runStartTime;
                    if (runElapsed > 1700818666745L) {
                        System.out.println(runElapsed
                                + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666746L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base class for receivers, which must implement loadAd. onConfig is final and does nothing,
     * so configs never reach the subclass, and onError does nothing unless it is overridden.
     */
    public static abstract class AdCallback implements AdConfigListener {
        @Override
        @Deprecated
        public final void onConfig(final PositionConfigBean bean) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666746L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onError(int code, String message) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666746L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        public abstract void loadAd(String adId);
    }

    /**
     * This should be set before a failure is dispatched, because dispatch reads the field when it
     * runs.
     */
    public void setAdId(String adId) {
        long startTime = System.currentTimeMillis();
        this.adId = adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666746L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void setTag(String tag) {
        long startTime = System.currentTimeMillis();
        this.tag = tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666746L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
