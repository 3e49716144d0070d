/*
 * Loads resource drawables with their bounds already set, and conditionally appends a suffix to
 * URL strings.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {

    /**
     * The bounds are set to the intrinsic size, so the drawable can be drawn without further
     * setup.
     */
    public static Drawable loadDrawable(Context context, int resId){
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * 按条件为url追加后缀
     */
    public static String ensureUrlSuffix(String url){
        // The suffix is added only when the first decoded string is present and the other two are
        // absent; a null url throws.
        if(url.contains(StringDecoder.decode(new byte[]{},new byte[]{})) && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !url.contains(StringDecoder.decode(new byte[]{},new byte[]{}))){
            url += StringDecoder.decode(new byte[]{},new byte[]{});
        }
        return url;
    }

}
