// Stands in for greenDAO's ProGuard name of Join: a(cond) adds a where condition on the joined
// table of the real de.greenrobot.dao.query.Join it wraps.
package c.a.a.c;

import de.greenrobot.dao.query.Join;
import de.greenrobot.dao.query.WhereCondition;

public class f<SRC, DST> {
    final Join<SRC, DST> join;

    f(Join<SRC, DST> join) {
        this.join = join;
    }

    /** Adds a where condition on the joined table (Join.where). */
    public f<SRC, DST> a(WhereCondition cond) {
        join.where(cond);
        return this;
    }
}
