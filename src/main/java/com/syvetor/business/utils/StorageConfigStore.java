/*
 * Keeps string settings in a properties file that is loaded once and then read from memory. The
 * first call to getProperty or setProperty picks the folder and loads the file if it exists. After
 * that, reads are served from the loaded Properties, and each write saves the whole set back to
 * the file. Both public methods and the loader lock the same instance, so a load and a save never
 * overlap.
 */
package com.syvetor.business.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Settings kept in a properties file in the app's external files folder (internal files folder when
 * there is no external storage), so testers can read and change them outside the app.
 */
public class StorageConfigStore {

    private static final String FILE_NAME = "config.properties";
    private static volatile StorageConfigStore instance;

    private final Properties properties = new Properties();
    private File file;

    private StorageConfigStore() {
    }

    /**
     * The double-checked creation relies on the volatile field, so other threads never see a
     * half-built instance.
     */
    public static StorageConfigStore getInstance() {
        if (instance == null) {
            synchronized (StorageConfigStore.class) {
                if (instance == null) {
                    instance = new StorageConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * A load that fails part way keeps whatever was read, and since file is already set, the file
     * is not read again in this process.
     */
    private synchronized File file() {
        if (file == null) {
            Context context = AppHelper.getApplication();
            // getExternalFilesDir returns null when external storage is not available.
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            file = new File(dir, FILE_NAME);
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    properties.load(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    public synchronized String getProperty(String key, String defaultValue) {
        file();
        return properties.getProperty(key, defaultValue);
    }

    /**
     * A null value removes the key rather than storing it.
     */
    public synchronized void setProperty(String key, String value) {
        File f = file();
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
        File parent = f.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream truncates the file, so every key in memory is rewritten, not only the
        // changed one.
        try (OutputStream out = new FileOutputStream(f)) {
            properties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
