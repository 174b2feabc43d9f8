/* Stand-in for DBFlow's Property (outside library not served here): a table's column by name; eq(value) makes
   the condition "column = value", the value bound as a parameter. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final String columnName;

    /**
     * Ignores table, which DBFlow keeps for getTable().
     */
    public Property(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    public Operator eq(T value) {
        return new Operator("`" + columnName + "`=?", value);
    }
}
