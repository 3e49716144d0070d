/*
 * Maps the current network type reported by NetworkUtils to a text label, one label per type. Each
 * case returns its own label at once, so no case falls through to the next. The default label
 * covers any type not listed.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypeUtils {
    public static String getNetworkTypeName(Context context) {
        String str;
        long currentTimeMillis = System.currentTimeMillis();
        // The type is read once, so the label reflects the state at this moment only; a later
        // change of network needs another call.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // A switch on an enum matches its constants by name, so each case must be an exact
        // NetworkUtils.NetworkType constant.
        switch (networkType) {
            case NETWORK_WIFI: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700818667006L) {
                    System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            // 4G, 3G and 2G each get a separate label rather than one shared mobile label.
            case NETWORK_4G: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700818667006L) {
                    System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            case NETWORK_3G: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700818667006L) {
                    System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            case NETWORK_2G: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700818667006L) {
                    System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            // NETWORK_UNKNOWN and NETWORK_NO are separate cases, each with its own label.
            case NETWORK_UNKNOWN: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700818667006L) {
                    System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            case NETWORK_NO: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700818667006L) {
                    System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            // ETHERNET and default store the label in the outer str rather than a block-local
            // variable, but they return it at once just like the other cases.
            case NETWORK_ETHERNET: {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700818667006L) {
                    System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }
            // Reached for any NetworkType constant not listed above, so a constant added to the
            // library lands here rather than failing.
            default: {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700818667006L) {
                    System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }
        }
    }
}
