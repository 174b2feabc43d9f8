/* Stand-in for DBFlow's OperatorGroup (outside library not served here): clause() starts one, and(op) adds a
   condition joined with AND. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup {

    private final List<Operator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    /**
     * Only AND joins here; DBFlow's OperatorGroup also has or().
     */
    public OperatorGroup and(Operator operator) {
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
