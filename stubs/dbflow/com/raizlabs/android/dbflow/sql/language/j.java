/* Stand-in for DBFlow's condition group (outside library not served here): p() starts one, n(op) adds a
   condition joined with AND. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class j {

    private final List<Operator> conditions = new ArrayList<>();

    public static j p() {
        return new j();
    }

    public j n(Operator operator) {
        conditions.add(operator);
        return this;
    }

    /** The conditions as SQL, "?" for each value. */
    public String getSql() {
        StringBuilder sql = new StringBuilder();
        for (Operator condition : conditions) {
            if (sql.length() > 0) {
                sql.append(" AND ");
            }
            sql.append(condition.getSql());
        }
        return sql.toString();
    }

    /** The values, in the order of their placeholders. */
    public List<Object> getValues() {
        List<Object> values = new ArrayList<>();
        for (Operator condition : conditions) {
            values.add(condition.getValue());
        }
        return values;
    }
}
