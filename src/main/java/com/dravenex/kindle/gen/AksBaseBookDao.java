/*
 * Converts AksBaseBook objects to and from rows of the 28-column AKS_BASE_BOOK table for
 * greenDAO's AbstractDao. The base class uses bindValues for insert and update statements, and
 * readEntity and readKey to turn query cursors into objects. Property ordinals 0 to 27, the
 * createTable column list, bind indexes 1 to 28 and cursor offsets 0 to 27 follow one column
 * order. A column change therefore has to be made in six places: Properties, createTable, both
 * bindValues and both readEntity. Booleans are stored as 0 or 1 integers and strings as nullable
 * TEXT. The string novelId is the key, and the caller supplies it.
 */
package com.dravenex.kindle.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravenex.kindle.mvp.beans.AksBaseBook;

import database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AksBaseBook to table AKS_BASE_BOOK (the shelf, and the reading history in BookDb), keyed by the
 * string novelId. Only the stored fields are columns: categories, hashtag, pageview, count and
 * newestChapter come from the server and are not kept.
 */
public final class AksBaseBookDao extends AbstractDao<AksBaseBook, String> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "AKS_BASE_BOOK";

    /**
     * Properties of entity AksBaseBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag; readKey, getKey and hasKey all work on this column.
         */
        public final static Property NovelId = new Property(0, String.class, "novelId", true, "NOVEL_ID");
        public final static Property Author = new Property(1, String.class, "author", false, "AUTHOR");
        /**
         * Primitive long, so DATE is a NOT NULL column and is always bound; an unset field writes
         * its default 0.
         */
        public final static Property Date = new Property(2, long.class, "date", false, "DATE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property State = new Property(4, String.class, "state", false, "STATE");
        public final static Property Thumbnail = new Property(5, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        /**
         * Every boolean.class property is kept in an INTEGER NOT NULL column, written as 1 for
         * true and 0 for false.
         */
        public final static Property IsFinished = new Property(7, boolean.class, "isFinished", false, "IS_FINISHED");
        public final static Property Note = new Property(8, String.class, "note", false, "NOTE");
        public final static Property TotalChapterCount = new Property(9, int.class, "totalChapterCount", false, "TOTAL_CHAPTER_COUNT");
        /**
         * CurrChar and CurrPage are primitive ints, always written and read back without null
         * checks.
         */
        public final static Property CurrChar = new Property(10, int.class, "currChar", false, "CURR_CHAR");
        public final static Property CurrPage = new Property(11, int.class, "currPage", false, "CURR_PAGE");
        public final static Property Readed = new Property(12, boolean.class, "readed", false, "READED");
        /**
         * TopTime is a String, so it is stored as TEXT and any SQL ordering on it compares text,
         * not numbers.
         */
        public final static Property TopTime = new Property(13, String.class, "topTime", false, "TOP_TIME");
        public final static Property Checked = new Property(14, boolean.class, "checked", false, "CHECKED");
        public final static Property IsAdd = new Property(15, boolean.class, "isAdd", false, "IS_ADD");
        public final static Property RealSize = new Property(16, int.class, "realSize", false, "REAL_SIZE");
        public final static Property BookHasUpdate = new Property(17, boolean.class, "bookHasUpdate", false, "BOOK_HAS_UPDATE");
        /**
         * ReadTime is nullable TEXT, while ReadMills beside it is a NOT NULL long.
         */
        public final static Property ReadTime = new Property(18, String.class, "readTime", false, "READ_TIME");
        public final static Property ReadMills = new Property(19, long.class, "readMills", false, "READ_MILLS");
        public final static Property CurrChaName = new Property(20, String.class, "currChaName", false, "CURR_CHA_NAME");
        public final static Property LastChapter = new Property(21, String.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property IsBookNative = new Property(22, boolean.class, "isBookNative", false, "IS_BOOK_NATIVE");
        public final static Property IsBookTxt = new Property(23, boolean.class, "isBookTxt", false, "IS_BOOK_TXT");
        public final static Property IsBookLauch = new Property(24, boolean.class, "isBookLauch", false, "IS_BOOK_LAUCH");
        public final static Property ChapterUrl = new Property(25, String.class, "chapterUrl", false, "CHAPTER_URL");
        public final static Property Charset = new Property(26, String.class, "charset", false, "CHARSET");
        /**
         * Last ordinal, 27; a property added after it would take ordinal 28, bind index 29 and
         * cursor offset + 28.
         */
        public final static Property UpdateTimeLocal = new Property(27, long.class, "updateTimeLocal", false, "UPDATE_TIME_LOCAL");
    }

    public AksBaseBookDao(DaoConfig config) {
        super(config);
    }

    public AksBaseBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes a repeated creation a no-op; false makes it fail with an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOVEL_ID is TEXT PRIMARY KEY NOT NULL, so inserting a book with a null novelId fails and
        // inserting the same novelId twice violates the key. No other column carries a unique
        // rule; the NOT NULL columns here are exactly the primitive properties.
        db.execSQL("CREATE TABLE " + constraint + "\"AKS_BASE_BOOK\" (" +
                "\"NOVEL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: novelId
                "\"AUTHOR\" TEXT," + // 1: author
                "\"DATE\" INTEGER NOT NULL ," + // 2: date
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"STATE\" TEXT," + // 4: state
                "\"THUMBNAIL\" TEXT," + // 5: thumbnail
                "\"TITLE\" TEXT," + // 6: title
                "\"IS_FINISHED\" INTEGER NOT NULL ," + // 7: isFinished
                "\"NOTE\" TEXT," + // 8: note
                "\"TOTAL_CHAPTER_COUNT\" INTEGER NOT NULL ," + // 9: totalChapterCount
                "\"CURR_CHAR\" INTEGER NOT NULL ," + // 10: currChar
                "\"CURR_PAGE\" INTEGER NOT NULL ," + // 11: currPage
                "\"READED\" INTEGER NOT NULL ," + // 12: readed
                "\"TOP_TIME\" TEXT," + // 13: topTime
                "\"CHECKED\" INTEGER NOT NULL ," + // 14: checked
                "\"IS_ADD\" INTEGER NOT NULL ," + // 15: isAdd
                "\"REAL_SIZE\" INTEGER NOT NULL ," + // 16: realSize
                "\"BOOK_HAS_UPDATE\" INTEGER NOT NULL ," + // 17: bookHasUpdate
                "\"READ_TIME\" TEXT," + // 18: readTime
                "\"READ_MILLS\" INTEGER NOT NULL ," + // 19: readMills
                "\"CURR_CHA_NAME\" TEXT," + // 20: currChaName
                "\"LAST_CHAPTER\" TEXT," + // 21: lastChapter
                "\"IS_BOOK_NATIVE\" INTEGER NOT NULL ," + // 22: isBookNative
                "\"IS_BOOK_TXT\" INTEGER NOT NULL ," + // 23: isBookTxt
                "\"IS_BOOK_LAUCH\" INTEGER NOT NULL ," + // 24: isBookLauch
                "\"CHAPTER_URL\" TEXT," + // 25: chapterUrl
                "\"CHARSET\" TEXT," + // 26: charset
                "\"UPDATE_TIME_LOCAL\" INTEGER NOT NULL);"); // 27: updateTimeLocal
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AKS_BASE_BOOK\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AksBaseBook entity) {
        // The statement is reused, and each null string field below is skipped; clearing first
        // makes those skipped slots bind as NULL rather than keep the previous book's value.
        stmt.clearBindings();

        String novelId = entity.getNovelId();
        if (novelId != null) {
            // Bind indexes are the ordinal plus one: novelId (ordinal 0) binds at 1, title
            // (ordinal 6) at 7.
            stmt.bindString(1, novelId);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(2, author);
        }
        // date is primitive and bound every time, with no null branch.
        stmt.bindLong(3, entity.getDate());

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(6, thumbnail);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        // Booleans become 1L or 0L: isFinished true binds 1 at index 8.
        stmt.bindLong(8, entity.getIsFinished() ? 1L : 0L);

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(9, note);
        }
        // totalChapterCount, currChar and currPage (ordinals 9 to 11) bind at 10 to 12.
        stmt.bindLong(10, entity.getTotalChapterCount());
        stmt.bindLong(11, entity.getCurrChar());
        stmt.bindLong(12, entity.getCurrPage());
        // readed binds at 13 as 1 or 0, between the int block and the nullable topTime at 14.
        stmt.bindLong(13, entity.getReaded() ? 1L : 0L);

        String topTime = entity.getTopTime();
        if (topTime != null) {
            stmt.bindString(14, topTime);
        }
        // checked, isAdd and bookHasUpdate bind as 1 or 0 at 15, 16 and 18, with the int realSize
        // between them at 17.
        stmt.bindLong(15, entity.getChecked() ? 1L : 0L);
        stmt.bindLong(16, entity.getIsAdd() ? 1L : 0L);
        stmt.bindLong(17, entity.getRealSize());
        stmt.bindLong(18, entity.getBookHasUpdate() ? 1L : 0L);

        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(19, readTime);
        }
        // readMills (ordinal 19) binds at 20 and is always present.
        stmt.bindLong(20, entity.getReadMills());

        String currChaName = entity.getCurrChaName();
        if (currChaName != null) {
            stmt.bindString(21, currChaName);
        }

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(22, lastChapter);
        }
        // The three flags at ordinals 22 to 24 bind at 23 to 25 as 1 or 0.
        stmt.bindLong(23, entity.getIsBookNative() ? 1L : 0L);
        stmt.bindLong(24, entity.getIsBookTxt() ? 1L : 0L);
        stmt.bindLong(25, entity.getIsBookLauch() ? 1L : 0L);

        String chapterUrl = entity.getChapterUrl();
        if (chapterUrl != null) {
            stmt.bindString(26, chapterUrl);
        }

        String charset = entity.getCharset();
        if (charset != null) {
            stmt.bindString(27, charset);
        }
        // updateTimeLocal, the last column, binds at 28.
        stmt.bindLong(28, entity.getUpdateTimeLocal());
    }

    /**
     * Same binding for Android's SQLiteStatement; both overloads must keep identical indexes, or
     * the two statement kinds would write different columns.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AksBaseBook entity) {
        stmt.clearBindings();

        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(1, novelId);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(2, author);
        }
        stmt.bindLong(3, entity.getDate());

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(6, thumbnail);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        stmt.bindLong(8, entity.getIsFinished() ? 1L : 0L);

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(9, note);
        }
        stmt.bindLong(10, entity.getTotalChapterCount());
        stmt.bindLong(11, entity.getCurrChar());
        stmt.bindLong(12, entity.getCurrPage());
        stmt.bindLong(13, entity.getReaded() ? 1L : 0L);

        String topTime = entity.getTopTime();
        if (topTime != null) {
            stmt.bindString(14, topTime);
        }
        stmt.bindLong(15, entity.getChecked() ? 1L : 0L);
        stmt.bindLong(16, entity.getIsAdd() ? 1L : 0L);
        stmt.bindLong(17, entity.getRealSize());
        stmt.bindLong(18, entity.getBookHasUpdate() ? 1L : 0L);

        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(19, readTime);
        }
        stmt.bindLong(20, entity.getReadMills());

        String currChaName = entity.getCurrChaName();
        if (currChaName != null) {
            stmt.bindString(21, currChaName);
        }

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(22, lastChapter);
        }
        stmt.bindLong(23, entity.getIsBookNative() ? 1L : 0L);
        stmt.bindLong(24, entity.getIsBookTxt() ? 1L : 0L);
        stmt.bindLong(25, entity.getIsBookLauch() ? 1L : 0L);

        String chapterUrl = entity.getChapterUrl();
        if (chapterUrl != null) {
            stmt.bindString(26, chapterUrl);
        }

        String charset = entity.getCharset();
        if (charset != null) {
            stmt.bindString(27, charset);
        }
        stmt.bindLong(28, entity.getUpdateTimeLocal());
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The key is read from offset + 0, the first of this entity's columns in the cursor row;
        // NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public final AksBaseBook readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. Strings are null-checked so NULL becomes null. Booleans
        // are read with getShort(...) != 0, so 1 reads as true, 0 as false and any other non-zero
        // value also as true. The int and long columns are read directly.
        AksBaseBook entity = new AksBaseBook(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // novelId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // author
                cursor.getLong(offset + 2), // date
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // state
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbnail
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
                cursor.getShort(offset + 7) != 0, // isFinished
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // note
                cursor.getInt(offset + 9), // totalChapterCount
                cursor.getInt(offset + 10), // currChar
                cursor.getInt(offset + 11), // currPage
                cursor.getShort(offset + 12) != 0, // readed
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // topTime
                cursor.getShort(offset + 14) != 0, // checked
                cursor.getShort(offset + 15) != 0, // isAdd
                cursor.getInt(offset + 16), // realSize
                cursor.getShort(offset + 17) != 0, // bookHasUpdate
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // readTime
                cursor.getLong(offset + 19), // readMills
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // currChaName
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // lastChapter
                cursor.getShort(offset + 22) != 0, // isBookNative
                cursor.getShort(offset + 23) != 0, // isBookTxt
                cursor.getShort(offset + 24) != 0, // isBookLauch
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // chapterUrl
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // charset
                cursor.getLong(offset + 27) // updateTimeLocal
        );
        // The new object holds only what the table stores; fields without a column keep whatever
        // the constructor leaves them.
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, AksBaseBook entity, int offset) {
        // Refills an existing instance using the same offsets and conversions as the constructor
        // form above; change the two together.
        entity.setNovelId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAuthor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.getLong(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbnail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Boolean conversion is the same as in the constructor form: a stored 0 gives false, any
        // other value true.
        entity.setIsFinished(cursor.getShort(offset + 7) != 0);
        entity.setNote(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTotalChapterCount(cursor.getInt(offset + 9));
        entity.setCurrChar(cursor.getInt(offset + 10));
        entity.setCurrPage(cursor.getInt(offset + 11));
        entity.setReaded(cursor.getShort(offset + 12) != 0);
        entity.setTopTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setChecked(cursor.getShort(offset + 14) != 0);
        entity.setIsAdd(cursor.getShort(offset + 15) != 0);
        entity.setRealSize(cursor.getInt(offset + 16));
        entity.setBookHasUpdate(cursor.getShort(offset + 17) != 0);
        entity.setReadTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setReadMills(cursor.getLong(offset + 19));
        entity.setCurrChaName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLastChapter(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsBookNative(cursor.getShort(offset + 22) != 0);
        entity.setIsBookTxt(cursor.getShort(offset + 23) != 0);
        entity.setIsBookLauch(cursor.getShort(offset + 24) != 0);
        entity.setChapterUrl(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCharset(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Last offset, 27, matching bind index 28.
        entity.setUpdateTimeLocal(cursor.getLong(offset + 27));
    }

    @Override
    public final String updateKeyAfterInsert(AksBaseBook entity, long rowId) {
        // The SQLite rowId is ignored; the key stays the novelId already on the entity.
        return entity.getNovelId();
    }

    @Override
    public final String getKey(AksBaseBook entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getNovelId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(AksBaseBook entity) {
        // Requires a non-null entity; a null novelId counts as no key.
        return entity.getNovelId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells the base class that AksBaseBook instances may be updated and refreshed in place.
        return true;
    }

}
