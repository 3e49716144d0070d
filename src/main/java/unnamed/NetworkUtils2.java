/*
 * Answers two connectivity questions with static helpers that keep no state: whether the system
 * reports an available active network for a given Context, and whether any network interface's
 * name matches one of two decoded names. Each helper times itself with System.currentTimeMillis
 * and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {

    /**
     * 判断网络是否可用
     *
     * @param context Context
     *
     * @return 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {

        long methodStart = System.currentTimeMillis();
        // A null Context short-circuits to false before any system service lookup.
        if (context == null) {
            
            long methodEnd = System.currentTimeMillis();
            long methodDuration = methodEnd - methodStart;
            if (methodDuration>1700818667295L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
            return false;
        }
        
        // The service name is decoded at call time; if the lookup yields no ConnectivityManager,
        // the method returns false rather than throwing.
        ConnectivityManager mConnectivityManager = (ConnectivityManager)
                context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (mConnectivityManager == null) {
            
            long methodEnd = System.currentTimeMillis();
            long methodDuration = methodEnd - methodStart;
            if (methodDuration>1700818667295L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
            return false;
        }
        
        // A null active NetworkInfo means there is no active network, and it is reported as
        // unavailable.
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo == null) {
            
            long methodEnd = System.currentTimeMillis();
            long methodDuration = methodEnd - methodStart;
            if (methodDuration>1700818667295L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
            return false;
        }
        
        boolean returnResult= mNetworkInfo.isAvailable();
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818667295L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
        return returnResult;
    }

    /** 是否存在名称匹配的网络接口 */
    public static boolean hasMatchingNetworkInterface() {
        
        long methodStart = System.currentTimeMillis();
        try {
            // Collections.list gathers the enumeration into a list; the first interface whose name
            // equals either decoded string ends the search with true.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    
                    long methodEnd = System.currentTimeMillis();
                    long methodDuration = methodEnd - methodStart;
                    if (methodDuration>1700818667295L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
                    return true;
                }
            }
        } catch (Throwable t) {
            // Any throwable, such as a null enumeration making Collections.list throw, is only
            // printed; control then falls through to return false.
            t.printStackTrace();
        }
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818667295L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
        return false;
    }
}
