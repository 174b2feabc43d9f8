/* Stand-in for DBFlow's AutoIncrementModelSaver (outside library not served here): inserts, updates and deletes one
   model with its adapter's SQL and binders, values bound as statement parameters. */
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AutoIncrementModelSaver<T> implements ModelSaver<T> {

    @Override
    public boolean save(ModelAdapter<T> adapter, T model, DatabaseWrapper database) {
        if (!adapter.exists(model, database)) {
            DatabaseStatement statement = database.compileStatement(adapter.getInsertStatementQuery());
            try {
                adapter.bindToInsertStatement(statement, model, 0);
                long rowId = statement.executeInsert();
                if (rowId == -1) {
                    return false;
                }
                adapter.updateAutoIncrement(model, rowId);
                return true;
            } finally {
                statement.close();
            }
        }
        DatabaseStatement statement = database.compileStatement(adapter.getUpdateStatementQuery());
        try {
            adapter.bindToUpdateStatement(statement, model);
            // An update that changes no row returns false here, whereas DBFlow's saver then falls
            // back to an insert.
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    @Override
    public boolean delete(ModelAdapter<T> adapter, T model, DatabaseWrapper database) {
        DatabaseStatement statement = database.compileStatement(adapter.getDeleteStatementQuery());
        try {
            adapter.bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }
}
