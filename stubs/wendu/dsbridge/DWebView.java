package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Stand-in for DSBridge-Android 2.x's DWebView (com.github.wendux:DSBridge-Android, not served by the
 * registry here), with the members the app calls. A page calls Java through the object registered under
 * {@link #BRIDGE_NAME}: {@code call(methodName, argsJson)} runs the method of that name of the object
 * given to {@link #setJavascriptInterface(Object)} (only {@code @JavascriptInterface} methods), taking a
 * JSONObject and, when the page passes a callback name under {@link #CALLBACK_KEY}, a CompletionHandler
 * whose results are handed to that page function. A synchronous method's result is returned as text.
 */
public class DWebView extends WebView {
    public static final String BRIDGE_NAME = "_dsbridge";
    public static final String CALLBACK_KEY = "_dscbstub";

    private Object jsInterface;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void setJavascriptInterface(Object object) {
        jsInterface = object;
    }

    /** Runs a script in the page, on the main thread. */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> DWebView.super.evaluateJavascript(script, null));
        }
    }

    /** The object a page calls: {@code window._dsbridge.call(method, JSON.stringify(args))}. */
    public class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            Object target = jsInterface;
            if (target == null || methodName == null) {
                return "";
            }
            try {
                JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
                final String callback = args.optString(CALLBACK_KEY, null);
                args.remove(CALLBACK_KEY);
                Class<?> type = target.getClass();
                Method method = null;
                if (callback != null) {
                    method = find(type, methodName, JSONObject.class, CompletionHandler.class);
                }
                Object result;
                if (method != null) {
                    result = method.invoke(target, args, new CompletionHandler() {
                        @Override public void complete(String retValue) {
                            send(retValue, true);
                        }

                        @Override public void complete() {
                            send(null, true);
                        }

                        @Override public void setProgressData(String value) {
                            send(value, false);
                        }

                        private void send(String value, boolean last) {
                            String quoted = JSONObject.quote(value == null ? "" : value);
                            String js = "try{" + callback + "(" + quoted + ");"
                                    + (last ? "delete window." + callback + ";" : "") + "}catch(e){}";
                            evaluateJavascript(js);
                        }
                    });
                } else {
                    method = find(type, methodName, JSONObject.class);
                    if (method == null) {
                        return "";
                    }
                    result = method.invoke(target, args);
                }
                return result == null ? "" : result.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        private Method find(Class<?> type, String name, Class<?>... params) {
            try {
                Method method = type.getMethod(name, params);
                return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
    }
}
