/*
 * Every AdEventListener callback runs the same timing check and does nothing else. Each handler
 * reads the wall clock twice, subtracts the two readings, and prints the difference with a decoded
 * suffix only when it exceeds a fixed constant. The handlers keep no fields and share no state, so
 * any order or repeat of calls behaves the same.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

public class AdLatencyLogger implements AdEventListener {

    @Override
    public void onAdLoaded() {
        // The start time is read just before the second read, with no work between them, so the
        // measured span covers only the two clock calls.
        long s = System.currentTimeMillis();
        {
            long l2 = System.currentTimeMillis() - s;
            // Printing happens only when the two reads are more than 1700818666745 ms apart. If
            // the clock steps backwards, the difference is negative and the branch is skipped.
            if (l2 > 1700818666745L) {
                // String concatenation writes the long as decimal digits and appends the decoded
                // text directly after it, with no separator added here.
                System.out.println(l2 + decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onAdFailed(String message) {
        // The message is never read, so failures get the same timing check as every other
        // callback.
        long s = System.currentTimeMillis();
        {
            long l2 = System.currentTimeMillis() - s;
            if (l2 > 1700818666745L) {
                System.out.println(l2 + decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onStimulateSuccess() {
        long s = System.currentTimeMillis();
        {
            long l2 = System.currentTimeMillis() - s;
            if (l2 > 1700818666745L) {
                System.out.println(l2 + decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onAdShowFailed() {
        long s = System.currentTimeMillis();
        {
            long l2 = System.currentTimeMillis() - s;
            if (l2 > 1700818666745L) {
                System.out.println(l2 + decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onAdShowed() {
        long s = System.currentTimeMillis();
        {
            long l2 = System.currentTimeMillis() - s;
            if (l2 > 1700818666745L) {
                System.out.println(l2 + decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onAdClicked() {
        long s = System.currentTimeMillis();
        {
            long l2 = System.currentTimeMillis() - s;
            if (l2 > 1700818666745L) {
                System.out.println(l2 + decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onRewardFinish() {
        long s = System.currentTimeMillis();
        {
            long l2 = System.currentTimeMillis() - s;
            if (l2 > 1700818666745L) {
                System.out.println(l2 + decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onVideoFinish() {
        long s = System.currentTimeMillis();
        {
            long l2 = System.currentTimeMillis() - s;
            if (l2 > 1700818666745L) {
                System.out.println(l2 + decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onSkippedVideo() {
        long s = System.currentTimeMillis();
        {
            long l2 = System.currentTimeMillis() - s;
            if (l2 > 1700818666745L) {
                System.out.println(l2 + decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onAdClosed() {
        long s = System.currentTimeMillis();
        {
            long l2 = System.currentTimeMillis() - s;
            if (l2 > 1700818666745L) {
                System.out.println(l2 + decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onEvent(Object o) {
        // The event object is never touched, so a null argument causes no error.
        long s = System.currentTimeMillis();
        {
            long l2 = System.currentTimeMillis() - s;
            if (l2 > 1700818666745L) {
                System.out.println(l2 + decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
