/* Stand-in for DBFlow's database wrapper (outside library not served here): the open SQLiteDatabase, giving
   statement (h.g) and cursor (h.j) wrappers. */
package com.raizlabs.android.dbflow.structure.h;

import android.database.sqlite.SQLiteDatabase;

public class i {

    private final SQLiteDatabase database;

    public i(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public g compileStatement(String sql) {
        return new g(database.compileStatement(sql));
    }

    public j rawQuery(String sql) {
        return new j(database.rawQuery(sql, null));
    }
}
