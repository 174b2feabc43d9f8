/* Stand-in for DBFlow's column property base (outside library not served here): a table's column by name. */
package com.raizlabs.android.dbflow.sql.language.p;

public class a {

    private final String columnName;

    public a(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    public String getColumnName() {
        return columnName;
    }
}
