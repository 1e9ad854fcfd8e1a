/*
 * Maps OneChapter objects to rows of the SQLite table ONE_CHAPTER through the greenDAO library.
 * Rows are keyed by the chapter URL text, not by a numeric row id. The static createTable and
 * dropTable methods manage the schema. bindValues copies an entity's four fields into a statement,
 * and readEntity and readKey turn a cursor row back into an entity or a key. The column order in
 * createTable, the 1-based bind indexes, the 0-based cursor offsets and the ordinals in Properties
 * all follow chaUrl, chaPos, timeMillis, id, and must be changed together.
 */
package com.dravenex.kindle.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravenex.kindle.mvp.beans.OneChapter;

import database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public final class OneChapterDao extends AbstractDao<OneChapter, String> {

    /**
     * The same name is spelled out again inside the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "ONE_CHAPTER";

    public OneChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ONE_CHAPTER\" (" +
                "\"CHA_URL\" TEXT PRIMARY KEY NOT NULL ," +
                "\"CHA_POS\" INTEGER," +
                "\"TIME_MILLIS\" INTEGER," +
                "\"ID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ONE_CHAPTER\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, OneChapter entity) {
        // A statement may be reused across entities, so earlier bindings are cleared first; a null
        // field is then simply skipped and its column receives SQL NULL.
        stmt.clearBindings();

        String chaUrl = entity.getChaUrl();
        if (chaUrl != null) {
            stmt.bindString(1, chaUrl);
        }

        Integer chaPos = entity.getChaPos();
        if (chaPos != null) {
            // The boxed Integer is unboxed and widened to long, because SQLite integers are bound
            // as long.
            stmt.bindLong(2, chaPos);
        }

        Long timeMillis = entity.getTimeMillis();
        if (timeMillis != null) {
            stmt.bindLong(3, timeMillis);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
    }

    /**
     * Same binding as the SQLiteStatement variant above, for greenDAO's database-neutral statement
     * type; the two bodies must stay identical.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, OneChapter entity) {
        stmt.clearBindings();

        String chaUrl = entity.getChaUrl();
        if (chaUrl != null) {
            stmt.bindString(1, chaUrl);
        }

        Integer chaPos = entity.getChaPos();
        if (chaPos != null) {
            stmt.bindLong(2, chaPos);
        }

        Long timeMillis = entity.getTimeMillis();
        if (timeMillis != null) {
            stmt.bindLong(3, timeMillis);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns; offset shifts the read when those columns
        // start later in the cursor, e.g. offset 4 reads chaUrl from cursor column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public final OneChapter readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a stored NULL becomes a null field rather
        // than a number read from an empty column.
        OneChapter entity = new OneChapter(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chaUrl
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // chaPos
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // timeMillis
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, OneChapter entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructor call
        // above.
        entity.setChaUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChaPos(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTimeMillis(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(OneChapter entity, long rowId) {
        // The key is the chaUrl already set by the caller, so the SQLite rowId from the insert is
        // not used.
        return entity.getChaUrl();
    }

    /** @inheritdoc */
    @Override
    public final String getKey(OneChapter entity) {
        if (entity != null) {
            return entity.getChaUrl();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(OneChapter entity) {
        // Reads entity without a null check, so entity must be non-null; an entity whose chaUrl is
        // null counts as having no key.
        return entity.getChaUrl() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Allows greenDAO to issue updates for rows of this entity.
        return true;
    }

    /** Properties of entity OneChapter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key column; each ordinal equals the cursor
         * offset used for that field in readEntity.
         */
        public final static Property ChaUrl = new Property(0, String.class, "chaUrl", true, "CHA_URL");
        public final static Property ChaPos = new Property(1, Integer.class, "chaPos", false, "CHA_POS");
        public final static Property TimeMillis = new Property(2, Long.class, "timeMillis", false, "TIME_MILLIS");
        public final static Property Id = new Property(3, String.class, "id", false, "ID");
    }

}
