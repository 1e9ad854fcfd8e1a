/*
 * Builds directory paths under the app's internal files directory, plus helpers that create and
 * delete directories. The constants are computed when the class is first loaded and read
 * DraveNex.instance, so that must already be set. ChapterFiles builds chapter paths on
 * ENGINES_DIR.
 */
package app.kindle.reader;

import com.dravenex.kindle.application.DraveNex;

import java.io.File;

public final class StoragePaths {
    public static final String SAY_ROOT_DIR = DraveNex.instance.getFilesDir().getAbsolutePath() + File.separator + "say" + File.separator;
    public static final String ENGINES_DIR = DraveNex.instance.getFilesDir().getAbsolutePath() + File.separator + "engines" + File.separator;
    public static final String SAYPATH_DIR = DraveNex.instance.getFilesDir().getAbsolutePath() + File.separator + "saypath" + File.separator;
    public static final String ENGINES_SUB_DIR = (ENGINES_DIR + File.separator + "engines");

    /**
     * Deletes depth-first, children before their parent, and ignores every failure. A missing path
     * does nothing.
     */
    public static synchronized void deleteTree(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            for (File childEntry : file.listFiles()) {
                deleteTree(childEntry.getPath());
            }
        }
        file.delete();
    }

    /**
     * Recurses up to the first existing ancestor, then creates each level on the way back down.
     */
    public static void makeDirWithParents(String path) {
        try {
            File file = new File(path);
            if (file.getParentFile().exists()) {
                file.mkdir();
            } else {
                makeDirWithParents(file.getParentFile().getAbsolutePath());
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ensureDir(String dirPath) {
        File directory = new File(dirPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }
}
