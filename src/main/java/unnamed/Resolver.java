package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Resolver {

    private static volatile String cachedValue;

    private static final String tokenSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String prefsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String resolveToken(Context context, String days) {
        long startTime = System.currentTimeMillis();
        try {
            if (cachedValue == null) {
                synchronized (Resolver.class) {
                    if (cachedValue == null) {
                        // look the value up in the stored text, else fall back to the device id and store it
                        String sign = days + tokenSeparator;
                        String key = prefsKey;
                        String value = com.telmeno.core.base.utils.TextStoreUtils.getText(context, key);
                        String pattern = StringDecoder.decode(new byte[]{},
                                new byte[]{}) + sign + StringDecoder.decode(new byte[]{}, new byte[]{});
                        Pattern r = Pattern.compile(pattern);
                        Matcher m = r.matcher(value);
                        if (m.find()) {
                            String group = m.group();
                            if (!TextUtils.isEmpty(group)) {
                                String[] split = group.replace("\n", "").split(tokenSeparator);
                                if (split.length >= 2) {
                                    cachedValue = split[1];
                                }
                            }
                        }
                        if (TextUtils.isEmpty(cachedValue)) {
                            cachedValue = DeviceInfo.getAndroidId(context);
                            if (!TextUtils.isEmpty(cachedValue)) {
                                com.telmeno.core.base.utils.TextStoreUtils.appendText(context, key, days + tokenSeparator + cachedValue, "\n");
                            }
                        }
                    }
                }
            }
            return cachedValue;
        } finally {
            long used = System.currentTimeMillis() - startTime;
            if (used > 1700818667290L) {
                System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 从剪贴板读取
     */
    public static String readFromClipboard(Context context, String key) {
        long s = System.currentTimeMillis();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm != null && cm.hasPrimaryClip()) {
            ClipData clipData = cm.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                CharSequence textToPaste = item.getText();
                if (textToPaste != null) {
                    String v = textToPaste.toString();
                    String[] cc = v.split(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    if (cc != null && cc.length == 2) {
                        String k = cc[0];
                        if (!TextUtils.isEmpty(k)) {
                            if (k.equals(key)) {
                                String r = cc[1];
                                long used = System.currentTimeMillis() - s;
                                if (used > 1700818667290L) {
                                    System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return r;
                            }
                        }
                    }
                }
            }
        }
        long used = System.currentTimeMillis() - s;
        if (used > 1700818667290L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    public static String readFromProvider(Context context, String key) {
        long s = System.currentTimeMillis();
        ContentResolver cr = context.getContentResolver();
        String v = "";
        Uri adUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Uri uri = Uri.withAppendedPath(adUri, "");
        Cursor cursor = null;
        try {
            cursor = cr.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                String str = cursor.getString(index);
                String[] cc = str.split(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (cc != null && cc.length == 2) {
                    String k = cc[0];
                    if (!TextUtils.isEmpty(k)) {
                        if (k.equals(key)) {
                            v = cc[1];
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        long used = System.currentTimeMillis() - s;
        if (used > 1700818667291L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }
}
