/*
 * Sets up a greenDAO database of seven tables at schema version 2. The static helpers create or
 * drop every table through its DAO. OpenHelper passes the version to the open helper and creates
 * the tables when a new database is made, and DevOpenHelper rebuilds them on upgrade. The
 * constructor wraps a SQLiteDatabase and registers the same seven DAO classes, and newSession
 * hands the resulting config map to DaoSession, which looks up each of those classes in it.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dravenex.kindle.gen.AkBookCharConDao;
import com.dravenex.kindle.gen.AkBookCharItDao;
import com.dravenex.kindle.gen.AkCharConDao;
import com.dravenex.kindle.gen.AkSeeBookDao;
import com.dravenex.kindle.gen.AkSeeMkDao;
import com.dravenex.kindle.gen.AksBaseBookDao;
import com.dravenex.kindle.gen.OneChapterDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class DaoMaster extends AbstractDaoMaster {

	/**
	 * Passed to both the open helper and the base class; raising it sends an existing database at
	 * a lower version through onUpgrade, which for DevOpenHelper deletes all stored rows.
	 */
	public static final int SCHEMA_VERSION = 2;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(Database db, boolean ifNotExists) {
		// With ifNotExists false, the create fails if the table already exists; onCreate can pass
		// false because it runs only for a newly created database.
		AkBookCharConDao.createTable(db, ifNotExists);
		AkBookCharItDao.createTable(db, ifNotExists);
		AkCharConDao.createTable(db, ifNotExists);
		AkSeeBookDao.createTable(db, ifNotExists);
		AkSeeMkDao.createTable(db, ifNotExists);
		AksBaseBookDao.createTable(db, ifNotExists);
		OneChapterDao.createTable(db, ifNotExists);
	}
	
	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(Database db, boolean ifExists) {
		AkBookCharConDao.dropTable(db, ifExists);
		AkBookCharItDao.dropTable(db, ifExists);
		AkCharConDao.dropTable(db, ifExists);
		AkSeeBookDao.dropTable(db, ifExists);
		AkSeeMkDao.dropTable(db, ifExists);
		AksBaseBookDao.dropTable(db, ifExists);
		OneChapterDao.dropTable(db, ifExists);
	}

	public static abstract class OpenHelper extends DatabaseOpenHelper {
		public OpenHelper(Context context, String name) {
			super(context, name, SCHEMA_VERSION);
		}
		public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}
		@Override
		public void onCreate(Database db) {
			Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
			createAllTables(db, false);
		}
	}
	
	/** WARNING: Drops all table on Upgrade! Use only during development. */
	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name) {
			super(context, name);
		}
		public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}
		/**
		 * For example, opening a version 1 database drops all seven tables with ifExists true, so
		 * any missing table is skipped, and then onCreate rebuilds them empty at version 2.
		 */
		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			dropAllTables(db, true);
			onCreate(db);
		}
	}

	public DaoMaster(SQLiteDatabase db) {
		// Each registered class gets a config in daoConfigMap; a DAO left out here has no entry,
		// and DaoSession's lookup of it would throw a NullPointerException.
		super(new StandardDatabase(db), SCHEMA_VERSION);
		registerDaoClass(AkBookCharConDao.class);
		registerDaoClass(AkBookCharItDao.class);
		registerDaoClass(AkCharConDao.class);
		registerDaoClass(AkSeeBookDao.class);
		registerDaoClass(AkSeeMkDao.class);
		registerDaoClass(AksBaseBookDao.class);
		registerDaoClass(OneChapterDao.class);
	}
	
	/**
	 * Defaults to the Session identity scope; the other overload lets the caller choose one, such
	 * as IdentityScopeType.None.
	 */
	@Override
	public DaoSession newSession() {
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}
	
	@Override
	public AbstractDaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}
	
}
