/* Stand-in for DBFlow's SQLite query builder (outside library not served here): select() starts SELECT *,
   selectCountOf() starts SELECT COUNT(*); from(table) names the table; queryList() lists its rows as models
   through the table's adapter; where(condition).hasData(database) runs the count with the condition's values
   bound and tells whether any row matches. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class SQLite {

    private final String selection;

    private SQLite(String selection) {
        this.selection = selection;
    }

    public static SQLite select() {
        return new SQLite("*");
    }

    public static SQLite selectCountOf() {
        return new SQLite("COUNT(*)");
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(selection, FlowManager.getModelAdapter(table));
    }

    public static final class From<T> {

        private final String selection;

        private final ModelAdapter<T> adapter;

        From(String selection, ModelAdapter<T> adapter) {
            this.selection = selection;
            this.adapter = adapter;
        }

        private String sql() {
            return "SELECT " + selection + " FROM " + adapter.getTableName();
        }

        /** Every row of the table, as models. */
        public List<T> queryList() {
            List<T> models = new ArrayList<>();
            FlowCursor cursor = adapter.getDatabaseDefinition().getWritableDatabase().rawQuery(sql());
            try {
                while (cursor.moveToNext()) {
                    T model = adapter.newInstance();
                    adapter.loadFromCursor(cursor, model);
                    models.add(model);
                }
            } finally {
                cursor.close();
            }
            return models;
        }

        /**
         * Where offers only hasData here; DBFlow's Where can also list rows with queryList().
         */
        public Where<T> where(OperatorGroup condition) {
            return new Where<>(sql(), condition);
        }
    }

    public static final class Where<T> {

        private final String sql;

        private final OperatorGroup condition;

        Where(String sql, OperatorGroup condition) {
            this.sql = sql;
            this.condition = condition;
        }

        /** Whether the query's first value (the count, for selectCountOf()) is above zero. */
        public boolean hasData(DatabaseWrapper database) {
            DatabaseStatement statement = database.compileStatement(sql + " WHERE " + condition.getSql());
            try {
                List<Object> values = condition.getValues();
                for (int index = 0; index < values.size(); index++) {
                    Object value = values.get(index);
                    if (value instanceof Number) {
                        statement.bindLong(index + 1, ((Number) value).longValue());
                    } else {
                        statement.bindStringOrNull(index + 1, value == null ? null : value.toString());
                    }
                }
                return statement.simpleQueryForLong() > 0;
            } finally {
                statement.close();
            }
        }
    }
}
