/*
 * Maps chapter list entries to a SQLite table keyed by the text chapter id, through greenDAO's
 * AbstractDao. Static methods create and drop the table. The bind methods write an entity into
 * statement parameters 1 to 8 in column order, and the read methods rebuild it from cursor columns
 * offset+0 to offset+7 in the same order. Two columns hold primitive ints and so are never NULL,
 * while the other non-key fields may be. Property ordinals, CREATE column order, bind indexes and
 * read offsets must stay in step.
 */
package com.dravenex.kindle.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravenex.kindle.mvp.beans.AkBookCharIt;

import database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AK_BOOK_CHAR_IT".
 */
public final class AkBookCharItDao extends AbstractDao<AkBookCharIt, String> {

    public static final String TABLENAME = "AK_BOOK_CHAR_IT";

    /**
     * Properties of entity AkBookCharIt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ChapterId = new Property(0, String.class, "chapterId", true, "CHAPTER_ID");
        public final static Property ChapterName = new Property(1, String.class, "chapterName", false, "CHAPTER_NAME");
        /**
         * currentIndex and chapterNumber use primitive int, so their columns are NOT NULL and are
         * bound and read with no null check.
         */
        public final static Property CurrentIndex = new Property(2, int.class, "currentIndex", false, "CURRENT_INDEX");
        public final static Property ChapterNumber = new Property(3, int.class, "chapterNumber", false, "CHAPTER_NUMBER");
        public final static Property NovelId = new Property(4, String.class, "novelId", false, "NOVEL_ID");
        public final static Property Num = new Property(5, String.class, "num", false, "NUM");
        /**
         * START and END are boxed Long, so each can be stored and read back as NULL.
         */
        public final static Property Start = new Property(6, Long.class, "start", false, "START");
        public final static Property End = new Property(7, Long.class, "end", false, "END");
    }

    public AkBookCharItDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is instead of the CREATE failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AK_BOOK_CHAR_IT\" (" +
                "\"CHAPTER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: chapterId
                "\"CHAPTER_NAME\" TEXT," + // 1: chapterName
                "\"CURRENT_INDEX\" INTEGER NOT NULL ," + // 2: currentIndex
                "\"CHAPTER_NUMBER\" INTEGER NOT NULL ," + // 3: chapterNumber
                "\"NOVEL_ID\" TEXT," + // 4: novelId
                "\"NUM\" TEXT," + // 5: num
                "\"START\" INTEGER," + // 6: start
                "\"END\" INTEGER);"); // 7: end
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AK_BOOK_CHAR_IT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AkBookCharIt entity) {
        // Bindings are cleared because the statement is reused; a null field skips its bind, so
        // its parameter is NULL rather than the previous entity's value.
        stmt.clearBindings();

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(1, chapterId);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(2, chapterName);
        }
        // The two int columns are bound every time, at indexes 3 and 4, one above their ordinals 2
        // and 3.
        stmt.bindLong(3, entity.getCurrentIndex());
        stmt.bindLong(4, entity.getChapterNumber());

        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(5, novelId);
        }

        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(6, num);
        }

        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(7, start);
        }

        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(8, end);
        }
    }

    /**
     * Mirrors the DatabaseStatement variant for the platform SQLiteStatement; both must change
     * together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AkBookCharIt entity) {
        stmt.clearBindings();

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(1, chapterId);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(2, chapterName);
        }
        stmt.bindLong(3, entity.getCurrentIndex());
        stmt.bindLong(4, entity.getChapterNumber());

        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(5, novelId);
        }

        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(6, num);
        }

        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(7, start);
        }

        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(8, end);
        }
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Reads the chapter id at offset + 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public final AkBookCharIt readEntity(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the row; argument order must
        // match the constructor and the column ordinals.
        AkBookCharIt entity = new AkBookCharIt(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chapterId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chapterName
                cursor.getInt(offset + 2), // currentIndex
                cursor.getInt(offset + 3), // chapterNumber
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // novelId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // num
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // start
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // end
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, AkBookCharIt entity, int offset) {
        // Fills an existing entity in place using the same column mapping as the constructor form.
        entity.setChapterId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapterName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrentIndex(cursor.getInt(offset + 2));
        entity.setChapterNumber(cursor.getInt(offset + 3));
        entity.setNovelId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStart(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setEnd(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(AkBookCharIt entity, long rowId) {
        // The chapter id already is the key, so the insert's row id is not used.
        return entity.getChapterId();
    }

    /** @inheritdoc */
    @Override
    public final String getKey(AkBookCharIt entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getChapterId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(AkBookCharIt entity) {
        // An entity with a null chapter id counts as having no key.
        return entity.getChapterId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets stored entities be updated by key.
        return true;
    }

}
