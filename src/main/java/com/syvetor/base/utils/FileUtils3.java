package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

/**
 * 一些文件相关工具/方法
 */

public class FileUtils3 {

    /**
     * 文件不存在时创建文件，必要时先创建父目录
     */
    public static File createFile(String path) {
        try {
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            File file = new File(path);
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 递归删除文件夹下所有文件
     *
     * @return true：目录下存在子文件夹并已处理；false：目录不存在、不是目录或没有子文件夹。
     */
    public static boolean clearDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) { // 判断是否待删除目录是否存在
            return false;
        }

        if (!file.isDirectory()) {
            return false;
        }

        String[] content = file.list();// 取得当前目录下所有文件和文件夹
        boolean hasSubDirectory = false;
        for (String name : content) {
            File temp;
            if (path.endsWith(File.separator)) {
                temp = new File(path + name);
            } else {
                temp = new File(path + File.separator + name);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {// 先删除文件夹里面的文件
                clearDirectory(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                deleteFolder(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                hasSubDirectory = true;
            }
        }
        return hasSubDirectory;
    }

    /**
     * 删除文件夹
     */
    public static void deleteFolder(String folderPath) {
        try {
            clearDirectory(folderPath); //删除完里面所有内容
            new File(folderPath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取字节数组内容，gzip数据先解压
     */
    public static String readBytesAsString(byte[] data) {
        // 8075 = 0x1F8B，gzip文件头的前两个字节
        boolean isGzip = (((data[0] << 8) | (data[1] & 0xff)) == 8075) ? true : false;
        InputStream stream = null;
        StringBuilder sbContent = new StringBuilder();
        try {
            stream = new ByteArrayInputStream(data);
            if (isGzip) {
                stream = new GZIPInputStream(stream);
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sbContent.append(line);
            }
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(stream);
        }
        return sbContent.toString();
    }

    /**
     * 读取Asset目录下的文件内容
     */
    public static String readAssetAsString(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        StringBuilder sbContent = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sbContent.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStreamReader);
            closeQuietly(bufferedReader);
        }
        return sbContent.toString();
    }


    /**
     * 读取文本内容，如果文件不存在，则返回null。
     */
    public static String readFileAsString(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        File file = new File(filename);
        if (!file.exists()) {
            return null;
        }
        StringBuilder sbContent = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(file));
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sbContent.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStreamReader);
            closeQuietly(bufferedReader);
        }
        return sbContent.toString();
    }

    /**
     * 写bitmap文件
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path) || format == null) {
            return false;
        }
        boolean result = false;
        FileOutputStream fileOutputStream = null;
        try {
            createFile(path);
            fileOutputStream = new FileOutputStream(path);
            result = bitmap.compress(format, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileOutputStream);
        }
        return result;
    }

    /**
     * 写二进制文件。
     */
    public static boolean writeBytes(byte[] bytes, String filename, boolean isAppend) {
        if (bytes == null || TextUtils.isEmpty(filename)) {
            return false;
        }
        boolean result = false;
        FileOutputStream fOut = null;
        try {
            File file = createFile(filename);
            fOut = new FileOutputStream(file, isAppend);
            fOut.write(bytes);
            fOut.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fOut);
        }
        return result;
    }

    /**
     * 写字符文件
     */
    public static boolean writeString(String filename, String content, boolean append) {
        if (TextUtils.isEmpty(filename) || TextUtils.isEmpty(content)) {
            return false;
        }
        boolean result = false;
        FileWriter writer = null;
        try {
            createFile(filename);
            writer = new FileWriter(filename, append);
            writer.write(content);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(writer);
        }
        return result;
    }

    private static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
