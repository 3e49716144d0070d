/*
 * Static file helpers. One copies an input stream to an output stream and closes both. The other
 * recursively deletes a directory's contents and, optionally, the directories themselves.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils2 {
    /**
     * Copies in 512-byte chunks until read returns -1, then closes both streams. If read or write
     * throws, neither stream is closed here.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[512];
        while (true) {
            int read = inputStream.read(buffer);
            if (read != -1) {
                outputStream.write(buffer, 0, read);
            } else {
                inputStream.close();
                outputStream.close();
                return;
            }
        }
    }

    /**
     * includeSelf is passed down the recursion. When it is false, only files are removed and every
     * subdirectory at any depth is kept. When it is true, each directory is removed after its
     * contents. Null, empty or nonexistent paths return at once, and failed deletes are ignored.
     */
    public static void deleteDirectory(String dirPath, boolean includeSelf) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return;
        }
        // listFiles() is null for plain files and unreadable directories
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file.getAbsolutePath(), includeSelf);
                } else {
                    file.delete();
                }
            }
        }
        if (includeSelf) {
            dir.delete();
        }
    }
}
