/* Stand-in for DBFlow's DatabaseWrapper (outside library not served here): the open SQLiteDatabase, giving
   statement (DatabaseStatement) and cursor (FlowCursor) wrappers. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(database.compileStatement(sql));
    }

    public FlowCursor rawQuery(String sql) {
        return new FlowCursor(database.rawQuery(sql, null));
    }
}
