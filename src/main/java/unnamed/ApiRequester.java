/*
 * Specialises the shared network base for one service: it builds URLs from the host, the service
 * name and a path, fetches a nested object from a server response, and posts single report
 * records. A single instance is created lazily by a holder class on the first getInstance call.
 * requestData builds its path from the configured server domain and an id, and sends both network
 * failures and unusable responses to the error listener. report posts a small JSON object unless
 * reporting is disabled in the configuration.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.AppProcessName;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequester extends BaseNetController {
    /**
     * The base class receives the application from AdCoreConfig, so AdCoreConfig must be set up
     * before the first getInstance call.
     */
    protected ApiRequester() {
        super(AdCoreConfig.getApplication());
    }
    
    /**
     * 获取 ApiRequester 实例
     *
     * @return ApiRequester 实例
     */
    public static ApiRequester getInstance() {
    final long startTime = System.currentTimeMillis();
        // Holder idiom: the JVM initialises ApiRequesterHolder on first access, which gives lazy,
        // thread-safe creation without locking.
        final ApiRequester instance = ApiRequesterHolder.INSTANCE;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666997L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        return instance;
    }

    /**
     * 服务名称，用于拼接请求地址
     *
     * @return 服务名称
     */
    @Override
    protected String getServiceName() {
    final long startTime = System.currentTimeMillis();
    final String serviceName = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666997L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        return serviceName;
    }

    /**
     * 拼接完整的请求地址
     *
     * @param path 请求路径
     * @return 完整地址
     */
    @Override
    protected String getUrl(String path) {
    final long startTime = System.currentTimeMillis();
    // Both requestData and report resolve their paths through this method, so every request goes
    // to the current host under this service name.
    final String fullUrl = AppProcessName.joinUrl(AppProcessName.getHost(), getServiceName(), path);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666997L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        return fullUrl;
    }

    /**
     * 向服务器请求数据，成功时回调响应中的 JSON 对象
     *
     * @param queryStr     自定义查询字符串
     * @param listener     回调
     * @param errorListener 错误回调
     */
    public void requestData(String queryStr, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
    final long startTime = System.currentTimeMillis();
        // A custom id takes priority; a null or empty one falls back to the default id.
        String postfix = AdCoreConfig.getCustomId();
        if (TextUtils.isEmpty(postfix)){
            postfix = AdCoreConfig.getDefaultId();
        }

        // 构造 URL
        String url = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + AdCoreConfig.getParams().getServerDomain()
                + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + postfix;

        // The query string is appended only when it is non-empty, so a null query adds nothing.
        if (!TextUtils.isEmpty(queryStr)){
            url += com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + queryStr;
        }

        ((HttpRequest) HttpRequest.builder(AdCoreConfig.getApplication())
                .url(getUrl(url)).success(response -> {
        final long callbackStart = System.currentTimeMillis();
                    try {
                        // The body is parsed as a string, and the listener receives only the
                        // nested object, not the whole response.
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject data = jsonObject.optJSONObject(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                        if (data != null) {
                            listener.onResponse(data);
                            final long callbackElapsed = System.currentTimeMillis() - callbackStart;
        if (callbackElapsed > 1700818666997L) System.out.println(callbackElapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                            return;
                        }
                    } catch (JSONException ignored) {
                        // 解析失败时走下方的错误回调
                    }
                    // Reached when parsing fails or the nested object is missing. The caller then
                    // gets a newly created VolleyError with a fixed message, so it sees format
                    // failures and transport failures through the same error listener.
                    errorListener.onErrorResponse(new VolleyError(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{})));
                        final long callbackElapsed = System.currentTimeMillis() - callbackStart;
        if (callbackElapsed > 1700818666997L) System.out.println(callbackElapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
        ).fail(error -> {
        final long callbackStart = System.currentTimeMillis();
                    // Transport errors are passed to the caller unchanged.
                    errorListener.onErrorResponse(error);
                    final long callbackElapsed = System.currentTimeMillis() - callbackStart;
        if (callbackElapsed > 1700818666997L) System.out.println(callbackElapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }).build()).request();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666997L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
    }

    /**
     * 向服务端上报一条数据
     */
    public void report(String key, String extraText, String extraValue) {
    final long startTime = System.currentTimeMillis();
        // The disabled flag is read on every call, so a configuration change takes effect on the
        // next report.
        if (AdCoreConfig.getParams().isReportDisabled()) {
            final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666997L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            return;
        }
        String url = getUrl(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), key);
            // extraText is omitted when null or empty, while key and extraValue are always
            // written.
            if (!TextUtils.isEmpty(extraText)) {
                jsonObject.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), extraText);
            }
            jsonObject.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), extraValue);
            requestBuilder().url(url).json(jsonObject).success(response -> {
        final long callbackStart = System.currentTimeMillis();
                LogUtil.debug(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                final long callbackElapsed = System.currentTimeMillis() - callbackStart;
        if (callbackElapsed > 1700818666997L) System.out.println(callbackElapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }).fail(error -> {
        final long callbackStart = System.currentTimeMillis();
                LogUtil.debug(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + error.getMessage());
                final long callbackElapsed = System.currentTimeMillis() - callbackStart;
        if (callbackElapsed > 1700818666997L) System.out.println(callbackElapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666997L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
    }

    /**
     * Loaded only when getInstance first reads INSTANCE, which delays the ApiRequester
     * construction until then.
     */
    private static class ApiRequesterHolder {
        private static final ApiRequester INSTANCE = new ApiRequester();
    }
}
