// Stands in for greenDAO's ProGuard name of QueryBuilder: where, join and list under their
// one-letter names, on top of the real de.greenrobot.dao.query.QueryBuilder.
package c.a.a.c;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class h<T> extends QueryBuilder<T> {
    public h(AbstractDao<T, ?> dao) {
        super(dao);
    }

    /** Adds a where condition (where). */
    public h<T> a(WhereCondition cond) {
        where(cond);
        return this;
    }

    /** Joins the rows of J whose property equals this table's primary key (join). */
    public <J> f<T, J> a(Class<J> destinationEntityClass, Property destinationProperty) {
        return new f<T, J>(join(destinationEntityClass, destinationProperty));
    }

    /** Runs the query (list). */
    public List<T> b() {
        return list();
    }
}
