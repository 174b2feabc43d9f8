/* Stand-in for DBFlow's table migration base (outside library not served here): b() is the base step (starts an
   empty list of changes), d(type, name) queues an ALTER TABLE ... ADD COLUMN, and the database definition then
   runs the queued statements on the upgrade. */
package com.raizlabs.android.dbflow.sql.d;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.h.i;

import java.util.ArrayList;
import java.util.List;

public abstract class a<T> {

    private final Class<T> table;

    private final List<String> columns = new ArrayList<>();

    public a(Class<T> table) {
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    public void b() {
        columns.clear();
    }

    public void d(SQLiteType type, String columnName) {
        columns.add("`" + columnName + "` " + type.name());
    }

    /** Runs the queued changes on the table (its quoted name). */
    public void migrate(i database, String tableName) {
        for (String column : columns) {
            database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column);
        }
        columns.clear();
    }
}
