package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the core SDK (log files, image cache folder).
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Appends text to the file at path, making the file and its folders when missing.
     *
     * @return whether the text was written
     */
    public static boolean appendText(String path, String text) {
        if (path == null || text == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** the file's size in bytes, -1 when it is not a file */
    public static long getFileLength(File file) {
        if (file == null || !file.isFile()) {
            return -1;
        }
        return file.length();
    }

    /** deletes the file at path; true when it is gone afterwards */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** the part of a file name after its last dot, or the name itself when it has no extension */
    public static String getFileExtension(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        int slash = name.lastIndexOf(File.separatorChar);
        if (dot == -1 || dot < slash) {
            return name;
        }
        return name.substring(dot + 1);
    }

    /** makes the folder and its parents; true when it exists afterwards */
    public static boolean makeDirs(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
