/*
 * Builds one session's DAOs for the seven tables from the config map that a DaoMaster supplies.
 * For each DAO class the constructor clones the master's config, applies the requested identity
 * scope to the clone, and constructs the DAO on that clone with this session. It then registers
 * every DAO under its entity class. Four DAOs are also kept in public fields with getters; the
 * other three are held only through that registration.
 */
package database;

import com.dravenex.kindle.gen.AkBookCharConDao;
import com.dravenex.kindle.gen.AkBookCharItDao;
import com.dravenex.kindle.gen.AkCharConDao;
import com.dravenex.kindle.gen.AkSeeBookDao;
import com.dravenex.kindle.gen.AkSeeMkDao;
import com.dravenex.kindle.gen.AksBaseBookDao;
import com.dravenex.kindle.gen.OneChapterDao;
import com.dravenex.kindle.mvp.beans.AkBookCharCon;
import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mvp.beans.AkCharCon;
import com.dravenex.kindle.mvp.beans.AkSeeBook;
import com.dravenex.kindle.mvp.beans.AkSeeMk;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.OneChapter;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class DaoSession extends AbstractDaoSession {

    /**
     * Each is assigned once in the constructor; the getters return these same instances, which are
     * also registered under their entity classes.
     */
    public final AkBookCharItDao akBookCharItDao;
    public final AkCharConDao akCharConDao;
    public final AkSeeMkDao akSeeMkDao;
    public final AksBaseBookDao aksBaseBookDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The identity scope is set on the clone, not on the map entry the master keeps for other
        // sessions; if a class is missing from the map, get returns null and clone throws a
        // NullPointerException.
        DaoConfig akBookCharConDaoConfig = daoConfigMap.get(AkBookCharConDao.class).clone();
        akBookCharConDaoConfig.initIdentityScope(type);

        DaoConfig akBookCharItDaoConfig = daoConfigMap.get(AkBookCharItDao.class).clone();
        akBookCharItDaoConfig.initIdentityScope(type);

        DaoConfig akCharConDaoConfig = daoConfigMap.get(AkCharConDao.class).clone();
        akCharConDaoConfig.initIdentityScope(type);

        DaoConfig akSeeBookDaoConfig = daoConfigMap.get(AkSeeBookDao.class).clone();
        akSeeBookDaoConfig.initIdentityScope(type);

        DaoConfig akSeeMkDaoConfig = daoConfigMap.get(AkSeeMkDao.class).clone();
        akSeeMkDaoConfig.initIdentityScope(type);

        DaoConfig aksBaseBookDaoConfig = daoConfigMap.get(AksBaseBookDao.class).clone();
        aksBaseBookDaoConfig.initIdentityScope(type);

        DaoConfig oneChapterDaoConfig = daoConfigMap.get(OneChapterDao.class).clone();
        oneChapterDaoConfig.initIdentityScope(type);

        // These three DAOs live only in locals, so after the constructor they are reached through
        // the session's class-to-DAO registration rather than through a field.
        AkBookCharConDao akBookCharConDao = new AkBookCharConDao(akBookCharConDaoConfig, this);
        akBookCharItDao = new AkBookCharItDao(akBookCharItDaoConfig, this);
        akCharConDao = new AkCharConDao(akCharConDaoConfig, this);
        AkSeeBookDao akSeeBookDao = new AkSeeBookDao(akSeeBookDaoConfig, this);
        akSeeMkDao = new AkSeeMkDao(akSeeMkDaoConfig, this);
        aksBaseBookDao = new AksBaseBookDao(aksBaseBookDaoConfig, this);
        OneChapterDao oneChapterDao = new OneChapterDao(oneChapterDaoConfig, this);


        // Registration maps each entity class to its DAO, so that the base session's entity-based
        // operations can find the right DAO from an object's class.
        registerDao(AkBookCharCon.class, akBookCharConDao);
        registerDao(AkBookCharIt.class, akBookCharItDao);
        registerDao(AkCharCon.class, akCharConDao);
        registerDao(AkSeeBook.class, akSeeBookDao);
        registerDao(AkSeeMk.class, akSeeMkDao);
        registerDao(AksBaseBook.class, aksBaseBookDao);
        registerDao(OneChapter.class, oneChapterDao);
    }

    public AkBookCharItDao getAkBookCharItDao() {
        return akBookCharItDao;
    }

    public AkCharConDao getAkCharConDao() {
        return akCharConDao;
    }

    public AkSeeMkDao getAkSeeMkDao() {
        return akSeeMkDao;
    }

    public AksBaseBookDao getAksBaseBookDao() {
        return aksBaseBookDao;
    }

}
