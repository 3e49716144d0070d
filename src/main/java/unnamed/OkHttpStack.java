/*
 * Adapts Volley's HttpStack onto OkHttp. performRequest copies a Volley request's headers, method
 * and body into an OkHttp request. It runs the request synchronously on a client derived from the
 * shared one with the request's timeout, then wraps the reply as an Apache HttpResponse with
 * status line, entity and headers. buildRequestBody and applyMethod handle the outgoing side,
 * while toProtocolVersion and toHttpEntity handle the incoming side.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * Volley网络库适配器
 */
public class OkHttpStack implements HttpStack {

    /**
     * Base client. Each request builds a copy with newBuilder, which shares this client's
     * connection pool and dispatcher.
     */
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    /**
     * A null Volley body yields a null RequestBody. The content type comes from
     * getBodyContentType, and MediaType.parse returns null for a malformed string.
     */
    private static RequestBody buildRequestBody(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        if (body == null) {
            return null;
        }
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }

    /**
     * The body is not read here. The entity exposes OkHttp's byte stream, so the caller must
     * consume and close it to release the connection.
     */
    private static HttpEntity toHttpEntity(Response response) throws IOException {
        BasicHttpEntity entity = new BasicHttpEntity();
        ResponseBody body = response.body();

        entity.setContent(body.byteStream());
        // OkHttp reports -1 when the length is unknown, and that value is copied through
        // unchanged.
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(response.header(StringDecoder.decode(new byte[] {}, new byte[] {}))); // 标头字段名称不区分大小写
        // type() gives only the top-level type, so "text/html; charset=utf-8" is stored as "text".
        // A missing content type leaves the entity's type unset.
        if (body.contentType() != null) {
            entity.setContentType(body.contentType().type());
        }
        return entity;
    }

    /**
     * 转换协议版本
     * @param protocol 协议
     * @return 协议版本标识
     */
    private static ProtocolVersion toProtocolVersion(final Protocol protocol) {
        // Maps each listed OkHttp protocol to a major and minor version. Any constant not listed
        // falls out of the switch and throws IllegalAccessError.
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion(StringDecoder.decode(new byte[] {}, new byte[] {}), 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion(StringDecoder.decode(new byte[] {}, new byte[] {}), 1, 1);
            case SPDY_3:
                return new ProtocolVersion(StringDecoder.decode(new byte[] {}, new byte[] {}), 3, 1);
            case HTTP_2:
                return new ProtocolVersion(StringDecoder.decode(new byte[] {}, new byte[] {}), 2, 0);
        }
        throw new IllegalAccessError(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * 解析Request请求
     * @param builder 网络请求的创建者
     * @param request Request请求
     * @throws IOException 异常
     * @throws AuthFailureError 授权异常
     */
    @SuppressWarnings("deprecation")
    private static void applyMethod(okhttp3.Request.Builder builder, Request<?> request) throws IOException,
            AuthFailureError {
        // Translates Volley's integer method code into the matching OkHttp builder call.
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST: {
                byte[] postBody = request.getPostBody();
                // With no post body, the builder keeps its default GET.
                if (postBody != null) {
                    // Prepare output. There is no need to set Content-Length explicitly,
                    // since this is handled by OkHttp library.
                    builder.post(
                            RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                }
                break;
            }
            case Request.Method.GET:
                // Not necessary to set the request method because GET is default.
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete();
                break;
            case Request.Method.POST:
                // POST, PUT and PATCH take their body from buildRequestBody.
                builder.post(buildRequestBody(request));
                break;
            case Request.Method.PUT:
                builder.put(buildRequestBody(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                // OPTIONS and TRACE go through method() with no body.
                builder.method(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
                break;
            case Request.Method.TRACE:
                builder.method(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
                break;
            case Request.Method.PATCH:
                builder.patch(buildRequestBody(request));
                break;
            default:
                // Any method code not handled above stops the request with IllegalStateException.
                throw new IllegalStateException(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 配置OkHttp网络请求
     * @param request 请求
     * @param additionalHeaders 连接头
     * @return 网络请求响应
     * @throws IOException 异常
     * @throws AuthFailureError 授权异常
     */
    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // One Volley timeout applies to the read, connect and write phases alike. For example,
        // 2500 ms sets each phase to 2500 ms.
        int readTimeoutMillis = request.getTimeoutMs();
        int connectTimeoutMillis = readTimeoutMillis;
        int writeTimeoutMillis = readTimeoutMillis;
        OkHttpClient client = this.client.newBuilder()
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder okHttpRequestBuilder = new okhttp3.Request.Builder();

        // 添加请求头
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            okHttpRequestBuilder.addHeader(header.getKey(), header.getValue());
        }

        // 添加追加的请求头
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            // addHeader appends rather than replaces, so a name present in both maps is sent
            // twice.
            okHttpRequestBuilder.addHeader(header.getKey(), header.getValue());
        }

        // 应用配置
        applyMethod(okHttpRequestBuilder, request);

        // 执行请求
        Response okHttpResponse = client
                .newCall(okHttpRequestBuilder.url(request.getUrl()).build())
                .execute();

        // The protocol is mapped first, so an unmapped protocol throws before any response object
        // is built.
        BasicStatusLine responseStatus = new BasicStatusLine(
                toProtocolVersion(okHttpResponse.protocol()),
                okHttpResponse.code(),
                okHttpResponse.message()
        );

        BasicHttpResponse response = new BasicHttpResponse(responseStatus);

        response.setEntity(toHttpEntity(okHttpResponse));

        // 添加响应头
        Headers responseHeaders = okHttpResponse.headers();

        // Copies the headers by index, which keeps their order and any repeated names.
        for (int i = 0, len = responseHeaders.size(); i < len; i ++) {
            final String name = responseHeaders.name(i), value = responseHeaders.value(i);
            if (name != null) {
                response.addHeader(new BasicHeader(name, value));
            }
        }
        return response;
    }
}
