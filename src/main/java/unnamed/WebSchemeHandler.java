/*
 * Parses a JSON scheme string. When its type field matches a decoded constant and it has a data
 * object, the data object's fields are copied into Intent extras and one of two web view
 * activities is started, and the method returns true. The style id in data chooses the activity
 * class. The scene source and position in data go to SceneAdPathTagger, and its result is stored
 * as another extra. Any other input, or any exception while parsing or launching, returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class WebSchemeHandler extends ChainedAdHandler {
    @Override
    public boolean handleLocally(final Context context, final String scheme) {
        final long timeInMethod = System.currentTimeMillis();
        // Set to true only as the last step, after startActivity returns, so every earlier failure
        // keeps it false.
        boolean result = false;
        try {
            // Input that is not a JSON object makes this constructor throw JSONException, which
            // the catch below absorbs.
            JSONObject jsonObject = new JSONObject(scheme);
            String type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // All three checks must pass. A missing type makes optString return an empty string
            // and fail the first check, and a missing or non-object data field gives null.
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && data != null) {
                // optInt returns 0 for an absent or non-numeric key, so a missing style falls
                // through to the default activity in the branch below.
                int style_id = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent();

                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), style_id);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                String url_str = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url_str);

                // Every opt call has a default, so each extra is written even when its key is
                // missing: optString gives an empty string, and optBoolean gives the true or false
                // written beside it.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                String sceneSource = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String scenePosition = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneSource);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), scenePosition);
                // 添加统计参数
                String token = com.telmeno.core.statistics.SceneAdPathTagger.tagUrl(url_str, new SceneAdPath(sceneSource, scenePosition));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), token);

                // The context can be any Context, not only an Activity, and starting an activity
                // from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The whole data object and the url also go to AdRouteUtils helpers, after the
                // individual extras have been set.
                AdRouteUtils.putJsonExtra(intent, data);
                AdRouteUtils.putStringExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), url_str);
                // Style 1 starts CommonWebViewStyle1Activity and sets two more boolean extras to
                // false; any other value, including the default 0, starts CommonWebViewActivity.
                if (style_id == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);

                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }else{
                    String style_type = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.setClass(context, CommonWebViewActivity.class);
                }

                context.startActivity(intent);

                result = true;
            }

        } catch (Exception exception) {
            // Failures are printed and swallowed, so the method never throws for them and returns
            // false.
            exception.printStackTrace();
        }

        long timeOutMethod = System.currentTimeMillis();
        
        // The elapsed time is printed only when it exceeds this constant; the method then returns
        // result either way.
        if(timeOutMethod-timeInMethod>1700818666905L)
        {
            System.out.println(timeOutMethod-timeInMethod+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
