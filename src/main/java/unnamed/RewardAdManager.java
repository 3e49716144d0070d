/*
 * Loads a reward video ad without showing it here, sends its eCPM with source, type and placement
 * to the server, and announces the outcome. loadRewardAd first tries a debug-only path that builds
 * the ad info from a hand-entered eCPM. Otherwise it replaces the single AdWorker held in adWorker
 * and waits for onAdLoaded. Both paths meet in uploadAdInfo, and its request callbacks and the
 * failure branches end in postUploadEvent, which posts an UploadResult on the default EventBus,
 * mostly together with a StatisticsReporter call. The class is a lazily created singleton.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.main.debug.InformationEdit;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.LoadedAdInfo;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RewardAdManager {

    /**
     * Created by getInstance using double-checked locking on the class object.
     */
    public static RewardAdManager instance;
    /**
     * Worker of the latest load; releaseAdWorker destroys it before a new one is made, and
     * onAdLoaded reads the ad info through this field.
     */
    public AdWorker adWorker;
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private RewardAdManager() {
    }

    /**
     * Destroys and clears the current worker so a new load does not leave the old one alive; does
     * nothing when there is none.
     */
    private void releaseAdWorker() {
        if (this.adWorker != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            this.adWorker.destroy();
            this.adWorker = null;
        }
    }

    public static RewardAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * The server accepted the upload: a boolean flag in preferences is set to true and applied,
     * then success is reported.
     */
    private void handleUploadResponse(JSONObject jSONObject) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        PrefsHelper instance = PrefsHelper.getInstance(AppHelper.getApplication());
        instance.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        instance.apply();
        reportEcpmResult(true, true);
    }

    /**
     * A network or server error from the upload request, reported as a failed eCPM result.
     */
    private void handleUploadError(VolleyError volleyError) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        reportEcpmResult(true, false);
    }

    /**
     * Debug override. When debug flags are on and a hand-entered eCPM is set and differs from a
     * fixed marker, it builds ad info with fixed source and placement ids, uploads it and returns
     * true, so no real ad is loaded. Example: "12.5" uploads eCPM 12.5, while "abc" fails to parse
     * and returns false, so the real load runs.
     */
    private boolean tryLoadCachedEcpm() {
        if (!DebugFlags.isEnabled()) {
            return false;
        }
        String ecpm = InformationEdit.getEcpm();
        if (TextUtils.isEmpty(ecpm) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ecpm)) {
            return false;
        }
        LoadedAdInfo adInfo = new LoadedAdInfo();
        adInfo.setSourceId(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfo.setAdType(AdSourceType.REWARD_VIDEO);
        adInfo.setPlacementId(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            adInfo.setEcpm(Double.parseDouble(ecpm));
        } catch (NumberFormatException e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        uploadAdInfo(adInfo);
        return true;
    }

    /**
     * Sends source id, eCPM, ad type and placement id as one JSON object; the response goes to
     * handleUploadResponse and an error goes to handleUploadError.
     */
    private void uploadAdInfo(LoadedAdInfo adInfo) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSourceId());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getEcpm());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdType());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPlacementId());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String executeRequest = StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject.toString();
            // Without a user id nothing is sent and only a failed event is posted, with no
            // statistics call, unlike the other failure paths.
            if (!TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getUserId())) {
                ApiRequestClient.getInstance().createRequest(jSONObject, str -> {
                    this.handleUploadResponse(str);
                }, volleyError -> {
                    this.handleUploadError(volleyError);
                });
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                postUploadEvent(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportEcpmResult(true, false);
        }
    }

    /**
     * isSuccess goes only to the event, and the statistics call receives only isRequestLoadEcpm,
     * which every caller in this class passes as true.
     */
    public void reportEcpmResult(boolean isRequestLoadEcpm, boolean isSuccess) {
        postUploadEvent(isSuccess);
        StatisticsReporter.reportAdRequest(isRequestLoadEcpm);
    }

    /**
     * Not called within this class; it reports a failed load result rather than an ad request.
     */
    public void reportLoadFailure() {
        postUploadEvent(false);
        StatisticsReporter.reportAdLoadResult(false);
    }

    /**
     * Subscribers to UploadResult receive the flag through the default EventBus.
     */
    public void postUploadEvent(boolean upLoadSuccess) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + upLoadSuccess;
        EventBus.getDefault().post(new UploadResult(upLoadSuccess));
    }

    /**
     * str is passed to SceneAdRequest. When the debug override succeeds, the ad SDK is not touched
     * at all.
     */
    public void loadRewardAd(String str) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!tryLoadCachedEcpm()) {
            releaseAdWorker();
            // The callbacks for showing, clicking, closing and rewards stay empty because this
            // class only loads the worker.
            this.adWorker = new AdWorker(AppHelper.getApplication(), new SceneAdRequest(str), null, new IAdListener() {
                @Override
                public void onRewardFinish() {
                }

                @Override
                public void onSkippedVideo() {
                }

                @Override
                public void onStimulateSuccess() {
                }

                @Override
                public void onVideoFinish() {
                }

                // A load failure ends the flow with a failed result and nothing is uploaded.
                @Override
                public void onAdFailed(String str) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    RewardAdManager.this.reportEcpmResult(true, false);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLoaded() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Reads the field rather than the worker that fired, so after releaseAdWorker
                    // or a newer loadRewardAd the null check or the newer worker's info applies.
                    if (RewardAdManager.this.adWorker == null) {
                        RewardAdManager.this.reportEcpmResult(true, false);
                        return;
                    }
                    LoadedAdInfo adInfo = RewardAdManager.this.adWorker.getAdInfo();
                    if (adInfo == null) {
                        RewardAdManager.this.reportEcpmResult(true, false);
                        return;
                    }
                    RewardAdManager.this.uploadAdInfo(adInfo);
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdShowed() {
                }
            });
            this.adWorker.load();
        }
    }
}
