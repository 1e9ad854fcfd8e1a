package upgrade;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Schema upgrade that keeps the rows of the given DAOs' tables: each table is copied to a
 * temporary table, the listener drops and re-creates all tables, and the columns that the old and
 * the new table share are copied back.
 */
public final class DbMigrator {

    public interface MigrationListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private DbMigrator() {
    }

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqLiteDatabase, MigrationListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqLiteDatabase);
        List<String> kept = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // A table not yet in the database has no rows to keep, so it gets no copy and is only
            // created by the listener.
            if (tableExists(db, table)) {
                // A copy left by an earlier run is removed first, since CREATE TABLE ... AS fails
                // if the name is taken.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
                kept.add(table);
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : kept) {
            // The old layout comes from the copy, because the original table has already been
            // replaced.
            List<String> old = columns(db, table + "_TEMP");
            List<String> into = new ArrayList<>();
            List<String> values = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                while (cursor.moveToNext()) {
                    String column = cursor.getString(cursor.getColumnIndex("name"));
                    String name = "\"" + column + "\"";
                    // For example, old (A, B) and new (A, C NOT NULL) give INSERT INTO t ("A","C")
                    // SELECT "A",0 FROM t_TEMP. B's values are lost, and a new nullable column
                    // gets its default.
                    if (old.contains(column)) {
                        into.add(name);
                        values.add(name);
                    } else if (cursor.getInt(cursor.getColumnIndex("notnull")) != 0) {
                        // A NOT NULL column the old table lacks (a primitive field added since)
                        // starts at 0, as the field does.
                        into.add(name);
                        values.add("0");
                    }
                }
            }
            // If no column is shared and none is NOT NULL, there is nothing to insert.
            if (!into.isEmpty()) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + String.join(",", into) + ") SELECT "
                        + String.join(",", values) + " FROM \"" + table + "_TEMP\"");
            }
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            // COUNT(*) returns exactly one row, so a count above 0 means the table exists.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                names.add(cursor.getString(nameIndex));
            }
        }
        return names;
    }
}
