/*
 * Lets the Cocos side call methods on a bound Java object by name. bindBridge stores that object
 * and the GL view in static fields. call looks up a declared method that takes a JSONObject, plus
 * a CompletionHandler when a callbackId is given, invokes it and returns its result as a string.
 * Callback results are encoded and queued onto the GL thread for the Cocos service. recycle clears
 * both references.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

/**
 * Cocos 桥接
 */
@Keep
public class CocosBridgeHandle {

    private final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Static, so one bound object serves all callers until bindBridge replaces it or recycle
     * clears it.
     */
    private static Object sCocosBridgeObj;
    private static GLSurfaceView sCocos2dxGLSurfaceView;

    public static void bindBridge(Object cocosBridgeObj, GLSurfaceView cocos2dxGLSurfaceView) {
        sCocosBridgeObj = cocosBridgeObj;
        sCocos2dxGLSurfaceView = cocos2dxGLSurfaceView;
    }

    public static String call(String method, String argStr, String callbackId) {
        // Returns an empty string when nothing is bound or no method name is given; the same empty
        // result signals failure below.
        if (sCocosBridgeObj == null || TextUtils.isEmpty(method)) {
            return "";
        }
        Class aClass = sCocosBridgeObj.getClass();
        try {
            Method declaredMethod;
            Object res;
            boolean haveCb = !TextUtils.isEmpty(callbackId);
            // Parsing happens before the method lookup, so invalid JSON in argStr throws, is
            // caught below, and yields an empty string.
            JSONObject arg = new JSONObject(argStr);

            if (haveCb) {
                //先找带 CompletionHandler 的方法，找不到则退回不带回调的方法
                try {
                    // getDeclaredMethod only sees methods declared on the bound object's own
                    // class, not inherited ones.
                    declaredMethod = aClass.getDeclaredMethod(method, JSONObject.class, CompletionHandler.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    declaredMethod = aClass.getDeclaredMethod(method, JSONObject.class);
                    // After this fallback the method gets no handler, so the callbackId is never
                    // answered.
                    haveCb = false;
                }
            } else {
                //无回调时直接找不带 CompletionHandler 的方法
                declaredMethod = aClass.getDeclaredMethod(method, JSONObject.class);
            }
            // Allows private bridge methods to be invoked.
            declaredMethod.setAccessible(true);
            if (haveCb) {
                res = declaredMethod.invoke(sCocosBridgeObj, arg, new CompletionHandler() {

                    private void sendCallback(String msg, boolean complete) {
                        try {
                            String encode = msg == null ? "" : msg;
                            encode = URLEncoder.encode(encode, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            encode = encode.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String jCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), callbackId, encode);
                            if (sCocos2dxGLSurfaceView != null) {
                                // The callback runs on the GL thread via queueEvent, and it is
                                // dropped if the view has already been recycled.
                                sCocos2dxGLSurfaceView.queueEvent(() -> ServiceRouter.getInstance().getCocosService().callback(jCode));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void complete(String retValue) {
                        sendCallback(retValue, true);
                    }

                    @Override
                    public void setProgressData(String value) {
                        sendCallback(value, false);
                    }

                    @Override
                    public void complete() {
                        sendCallback("", true);
                    }
                });

            } else {
                res = declaredMethod.invoke(sCocosBridgeObj, arg);
            }
            if (res == null) {
                // Void or null results become an empty string, the same value that is returned for
                // errors.
                res = "";
            }
            return res.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void recycle() {
        if (sCocosBridgeObj != null) {
            sCocosBridgeObj = null;
        }
        if (sCocos2dxGLSurfaceView != null) {
            sCocos2dxGLSurfaceView = null;
        }
    }
}
