/*
 * Stores chapter text as files under StoragePaths.ENGINES_DIR, with one subdirectory per chapter
 * id and one file per chapter, named from a zero-padded index, the heading and the suffix "data6".
 * Reserved path characters and dots are stripped from both the id and the heading. saveChapter
 * writes the heading, a blank line, the text and a trailing blank line. readChapter checks for the
 * file with hasChapterFile before opening it, then drops everything up to the first blank line.
 * queryChapters reads a novel's chapter records from the local database, and deleteRecursively
 * removes a directory tree.
 */
package app.kindle.reader;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dravenex.kindle.gen.AkBookCharItDao;
import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mylabor.AkSelfDb;
import com.dravenex.kindle.reader.readsymbol.LetterChar;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public final class ChapterFiles {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Creates the file and its parent directories when they are missing, so calling it for a
     * chapter that was never saved leaves an empty file behind. The lock on StoragePaths.class
     * serializes the check-and-create step. An IOException is swallowed, so the returned File may
     * still not exist.
     */
    public static File chapterFile(String chapterId, int chapterIndex, String chapterHeading) {
        // For example, id "a/b.c", index 7 and heading "Ch. 1" give ENGINES_DIR + "abc/00007-Ch
        // 1data6".
        String path = StoragePaths.ENGINES_DIR + chapterId.replaceAll("[\\\\/:*?\"<>|.]", "") + File.separator + chapterFileName(chapterIndex, chapterHeading) + "data6";
        File file;
        synchronized (StoragePaths.class) {
            file = new File(path);
            try {
                if (!file.exists()) {
                    StoragePaths.ensureDir(file.getParent());
                    file.createNewFile();
                }
            } catch (IOException ignored) {
            }
        }
        return file;
    }

    /**
     * Returns true only when the directory and everything in it were removed. It returns false for
     * a missing path or a plain file, and it stops at the first failure, which can leave part of
     * the tree deleted.
     */
    public static boolean deleteRecursively(String path) {
        String dir = !path.endsWith(File.separator) ? path + File.separator : path;
        File file = new File(dir);
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        File[] files = file.listFiles();
        boolean deleted = true;
        for (File childEntry : files) {
            if (childEntry.isFile()) {
                File entryFile = new File(childEntry.getAbsolutePath());
                // deleted becomes true only when a plain file existed and was actually deleted,
                // otherwise false.
                deleted = !entryFile.exists() || !entryFile.isFile() || !entryFile.delete() ? !deleted ? false : false : true;
                if (!deleted) {
                    break;
                }
            } else if (childEntry.isDirectory()) {
                deleted = deleteRecursively(childEntry.getAbsolutePath());
                if (!deleted) {
                    break;
                }
            }
        }
        if (!deleted) {
            return false;
        }
        // The directory is deleted only after all of its children, because File.delete fails on a
        // non-empty directory.
        if (file.delete()) {
            return true;
        }
        return false;
    }

    @SuppressLint({"DefaultLocale"})
    public static String chapterFileName(int chapterIndex, String chapterHeading) {
        // The index is padded to five digits, so 42 becomes "00042-…". Names then sort in index
        // order up to 99999.
        return String.format("%05d-%s", Integer.valueOf(chapterIndex), chapterHeading.replaceAll("[\\\\/:*?\"<>|.]", ""));
    }

    /**
     * Returns null, not an empty list, when novelId is null or empty.
     */
    public static List<AkBookCharIt> queryChapters(String novelId) {
        return !TextUtils.isEmpty(novelId) ? AkSelfDb.getDaoSession().akBookCharItDao.queryBuilder().where(AkBookCharItDao.Properties.NovelId.eq(novelId)).orderAsc(AkBookCharItDao.Properties.CurrentIndex).build().list() : null;
    }

    public static boolean hasChapterFile(AkBookCharIt akBookCharIt) {
        // The id loses its reserved characters as in chapterFile, so both build the same path.
        return new File(StoragePaths.ENGINES_DIR + akBookCharIt.chapterId.replaceAll("[\\\\/:*?\"<>|.]", "") + File.separator + chapterFileName(akBookCharIt.getCurrentIndex(), akBookCharIt.getDurChapterName()) + "data6").exists();
    }

    /**
     * Same path scheme, with getCurUrl as the id, getCurrent as the index and getNowTitle as the
     * heading.
     */
    public static boolean hasLetterChapterFile(LetterChar letterChar) {
        return new File(StoragePaths.ENGINES_DIR + letterChar.getCurUrl().replaceAll("[\\\\/:*?\"<>|.]", "") + File.separator + chapterFileName(letterChar.getCurrent(), letterChar.getNowTitle()) + "data6").exists();
    }

    /**
     * The stored body of a chapter (the file without its title line and the blank line after
     * it), or null when no non-empty file is stored.
     */
    public static String readChapter(AkBookCharIt akBookCharIt) throws IOException {
        // Existence is checked first so that chapterFile below does not create an empty file for a
        // chapter that was never stored.
        if (!hasChapterFile(akBookCharIt)) {
            return null;
        }
        File file = chapterFile(akBookCharIt.getChapterId(), akBookCharIt.getCurrentIndex(), akBookCharIt.getDurChapterName());
        if (file.length() == 0) {
            return null;
        }
        // The whole file is read into one array, sized from its length narrowed to int.
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        }
        String text = new String(data, UTF8);
        // The first "\n\n" ends the heading written by saveChapter, and the trailing "\n\n" stays
        // in the result. For example, "Ch 1\n\nText\n\n" yields "Text\n\n". Without a separator,
        // the whole text is returned.
        int body = text.indexOf("\n\n");
        return body < 0 ? text : text.substring(body + 2);
    }

    /**
     * The static synchronized method and the inner block lock the same ChapterFiles.class monitor.
     * A null text returns before any file is created. FileWriter replaces any earlier content, and
     * write errors are only printed.
     */
    public static synchronized void saveChapter(String chapterId, int chapterIndex, String chapterHeading, String chapterText) {
        synchronized (ChapterFiles.class) {
            if (chapterText == null) {
                return;
            }
            File chapterFile = chapterFile(chapterId, chapterIndex, chapterHeading);
            try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(chapterFile))) {
                bufferedWriter.write(chapterHeading + "\n\n");
                bufferedWriter.write(chapterText);
                bufferedWriter.write("\n\n");
                bufferedWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
