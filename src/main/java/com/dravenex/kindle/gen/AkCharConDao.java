/*
 * Converts AkCharCon objects to and from rows of the AK_CHAR_CON table for greenDAO's AbstractDao.
 * The base class calls bindValues to fill insert and update statements, and readEntity and readKey
 * to build objects from query cursors. One column order ties the class together: the Property
 * ordinals, the createTable column list, the 1-based bind indexes (ordinal plus one) and the
 * cursor offsets (ordinal plus the offset argument) must all agree. Adding or moving a column
 * therefore means changing each of them. The string chapterId is the key, so callers set it
 * themselves before inserting.
 */
package com.dravenex.kindle.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravenex.kindle.mvp.beans.AkCharCon;

import database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AkCharCon to table AK_CHAR_CON, keyed by the string chapterId; AkBookMa deletes a book's rows
 * by NovelId.
 */
public final class AkCharConDao extends AbstractDao<AkCharCon, String> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "AK_CHAR_CON";

    /**
     * Properties of entity AkCharCon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag; readKey and getKey depend on the key being the
         * first column.
         */
        public final static Property ChapterId = new Property(0, String.class, "chapterId", true, "CHAPTER_ID");
        public final static Property ChapterName = new Property(1, String.class, "chapterName", false, "CHAPTER_NAME");
        /**
         * Declared as the primitive int, so CHAPTER_NUMBER and CURRENT_INDEX are NOT NULL columns
         * that are always bound and read without a null check, unlike the String and Long columns.
         */
        public final static Property ChapterNumber = new Property(2, int.class, "chapterNumber", false, "CHAPTER_NUMBER");
        public final static Property CurrentIndex = new Property(3, int.class, "currentIndex", false, "CURRENT_INDEX");
        public final static Property NovelId = new Property(4, String.class, "novelId", false, "NOVEL_ID");
        /**
         * Boxed Long, so START and END may hold NULL and read back as null rather than 0.
         */
        public final static Property Start = new Property(5, Long.class, "start", false, "START");
        public final static Property End = new Property(6, Long.class, "end", false, "END");
    }

    public AkCharConDao(DaoConfig config) {
        super(config);
    }

    /**
     * Form that binds the DAO to a DaoSession; the single-argument constructor above passes only
     * the config.
     */
    public AkCharConDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false a second creation fails with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CHAPTER_ID is TEXT PRIMARY KEY NOT NULL, so a row whose chapterId is null cannot be
        // inserted, and a second insert with the same chapterId violates the key.
        db.execSQL("CREATE TABLE " + constraint + "\"AK_CHAR_CON\" (" +
                "\"CHAPTER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: chapterId
                "\"CHAPTER_NAME\" TEXT," + // 1: chapterName
                "\"CHAPTER_NUMBER\" INTEGER NOT NULL ," + // 2: chapterNumber
                "\"CURRENT_INDEX\" INTEGER NOT NULL ," + // 3: currentIndex
                "\"NOVEL_ID\" TEXT," + // 4: novelId
                "\"START\" INTEGER," + // 5: start
                "\"END\" INTEGER);"); // 6: end
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AK_CHAR_CON\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AkCharCon entity) {
        // Clearing is required because the statement is reused across entities and null fields are
        // skipped below: a skipped slot then binds as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            // Bind indexes are the Property ordinal plus one: chapterId (ordinal 0) binds at 1,
            // novelId (ordinal 4) at 5, end (ordinal 6) at 7.
            stmt.bindString(1, chapterId);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(2, chapterName);
        }
        // The two int fields are bound unconditionally; an unset field writes its default 0.
        stmt.bindLong(3, entity.getChapterNumber());
        stmt.bindLong(4, entity.getCurrentIndex());

        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(5, novelId);
        }

        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(6, start);
        }

        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(7, end);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's own SQLiteStatement; the two
     * bodies must be changed together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AkCharCon entity) {
        stmt.clearBindings();

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(1, chapterId);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(2, chapterName);
        }
        stmt.bindLong(3, entity.getChapterNumber());
        stmt.bindLong(4, entity.getCurrentIndex());

        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(5, novelId);
        }

        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(6, start);
        }

        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(7, end);
        }
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which can be non-zero
        // when a query puts other columns first; the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public final AkCharCon readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; nullable columns are tested with isNull first so NULL
        // becomes null, while the two int columns are read directly.
        AkCharCon entity = new AkCharCon(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chapterId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chapterName
                cursor.getInt(offset + 2), // chapterNumber
                cursor.getInt(offset + 3), // currentIndex
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // novelId
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // start
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // end
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, AkCharCon entity, int offset) {
        // Refills an existing instance from the same column positions as the constructor form
        // above, so both must change together.
        entity.setChapterId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapterName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterNumber(cursor.getInt(offset + 2));
        entity.setCurrentIndex(cursor.getInt(offset + 3));
        entity.setNovelId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStart(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEnd(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    public final String updateKeyAfterInsert(AkCharCon entity, long rowId) {
        // The rowId from SQLite is ignored: the key is the chapterId already on the entity, so
        // insertion never assigns one.
        return entity.getChapterId();
    }

    @Override
    public final String getKey(AkCharCon entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getChapterId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(AkCharCon entity) {
        // Unlike getKey this dereferences the entity, so it must not be null; an entity with a
        // null chapterId counts as having no key.
        return entity.getChapterId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells the base class that AkCharCon instances may be updated and refreshed in place.
        return true;
    }

}
