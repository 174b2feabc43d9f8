/* Stand-in for DBFlow's model adapter base (outside library not served here): each table's adapter supplies its
   SQL strings, binds model fields to statements, reads rows back from cursors and names its primary-key
   condition; the stand-in's savers and queries work only through these. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.sql.language.j;
import com.raizlabs.android.dbflow.structure.h.g;
import com.raizlabs.android.dbflow.structure.h.i;

public abstract class d_2<T> {

    private final b_2 databaseDefinition;

    public d_2(b_2 databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    /** The database this adapter's table lives in. */
    public final b_2 getDatabaseDefinition() {
        return databaseDefinition;
    }

    /** Binds the DELETE statement B(). */
    public abstract void a(g statement, T model);

    /** Binds the non-key values from slot start + 1 (start 0: the INSERT E() without id). */
    public abstract void d(g statement, T model, int start);

    /** Binds the full INSERT x(), id included. */
    public abstract void q(g statement, T model);

    /** Binds the UPDATE I(). */
    public abstract void c(g statement, T model);

    /** Whether the model's row exists. */
    public abstract boolean f(T model, i databaseWrapper);

    /** The primary key value. */
    public abstract Number v(T model);

    /** The primary key condition. */
    public abstract j j(T model);

    /** Reads a row into the model. */
    public abstract void l(com.raizlabs.android.dbflow.structure.h.j cursor, T model);

    /** A new empty model. */
    public abstract T o();

    /** Stores the row id SQLite assigned on insert. */
    public abstract void N(T model, Number newRowId);

    public abstract Class<T> h();

    /** The saver that inserts, updates and deletes this adapter's models. */
    public abstract com.raizlabs.android.dbflow.sql.f.b_2<T> r();

    /** DELETE SQL. */
    public abstract String B();

    /** INSERT SQL without the id. */
    public abstract String E();

    /** UPDATE SQL. */
    public abstract String I();

    /** Table name (quoted). */
    public abstract String b();

    /** INSERT SQL with the id. */
    public abstract String x();

    /** CREATE TABLE SQL. */
    public abstract String y();
}
