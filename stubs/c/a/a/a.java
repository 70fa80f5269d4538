// Stands in for greenDAO's ProGuard name of the DAO base: the one-letter methods the app calls
// on top of the real de.greenrobot.dao.AbstractDao.
package c.a.a;

import java.util.List;

import c.a.a.c.h;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

public abstract class a<T, K> extends AbstractDao<T, K> {
    public a(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** A query builder over this DAO's table. */
    @Override
    public h<T> queryBuilder() {
        return new h<T>(this);
    }

    /** Same as queryBuilder(). */
    public h<T> h() {
        return queryBuilder();
    }

    /** All rows (loadAll). */
    public List<T> g() {
        return loadAll();
    }

    /** Inserts the entities in one transaction (insertInTx). */
    public void a(List<T> entities) {
        insertInTx(entities);
    }

    /** Writes the entity's row by its key (update). */
    public void d(T entity) {
        update(entity);
    }
}
