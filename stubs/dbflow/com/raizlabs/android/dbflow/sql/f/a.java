/* Stand-in for DBFlow's single-model saver (outside library not served here): inserts, updates and deletes one
   model with its adapter's SQL and binders, values bound as statement parameters. */
package com.raizlabs.android.dbflow.sql.f;

import com.raizlabs.android.dbflow.structure.d_2;
import com.raizlabs.android.dbflow.structure.h.g;
import com.raizlabs.android.dbflow.structure.h.i;

public class a<T> implements b_2<T> {

    @Override
    public boolean save(d_2<T> adapter, T model, i database) {
        if (!adapter.f(model, database)) {
            g statement = database.compileStatement(adapter.E());
            try {
                adapter.d(statement, model, 0);
                long rowId = statement.executeInsert();
                if (rowId == -1) {
                    return false;
                }
                adapter.N(model, rowId);
                return true;
            } finally {
                statement.close();
            }
        }
        g statement = database.compileStatement(adapter.I());
        try {
            adapter.c(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    @Override
    public boolean delete(d_2<T> adapter, T model, i database) {
        g statement = database.compileStatement(adapter.B());
        try {
            adapter.a(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }
}
