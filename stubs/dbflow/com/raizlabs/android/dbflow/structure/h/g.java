/* Stand-in for DBFlow's database statement wrapper (outside library not served here): binds values to an
   android.database.sqlite.SQLiteStatement by slot and runs it. */
package com.raizlabs.android.dbflow.structure.h;

import android.database.sqlite.SQLiteStatement;

public class g {

    private final SQLiteStatement statement;

    public g(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** Binds a number. */
    public void d(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Binds a string, or null. */
    public void f(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    public void close() {
        statement.close();
    }
}
