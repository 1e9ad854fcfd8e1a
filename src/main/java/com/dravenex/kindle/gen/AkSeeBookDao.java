/*
 * Maps AkSeeBook objects to rows of the AK_SEE_BOOK SQLite table through greenDAO's AbstractDao,
 * keyed by the text _id. The static createTable and dropTable build and remove the schema, whose
 * 36 columns follow the same order as the Properties ordinals 0 to 35. On writes, AbstractDao
 * passes a prepared statement to one of the two bindValues overloads, which fill parameters 1 to
 * 36 in that order. On reads, readKey and both readEntity methods take each column from cursor
 * offset plus ordinal. That shared ordering ties the schema, binders and readers together, so
 * adding, removing or moving a column means changing all of them at once.
 */
package com.dravenex.kindle.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravenex.kindle.mvp.beans.AkSeeBook;

import database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is String because the primary key column _ID is TEXT; getKey, hasKey, readKey and
 * updateKeyAfterInsert all work with that type.
 */
public final class AkSeeBookDao extends AbstractDao<AkSeeBook, String> {

    /**
     * Holds the same name as the literal quoted in createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "AK_SEE_BOOK";

    /**
     * 属性们
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the column's position after the cursor offset in readEntity and
         * is one less than its bind index. Only _id is flagged as the primary key.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        /**
         * Booleans like this one live in INTEGER columns as 1 or 0 and read back as true for any
         * non-zero value.
         */
        public final static Property Ok = new Property(1, boolean.class, "ok", false, "OK");
        public final static Property XsIntro = new Property(2, String.class, "xsIntro", false, "XS_INTRO");
        public final static Property TopTime = new Property(3, String.class, "topTime", false, "TOP_TIME");
        /**
         * CHECK is an SQL keyword; it works as a column name here because createTable wraps every
         * column name in double quotes.
         */
        public final static Property Check = new Property(4, boolean.class, "check", false, "CHECK");
        public final static Property XsName = new Property(5, String.class, "xsName", false, "XS_NAME");
        public final static Property LastChapter = new Property(6, String.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property XsAuthor = new Property(7, String.class, "xsAuthor", false, "XS_AUTHOR");
        public final static Property XsCover = new Property(8, String.class, "xsCover", false, "XS_COVER");
        public final static Property ReadTime = new Property(9, String.class, "readTime", false, "READ_TIME");
        public final static Property ReadMills = new Property(10, long.class, "readMills", false, "READ_MILLS");
        public final static Property UpdateTime = new Property(11, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property FirstTime = new Property(12, String.class, "firstTime", false, "FIRST_TIME");
        public final static Property Words = new Property(13, int.class, "words", false, "WORDS");
        public final static Property ReadChapter = new Property(14, int.class, "readChapter", false, "READ_CHAPTER");
        public final static Property CurrChar = new Property(15, int.class, "currChar", false, "CURR_CHAR");
        public final static Property CurrPage = new Property(16, int.class, "currPage", false, "CURR_PAGE");
        public final static Property CurrChaName = new Property(17, String.class, "currChaName", false, "CURR_CHA_NAME");
        public final static Property BookHasUpdate = new Property(18, boolean.class, "bookHasUpdate", false, "BOOK_HAS_UPDATE");
        public final static Property Readed = new Property(19, boolean.class, "readed", false, "READED");
        public final static Property RealSize = new Property(20, int.class, "realSize", false, "REAL_SIZE");
        public final static Property ChapterSum = new Property(21, int.class, "chapterSum", false, "CHAPTER_SUM");
        public final static Property ClearCacheFlag = new Property(22, boolean.class, "clearCacheFlag", false, "CLEAR_CACHE_FLAG");
        public final static Property SubCate = new Property(23, String.class, "subCate", false, "SUB_CATE");
        public final static Property IsEnd = new Property(24, int.class, "isEnd", false, "IS_END");
        /**
         * The field is a float but its column is REAL. bindValues widens it to double and
         * readEntity narrows it back with getFloat, so a value written from the float field reads
         * back unchanged.
         */
        public final static Property XsScore = new Property(25, float.class, "xsScore", false, "XS_SCORE");
        public final static Property PlayView = new Property(26, int.class, "playView", false, "PLAY_VIEW");
        public final static Property ChapterLast = new Property(27, String.class, "chapterLast", false, "CHAPTER_LAST");
        public final static Property ChapterNum = new Property(28, int.class, "chapterNum", false, "CHAPTER_NUM");
        public final static Property Sex = new Property(29, int.class, "sex", false, "SEX");
        public final static Property ChapterUrl = new Property(30, String.class, "chapterUrl", false, "CHAPTER_URL");
        public final static Property Charset = new Property(31, String.class, "charset", false, "CHARSET");
        public final static Property IsBookNative = new Property(32, boolean.class, "isBookNative", false, "IS_BOOK_NATIVE");
        public final static Property IsBookTxt = new Property(33, boolean.class, "isBookTxt", false, "IS_BOOK_TXT");
        public final static Property UpdateTimeLocal = new Property(34, long.class, "updateTimeLocal", false, "UPDATE_TIME_LOCAL");
        /**
         * This is the last property: ordinal 35 is bound at parameter 36 and read from offset +
         * 35.
         */
        public final static Property IsBookLauch = new Property(35, boolean.class, "isBookLauch", false, "IS_BOOK_LAUCH");

    }


    /**
     * The DaoConfig passed in supplies the table metadata that AbstractDao relies on for its
     * generic queries and statements.
     */
    public AkSeeBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "AK_SEE_BOOK", so
        // running it against an existing table does nothing; with false the same call fails if the
        // table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals and the bind and read indexes.
        // Primitive fields get NOT NULL columns because the Java side can never supply null for
        // them, while String fields get nullable TEXT columns.
        db.execSQL("CREATE TABLE " + constraint + "\"AK_SEE_BOOK\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"OK\" INTEGER NOT NULL ," + // 1: ok
                "\"XS_INTRO\" TEXT," + // 2: xsIntro
                "\"TOP_TIME\" TEXT," + // 3: topTime
                "\"CHECK\" INTEGER NOT NULL ," + // 4: check
                "\"XS_NAME\" TEXT," + // 5: xsName
                "\"LAST_CHAPTER\" TEXT," + // 6: lastChapter
                "\"XS_AUTHOR\" TEXT," + // 7: xsAuthor
                "\"XS_COVER\" TEXT," + // 8: xsCover
                "\"READ_TIME\" TEXT," + // 9: readTime
                "\"READ_MILLS\" INTEGER NOT NULL ," + // 10: readMills
                "\"UPDATE_TIME\" TEXT," + // 11: updateTime
                "\"FIRST_TIME\" TEXT," + // 12: firstTime
                "\"WORDS\" INTEGER NOT NULL ," + // 13: words
                "\"READ_CHAPTER\" INTEGER NOT NULL ," + // 14: readChapter
                "\"CURR_CHAR\" INTEGER NOT NULL ," + // 15: currChar
                "\"CURR_PAGE\" INTEGER NOT NULL ," + // 16: currPage
                "\"CURR_CHA_NAME\" TEXT," + // 17: currChaName
                "\"BOOK_HAS_UPDATE\" INTEGER NOT NULL ," + // 18: bookHasUpdate
                "\"READED\" INTEGER NOT NULL ," + // 19: readed
                "\"REAL_SIZE\" INTEGER NOT NULL ," + // 20: realSize
                "\"CHAPTER_SUM\" INTEGER NOT NULL ," + // 21: chapterSum
                "\"CLEAR_CACHE_FLAG\" INTEGER NOT NULL ," + // 22: clearCacheFlag
                "\"SUB_CATE\" TEXT," + // 23: subCate
                "\"IS_END\" INTEGER NOT NULL ," + // 24: isEnd
                "\"XS_SCORE\" REAL NOT NULL ," + // 25: xsScore
                "\"PLAY_VIEW\" INTEGER NOT NULL ," + // 26: playView
                "\"CHAPTER_LAST\" TEXT," + // 27: chapterLast
                "\"CHAPTER_NUM\" INTEGER NOT NULL ," + // 28: chapterNum
                "\"SEX\" INTEGER NOT NULL ," + // 29: sex
                "\"CHAPTER_URL\" TEXT," + // 30: chapterUrl
                "\"CHARSET\" TEXT," + // 31: charset
                "\"IS_BOOK_NATIVE\" INTEGER NOT NULL ," + // 32: isBookNative
                "\"IS_BOOK_TXT\" INTEGER NOT NULL ," + // 33: isBookTxt
                "\"UPDATE_TIME_LOCAL\" INTEGER NOT NULL ," + // 34: updateTimeLocal
                "\"IS_BOOK_LAUCH\" INTEGER NOT NULL );"); // 35: isBookLauch
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // dropTable(db, true) builds DROP TABLE IF EXISTS "AK_SEE_BOOK", which succeeds when the
        // table is absent; with false, a missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AK_SEE_BOOK\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Parameter n holds the column with
     * ordinal n - 1 because SQLite parameter binding is 1-based. This overload serves greenDAO's
     * DatabaseStatement wrapper and must stay identical to the SQLiteStatement overload below.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, AkSeeBook entity) {
        // Statements are reused across entities, and String fields are bound only when non-null.
        // Without this reset, a null field would silently keep the previous entity's value; for
        // example, an xsIntro of "a" followed by null would write "a" again. After clearing, every
        // skipped parameter is NULL.
        stmt.clearBindings();

        String _id = entity.get_id();
        // A null id leaves parameter 1 as NULL, which the NOT NULL primary key rejects on insert.
        if (_id != null) {
            stmt.bindString(1, _id);
        }
        // true becomes 1 and false becomes 0, matching the != 0 test used when reading.
        stmt.bindLong(2, entity.getOk() ? 1L : 0L);

        String xsIntro = entity.getXsIntro();
        if (xsIntro != null) {
            stmt.bindString(3, xsIntro);
        }

        String topTime = entity.getTopTime();
        if (topTime != null) {
            stmt.bindString(4, topTime);
        }
        stmt.bindLong(5, entity.getCheck() ? 1L : 0L);

        String xsName = entity.getXsName();
        if (xsName != null) {
            stmt.bindString(6, xsName);
        }

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(7, lastChapter);
        }

        String xsAuthor = entity.getXsAuthor();
        if (xsAuthor != null) {
            stmt.bindString(8, xsAuthor);
        }

        String xsCover = entity.getXsCover();
        if (xsCover != null) {
            stmt.bindString(9, xsCover);
        }

        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(10, readTime);
        }
        // long values are bound directly. The int getters below are widened to long by bindLong,
        // so words = 1200 is stored as 1200 with nothing lost.
        stmt.bindLong(11, entity.getReadMills());

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(12, updateTime);
        }

        String firstTime = entity.getFirstTime();
        if (firstTime != null) {
            stmt.bindString(13, firstTime);
        }
        stmt.bindLong(14, entity.getWords());
        stmt.bindLong(15, entity.getReadChapter());
        stmt.bindLong(16, entity.getCurrChar());
        stmt.bindLong(17, entity.getCurrPage());

        String currChaName = entity.getCurrChaName();
        if (currChaName != null) {
            stmt.bindString(18, currChaName);
        }
        stmt.bindLong(19, entity.getBookHasUpdate() ? 1L : 0L);
        stmt.bindLong(20, entity.getReaded() ? 1L : 0L);
        stmt.bindLong(21, entity.getRealSize());
        stmt.bindLong(22, entity.getChapterSum());
        stmt.bindLong(23, entity.getClearCacheFlag() ? 1L : 0L);

        String subCate = entity.getSubCate();
        if (subCate != null) {
            stmt.bindString(24, subCate);
        }
        stmt.bindLong(25, entity.getIsEnd());
        // The float score is widened to double to fill the REAL column.
        stmt.bindDouble(26, entity.getXsScore());
        stmt.bindLong(27, entity.getPlayView());

        String chapterLast = entity.getChapterLast();
        if (chapterLast != null) {
            stmt.bindString(28, chapterLast);
        }
        stmt.bindLong(29, entity.getChapterNum());
        stmt.bindLong(30, entity.getSex());

        String chapterUrl = entity.getChapterUrl();
        if (chapterUrl != null) {
            stmt.bindString(31, chapterUrl);
        }

        String charset = entity.getCharset();
        if (charset != null) {
            stmt.bindString(32, charset);
        }
        stmt.bindLong(33, entity.getIsBookNative() ? 1L : 0L);
        stmt.bindLong(34, entity.getIsBookTxt() ? 1L : 0L);
        stmt.bindLong(35, entity.getUpdateTimeLocal());
        // Parameter 36 is the last column, isBookLauch at ordinal 35; the count of bound
        // parameters must equal the table's 36 columns.
        stmt.bindLong(36, entity.getIsBookLauch() ? 1L : 0L);
    }

    /**
     * Applies the same bindings to a raw Android SQLiteStatement. Any change to one overload has
     * to be repeated in the other, or the two write paths will store different rows for the same
     * entity.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AkSeeBook entity) {
        // Cleared for the same reason as in the DatabaseStatement overload, so null strings become
        // NULL instead of leftovers.
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
        stmt.bindLong(2, entity.getOk() ? 1L : 0L);

        String xsIntro = entity.getXsIntro();
        if (xsIntro != null) {
            stmt.bindString(3, xsIntro);
        }

        String topTime = entity.getTopTime();
        if (topTime != null) {
            stmt.bindString(4, topTime);
        }
        stmt.bindLong(5, entity.getCheck() ? 1L : 0L);

        String xsName = entity.getXsName();
        if (xsName != null) {
            stmt.bindString(6, xsName);
        }

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(7, lastChapter);
        }

        String xsAuthor = entity.getXsAuthor();
        if (xsAuthor != null) {
            stmt.bindString(8, xsAuthor);
        }

        String xsCover = entity.getXsCover();
        if (xsCover != null) {
            stmt.bindString(9, xsCover);
        }

        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(10, readTime);
        }
        stmt.bindLong(11, entity.getReadMills());

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(12, updateTime);
        }

        String firstTime = entity.getFirstTime();
        if (firstTime != null) {
            stmt.bindString(13, firstTime);
        }
        stmt.bindLong(14, entity.getWords());
        stmt.bindLong(15, entity.getReadChapter());
        stmt.bindLong(16, entity.getCurrChar());
        stmt.bindLong(17, entity.getCurrPage());

        String currChaName = entity.getCurrChaName();
        if (currChaName != null) {
            stmt.bindString(18, currChaName);
        }
        stmt.bindLong(19, entity.getBookHasUpdate() ? 1L : 0L);
        stmt.bindLong(20, entity.getReaded() ? 1L : 0L);
        stmt.bindLong(21, entity.getRealSize());
        stmt.bindLong(22, entity.getChapterSum());
        stmt.bindLong(23, entity.getClearCacheFlag() ? 1L : 0L);

        String subCate = entity.getSubCate();
        if (subCate != null) {
            stmt.bindString(24, subCate);
        }
        stmt.bindLong(25, entity.getIsEnd());
        stmt.bindDouble(26, entity.getXsScore());
        stmt.bindLong(27, entity.getPlayView());

        String chapterLast = entity.getChapterLast();
        if (chapterLast != null) {
            stmt.bindString(28, chapterLast);
        }
        stmt.bindLong(29, entity.getChapterNum());
        stmt.bindLong(30, entity.getSex());

        String chapterUrl = entity.getChapterUrl();
        if (chapterUrl != null) {
            stmt.bindString(31, chapterUrl);
        }

        String charset = entity.getCharset();
        if (charset != null) {
            stmt.bindString(32, charset);
        }
        stmt.bindLong(33, entity.getIsBookNative() ? 1L : 0L);
        stmt.bindLong(34, entity.getIsBookTxt() ? 1L : 0L);
        stmt.bindLong(35, entity.getUpdateTimeLocal());
        stmt.bindLong(36, entity.getIsBookLauch() ? 1L : 0L);
    }

    /**
     * Reads the primary key from the first column at offset and returns null for a NULL cell.
     */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final AkSeeBook readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset + 35 and passes them to the
        // constructor in ordinal order; offset lets the entity's columns start anywhere in the
        // cursor row. Text columns go through isNull so a NULL becomes null, booleans come back as
        // getShort != 0, and numbers use the getter matching the field's width.
        AkSeeBook entity = new AkSeeBook( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
                cursor.getShort(offset + 1) != 0, // ok
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // xsIntro
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // topTime
                cursor.getShort(offset + 4) != 0, // check
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // xsName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastChapter
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // xsAuthor
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // xsCover
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // readTime
                cursor.getLong(offset + 10), // readMills
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updateTime
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // firstTime
                cursor.getInt(offset + 13), // words
                cursor.getInt(offset + 14), // readChapter
                cursor.getInt(offset + 15), // currChar
                cursor.getInt(offset + 16), // currPage
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // currChaName
                cursor.getShort(offset + 18) != 0, // bookHasUpdate
                cursor.getShort(offset + 19) != 0, // readed
                cursor.getInt(offset + 20), // realSize
                cursor.getInt(offset + 21), // chapterSum
                cursor.getShort(offset + 22) != 0, // clearCacheFlag
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // subCate
                cursor.getInt(offset + 24), // isEnd
                cursor.getFloat(offset + 25), // xsScore
                cursor.getInt(offset + 26), // playView
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // chapterLast
                cursor.getInt(offset + 28), // chapterNum
                cursor.getInt(offset + 29), // sex
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // chapterUrl
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // charset
                cursor.getShort(offset + 32) != 0, // isBookNative
                cursor.getShort(offset + 33) != 0, // isBookTxt
                cursor.getLong(offset + 34), // updateTimeLocal
                cursor.getShort(offset + 35) != 0 // isBookLauch
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the same columns the other readEntity
     * uses, so an object already in memory can be refreshed in place. Each index-to-setter pair
     * must match the constructor arguments above.
     */
    @Override
    public final void readEntity(Cursor cursor, AkSeeBook entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOk(cursor.getShort(offset + 1) != 0);
        entity.setXsIntro(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTopTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCheck(cursor.getShort(offset + 4) != 0);
        entity.setXsName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastChapter(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setXsAuthor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setXsCover(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReadTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReadMills(cursor.getLong(offset + 10));
        entity.setUpdateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFirstTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWords(cursor.getInt(offset + 13));
        entity.setReadChapter(cursor.getInt(offset + 14));
        entity.setCurrChar(cursor.getInt(offset + 15));
        entity.setCurrPage(cursor.getInt(offset + 16));
        entity.setCurrChaName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBookHasUpdate(cursor.getShort(offset + 18) != 0);
        entity.setReaded(cursor.getShort(offset + 19) != 0);
        entity.setRealSize(cursor.getInt(offset + 20));
        entity.setChapterSum(cursor.getInt(offset + 21));
        entity.setClearCacheFlag(cursor.getShort(offset + 22) != 0);
        entity.setSubCate(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsEnd(cursor.getInt(offset + 24));
        entity.setXsScore(cursor.getFloat(offset + 25));
        entity.setPlayView(cursor.getInt(offset + 26));
        entity.setChapterLast(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setChapterNum(cursor.getInt(offset + 28));
        entity.setSex(cursor.getInt(offset + 29));
        entity.setChapterUrl(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCharset(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIsBookNative(cursor.getShort(offset + 32) != 0);
        entity.setIsBookTxt(cursor.getShort(offset + 33) != 0);
        entity.setUpdateTimeLocal(cursor.getLong(offset + 34));
        // Reading ends at offset + 35, so the cursor needs at least 36 columns starting at offset.
        entity.setIsBookLauch(cursor.getShort(offset + 35) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final String updateKeyAfterInsert(AkSeeBook entity, long rowId) {
        // The rowId from the insert is ignored because the key is the text _id the caller already
        // set, not SQLite's row id. The entity is left as it is and its own id is returned.
        return entity.get_id();
    }

    /**
     * @inheritdoc
     */
    @Override
    public final String getKey(AkSeeBook entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean hasKey(AkSeeBook entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument. An entity
        // counts as keyed only when its id is non-null.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports that entities can be modified after insert, which lets AbstractDao pass them to
        // updateKeyAfterInsert; here that call returns the existing id.
        return true;
    }

}
