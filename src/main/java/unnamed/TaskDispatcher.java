/*
 * One shared instance holds no state, so overlapping downloads share nothing here. executeBid hops
 * to the main thread to build the progress view from the top activity, then hands the work to the
 * config's executor. From there each view callback is posted back to the main thread.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

/**
 * Runs the download of an update as its config says: the config's step first, then the file is fetched
 * from the update's url into the file creator's temporary file with progress told to the downloader's
 * view (on the main thread), moved to the final file, and the installer is given the file.
 */
public class TaskDispatcher {

    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * The view is built on the main thread because it takes the top Activity; if the caller is
     * already there, TaskRunner.post runs it at once. Network and file I/O then run on the
     * config's executor.
     */
    public void executeBid(UpdateInfo updateInfo, UpdateConfigBuilder config) {
        TaskRunner.post(() -> {
            Activity top = ActivityUtils.getTopActivity();
            DownloadProgressListener view = config.getDownloader().configure(config, updateInfo).createView(updateInfo, top);
            ExecutorService executor = config.getExecutorService();
            executor.execute(() -> download(updateInfo, config, view));
        });
    }

    /**
     * Any Throwable from the step, the file creator, the connection or the installer setters ends
     * here as one onDownloadError on the main thread; nothing is rethrown to the executor.
     */
    private void download(UpdateInfo updateInfo, UpdateConfigBuilder config, DownloadProgressListener view) {
        try {
            UpdateStep step = config.getUpdateStep();
            // A null step means nothing runs first; a step that throws stops the download before
            // any file is named.
            if (step != null) {
                step.run();
            }
            UpdateFileCreator fileCreator = config.getFileCreator();
            File file = fileCreator.createFile(updateInfo);
            File temp = fileCreator.createTempFile(updateInfo);
            // Start is posted before connecting, so a view can get onDownloadStart followed
            // directly by onDownloadError.
            TaskRunner.post(view::onDownloadStart);

            HttpURLConnection connection = (HttpURLConnection) new URL(updateInfo.getUpdateUrl()).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(30_000);
            try {
                int code = connection.getResponseCode();
                // Only codes 200–299 pass: 206 / 100 = 2 passes, while 304 / 100 = 3 throws.
                if (code / 100 != 2) {
                    throw new IOException("download failed: HTTP " + code);
                }
                // This is -1 when the server sends no length; such downloads skip the completeness
                // check below.
                long total = connection.getContentLengthLong();
                File parent = temp.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                long current = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        // The lambda needs final copies. One progress post goes out per read of up
                        // to 8192 bytes, so a 20,000-byte file gives at least three posts. A
                        // declared length of 0 is also sent as -1 ("unknown").
                        final long done = current;
                        final long whole = total > 0 ? total : -1;
                        TaskRunner.post(() -> view.onDownloadProgress(done, whole));
                    }
                }
                // If 10,000 bytes were announced and the stream ended after 8,192, this throws
                // instead of moving a truncated file.
                if (total > 0 && current != total) {
                    throw new IOException("download incomplete: " + current + " of " + total + " bytes");
                }
            } finally {
                // This runs on the HTTP-error and read-failure paths too.
                connection.disconnect();
            }
            // If the creator names the same file for both, nothing moves. Otherwise the old final
            // file is deleted first, so a leftover file does not block the rename; the delete's
            // result is ignored, and only a failed rename throws.
            if (!temp.equals(file)) {
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                file.delete();
                if (!temp.renameTo(file)) {
                    throw new IOException("cannot move " + temp + " to " + file);
                }
            }
            // The installer is filled in on the worker thread before completion is posted.
            UpdateInstaller installer = config.getPromptCreator();
            installer.setConfig(config);
            installer.setApkFile(file);
            installer.setUpdateInfo(updateInfo);
            TaskRunner.post(() -> view.onDownloadComplete(file));
        } catch (Throwable t) {
            TaskRunner.post(() -> view.onDownloadError(t));
        }
    }
}
