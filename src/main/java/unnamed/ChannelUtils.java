package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.business.utils.StorageConfigStore;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
    private static String channelEntry;
    private final static String channelKey = StringDecoder.decode(new byte[]{},new byte[]{});
    private static int defaultChannel = AppBuildValues.DEFAULT_CHANNEL;
    //用这个变量记录当前渠道号
    public static String channel;

    private static int getSavedChannel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(channelKey, defaultChannel);
    }



    public static String getChannel(Context context) {
        if (DebugFlags.isDebug()) {
            channel = StorageConfigStore.getInstance().getProperty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
        } else if (TextUtils.isEmpty(channel)) {
            channel = com.telmeno.core.channel.library.ChannelUtils.readChannel(context);
            if (TextUtils.isEmpty(channel)) {
                if (channelEntry == null) {
                    readChannelFromApk(context);
                }
                String[] splited = channelEntry.split(StringDecoder.decode(new byte[]{},new byte[]{}));
                channel = "";
                if (splited.length >= 2) {
                    channel = splited[1];
                }
            }
        } else {
            return channel;
        }

        try {
            Integer.parseInt(channel);
        } catch (Exception e) {
            //说明不是个数字
            channel = String.valueOf(defaultChannel);
        }

        return channel;
    }

    private synchronized static void readChannelFromApk(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        String mChannelEntryName = StringDecoder.decode(new byte[]{},new byte[]{});
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(apk);
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();

                String fileName = zipEntry.getName();
                // a matching entry aborts the scan
                if (fileName.contains(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    throw new Exception(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                if (fileName.startsWith(mChannelEntryName)) {
                    channelEntry = fileName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (channelEntry == null)
                channelEntry = "";
        }

    }

    private static void saveChannel(Context context, int channel) {
        SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        e.putInt(channelKey, channel);
        e.apply();

    }


    public static void setChannel(Context context, int channelId) {

        if (channelId == -1) {
            saveChannel(context, defaultChannel);
        } else {
            saveChannel(context, channelId);
        }

    }

}
