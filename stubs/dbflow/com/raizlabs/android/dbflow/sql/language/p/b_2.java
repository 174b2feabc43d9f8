/* Stand-in for DBFlow's typed column property (outside library not served here): b(value) makes the condition
   "column = value", the value bound as a parameter. */
package com.raizlabs.android.dbflow.sql.language.p;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class b_2<T> extends a {

    public b_2(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Operator b(T value) {
        return new Operator("`" + getColumnName() + "`=?", value);
    }
}
