/* Stand-in for DBFlow's condition operator (outside library not served here): one SQL condition with a "?"
   placeholder and the value bound to it. */
package com.raizlabs.android.dbflow.sql.language;

public final class Operator {

    private final String sql;

    private final Object value;

    public Operator(String sql, Object value) {
        this.sql = sql;
        this.value = value;
    }

    public String getSql() {
        return sql;
    }

    public Object getValue() {
        return value;
    }
}
