/*
 * Sends a protobuf message over Volley and hands back a parsed protobuf reply of type T. A caller
 * gets a ProtobufRequestBuilder from newBuilder, which takes the request queue from
 * RequestQueueFactory and records the response prototype. The caller then sets the request
 * message, optionally turns on raw mode, and calls create or build2. buildRequest turns the stored
 * settings into a ProtobufBodyRequest, which serializes the message as the body, adds the auth
 * token header, and reads the reply. In raw mode the reply bytes are parsed straight into T;
 * otherwise a NetProtobuf.Response envelope is unwrapped first and its code is checked. Outcomes
 * return through the outer deliverResponse or deliverError, which log when LogUtil is enabled and
 * then call the inherited listeners.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.RequestQueueFactory;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.Volley2HttpRequest;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request object that keeps the message, the reply prototype and the raw flag, and builds a new
 * Volley body request from them on each buildRequest call.
 */
public class ProtobufRequest<T extends Message> extends Volley2HttpRequest<ProtobufRequest<T>, T> {
    /**
     * Message to send; when null, getBody returns no body.
     */
    private final Message requestMessage;
    /**
     * Used only as a template: its type decides what class the reply is parsed into, and its field
     * values are never read.
     */
    private final T responsePrototype;
    /**
     * Passed unchanged to each body request built by buildRequest.
     */
    private boolean rawProtobuf;

    /**
     * Copies the builder state at construction, so later builder changes do not reach this
     * request.
     */
    protected ProtobufRequest(ProtobufRequestBuilder<T> builder) {
        super(builder);
        this.requestMessage = builder.requestMessage;
        this.responsePrototype = builder.responsePrototype;
        this.rawProtobuf = builder.rawProtobuf;
        // Sets the inherited requestType field to 0 for every protobuf request.
        this.requestType = 0;
    }

    /**
     * The authToken given here is the one sent in the header, logged, and passed to the delivery
     * methods, because both callbacks capture it.
     */
    @Override
    protected Request<?> buildRequest(String authToken, JSONObject headers) {
        final long t = System.currentTimeMillis();
        // Declared as a raw Response.Listener so a Message-typed callback can be passed where the
        // body request expects Response.Listener<T>.
        Response.Listener listener = new Response.Listener<Message>() {
            @Override
            public void onResponse(Message response) {
                deliverResponse(authToken, response);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(authToken, error);
            }
        };

        Request<?> request = new ProtobufBodyRequest<T>(
                this.method,
                this.url,
                authToken,
                requestMessage,
                responsePrototype,
                rawProtobuf,
                listener,
                errorListener);

        // A retry policy set on the builder wins; otherwise the fallback below is used.
        DefaultRetryPolicy retryPolicy = this.retryPolicy;
        if (retryPolicy != null) {
            // In Volley's DefaultRetryPolicy, each retry grows the timeout by timeout times the
            // multiplier. With the fallback below, the first attempt waits 10000 ms and the one
            // retry waits 10000 + 10000 × 1.0 = 20000 ms.
            request.setRetryPolicy(retryPolicy);
        } else {
            // 10 s timeout, one retry, no backoff growth
            request.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    1,
                    1.0F));
        }
        // JsonFormat printing only runs when LogUtil reports logging is enabled, so it costs
        // nothing otherwise.
        if (LogUtil.isEnabled()) {
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // The log prefers the JSON requestData; the protobuf message is printed as JSON only
            // when no requestData is set.
            if (requestData != null) {
                LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestData.toString());
            } else {
                LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            }
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + authToken);
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long dt = System.currentTimeMillis() - t;
        if (dt > 1700818667272L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Reached from the body request's success callback. Logs the request context and the parsed
     * reply, then passes the reply to the inherited successListener through a raw
     * Response.Listener cast.
     */
    private void deliverResponse(String authToken, Message response) {
        final long t = System.currentTimeMillis();
        if (LogUtil.isEnabled()) {
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + authToken);
            // Null replies, and replies whose simple class name equals either of two decoded
            // names, get a fixed log line instead of a JSON dump.
            if (response == null || response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
            }
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // When no successListener is set, the reply is dropped after logging.
        if(successListener != null){
            ((Response.Listener) successListener).onResponse(response);
        }
        long dt = System.currentTimeMillis() - t;
        if (dt > 1700818667272L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure counterpart of deliverResponse. Logs the request and the error message, then
     * forwards the same VolleyError unchanged to the inherited errorListener. That includes
     * StarbabaServerError and ParseError raised by the body request.
     */
    private void deliverError(String authToken, VolleyError error) {
        final long t = System.currentTimeMillis();
        if (LogUtil.isEnabled()) {
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + authToken);
            // The error may be null; an empty string is logged in that case.
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if(errorListener != null){
            errorListener.onErrorResponse(error);
        }
        long dt = System.currentTimeMillis() - t;
        if (dt > 1700818667272L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The builder gets the request queue for this context from RequestQueueFactory. protoType is
     * kept only as a parsing template, so an empty default instance is enough.
     */
    public static <T extends Message> ProtobufRequestBuilder<T> newBuilder(Context context, T protoType) {
        final long t = System.currentTimeMillis();
        ProtobufRequestBuilder rtn = new ProtobufRequestBuilder<T>(context, RequestQueueFactory.getRequestQueue(context))
                .setResponsePrototype(protoType);
        long dt = System.currentTimeMillis() - t;
        if (dt > 1700818667272L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rtn;
    }

    /**
     * A request that sends a protobuf message as its body and parses the
     * response into a protobuf message of type T.
     *
     * @param <T> protobuf type of response expected
     */
    public static class ProtobufBodyRequest<T extends Message> extends Request<byte[]> {
        /**
         * Envelope code that marks success; any other code in NetProtobuf.Response becomes a
         * StarbabaServerError.
         */
        public static final int DEFAULT_CODE = 0;

        /**
         * Lock to guarantee proper serialization of access to listener
         */
        private final Object lock = new Object();

        /**
         * Sent as the only header value when it is non-empty; see getHeaders.
         */
        private final String authToken;
        /**
         * Listener to return the parsed response
         */
        private final Response.Listener<T> responseListener;
        /**
         * Serialized as the body by getBody on each call.
         */
        private final MessageLite requestMessage;
        /**
         * True when the reply body is the T message itself; false when it is wrapped in
         * NetProtobuf.Response.
         */
        private final boolean rawProtobuf;

        /**
         * A prototype of the expected result, used to instantiate the proper
         * result class
         */
        private final T responsePrototype;

        /**
         * errorListener goes to Volley's Request, so this.deliverError reaches it. The success
         * listener is kept here because Request has no slot for it.
         */
        public ProtobufBodyRequest(int method, String url, String authToken, MessageLite requestMessage, T responsePrototype,
                                   boolean rawProtobuf, Response.Listener<T> responseListener, @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.authToken = authToken;
            this.requestMessage = requestMessage;
            this.responseListener = responseListener;
            this.responsePrototype = responsePrototype;
            this.rawProtobuf = rawProtobuf;
        }

        /**
         * Keeps the body as raw bytes on Volley's network thread and only attaches cache metadata
         * from the headers. Protobuf parsing waits until deliverResponse, so protobuf errors are
         * reported from there.
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            final long t = System.currentTimeMillis();
            Response<byte[]> rtn;
            try {
                rtn =  Response.success(
                        response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception je) {
                // Any exception from header parsing becomes a ParseError, which Volley passes to
                // the error listener.
                Response<byte[]> errorRtn =  Response.error(new ParseError(je));
                long dt = System.currentTimeMillis() - t;
                if (dt > 1700818667272L) {
                    System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return errorRtn;
            }
            long dt = System.currentTimeMillis() - t;
            if (dt > 1700818667272L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rtn;
        }

        /**
         * Builds a T from bytes by asking the prototype for an empty builder of its own type and
         * merging the bytes in. Malformed bytes throw InvalidProtocolBufferException, which
         * handleResponseBytes turns into a ParseError. With no listener, nothing is parsed.
         */
        @SuppressWarnings("unchecked")
        private void parseRawBody(ByteString raw) throws InvalidProtocolBufferException {
            final long t = System.currentTimeMillis();
            Response.Listener<T> listener = null;
            // The listener is captured under the lock and used outside it, so onResponse never
            // runs while the lock is held.
            synchronized (lock) {
                if (responseListener != null) {
                    listener = responseListener;
                }
            }
            if (listener != null) {
                MessageLite.Builder removeFrom = responsePrototype.newBuilderForType();
                // The unchecked cast holds because the builder was created from responsePrototype,
                // which is a T.
                T bodyResponse = (T) removeFrom.mergeFrom(raw).build();

                listener.onResponse(bodyResponse);
            }
            long dt = System.currentTimeMillis() - t;
            if (dt > 1700818667272L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Chooses how to read the reply. Example with rawProtobuf false: an envelope with code 0
         * has its data field parsed into T and delivered. Code 3 with a msg yields a
         * StarbabaServerError carrying 3 and that msg. Bytes that are not a valid envelope yield a
         * ParseError.
         */
        protected void handleResponseBytes(byte[] data) {
            final long t = System.currentTimeMillis();
            try {
                // Raw mode skips the envelope and any code check; the whole body must be a valid
                // T.
                if (rawProtobuf) {
                    parseRawBody(ByteString.copyFrom(data));
                } else {
                    NetProtobuf.Response response = NetProtobuf.Response.parseFrom(data);
                    if (LogUtil.isEnabled()) {
                        // Integer division by 1000 means a 7999-byte payload gives 7 and is dumped
                        // in full as JSON. A payload of 8000 bytes gives 8, so only that figure is
                        // logged.
                        int len = response.getData().size()/1000;

                        if (len<=7) {
                            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + JsonFormat.printToString(response));
                        } else {
                            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                                            +len+StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                        }
                    }
                    if (response.getCode() == DEFAULT_CODE) {
                        parseRawBody(response.getData());
                    } else {
                        // Server-side failure: the envelope's code and msg are copied into the
                        // error. Volley's Request.deliverError then passes it to the error
                        // listener given to the constructor.
                        StarbabaServerError error = new StarbabaServerError();
                        error.setErrorCode(response.getCode());
                        error.setMessage(response.getMsg());
                        this.deliverError(error);
                    }
                }

            } catch (InvalidProtocolBufferException e) {
                // The stack trace is printed only when logging is enabled; delivery happens either
                // way.
                if (LogUtil.isEnabled()) {
                    e.printStackTrace();
                }
                ParseError error = new ParseError(e);
                // Copies the protobuf exception's stack trace onto the ParseError so it points at
                // the parse site, not here.
                error.setStackTrace(e.getStackTrace());
                this.deliverError(error);
            }
            long dt = System.currentTimeMillis() - t;
            if (dt > 1700818667272L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Hands the raw response bytes over for protobuf parsing and delivery.
         */
        @Override
        protected void deliverResponse(byte[] response) {
            final long t = System.currentTimeMillis();
            // Runs on Volley's delivery thread, so parsing and both listener callbacks run there
            // too.
            handleResponseBytes(response);
            long dt = System.currentTimeMillis() - t;
            if (dt > 1700818667272L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Serializes requestMessage on every call. With no message it returns null, which Volley
         * treats as a request without a body.
         */
        @Override
        public byte[] getBody() {
            final long t = System.currentTimeMillis();
            if (requestMessage != null) {
                byte[] temp = requestMessage.toByteArray();
                long dt = System.currentTimeMillis() - t;
                if (dt > 1700818667272L) {
                    System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return temp;
            }
            long dt = System.currentTimeMillis() - t;
            if (dt > 1700818667272L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        /**
         * @return The content type for the request.
         */
        @Override
        public String getBodyContentType() {
            final long t = System.currentTimeMillis();
            // The content type is fixed; it does not depend on requestMessage or rawProtobuf.
            String temp = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dt = System.currentTimeMillis() - t;
            if (dt > 1700818667272L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return temp;
        }

        /**
         * With a non-empty token, returns a new map holding only the token header, so
         * Request.getHeaders is not merged in. A null or empty token falls back to the superclass
         * headers.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            final long t = System.currentTimeMillis();
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authToken);
                long dt = System.currentTimeMillis() - t;
                if (dt > 1700818667272L) {
                    System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return headers;
            } else {
                Map<String, String> supperHeaders = super.getHeaders();
                long dt = System.currentTimeMillis() - t;
                if (dt > 1700818667272L) {
                    System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return supperHeaders;
            }
        }
    }

    /**
     * Builder for {@link ProtobufRequest} instances.
     */
    public static class ProtobufRequestBuilder<T extends Message> extends Volley2HttpRequest.Builder {
        /**
         * Copied into the request by the ProtobufRequest constructor when create runs.
         */
        private Message requestMessage;
        private T responsePrototype;
        /**
         * Off unless enableRawProtobuf is called; once set, it stays on for this builder.
         */
        private boolean rawProtobuf = false;

        /**
         * Private, so builders come only from newBuilder, which always sets a response prototype.
         */
        private ProtobufRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Private; only newBuilder sets the prototype, and only once.
         */
        private ProtobufRequestBuilder<T> setResponsePrototype(T _proto) {
            final long t = System.currentTimeMillis();
            this.responsePrototype = _proto;
            long dt = System.currentTimeMillis() - t;
            if (dt > 1700818667271L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * M is independent of T, so any Message can be sent whatever reply type is expected.
         * Calling this again replaces the earlier message.
         */
        public <M extends Message> ProtobufRequestBuilder<T> setRequestMessage(M protoMessage) {
            final long t = System.currentTimeMillis();
            this.requestMessage = protoMessage;
            long dt = System.currentTimeMillis() - t;
            if (dt > 1700818667271L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Returns the same object create makes, typed as the superclass, for callers of the
         * generic builder API.
         */
        @Override
        public Volley2HttpRequest build2() {
            final long t = System.currentTimeMillis();
            ProtobufRequest<T> rtn = create();
            long dt = System.currentTimeMillis() - t;
            if (dt > 1700818667271L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rtn;
        }

        /**
         * The requestData default is applied before the url check, so it takes effect even when
         * the check then throws.
         */
        public ProtobufRequest<T> create() {
            final long t = System.currentTimeMillis();
            // Default the request data to an empty JSON object.
            if (this.requestData == null) {
                this.requestData = new JSONObject();
            }

            // Only a null url is rejected here; an empty string passes this check.
            if (this.url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long dt = System.currentTimeMillis() - t;
                if (dt > 1700818667271L) {
                    System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }

            // Each call makes a new request from the current builder state, so one builder can
            // produce several requests.
            ProtobufRequest rtn = new ProtobufRequest<T>(this);
            long dt = System.currentTimeMillis() - t;
            if (dt > 1700818667271L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rtn;
        }

        /**
         * Switches reply parsing to read the body directly as T, skipping the NetProtobuf.Response
         * envelope and its code check.
         */
        public ProtobufRequestBuilder<T> enableRawProtobuf() {
            final long t = System.currentTimeMillis();
            this.rawProtobuf = true;
            long dt = System.currentTimeMillis() - t;
            if (dt > 1700818667271L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }

}
