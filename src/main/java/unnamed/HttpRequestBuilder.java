/*
 * Holds the URL, method, query parameters and headers of an HTTP request, set through setters that
 * each return the same instance so calls can be chained.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestBuilder {
    private String url;
    private Map<String,String> params;
    private Map<String,String> headers;

    /**
     * Stays GET until setMethod is called, and setMethod accepts any value, including null.
     */
    private String method = "GET";

    /**
     * Creates an empty map on first access so callers can add entries without a null check. A map
     * passed to setParams is stored and returned as the same reference.
     */
    public Map<String,String> getParams(){
        if (params == null){
            params = new HashMap<>();
        }
        return  params;
    }

    public String getMethod() {
        return method;
    }

    public Map<String,String> getHeaders(){
        if (headers == null){
            headers = new HashMap<>();
        }
        return headers;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Passing null here makes the next getParams call create a new empty map.
     */
    public HttpRequestBuilder setParams( Map<String,String> params){
        this.params = params;
        return this;
    }

    public HttpRequestBuilder setMethod(String method){
        this.method = method;
        return this;
    }

    public HttpRequestBuilder setHeaders( Map<String,String> headers){
        this.headers = headers;
        return this;
    }

    public HttpRequestBuilder setUrl(String url){
        this.url = url;
        return this;
    }
}
