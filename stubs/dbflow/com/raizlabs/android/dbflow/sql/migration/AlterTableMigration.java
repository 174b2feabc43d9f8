/* Stand-in for DBFlow's AlterTableMigration (outside library not served here): onPreMigrate() is the base step
   (starts an empty list of changes), addColumn(type, name) queues an ALTER TABLE ... ADD COLUMN, and the database definition then
   runs the queued statements on the upgrade. */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class AlterTableMigration<T> {

    private final Class<T> table;

    private final List<String> columns = new ArrayList<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    public void onPreMigrate() {
        columns.clear();
    }

    /**
     * Returns nothing here, where DBFlow's addColumn returns the migration for chaining.
     */
    public void addColumn(SQLiteType type, String columnName) {
        columns.add("`" + columnName + "` " + type.name());
    }

    /** Runs the queued changes on the table (its quoted name). */
    public void migrate(DatabaseWrapper database, String tableName) {
        for (String column : columns) {
            database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column);
        }
        columns.clear();
    }
}
