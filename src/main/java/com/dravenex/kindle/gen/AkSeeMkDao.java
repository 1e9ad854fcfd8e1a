/*
 * Converts AkSeeMk bookmark objects to and from rows of AK_SEE_MK for greenDAO's AbstractDao.
 * bindValues fills insert and update statements; readEntity and readKey rebuild objects from
 * cursor rows. The Property ordinals, the createTable column list, the 1-based bind indexes and
 * the cursor offsets all follow one column order and must be changed together. The key is a
 * nullable Long, so a bookmark inserted without an id receives the row id SQLite assigns, which
 * updateKeyAfterInsert copies back onto the object.
 */
package com.dravenex.kindle.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravenex.kindle.mvp.beans.AkSeeMk;

import database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps the bookmark AkSeeMk to table AK_SEE_MK, keyed by id (the creation time in milliseconds).
 * AkBookMa looks bookmarks up by BookName in ChapterIndex order.
 */
public final class AkSeeMkDao extends AbstractDao<AkSeeMk, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "AK_SEE_MK";

    /**
     * Properties of entity AkSeeMk.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Boxed Long key at ordinal 0, allowed to be null before the row is stored.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property ChapterName = new Property(2, String.class, "chapterName", false, "CHAPTER_NAME");
        /**
         * ChapterIndex and PageIndex are primitive ints, so their columns are NOT NULL and they
         * are always bound and read without null checks.
         */
        public final static Property ChapterIndex = new Property(3, int.class, "chapterIndex", false, "CHAPTER_INDEX");
        public final static Property PageIndex = new Property(4, int.class, "pageIndex", false, "PAGE_INDEX");
        public final static Property BookContent = new Property(5, String.class, "bookContent", false, "BOOK_CONTENT");
    }

    public AkSeeMkDao(DaoConfig config) {
        super(config);
    }

    public AkSeeMkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns a repeated creation into a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is declared INTEGER PRIMARY KEY, which in SQLite makes it the table's row id:
        // inserting NULL there lets SQLite pick a value, and inserting an id that already exists
        // violates the key.
        db.execSQL("CREATE TABLE " + constraint + "\"AK_SEE_MK\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BOOK_NAME\" TEXT," + // 1: bookName
                "\"CHAPTER_NAME\" TEXT," + // 2: chapterName
                "\"CHAPTER_INDEX\" INTEGER NOT NULL ," + // 3: chapterIndex
                "\"PAGE_INDEX\" INTEGER NOT NULL ," + // 4: pageIndex
                "\"BOOK_CONTENT\" TEXT);"); // 5: bookContent
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AK_SEE_MK\"";
        // With ifExists false, dropping a missing table raises an SQL error.
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AkSeeMk entity) {
        // Clearing matters because null fields skip their bind below; without it a reused
        // statement would carry the previous bookmark's value in that slot.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Binding the id only when it is set lets a null id reach SQLite as NULL, so the
            // database assigns the row id.
            stmt.bindLong(1, id);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(3, chapterName);
        }
        // Bind index is the ordinal plus one: chapterIndex (ordinal 3) binds at 4, pageIndex
        // (ordinal 4) at 5.
        stmt.bindLong(4, entity.getChapterIndex());
        stmt.bindLong(5, entity.getPageIndex());

        String bookContent = entity.getBookContent();
        if (bookContent != null) {
            stmt.bindString(6, bookContent);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement; keep both overloads in step with each other and
     * with createTable.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AkSeeMk entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(3, chapterName);
        }
        stmt.bindLong(4, entity.getChapterIndex());
        stmt.bindLong(5, entity.getPageIndex());

        String bookContent = entity.getBookContent();
        if (bookContent != null) {
            stmt.bindString(6, bookContent);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, which begin at offset in the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final AkSeeMk readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; nullable columns are null-checked first, the
        // two int columns are read as they are.
        AkSeeMk entity = new AkSeeMk(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapterName
                cursor.getInt(offset + 3), // chapterIndex
                cursor.getInt(offset + 4), // pageIndex
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // bookContent
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, AkSeeMk entity, int offset) {
        // Refills an existing instance using the same column positions as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterIndex(cursor.getInt(offset + 3));
        entity.setPageIndex(cursor.getInt(offset + 4));
        entity.setBookContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(AkSeeMk entity, long rowId) {
        // Example: a bookmark inserted with a null id that SQLite stores as row 42 leaves the
        // entity with id 42 and returns 42. If an id was already set, SQLite uses it as the row
        // id, so the value stays the same.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final Long getKey(AkSeeMk entity) {
        // A null entity returns null rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(AkSeeMk entity) {
        // Requires a non-null entity; a null id means the bookmark has no key yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells the base class that AkSeeMk instances may be updated and refreshed in place.
        return true;
    }

}
