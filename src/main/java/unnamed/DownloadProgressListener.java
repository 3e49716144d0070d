package unnamed;

import java.io.File;

/**
 * Told of one file download's progress: started, bytes so far of the whole, finished with the file, or
 * failed. Callbacks come on the main thread.
 */
public interface DownloadProgressListener {

    void onDownloadStart();

    void onDownloadProgress(long current, long total);

    void onDownloadComplete(File file);

    void onDownloadError(Throwable throwable);
}
