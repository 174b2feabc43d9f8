/* Stand-in for DBFlow's SQLite query builder (outside library not served here): a() starts SELECT *, b() starts
   SELECT COUNT(*); b(table) names the table; l() lists its rows as models through the table's adapter;
   o(condition).f(database) runs the count with the condition's values bound and tells whether any row matches. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.d_2;
import com.raizlabs.android.dbflow.structure.h.g;
import com.raizlabs.android.dbflow.structure.h.i;

import java.util.ArrayList;
import java.util.List;

public class l {

    private final String selection;

    private l(String selection) {
        this.selection = selection;
    }

    public static l a() {
        return new l("*");
    }

    public static l b() {
        return new l("COUNT(*)");
    }

    public <T> From<T> b(Class<T> table) {
        return new From<>(selection, FlowManager.getModelAdapter(table));
    }

    public static final class From<T> {

        private final String selection;

        private final d_2<T> adapter;

        From(String selection, d_2<T> adapter) {
            this.selection = selection;
            this.adapter = adapter;
        }

        private String sql() {
            return "SELECT " + selection + " FROM " + adapter.b();
        }

        /** Every row of the table, as models. */
        public List<T> l() {
            List<T> models = new ArrayList<>();
            com.raizlabs.android.dbflow.structure.h.j cursor =
                    adapter.getDatabaseDefinition().getWritableDatabase().rawQuery(sql());
            try {
                while (cursor.moveToNext()) {
                    T model = adapter.o();
                    adapter.l(cursor, model);
                    models.add(model);
                }
            } finally {
                cursor.close();
            }
            return models;
        }

        public Where<T> o(j condition) {
            return new Where<>(sql(), condition);
        }
    }

    public static final class Where<T> {

        private final String sql;

        private final j condition;

        Where(String sql, j condition) {
            this.sql = sql;
            this.condition = condition;
        }

        /** Whether the query's first value (the count, for b()) is above zero. */
        public boolean f(i database) {
            g statement = database.compileStatement(sql + " WHERE " + condition.getSql());
            try {
                List<Object> values = condition.getValues();
                for (int index = 0; index < values.size(); index++) {
                    Object value = values.get(index);
                    if (value instanceof Number) {
                        statement.d(index + 1, ((Number) value).longValue());
                    } else {
                        statement.f(index + 1, value == null ? null : value.toString());
                    }
                }
                return statement.simpleQueryForLong() > 0;
            } finally {
                statement.close();
            }
        }
    }
}
