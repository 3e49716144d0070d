/*
 * Fans every ad callback out to an optional single listener, then to each non-null entry of an
 * optional list in iteration order, so one ad can report to several observers. Callbacks that
 * exist only on IAdListener2 reach just the targets implementing it and skip the rest. setListener
 * can replace the single listener at any time. The list is fixed at construction but read afresh
 * on each callback. Each callback also times its fan-out and prints the duration when it passes a
 * fixed threshold.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class ListenerBroadcaster implements IAdListener2 {
    /**
     * The caller's list is kept as given, not copied, so entries the caller adds or removes later
     * are seen on the next callback. Null means there are no extra listeners.
     */
    private final List<IAdListener> listeners;
    /**
     * The primary target, notified before any list entry. It is not final so setListener can swap
     * it, and null disables it.
     */
    private IAdListener listener;

    /**
     * Starts with no primary listener. One can be attached later through setListener.
     */
    public ListenerBroadcaster(List<IAdListener> listeners) {
        this(null, listeners);
    }

    /**
     * Replaces rather than adds: the previous primary listener stops getting callbacks, and null
     * removes it. The list is untouched.
     */
    public void setListener(IAdListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long currentTimeMillis = System.currentTimeMillis();
        // The field is copied into a local once, so a concurrent setListener(null) cannot make it
        // null between the check and the call.
        IAdListener current = this.listener;
        if (current != null) {
            current.onAdClicked();
        }
        // No try/catch surrounds the calls. A target that throws stops every later target,
        // including the rest of the list, from hearing this event.
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onAdClicked();
                }
            }
        }
        // Timing covers only the fan-out above. Output goes to standard out, and only when elapsed
        // exceeds the fixed threshold.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            current.onAdClosed();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onAdClosed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdExtraReward(ExtraRewardInfo extraReward) {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        // Extra-reward events exist only on IAdListener2, so targets that implement just
        // IAdListener are skipped without notice.
        if (current != null && (current instanceof IAdListener2)) {
            ((IAdListener2) current).onAdExtraReward(extraReward);
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null && (item instanceof IAdListener2)) {
                    ((IAdListener2) item).onAdExtraReward(extraReward);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String message) {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            // The message is forwarded unchanged, null included, to every target.
            current.onAdFailed(message);
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onAdFailed(message);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            current.onAdLoaded();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onAdLoaded();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        // A new ErrorInfo is built for each call, so targets never share one instance across
        // failures.
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        // This does not recurse: the overload below calls onAdShowFailed() on the targets, not on
        // this object. Each target therefore gets both forms from there, with code -500.
        onAdShowFailed(errorInfo);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            current.onAdShowed();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onAdShowed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            current.onRewardFinish();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onRewardFinish();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            current.onSkippedVideo();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onSkippedVideo();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        // Like extra rewards, stimulate failures carry an ErrorInfo only IAdListener2 understands.
        // Plain IAdListener targets never hear of them, though they do get onStimulateSuccess.
        if (current != null && (current instanceof IAdListener2)) {
            ((IAdListener2) current).onStimulateFail(errorInfo);
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null && (item instanceof IAdListener2)) {
                    ((IAdListener2) item).onStimulateFail(errorInfo);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            // onStimulateSuccess is declared on IAdListener, so unlike onStimulateFail it reaches
            // every non-null target.
            current.onStimulateSuccess();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onStimulateSuccess();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            current.onVideoFinish();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            // Null entries are skipped, not removed, so they stay in the caller's list and are
            // skipped again on every callback.
            for (IAdListener item : list) {
                if (item != null) {
                    item.onVideoFinish();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both arguments may be null, since every callback checks before use.
     */
    public ListenerBroadcaster(IAdListener listener, List<IAdListener> list) {
        this.listener = listener;
        this.listeners = list;
    }

    /**
     * The primary listener goes first, then list entries. Targets implementing IAdListener2 first
     * get the ErrorInfo form, then every target gets the bare onAdShowFailed(). IAdListener2
     * targets therefore see two calls per failure.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            if (current instanceof IAdListener2) {
                ((IAdListener2) current).onAdShowFailed(errorInfo);
            }
            // The field is read again instead of reusing current. If the first callback called
            // setListener, the bare callback goes to the new listener, or to none if it was
            // cleared.
            IAdListener again = this.listener;
            if (again != null) {
                again.onAdShowFailed();
            }
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    if (item instanceof IAdListener2) {
                        ((IAdListener2) item).onAdShowFailed(errorInfo);
                    }
                    item.onAdShowFailed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
