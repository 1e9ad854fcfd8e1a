/*
 * Opens the "bookdb" SQLite database once through greenDAO and hands out its DaoSession, which
 * BookDbTool uses for reading history. The first getBookDb or getDaoSession call builds the
 * singleton; this needs DraveNex.instance and opens the writable database on the calling thread.
 * BookDbOpen routes schema upgrades to DbMigrator, whose callbacks create every generated table if
 * missing and drop the same seven entity tables AkSelfDb lists for its own file.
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

public class BookDb {
  private static BookDb bookDb;
  private static final String TRACK_DATA = "bookdb";
  private DaoSession session;
  private SQLiteDatabase database;

  /**
   * The second check inside the class lock keeps two threads racing on first use from constructing
   * two BookDb objects.
   */
  public static BookDb getBookDb() {
    if (bookDb == null) {
      synchronized (BookDb.class) {
        if (bookDb == null) {
          bookDb = new BookDb();
        }
      }
    }
    return bookDb;
  }

  private BookDb() {
    DevOpenHelper openHelper = new BookDbOpen(DraveNex.instance, TRACK_DATA, null);
    database = openHelper.getWritableDatabase();
    // setLocale picks the collation used by LOCALIZED comparisons in this database.
    database.setLocale(Locale.CHINESE);
    DaoMaster daoMaster = new DaoMaster(database);
    session = daoMaster.newSession();
  }

  public static DaoSession getDaoSession() {
    return getBookDb().session;
  }

  public static class BookDbOpen extends DevOpenHelper {
    public BookDbOpen(Context context, String name, SQLiteDatabase.CursorFactory factory) {

      super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
      DbMigrator.migrate(sqLiteDatabase,
          new DbMigrator.MigrationListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
              // Always creates with IF NOT EXISTS, whatever ifNotExists says, so existing tables
              // are kept.
              DaoMaster.createAllTables(db, true);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
              // Each drop uses IF EXISTS, so a table missing from the old schema does not abort
              // the upgrade.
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
