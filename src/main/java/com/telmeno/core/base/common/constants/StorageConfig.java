package com.telmeno.core.base.common.constants;

import android.os.Environment;

import java.io.File;

/**
 * Where the core SDK keeps files on external storage.
 */
public final class StorageConfig {

    /** the folder of the core SDK on external storage */
    public static final String rootPath = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "telmeno";

    /** the file LogUtil's ...AndSave methods append to */
    public static final String logFilePath = rootPath + File.separator + "log.txt";

    private StorageConfig() {
    }
}
