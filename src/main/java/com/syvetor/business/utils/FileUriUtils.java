package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public class FileUriUtils {

    private FileUriUtils() {
    }

    /**
     * 创建目录、文件
     */
    public static File createFile(String filePath, String fileName) {
        File file = new File(filePath + File.separator + fileName);

        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }


    /**
     * get uri for file path
     * 文件的uri的获取，7.0之后使用provider
     *
     * @param context The context.
     * @param file    The file.
     * @return uri
     */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return getProviderUri(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * 7.0之后获取provider的uri
     *
     * @param context The {@link Context}.
     * @return the uri for provider
     */
    public static Uri getProviderUri(Context context, File file) {
        String authority = context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
        return FileProvider.getUriForFile(context, authority, file);
    }

    /**
     * 设置文件intent的data和type
     *
     * @param intent  The intent.
     * @param type    The type of data.
     * @param file    The file.
     * @param isWrite True to write, false otherwise.
     */
    public static void setFileIntentData(Context context, Intent intent, String type, File file, boolean isWrite) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(getProviderUri(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    /**
     * 设置uriintent的data和type
     *
     * @param intent  The intent.
     * @param type    The type of data.
     * @param uri     The file.
     * @param isWrite True to write, false otherwise.
     */
    public static void setUriIntentData(Intent intent, String type, Uri uri, boolean isWrite) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, type);
    }

    /**
     * 授予intent权限
     *
     * @param intent  The intent.
     * @param isWrite True to write, false otherwise.
     */
    public static void grantIntentPermissions(Intent intent, boolean isWrite) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
