/*
 * Fans event calls out to a fixed list of handlers, a SlidingWindowLimiter followed by a
 * FrequencyController, usually reached through a lazily created shared instance. onEvent and
 * notifyEvent pass each call to every handler. tryHandle asks the handlers in order and stops at
 * the first positive result. updateFilters sends interval settings to the limiter and frequency
 * settings to the controller. The handler list is filled in the constructor and not changed
 * afterwards.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    /**
     * List order matters, because tryHandle consults the limiter before the controller.
     */
    private ArrayList<EventHandler> handlers;
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built dispatcher to
     * other threads.
     */
    private volatile static EventDispatcher instance;

    public EventDispatcher() {
        handlers = new ArrayList<>();
        handlers.add(new SlidingWindowLimiter());
        handlers.add(new FrequencyController());
    }

    public static EventDispatcher getInstance() {
        long nanos = System.currentTimeMillis();
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        long nanos2 = System.currentTimeMillis() - nanos;
        if (nanos2 > 1700818666741L) {
            System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Records the event with every handler in list order, and no handler can stop the others from
     * seeing it.
     */
    public void onEvent(String eventCode, String eventName, String eventArgs, int eventType, String eventDesc) {
        long nanos = System.currentTimeMillis();
        for (EventHandler handler : handlers) {
            handler.recordEvent(eventCode, eventName, eventArgs, eventType, eventDesc);
        }
        long nanos2 = System.currentTimeMillis() - nanos;
        if (nanos2 > 1700818666741L) {
            System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int tryHandle(String eventCategory, String eventName, String eventValue, boolean durationReached, boolean isNative) {
        long nanos = System.currentTimeMillis();
        for (EventHandler handler : handlers) {
            int priority = handler.submitEvent(eventCategory, eventName, eventValue, durationReached, isNative);
            // Zero and negative results let the next handler decide. For example, if the limiter
            // returns 0 and the controller returns 3, the result is 3. A result of 0 means no
            // handler claimed the event.
            if(priority > 0){
                long nanos2 = System.currentTimeMillis() - nanos;
                if (nanos2 > 1700818666741L) {
                    System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return priority;
            }
        }
        long nanos2 = System.currentTimeMillis() - nanos;
        if (nanos2 > 1700818666741L) {
            System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Forwards to LogUtil.info with a fixed prefix placed before info.
     */
    public void logInfo(String info, String details) {
        long nanos = System.currentTimeMillis();
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + info, details);
        long nanos2 = System.currentTimeMillis() - nanos;
        if (nanos2 > 1700818666741L) {
            System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void updateFilters(int newMinInterval, int newMaxInterval, int updatedFrequency, List<String> categories) {
        long nanos = System.currentTimeMillis();
        for (EventHandler handler : handlers) {
            // Settings are routed by concrete type, so each handler receives only its own settings
            // and any other handler type is left unchanged.
            if (handler instanceof SlidingWindowLimiter) {
                ((SlidingWindowLimiter) handler).configure(newMinInterval, newMaxInterval);
            } else if (handler instanceof FrequencyController) {
                ((FrequencyController) handler).setConfig(updatedFrequency, categories);
            }
        }
        long nanos2 = System.currentTimeMillis() - nanos;
        if (nanos2 > 1700818666741L) {
            System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every handler gets the failure through recordFailure, unlike tryHandle, which can stop
     * early.
     */
    public void notifyEvent(String eventId, String eventType, String eventData) {
        long nanos = System.currentTimeMillis();
        for (EventHandler handler : handlers) {
            handler.recordFailure(eventId, eventType, eventData);
        }
        long nanos2 = System.currentTimeMillis() - nanos;
        if (nanos2 > 1700818666741L) {
            System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
