/*
 * Gives a ready implementation of every IAdListener2 callback, covering load, show, click, close,
 * reward, video and stimulate events, so a listener can extend this class and override only the
 * events it needs. None of the callbacks reads its argument or changes any state. Each one only
 * takes two clock readings and prints their difference with a decoded string when the difference
 * is larger than a fixed threshold. With no fields, one instance holds nothing between calls.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

/**
 * Not abstract, so it can also be passed as is wherever a listener is required but no event needs
 * handling; a subclass calls super only if it wants the clock-reading step to run as well.
 */
public class AdListenerAdapter implements IAdListener2 {


    @Override
    public void onAdClicked() {
        // Every callback below follows this pattern: ts and ts2 are read back to back, and the
        // print runs only when ts2 - ts exceeds 1700818666744 milliseconds.
        long ts = System.currentTimeMillis();
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666744L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long ts = System.currentTimeMillis();
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666744L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onAdExtraReward(ExtraRewardInfo rewardInfo) {
        long ts = System.currentTimeMillis();
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666744L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onAdFailed(String errorMsg) {
        long ts = System.currentTimeMillis();
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666744L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded() {
        long ts = System.currentTimeMillis();
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666744L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long ts = System.currentTimeMillis();
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666744L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long ts = System.currentTimeMillis();
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666744L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long ts = System.currentTimeMillis();
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666744L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long ts = System.currentTimeMillis();
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666744L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long ts = System.currentTimeMillis();
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666744L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long ts = System.currentTimeMillis();
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666744L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long ts = System.currentTimeMillis();
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666744L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overload of the no-argument onAdShowFailed; overriding only one of the two leaves the other
     * with this default body.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long ts = System.currentTimeMillis();
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666744L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
