/*
 * Maps chapter records to a SQLite table keyed by the text chapter id, through greenDAO's
 * AbstractDao. Static methods create and drop the table. The bind methods write an entity's fields
 * into statement parameters 1 to 7 in column order, and the read methods rebuild an entity from
 * cursor columns offset+0 to offset+6 in the same order. Keeping the Properties ordinals, the
 * CREATE column list, the bind indexes and the read offsets in step is what makes the mapping
 * work.
 */
package com.dravenex.kindle.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravenex.kindle.mvp.beans.AkBookCharCon;

import database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public final class AkBookCharConDao extends AbstractDao<AkBookCharCon, String> {

    public static final String TABLENAME = "AK_BOOK_CHAR_CON";

    /**
     * Properties of entity AkBookCharCon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives column ordinal, Java type, field name, whether it is the primary
         * key, and column name; ordinal n is read at offset + n and bound at index n + 1.
         */
        public final static Property ChapterId = new Property(0, String.class, "chapterId", true, "CHAPTER_ID");
        public final static Property ChaPos = new Property(1, Integer.class, "chaPos", false, "CHA_POS");
        public final static Property TimeMillis = new Property(2, Long.class, "timeMillis", false, "TIME_MILLIS");
        public final static Property NovelId = new Property(3, String.class, "novelId", false, "NOVEL_ID");
        public final static Property ChapterName = new Property(4, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        /**
         * Declared with primitive long, so LAST_UPDATED_AT is NOT NULL and is bound and read
         * without the null checks the boxed columns get.
         */
        public final static Property LastUpdatedAt = new Property(6, long.class, "lastUpdatedAt", false, "LAST_UPDATED_AT");
    }

    public AkBookCharConDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AK_BOOK_CHAR_CON\" (" +
                "\"CHAPTER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: chapterId
                "\"CHA_POS\" INTEGER," + // 1: chaPos
                "\"TIME_MILLIS\" INTEGER," + // 2: timeMillis
                "\"NOVEL_ID\" TEXT," + // 3: novelId
                "\"CHAPTER_NAME\" TEXT," + // 4: chapterName
                "\"CONTENT\" TEXT," + // 5: content
                "\"LAST_UPDATED_AT\" INTEGER NOT NULL );"); // 6: lastUpdatedAt
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AK_BOOK_CHAR_CON\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AkBookCharCon entity) {
        // Bindings are cleared first because the statement is reused; a null field then skips its
        // bind and the parameter stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            // Parameter indexes are 1-based, so column 0 (CHAPTER_ID) binds at 1 and
            // LAST_UPDATED_AT, column 6, at 7.
            stmt.bindString(1, chapterId);
        }

        Integer chaPos = entity.getChaPos();
        if (chaPos != null) {
            stmt.bindLong(2, chaPos);
        }

        Long timeMillis = entity.getTimeMillis();
        if (timeMillis != null) {
            stmt.bindLong(3, timeMillis);
        }

        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(4, novelId);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(5, chapterName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        // Bound with no null check, matching the NOT NULL column.
        stmt.bindLong(7, entity.getLastUpdatedAt());
    }

    /**
     * Same bindings as the DatabaseStatement variant, for the platform SQLiteStatement; the two
     * must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AkBookCharCon entity) {
        stmt.clearBindings();

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(1, chapterId);
        }

        Integer chaPos = entity.getChaPos();
        if (chaPos != null) {
            stmt.bindLong(2, chaPos);
        }

        Long timeMillis = entity.getTimeMillis();
        if (timeMillis != null) {
            stmt.bindLong(3, timeMillis);
        }

        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(4, novelId);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(5, chapterName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getLastUpdatedAt());
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, at offset + 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public final AkBookCharCon readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the arguments follow
        // constructor order, which must match the column ordinals.
        AkBookCharCon entity = new AkBookCharCon(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chapterId
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // chaPos
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // timeMillis
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // novelId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapterName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
                cursor.getLong(offset + 6) // lastUpdatedAt
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, AkBookCharCon entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor form.
        entity.setChapterId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChaPos(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTimeMillis(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setNovelId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapterName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastUpdatedAt(cursor.getLong(offset + 6));
    }

    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(AkBookCharCon entity, long rowId) {
        // The key is the entity's own chapter id, so the SQLite row id from the insert goes
        // unused.
        return entity.getChapterId();
    }

    /** @inheritdoc */
    @Override
    public final String getKey(AkBookCharCon entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getChapterId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(AkBookCharCon entity) {
        // An entity whose chapter id is null counts as having no key.
        return entity.getChapterId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets stored entities be updated by key.
        return true;
    }

}
