/* Stand-in for DBFlow's DatabaseDefinition (outside library not served here): the app's subclass gives the
   database name and version and registers its model adapters and migrations; this class opens the SQLite
   database with them (CREATE statements on creation, migrations then CREATE IF NOT EXISTS on upgrade). */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DatabaseDefinition {

    private final String name;

    private final int version;

    private final Map<Class<?>, ModelAdapter<?>> adapters = new LinkedHashMap<>();

    // Migrations by the version they bring the database to, in ascending order.
    private final TreeMap<Integer, List<AlterTableMigration<?>>> migrations = new TreeMap<>();

    private SQLiteOpenHelper helper;

    protected DatabaseDefinition(String name, int version) {
        this.name = name;
        this.version = version;
    }

    protected final void addModelAdapter(ModelAdapter<?> adapter) {
        adapters.put(adapter.getModelClass(), adapter);
    }

    protected final void addMigration(int toVersion, AlterTableMigration<?> migration) {
        migrations.computeIfAbsent(toVersion, v -> new ArrayList<>()).add(migration);
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) adapters.get(table);
    }

    public DatabaseWrapper getWritableDatabase() {
        return new DatabaseWrapper(helper.getWritableDatabase());
    }

    void open(Context context) {
        helper = new SQLiteOpenHelper(context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                DatabaseWrapper wrapper = new DatabaseWrapper(db);
                for (List<AlterTableMigration<?>> list : migrations.subMap(oldVersion, false, newVersion, true).values()) {
                    for (AlterTableMigration<?> migration : list) {
                        migration.onPreMigrate();
                        migration.migrate(wrapper, getModelAdapter(migration.getTable()).getTableName());
                    }
                }
                // Tables added since the old version.
                createTables(db);
            }
        };
        helper.getWritableDatabase();
    }

    void close() {
        helper.close();
    }

    private void createTables(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : adapters.values()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }
}
