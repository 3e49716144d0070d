/*
 * Builds JSON report requests and sends them by HTTP POST to URLs from the base controller's
 * getUrl. The encrypted variants put channel, optional revenue, event and a fresh id into an inner
 * payload, AES-encrypt its text and send it under one key of the outer body; the other variants
 * put one or two plain fields straight into the body, or none. nextUniqueId advances a seed shared
 * by all calls on an instance. Any exception while building or sending is caught and printed, so
 * callers then get neither listener. Each method has the same try/finally timing print as in the
 * other classes.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Report controller whose helpers all send through the base controller's network support.
 */
public class ReportNetController extends com.telmeno.core.base.net.BaseNetController {
    /**
     * Start time plus a random UUID hash, so two instances made in the same millisecond very
     * likely start from different seeds; the int hash may be negative.
     */
    private long uniqueSeed = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    protected ReportNetController(Context context) {
        super(context);
    }

    // Advances the seed so that every payload carries a different id
    private long nextUniqueId() {
        long startTime = System.currentTimeMillis();
        try {
            long previousSeed = this.uniqueSeed;
            // Adds System.nanoTime to the seed; long overflow wraps silently. Example: seed 1000
            // with nanoTime 50 gives 1050, and the next call adds the new nanoTime to 1050.
            this.uniqueSeed = previousSeed + System.nanoTime();
            return this.uniqueSeed;
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818667173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();
        try {
            // Service name supplied to the base controller.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818667173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void postEncrypted(String event, int channel, Double revenue, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The URL is built before the try block, so an exception from getUrl reaches the caller
        // instead of being caught and printed below.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            JSONObject payload = new JSONObject();
            // The channel is always written; revenue below only when non-null.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            if (revenue != null) {
                // Revenue is sent as a string with three decimals, e.g. 0.12345 becomes "0.123"
                // and 2.5 becomes "2.500", so trailing zeros survive.
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.toScaledDecimal(revenue).toString());
            }

            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // Each payload takes the next id, so two reports with equal fields still differ.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.nextUniqueId());
            // Logs the plain payload before it is encrypted.
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + payload.toString());
            // The whole payload text is encrypted; the key and cipher settings come from AESUtils.
            String encrypted = AESUtils.encrypt(payload.toString());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            // Method 1 is Volley's POST. This variant uses NetRequest's static builder with this
            // controller's context.
            com.telmeno.core.base.net.NetRequest.requestBuilder(this.context).url(url).json(body).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818667173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Like postEncrypted, plus ad id, cost, media source, campaign, geo and sub id in the payload.
     */
    public void postEncryptedDetailed(String event, int channel, Double revenue, String adId, Double cost, String mediaSource, String campaign, String geo, String subId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            if (revenue != null) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.toScaledDecimal(revenue).toString());
            }

            // On Android's JSONObject, putting a null value removes the key, so a null adId, geo,
            // mediaSource, subId, campaign or event is left out of the payload rather than sent as
            // null.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            if (cost != null) {
                // Cost is stored as a raw double, not rounded like revenue.
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cost.doubleValue());
            }

            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), geo);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mediaSource);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), subId);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), campaign);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.nextUniqueId());
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + payload.toString());
            String encrypted = AESUtils.encrypt(payload.toString());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            com.telmeno.core.base.net.NetRequest.requestBuilder(this.context).url(url).json(body).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818667173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void postWithCode(String event, int channel, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            // Unencrypted: channel and event go straight into the body.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // Uses the controller's own requestBuilder rather than NetRequest's static one.
            this.requestBuilder().url(url).json(body).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818667173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void postWithKey(String event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            // Single plain field; only the decoded key and URL set it apart from postTagged and
            // postDirect.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            this.requestBuilder().url(url).json(body).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818667173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void postEmpty(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // Posts an empty JSON object as the body.
            JSONObject body = new JSONObject();
            this.requestBuilder().url(url).json(body).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818667173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void postTagged(String event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // Same body shape as postWithKey, sent to the URL of this method's decoded path.
            this.requestBuilder().url(url).json(body).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818667173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void postDirect(String event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            // Same body shape again, but sent through NetRequest's static builder.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            com.telmeno.core.base.net.NetRequest.requestBuilder(this.context).url(url).json(body).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818667173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public BigDecimal toScaledDecimal(double amount) {
        long startTime = System.currentTimeMillis();
        try {
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP. new BigDecimal(double) takes the exact
            // binary value, so input just below a halfway point rounds down: 0.12345 gives 0.123.
            return new BigDecimal(amount).setScale(3, 4);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818667173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same payload and request as postEncrypted, without the verbose log of the plain payload.
     */
    public void postEncryptedSimple(String event, int channel, Double revenue, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            if (revenue != null) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.toScaledDecimal(revenue).toString());
            }

            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // Advances the same shared seed as the other encrypted variants.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.nextUniqueId());
            String encrypted = AESUtils.encrypt(payload.toString());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            com.telmeno.core.base.net.NetRequest.requestBuilder(this.context).url(url).json(body).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1700818667173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
