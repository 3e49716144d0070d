/*
 * Reads and writes plain text on the Android system clipboard, looking up the ClipboardManager on
 * every call by a service name returned by StringDecoder.decode. Reading takes only the first item
 * of the primary clip and returns null when the service, clip, item or its text is missing.
 * Writing replaces the primary clip with one plain-text item and does nothing if the lookup
 * returns null. Both methods print their elapsed time only when it exceeds a fixed constant.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public class ClipboardUtil {
    public static String readClipboard(Context context) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboardManager =
            (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (clipboardManager == null) {
            long thisTime = System.currentTimeMillis() - startTime;
            if (thisTime > 1700818666519l) {
                System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ClipData clipData = clipboardManager.getPrimaryClip();
        String clipOfPasteData = null;
        // Only item 0 is read. An absent clip or one with zero items leaves the result null.
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            // getText() is null for items that carry only a URI or an intent, so those clips also
            // yield null.
            if (item != null && item.getText() != null) {
                // toString() flattens any styled text into plain characters.
                clipOfPasteData = item.getText().toString();
            }
        }

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818666519l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clipOfPasteData;
    }

    public static void writeClipboard(Context context, String text) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboardManager =
            (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        // 把数据集设置（复制）到剪贴板
        if (clipboardManager != null) {
            // The clip is built before this check, so a null text still produces a clip. Only a
            // missing service skips the write, and the caller gets no signal that it was skipped.
            clipboardManager.setPrimaryClip(clipData);
        }

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818666519l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
