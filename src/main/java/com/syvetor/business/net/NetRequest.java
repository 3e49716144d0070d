/*
 * Keeps its own reference to the plain body. Once setEncrypted(true) has been called, getBody
 * sends the aEn3 text of that JSON as UTF-8, and parseNetworkResponse runs aDe3 before parsing.
 * When not encrypted, both methods defer to ServerJsonRequest.
 */
package com.syvetor.business.net;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.syvetor.base.utils.FileUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The account api's request: a {@link ServerJsonRequest} (same status check) whose body and answer
 * go through {@link GZEncodeUtils} when it is set encrypted, as {@link EncryptedServerJsonRequest} does.
 */
public class NetRequest extends ServerJsonRequest {

    private final JSONObject body;
    private boolean encrypted;

    public NetRequest(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
        this.body = body;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    @Override
    public byte[] getBody() {
        if (!encrypted) {
            return super.getBody();
        }
        // A null body sends no body at all.
        return body == null ? null : GZEncodeUtils.aEn3(body.toString()).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        if (!encrypted) {
            return super.parseNetworkResponse(response);
        }
        try {
            // Any failure in reading, decrypting or parsing the text as a JSON object becomes a
            // ParseError.
            String text = GZEncodeUtils.aDe3(FileUtils.readBytesAsString(response.data));
            return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
