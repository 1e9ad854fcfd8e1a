/*
 * Opens the "akself" SQLite database once per process through greenDAO and exposes its DaoSession.
 * The first getDaoSession call creates the singleton, which needs DraveNex.instance to be set and
 * opens the writable database on the calling thread. On a schema version change, AkSelfOpen hands
 * the upgrade to DbMigrator with callbacks that create all generated tables and drop the seven
 * entity tables listed. BookDb uses the same table set in a separate file.
 */
package com.dravenex.kindle.mylabor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.gen.AkBookCharConDao;
import com.dravenex.kindle.gen.AkBookCharItDao;
import com.dravenex.kindle.gen.AkCharConDao;
import com.dravenex.kindle.gen.AkSeeBookDao;
import com.dravenex.kindle.gen.AkSeeMkDao;
import com.dravenex.kindle.gen.AksBaseBookDao;
import com.dravenex.kindle.gen.OneChapterDao;

import database.DaoMaster;
import database.DaoMaster.DevOpenHelper;
import database.DaoSession;

import java.util.Locale;

import upgrade.DbMigrator;

import org.greenrobot.greendao.database.Database;

public class AkSelfDb {
  private static volatile AkSelfDb akselfDb;

  private static final String AKSELF_DB = "akself";
  private DaoSession session;
  private SQLiteDatabase database;

  /**
   * Double-checked lazy init on a volatile field, like AkSp.
   */
  private static AkSelfDb getAkselfDb() {
    if (akselfDb == null) {
      synchronized (AkSelfDb.class) {
        if (akselfDb == null) {
          akselfDb = new AkSelfDb();
        }
      }
    }
    return akselfDb;
  }

  private AkSelfDb() {
    DevOpenHelper openHelper = new AkSelfOpen(DraveNex.instance, AKSELF_DB, null);
    database = openHelper.getWritableDatabase();
    // setLocale picks the collation used by LOCALIZED comparisons in this database.
    database.setLocale(Locale.CHINESE);
    DaoMaster daoMaster = new DaoMaster(database);
    session = daoMaster.newSession();
  }

  /**
   * Callers get only the session, never the raw database, so all access goes through the generated
   * DAOs.
   */
  public static DaoSession getDaoSession() {
    return getAkselfDb().session;
  }

  public static class AkSelfOpen extends DevOpenHelper {
    public AkSelfOpen(Context context, String name, SQLiteDatabase.CursorFactory factory) {

      super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
      DbMigrator.migrate(sqLiteDatabase,
          new DbMigrator.MigrationListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
              // Always creates with IF NOT EXISTS, whatever ifNotExists says, so tables that
              // already exist are left in place.
              DaoMaster.createAllTables(db, true);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
              // Each drop uses IF EXISTS, so a table absent from the old schema does not abort the
              // upgrade.
              AkBookCharConDao.dropTable(db, true);
              AkBookCharItDao.dropTable(db, true);
              AkCharConDao.dropTable(db, true);
              AkSeeBookDao.dropTable(db, true);
              AkSeeMkDao.dropTable(db, true);
              AksBaseBookDao.dropTable(db, true);
              OneChapterDao.dropTable(db, true);
            }
          },
          AksBaseBookDao.class);
    }
  }
}
