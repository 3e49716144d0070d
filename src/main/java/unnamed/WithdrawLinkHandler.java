/*
 * Treats the link as a JSON object. When one of its string fields equals an expected value, it
 * opens the withdraw screen through the ISupportService found by ServiceLocator and returns true.
 * Input that is not JSON, lacks the field or holds another value returns false, and any exception
 * thrown while parsing or launching is printed before false is returned.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

public class WithdrawLinkHandler extends ChainedAdHandler {

    @Override
    public boolean handleLocally(Context activity, String link) {
        long ts = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject(link);
            String key = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString gives an empty string for a missing field, which the isEmpty check rejects
            // before the comparison.
            if (!TextUtils.isEmpty(key) && key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ServiceLocator.getService(ISupportService.class).launchWithdrawActivity(activity);
                long ts2 = System.currentTimeMillis();
                if (ts2 - ts > 1700818666905L) {
                    System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666905L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
