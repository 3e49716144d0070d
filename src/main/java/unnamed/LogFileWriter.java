/*
 * Appends text lines to a file under the app's external files directory without blocking the
 * caller. appendLog hands each message to the IO thread pool. There, the Application from the
 * ad-scene service supplies the directory, an oversized file is removed, and the line is appended.
 * The file name is fixed per instance at construction.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.FileUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;

import java.io.File;

public class LogFileWriter {
    private static final String logDirName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 1024 × 1024 × 256 = 268,435,456 bytes.
     */
    private static final long MAX_FILE_BYTES = 1024*1024*256L;
    private final String fileName;

    /**
     * A null or empty name is replaced by a decoded default name.
     */
    LogFileWriter(@Nullable String name) {
        if (TextUtils.isEmpty(name)) {
            fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            fileName = name;
        }
    }

    /**
     * Returns right away because the write happens later on an IO thread, so the caller cannot
     * tell whether it succeeded.
     */
    public void appendLog(String msg) {
        long time1 = System.currentTimeMillis();
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long time1 = System.currentTimeMillis();
                // Without an Application the message is dropped, not retried.
                Context context = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
                if (null == context) {
                    long time2 = System.currentTimeMillis() - time1;
                    if (time2 > 1700818667294L) {
                        System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                File logFile = new File(context.getExternalFilesDir(
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        , fileName);
                // The size is read before writing, so a file just under the limit can grow past it
                // by one message before a later call removes it.
                long oldSize = FileUtils.getFileLength(logFile);
                // 文件超过 256MB 时先删除再写入
                if (logFile.exists() && oldSize > MAX_FILE_BYTES) {
                    FileUtils.deleteFile(logFile.getPath());
                }
                // Append mode plus the added newline keeps one message per line, and after a
                // delete this call starts the file afresh.
                FileIOUtils.writeFileFromString(logFile, msg + '\n', true);
                long time2 = System.currentTimeMillis() - time1;
                if (time2 > 1700818667294L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                long time1 = System.currentTimeMillis();
                long time2 = System.currentTimeMillis() - time1;
                if (time2 > 1700818667294L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long time1 = System.currentTimeMillis();
                long time2 = System.currentTimeMillis() - time1;
                if (time2 > 1700818667294L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long time1 = System.currentTimeMillis();
                long time2 = System.currentTimeMillis() - time1;
                if (time2 > 1700818667294L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long time2 = System.currentTimeMillis() - time1;
        if (time2 > 1700818667294L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
