/*
 * Helpers for the local file system and the media store. They delete files and directory trees,
 * measure sizes, read text from files, assets or possibly gzip-packed bytes, write bytes, strings
 * and bitmaps, and save a bitmap into the picture gallery. The methods stand alone and share only
 * createFile, deleteFile, deleteFolder, clearDirectory and closeQuietly as building blocks. Many
 * of them catch exceptions, print them and return false, null or partial text, so callers learn of
 * a failure only through the return value. Keys, paths, patterns and toast texts come from
 * StringDecoder.decode at each use.
 */
package com.syvetor.base.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.zip.GZIPInputStream;

/**
 * 一些文件相关工具/方法
 */
public class FileUtils {
    /**
     * 删除文件夹
     * sPath 被删除目录的文件路径
     * return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDir(String sPath) {
        //如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            // With the separator appended, the path still names the same directory, because File
            // drops a trailing separator.
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            // A missing path or a plain file returns false and deletes nothing; single files go
            // through deleteFile.
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // listFiles gives null for an unreadable directory. The loop is then skipped, and only the
        // final delete decides the result.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                //删除子文件
                if (files[i].isFile()) {
                    // Children are removed depth first: files through deleteFile, subdirectories
                    // by recursion. The first failure stops the loop and leaves the remaining
                    // entries in place.
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
                //删除子目录
                else {
                    flag = deleteDir(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
            }
        }

        // After a partial failure it returns false before trying this directory, which would still
        // hold entries.
        if (!flag) {
            return false;
        }
        //删除当前目录
        return dirFile.delete();
    }

    /**
     * 删除单个文件
     */
    public static boolean deleteFile(String filePath) {
        // A null, empty or blank path returns false, and so does a path that does not exist.
        // Otherwise the result is File.delete's own flag.
        if (filePath == null || "".equals(filePath.trim())) {
            return false;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        } else {
            return file.delete();
        }
    }

    /**
     * 获取有读写权限的可用磁盘路径
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath = null;
        // Uses the external cache when the storage state equals the decoded value or the storage
        // is not removable. getExternalCacheDir may give null, hence the check.
        if ((StringDecoder.decode(new byte[]{}, new byte[]{}).equals(android.os.Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())) {
            File file = context.getExternalCacheDir();
            if (file != null && file.exists()) {
                cachePath = file.getPath();
            }
        }

        // Falls back to the internal cache directory, so null is returned only when neither
        // directory is there.
        if (cachePath == null) {
            File file = context.getCacheDir();
            if (file != null && file.exists()) {
                cachePath = file.getPath();
            }
        }
        return cachePath;
    }

    /**
     * 获取路径文件名
     */
    public static String getFileNameFromPath(String filePath) {
        // split treats the decoded string as a regular expression and drops trailing empty
        // strings, so the last non-empty piece is returned. An input made only of separators gives
        // an empty array, and the method returns null.
        String[] pathes = filePath.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (pathes != null && pathes.length > 0) {
            return pathes[pathes.length - 1];
        }
        return null;
    }


    /**
     * 获取文件以及文件夹大小
     */
    public static long getFileSize(File file) {
        // No filter is passed, so every entry of a directory tree is counted.
        return getFileSizeFiltered(file, null);
    }

    public static long getFileSizeFiltered(File file, FilenameFilter filenameFilter) {
        long size = 0;
        if (file == null || !file.exists()) {
            return size;
        }
        if (!file.isDirectory()) {
            // A plain file adds its length. A directory adds only the sum of its children, counted
            // recursively.
            size = file.length();
        } else {
            // The filter applies at every level, so a rejected subdirectory leaves out its whole
            // subtree. An unreadable directory lists as null and counts as 0.
            File[] subDir = file.listFiles(filenameFilter);
            if (subDir != null) {
                for (File dir : subDir) {
                    size += getFileSizeFiltered(dir, filenameFilter);
                }
            }
        }
        return size;
    }

    /**
     * 创建目录，并在其中创建标记文件
     *
     * @param dir 目录路径
     */
    public static void createMarkerFile(final String dir) {
        File markerDir = new File(dir);
        if (!markerDir.exists()) {
            // The result of mkdirs is not checked, so a failure shows up only as a printed
            // exception from createNewFile below.
            markerDir.mkdirs();
        }
        // The marker's name comes from StringDecoder.decode. An existing marker is left as it is.
        File markerFile = new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!markerFile.exists()) {
            try {
                markerFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取文本文件 转 String
     */
    public static String readFileToString(String filename) {
        File file = new File(filename);
        String path = "";

        // A directory returns the empty string, the same as a missing or unreadable file, whose
        // exception is only logged.
        if (file.isDirectory()){
            return path;
        }

        InputStream inputStream = null;
        InputStreamReader inputStreamReader;
        BufferedReader bufferedReader;
        try {
            inputStream = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);

            String mimeTypeLine;
            while ((mimeTypeLine = bufferedReader.readLine()) != null) {
                // Each line is added back with a newline, so the result always ends with one, and
                // CRLF line endings become LF.
                path = path + mimeTypeLine + "\n";
            }
        } catch (Exception e) {
            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
        } finally {
            // Closing the innermost stream releases the file handle that the reader layers wrap.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return path;
    }


    /**
     * 将Bitmap 图片保存到本地路径，并设置图片格式
     *
     * @param filePath  文件路径（包括文件名称）
     * @param format    图片格式
     */
    public static void saveBitmapToFile(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {

        FileOutputStream out = null;
        try {
            File file = new File(filePath);
            // Missing parent directories and the file are created before opening. If that fails,
            // the error is printed, and the FileOutputStream below throws into the outer handler.
            if (!file.exists()) {
                try {
                    File fileDir = file.getParentFile();

                    if (fileDir != null && !fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            out = new FileOutputStream(filePath);
            // Quality 100 is the highest setting; PNG, being lossless, ignores the value.
            bitmap.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // Flush and close run in finally, so the stream is released even when compress
                    // throws.
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * 保存图片到相册
     */
    public static void saveBitmapToGallery(Context mContext, Bitmap bmp, boolean isShowToast, String fileName, Bitmap.CompressFormat format) {
        // Without the permission named by the decoded string, the method only shows a short toast
        // and writes nothing.
        Boolean isOk = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isOk) {
            // pic holds one decoded string for PNG and another for every other format. It goes
            // into the name and type values below.
            String pic = format == Bitmap.CompressFormat.PNG ?
                    StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            // On Android 10 and later, a MediaStore row is inserted with decoded column keys, and
            // the bitmap is written to the returned uri. Older versions write a file directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = mContext.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + pic);
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pic);
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.DIRECTORY_PICTURES);
                // insert returns null when the provider rejects the row; the failure toast below
                // is then shown instead.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try {
                    if (uri != null) {
                        // try-with-resources closes the stream after compress. On this branch the
                        // toast appears without checking compress's result or isShowToast.
                        try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                            if (outputStream != null) {
                                bmp.compress(format, 100, outputStream);
                                ToastUtils2.showToast(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    } else {
                        ToastUtils2.showToast(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } catch (IOException e) {
                }
            } else {
                // Below Android 10, the path is built under the external storage root from decoded
                // parts and the file name. Each brand check that matches replaces the path, and
                // the second check is applied after the first.
                String filePathExternal = Environment.getExternalStorageDirectory().getPath()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + fileName
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    filePathExternal = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName
                            + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    filePathExternal = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                File file = new File(filePathExternal);
                try {
                    File fileDir = file.getParentFile();
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // isSuccess holds compress's result; together with isShowToast it decides
                    // whether the toast appears.
                    boolean isSuccess = bmp.compress(format, 100, fos);
                    try {
                        fos.flush();
                        fos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (isSuccess && isShowToast) {
                        ToastUtils2.showToast(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    try { // 把文件插入到系统图库
                        // Registers the saved file with MediaStore through decoded keys. A failure
                        // here is printed and does not stop the broadcast below.
                        ContentValues values = new ContentValues();
                        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), file.getAbsolutePath());
                        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The broadcast carries the decoded action and a file uri for the saved image.
                    mContext.sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.fromFile(new File(file.getPath()))));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Reached only when the permission check fails.
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将字符串追加到文件中
     */
    public static void appendToFile(String filePath, String content) {
        // A missing file is created first. If that fails, the error is logged, and the
        // FileOutputStream below either creates the file itself or throws.
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        BufferedWriter bw = null;
        try {
            // Append mode keeps the existing content. The writer uses the platform's default
            // charset.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            bw.write(content, 0, content.length());
            // newLine adds the line separator after each piece of content, so every call adds one
            // line unless the content itself holds line breaks.
            bw.newLine();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            if (bw != null) {
                try {
                    // Closing the BufferedWriter flushes it and closes the file stream under it.
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * 将字符串保存到文件中，含时间格式
     *
     * @param filePath 文件路径+文件名
     */
    public static void writeLog(String filePath, String body) {
        // Prefixes the body with the formatted current time and a space, then appends it as one
        // line. For example, "start" becomes the time text, a space and "start".
        String time = DateTimeUtils.formatCurrentDate();
        body = time + " " + body;
        FileUtils.appendToFile(filePath, body);
    }

    /**
     * 文件不存在时创建文件，必要时先创建父目录
     */
    public static File createFile(String path) {
        try {
            // An empty path returns null, and so does any exception, which is printed and
            // swallowed.
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            File file = new File(path);
            // For a bare name with no directory part, getParentFile is null, so the next call
            // throws and the catch returns null.
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // An existing file is returned as it is, not truncated; each writer later picks append
            // or overwrite.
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
            // The separator is added only when path does not already end with one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + name);
            } else {
                temp = new File(path + File.separator + name);
            }
            // Files are deleted, and the result of each delete is ignored.
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {// 先删除文件夹里面的文件
                // A subdirectory is emptied recursively and then removed by deleteFolder, which
                // clears it once more before deleting it. These paths join with a decoded string
                // rather than reusing temp.
                clearDirectory(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                deleteFolder(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                hasSubDirectory = true;
            }
        }
        // Reports only whether this level held a subdirectory, not whether the deletions worked. A
        // directory holding only files returns false even after they are gone.
        return hasSubDirectory;
    }

    /**
     * 删除文件夹
     */
    public static void deleteFolder(String folderPath) {
        try {
            // The folder is emptied first, because File.delete removes only empty directories.
            // Exceptions are printed, and no result is returned.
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
        // The gzip header check above needs at least two bytes in data; a shorter or null array
        // throws before this point.
        InputStream stream = null;
        StringBuilder sbContent = new StringBuilder();
        try {
            stream = new ByteArrayInputStream(data);
            // gzip data is unpacked while it is read; other bytes are read as they are.
            if (isGzip) {
                stream = new GZIPInputStream(stream);
            }
            // The charset comes from the decoded name. readLine drops the line breaks, so lines
            // are joined with nothing between them.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sbContent.append(line);
            }
            // Closed here and again by closeQuietly in finally. Closing an already closed stream
            // has no further effect.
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
        // A null context or empty name returns null. A missing asset or a read error gives the
        // empty string, or the lines read before the error.
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        StringBuilder sbContent = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            // The reader uses the default charset, and lines are joined without separators.
            inputStreamReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sbContent.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the inner reader before the BufferedReader does no harm, because a second
            // close does nothing.
            closeQuietly(inputStreamReader);
            closeQuietly(bufferedReader);
        }
        return sbContent.toString();
    }


    /**
     * 读取文本内容，如果文件不存在，则返回null。
     */
    public static String readFileAsString(String filename) {
        // A null or empty name and a missing file both return null. A read failure after that
        // returns what was read before it.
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
            // Lines are joined with nothing between them, since readLine strips the line breaks.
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
        // A null or recycled bitmap, an empty path or a null format returns false before the disk
        // is touched.
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path) || format == null) {
            return false;
        }
        boolean result = false;
        FileOutputStream fileOutputStream = null;
        try {
            // Prepares parent directories. If it returns null, FileOutputStream still tries to
            // create the file and throws if it cannot.
            createFile(path);
            fileOutputStream = new FileOutputStream(path);
            // The result is compress's own success flag at quality 100.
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
        // An empty byte array is allowed and creates or truncates the file; only null bytes or an
        // empty name return false.
        if (bytes == null || TextUtils.isEmpty(filename)) {
            return false;
        }
        boolean result = false;
        FileOutputStream fOut = null;
        try {
            // If createFile returns null, the FileOutputStream constructor throws, and the method
            // returns false.
            File file = createFile(filename);
            // isAppend true adds the bytes after the existing content; false truncates the file
            // first.
            fOut = new FileOutputStream(file, isAppend);
            fOut.write(bytes);
            fOut.flush();
            // result becomes true only after write and flush have both succeeded.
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
        // Unlike writeBytes, empty content returns false and leaves the file untouched.
        if (TextUtils.isEmpty(filename) || TextUtils.isEmpty(content)) {
            return false;
        }
        boolean result = false;
        FileWriter writer = null;
        try {
            createFile(filename);
            // FileWriter uses the default charset; append picks between adding to the file and
            // replacing it.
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

    /**
     * Accepts any Closeable, skips null and prints any exception, so it can sit in finally blocks
     * without throwing.
     */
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
