package app.kindle.reader;

import com.dravenex.kindle.mylabor.AkSp;

public final class ReadRecords {

    /** Records the chapter last read of a shelf book; the shelf shows it as "chapter + 1 / total". */
    public static void saveChapter(int chapter, String novelId) {
        // The key is the novel id followed by the suffix; for example, id 42 gives "42RECORD_OF".
        AkSp.getAkSp().putInt(novelId + "RECORD_OF", chapter);
    }
}
