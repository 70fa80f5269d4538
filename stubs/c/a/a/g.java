// Stands in for greenDAO's ProGuard name of Property: the type of the generated XxxDao$Properties
// fields, adding a(value) = eq(value).
package c.a.a;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

public class g extends Property {
    public g(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }

    /** Condition "column = value" (eq). */
    public WhereCondition a(Object value) {
        return eq(value);
    }
}
