/* Stand-in for DBFlow's database definition base (outside library not served here): the app's subclass gives the
   database name and version and registers its model adapters and migrations; this class opens the SQLite
   database with them (CREATE statements on creation, migrations then CREATE IF NOT EXISTS on upgrade). */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.d.a;
import com.raizlabs.android.dbflow.structure.d_2;
import com.raizlabs.android.dbflow.structure.h.i;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class b_2 {

    private final String name;

    private final int version;

    private final Map<Class<?>, d_2<?>> adapters = new LinkedHashMap<>();

    // Migrations by the version they bring the database to, in ascending order.
    private final TreeMap<Integer, List<a<?>>> migrations = new TreeMap<>();

    private SQLiteOpenHelper helper;

    protected b_2(String name, int version) {
        this.name = name;
        this.version = version;
    }

    protected final void addModelAdapter(d_2<?> adapter) {
        adapters.put(adapter.h(), adapter);
    }

    protected final void addMigration(int toVersion, a<?> migration) {
        migrations.computeIfAbsent(toVersion, v -> new ArrayList<>()).add(migration);
    }

    @SuppressWarnings("unchecked")
    public <T> d_2<T> getModelAdapter(Class<T> table) {
        return (d_2<T>) adapters.get(table);
    }

    public i getWritableDatabase() {
        return new i(helper.getWritableDatabase());
    }

    void open(Context context) {
        helper = new SQLiteOpenHelper(context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                i wrapper = new i(db);
                for (List<a<?>> list : migrations.subMap(oldVersion, false, newVersion, true).values()) {
                    for (a<?> migration : list) {
                        migration.b();
                        migration.migrate(wrapper, getModelAdapter(migration.getTable()).b());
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
        for (d_2<?> adapter : adapters.values()) {
            db.execSQL(adapter.y());
        }
    }
}
