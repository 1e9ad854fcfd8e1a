/*
 * Resolves on-disk paths of voice data files for the current reader setting. The constructor
 * ensures the directory exists, maps ReaderSettings.musicType to a key, and selectDoc sets docPath
 * and sayerPath from that key. Static helpers check whether two specific files are present.
 */
package app.tts;

import com.dravenex.kindle.application.DraveNex;

import app.kindle.reader.ReaderSettings;

import java.io.File;

public final class VoiceModelFiles {

    /**
     * This is computed once at class load from DraveNex.instance, which must already be set. The
     * path ends with a separator, so the has* checks append a file name directly.
     */
    public static final String dirPath = DraveNex.instance.getFilesDir().getAbsolutePath() + File.separator + "aksay" + File.separator;

    public String sayerPath;
    public String docPath;

    public final void selectDoc(String key) {

        String doc;

        // An unknown key falls back to simple_sayer.dat, so docPath and sayerPath then name the
        // same file.
        if ("SAY_DOC_1".equals(key))
            doc = "aksay_g.dat";
        else if ("SAY_DOC_2".equals(key))
            doc = "aksay_b.dat";
        else if ("SAY_DOC_3".equals(key))
            doc = "duxiaoyao.dat";
        else if ("SAY_DOC_4".equals(key))
            doc = "duxiaomeng.dat";
        else if ("SAY_DOC_5".equals(key))
            doc = "duxiaoqiao.dat";
        else if ("SAY_DOC_6".equals(key))
            doc = "duxiaoyue.dat";
        else if ("SAY_DOC_7".equals(key))
            doc = "duxiaolu.dat";
        else if ("SAY_DOC_8".equals(key))
            doc = "dubowen.dat";
        else if ("SAY_DOC_9".equals(key))
            doc = "high_duxiaojiao.dat";
        else
            doc = "simple_sayer.dat";

        // Only SAY_DOC_6 gets hk_sayer.dat as its sayer file; every other key uses
        // simple_sayer.dat.
        if ("SAY_DOC_6".equals(key))
            sayerPath = dirPath + File.separator + "hk_sayer.dat";
        else
            sayerPath = dirPath + File.separator + "simple_sayer.dat";

        docPath = dirPath + File.separator + doc;
    }

    public VoiceModelFiles() {

         File folder = new File(dirPath);

        if (!folder.exists()) {

            // The result of mkdirs is not checked, so a failure surfaces only when the files are
            // read or written.
            folder.mkdirs();
        }

        ReaderSettings config = ReaderSettings.getInstance();

        String key;

        // Values 1 to 8 map to SAY_DOC_2 through SAY_DOC_9, and anything else maps to SAY_DOC_1.
        // For example, musicType 5 gives SAY_DOC_6, which selects duxiaoyue.dat with hk_sayer.dat.
        switch (config.musicType) {

            case 1:
                key = "SAY_DOC_2";
                break;
            case 2:
                key = "SAY_DOC_3";
                break;
            case 3:
                key = "SAY_DOC_4";
                break;
            case 4:
                key = "SAY_DOC_5";
                break;
            case 5:
                key = "SAY_DOC_6";
                break;
            case 6:
                key = "SAY_DOC_7";
                break;
            case 7:
                key = "SAY_DOC_8";
                break;
            case 8:
                key = "SAY_DOC_9";
                break;
            default:
                key = "SAY_DOC_1";
                break;
        }
        selectDoc(key);
    }

    public static boolean hasSimpleSayer() {
        return new File(dirPath + "simple_sayer.dat").exists();
    }

    public static boolean hasAksayB() {
        return new File(dirPath + "aksay_b.dat").exists();
    }
}
