package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonRequest<T> {

    protected abstract Decryptor getEncryptor();

    protected abstract Decryptor getDecryptor();

    private T parseResponse(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObj = toJsonObject(response);
        Class<T> entityClass = getEntityClass();
        T entity = null;
        if (jsonObj == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700818666587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (entityClass != null) {
            entity = JSON.parseObject(jsonObj.toString(), getEntityClass());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entity;
    }

    private JSONObject toJsonObject(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject result = null;
        if (response == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700818666587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String data = response.toString();
        if (getDecryptor() != null) {
            data = getDecryptor().process(data);
        }
        try {
            result = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private JSONObject buildParams(String params) {
        long currentTimeMillis = System.currentTimeMillis();
        String data = params;
        if (getEncryptor() != null) {
            data = getEncryptor().process(data);
        }
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{},new byte[]{}) ,data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private Class<T> getEntityClass() {
        long currentTimeMillis = System.currentTimeMillis();
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<T> cls = null;
        if (type != null) {
            Type[] args = type.getActualTypeArguments();
            try {
                cls = (Class<T>) args[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cls;
    }

    private void onSuccess(com.telmeno.core.base.net.BiddingCallback callback, JSONObject result) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil2.info(StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{})+result);
        T resultObj = null;
        if (callback != null) {
            resultObj = parseResponse(result);
            LogUtil2.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{})+(resultObj==null?StringDecoder.decode(new byte[]{},new byte[]{}):resultObj));
            callback.onSuccess(resultObj);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666588L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void request(Context context, String url, String param, com.telmeno.core.base.net.BiddingCallback<T> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil2.info(StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{})+param);
        JSONObject realParams = buildParams(param);
        com.telmeno.core.base.net.NetRequest.requestBuilder(context)
                .url(url)
                .method(Request.Method.POST)
                .json(realParams)
                .success(result -> onSuccess(callback, result))
                .fail(error -> {
                    long errorStartMillis = System.currentTimeMillis();
                    LogUtil2.info(
                            StringDecoder.decode(new byte[]{},new byte[]{}),
                            StringDecoder.decode(new byte[]{},new byte[]{}) +error.getMessage());
                    if (callback != null) {
                        callback.onFail(error.getMessage());
                    }
                    long errorElapsed = System.currentTimeMillis() - errorStartMillis;
                    if (errorElapsed > 1700818666588L) {
                        System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build()
                .request();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
