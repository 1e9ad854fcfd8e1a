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

    public static File chapterFile(String str, int i, String chapterHeading) {
        String path = StoragePaths.ENGINES_DIR + str.replaceAll("[\\\\/:*?\"<>|.]", "") + File.separator + chapterFileName(i, chapterHeading) + "data6";
        File file;
        // Locks on StoragePaths so that creating the directory and the file does not race with the
        // other static helpers there.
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
     * Returns false if the path is not an existing directory, or as soon as any entry fails to
     * delete. In that case the directory itself is left in place.
     */
    public static boolean deleteRecursively(String str) {
        String dir = !str.endsWith(File.separator) ? str + File.separator : str;
        File file = new File(dir);
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        File[] files = file.listFiles();
        boolean z = true;
        for (File childEntry : files) {
            if (childEntry.isFile()) {
                File entryFile = new File(childEntry.getAbsolutePath());
                // z becomes true only when a plain file existed and was actually deleted,
                // otherwise false.
                z = !entryFile.exists() || !entryFile.isFile() || !entryFile.delete() ? !z ? false : false : true;
                if (!z) {
                    break;
                }
            } else if (childEntry.isDirectory()) {
                z = deleteRecursively(childEntry.getAbsolutePath());
                if (!z) {
                    break;
                }
            }
        }
        if (!z) {
            return false;
        }
        if (file.delete()) {
            return true;
        }
        return false;
    }

    @SuppressLint({"DefaultLocale"})
    public static String chapterFileName(int i, String str) {
        // The index is zero-padded to five digits so that the names sort in chapter order. For
        // example, 7 and "Ch.1" give "00007-Ch1".
        return String.format("%05d-%s", Integer.valueOf(i), str.replaceAll("[\\\\/:*?\"<>|.]", ""));
    }

    /**
     * Returns null instead of an empty list when the id is null or empty. Results are ordered by
     * chapter index.
     */
    public static List<AkBookCharIt> queryChapters(String str) {
        return !TextUtils.isEmpty(str) ? AkSelfDb.getDaoSession().akBookCharItDao.queryBuilder().where(AkBookCharItDao.Properties.NovelId.eq(str)).orderAsc(AkBookCharItDao.Properties.CurrentIndex).build().list() : null;
    }

    public static boolean hasChapterFile(AkBookCharIt akBookCharIt) {
        // The id loses its reserved characters as in chapterFile, so both build the same path.
        return new File(StoragePaths.ENGINES_DIR + akBookCharIt.chapterId.replaceAll("[\\\\/:*?\"<>|.]", "") + File.separator + chapterFileName(akBookCharIt.getCurrentIndex(), akBookCharIt.getDurChapterName()) + "data6").exists();
    }

    public static boolean hasLetterChapterFile(LetterChar letterChar) {
        return new File(StoragePaths.ENGINES_DIR + letterChar.getCurUrl().replaceAll("[\\\\/:*?\"<>|.]", "") + File.separator + chapterFileName(letterChar.getCurrent(), letterChar.getNowTitle()) + "data6").exists();
    }

    /**
     * The stored body of a chapter (the file without its title line and the blank line after
     * it), or null when no non-empty file is stored.
     */
    public static String readChapter(AkBookCharIt akBookCharIt) throws IOException {
        if (!hasChapterFile(akBookCharIt)) {
            return null;
        }
        File file = chapterFile(akBookCharIt.getChapterId(), akBookCharIt.getCurrentIndex(), akBookCharIt.getDurChapterName());
        if (file.length() == 0) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        }
        String text = new String(data, UTF8);
        int body = text.indexOf("\n\n");
        return body < 0 ? text : text.substring(body + 2);
    }

    /**
     * Does nothing when the content is null. The file is overwritten with the title, a blank line,
     * the body and then a trailing blank line.
     */
    public static synchronized void saveChapter(String str, int i, String chapterHeading, String chapterText) {
        synchronized (ChapterFiles.class) {
            if (chapterText == null) {
                return;
            }
            File chapterFile = chapterFile(str, i, chapterHeading);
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
