package com.syvetor.base.utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log and cache files: written, appended, read back and cleared the way the crash and request logs use them. */
@RunWith(RobolectricTestRunner.class)
public class FileUtils3Test {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesAppendsReadsAndDeletesLogFiles() {
        String dir = new File(tmp.getRoot(), "logs").getPath();
        String file = dir + "/request.log";
        assertTrue(FileUtils3.writeString(file, "first", false));
        assertTrue(FileUtils3.writeString(file, "-second", true));
        assertEquals("first-second", FileUtils3.readFileAsString(file));
        assertFalse(FileUtils3.writeString(file, "", true));

        FileUtils3.deleteFolder(dir);
        assertFalse(new File(dir).exists());
        assertNull(FileUtils3.readFileAsString(file));
    }
}
