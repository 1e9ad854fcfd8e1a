package com.dravenex.kindle.reader.readpdf;

import java.io.File;

public final class StreamUtil {

    /** The extension of the file at path, dot included (".txt"), or "" when it has none. */
    public static String fileExtension(String path) {
        // Only the last path segment is searched, so "dir.v2/readme" gives "".
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
