/* Stand-in for DBFlow's FlowManager (outside library not served here): finds the app's database definition by
   its conventional name (<package name>.database.AppDatabase), opens that SQLite database (creating and
   migrating its tables) and hands out the model adapters it registers. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    private static DatabaseDefinition database;

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig config) {
        Context context = config.getContext();
        // DBFlow loads its generated database holder instead; this stub looks up one class by
        // package name.
        String className = context.getPackageName() + ".database.AppDatabase";
        DatabaseDefinition definition;
        try {
            definition = (DatabaseDefinition) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No database definition " + className, e);
        }
        // A second init (a new Application in the same process) replaces the earlier database.
        if (database != null) {
            database.close();
        }
        definition.open(context);
        database = definition;
    }

    public static synchronized DatabaseDefinition getDatabase() {
        if (database == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return database;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = getDatabase().getModelAdapter(table);
        if (adapter == null) {
            throw new IllegalArgumentException("No table registered for " + table.getName());
        }
        return adapter;
    }
}
