/*
 * Saves network request logs and server-error logs as text files on external storage, one folder
 * per day, and keeps that storage bounded. logResponse and logServerErrorResponse first drop URLs
 * whose extracted segment is in IGNORED_URLS, then build the file text only when DebugFlags is
 * enabled. saveRequestLog and saveErrorLog hand the text to writeLogAsync. On a background thread,
 * writeLogAsync names the file from the URL and the time, prunes old folders through
 * prepareLogDir, and writes the file. The single shared instance comes from getInstance.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.AppClock;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.DebugFlags;

/**
 * 保存接口请求日志与错误日志到本地文件
 */
public class CrashLogManager {
    /**
     * 要忽略的URL关键词黑名单
     */
    private static final Set<String> IGNORED_URLS = new HashSet<>();

    static {
        // The set is filled once, when the class loads, and matched by exact string equality. A
        // HashSet merges duplicate entries, and a null segment never matches because null is never
        // added.
        IGNORED_URLS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_URLS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_URLS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * The holder class is initialised only on the first getInstance call, and class initialisation
     * runs once, so every caller gets the same object.
     */
    private static class InstanceHolder {
        private static final CrashLogManager INSTANCE = new CrashLogManager();
    }

    private CrashLogManager() {

    }

    public static CrashLogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 服务端错误码阈值
     */
    public static final int ERROR_CODE_THRESHOLD = 500;


    /**
     * 保存API请求日志
     * 
     * @param url 请求URL
     * @param content 日志内容
     */
    public void saveRequestLog(final String url, final String content) {
        // Returns before anything is written, because the write runs on a background task. Only
        // the prefix separates request logs from error logs.
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), url, content);
    }

    /**
     * 保存API错误日志
     * 
     * @param url 请求URL
     * @param content 日志内容
     */
    public void saveErrorLog(final String url, final String content) {
        // Same path as saveRequestLog with a different prefix, so error files sit in the same date
        // folder and differ only by that prefix.
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), url, content);
    }

    /**
     * 准备日志目录，只保留最新的3个目录并创建新目录
     * 
     * @param folder 目录名称(日期字符串)
     * @return 目录的绝对路径，如果无法列出根目录则返回null
     */
    private String prepareLogDir (String folder) {
        // The root directory is derived from the external storage directory. The result of mkdirs
        // is ignored, so a failure shows up only as a null listing below.
        String path = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File rootFile = new File(path);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        File[] tempFiles = rootFile.listFiles();
        // listFiles returns null when the root is not a directory or cannot be read. The caller
        // then skips the write and the log is dropped.
        if (tempFiles == null) {
            return null;
        }
        // Sorts oldest first by modification time. Comparing the sign of the long difference,
        // rather than casting it to int, keeps large gaps from overflowing.
        Arrays.sort(tempFiles, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        int len = tempFiles.length;
        // Deletes the oldest entries until three remain. For example, 5 entries give count 2, so
        // indexes 0 and 1 are removed. Today's folder is created afterwards, so up to four can
        // exist.
        if (len > 3) {
            int count = len - 3;
            for (int i = 0; i < count; i++) {
                FileUtils.deleteFolder(tempFiles[i].getAbsolutePath());
            }
        }
        // Returns the same absolute path whether mkdirs succeeds, fails, or the folder already
        // exists, so a failed mkdirs is not reported here.
        File logPath = new File(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + folder);
        if (!logPath.exists()) {
            if (logPath.mkdirs()) {
                return logPath.getAbsolutePath();
            }
        }
        return logPath.getAbsolutePath();
    }

    /**
     * 异步写入日志文件
     * 
     * @param prefix 日志前缀
     * @param url 请求URL
     * @param content 日志内容
     */
    private void writeLogAsync(final String prefix, final String url, final String content) {
        // Each call submits exactly one task. Callers never wait on it and never see its outcome.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String fileName = buildLogName(prefix, url);
                // 以日期作为文件夹
                String subFolderName = DateUtils.format(new Date(AppClock.getInstance().currentTime()), DateStyle.YYYY_MM_DD);
                String subFolder = prepareLogDir(subFolderName);
                // 以时间作为文件名
                if (subFolder != null) {
                    String timeFlag = DateUtils.format(new Date(System.currentTimeMillis()),  DateStyle.HH_MM_SS_MERGE);
                    // Only the file-name part is sanitised. The date folder path is joined
                    // unchanged.
                    fileName = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName, timeFlag);
                    String filePath = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), subFolder, sanitizeFileName(fileName));
                    FileUtils.writeString(filePath, content, false);
                }
            }
        });
    }

    /**
     * 从完整URL中提取特定片段用于识别
     * 
     * @param url 完整的请求URL
     * @return 提取的片段，如果无法提取则返回null
     */
    private String extractUrlSegment(String url) {
        // Returns null when either marker is missing, and a null segment passes the blacklist. The
        // end marker is searched from the start of the URL, and the substring begins 6 characters
        // after the start marker's index. If the end marker comes before that point, substring
        // throws StringIndexOutOfBoundsException.
        int startIdx = url.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIdx != -1) {
            int endIdx = url.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (endIdx != -1) {
                return url.substring(startIdx + 6, url.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
        return null;
    }
    
    /**
     * 构建日志文件名
     * 
     * @param prefix 日志前缀
     * @param url 请求URL
     * @return 完整的日志文件名
     */
    private String buildLogName(String prefix, String url) {
        String name = url;
        // When either marker is missing, the whole URL becomes the name. Otherwise the name starts
        // 5 characters after the start marker's index, and the same ordering rule as
        // extractUrlSegment applies.
        int startIdx = url.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIdx != -1) {
            int endIdx = url.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (endIdx != -1) {
                name = url.substring(startIdx + 5, url.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
        return prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
    }
    
    /**
     * 按规则替换文件名中的字符
     * 
     * @param fileName 原始文件名
     * @return 替换后的文件名
     */
    private String sanitizeFileName(String fileName) {
        // replaceAll reads its first argument as a regular expression, and in its second argument
        // '$' and '\' are special.
        return fileName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 记录API响应
     * 
     * @param url 请求URL
     * @param request 请求内容
     * @param response 响应内容
     */
    public void logResponse(String url, String request, JSONObject response) {

        // 检查URL是否在黑名单中
        String segment = extractUrlSegment(url);
        // Runs before the debug check, so a null URL throws NullPointerException even when logging
        // is off.
        if (IGNORED_URLS.contains(segment)) {
            return;
        }
        
        if (DebugFlags.isEnabled()) {
            // The response is only dereferenced inside the debug check, so a null response fails
            // only when debug logging is on.
            String content = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, request, response.toString());
            saveRequestLog(url, content);
        }
    }

    /**
     * 响应码不小于ERROR_CODE_THRESHOLD时记录服务器错误响应
     * 
     * @param url 请求URL
     * @param request 请求内容
     * @param response 响应内容
     */
    public void logServerErrorResponse(final String url, final String request, JSONObject response) {
        // 检查URL是否在黑名单中
        String segment = extractUrlSegment(url);
        if (IGNORED_URLS.contains(segment)) {
            return;
        }
        
        // optInt returns 0 when the key is missing or not numeric, which is below the threshold,
        // so such responses are never logged. For example, 502 is saved and 499 is not. This runs
        // before the debug check, so a null response always throws.
        int errcode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (errcode >= ERROR_CODE_THRESHOLD) {
            if (DebugFlags.isEnabled()) {
                String content = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, request, errcode);
                saveErrorLog(url, content);
            }
        }
    }
}
