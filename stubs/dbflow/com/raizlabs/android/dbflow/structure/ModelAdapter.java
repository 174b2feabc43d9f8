/* Stand-in for DBFlow's ModelAdapter (outside library not served here): each table's adapter supplies its
   SQL strings, binds model fields to statements, reads rows back from cursors and names its primary-key
   condition; the stand-in's savers and queries work only through these. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    /** The database this adapter's table lives in. */
    public final DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    /** Binds the DELETE statement getDeleteStatementQuery(). */
    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    /** Binds the non-key values from slot start + 1 (start 0: the INSERT getInsertStatementQuery() without id). */
    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    /** Binds the full INSERT getCompiledStatementQuery(), id included. */
    public abstract void bindToStatement(DatabaseStatement statement, T model);

    /** Binds the UPDATE getUpdateStatementQuery(). */
    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    /** Whether the model's row exists. */
    public abstract boolean exists(T model, DatabaseWrapper databaseWrapper);

    /** The primary key value. */
    public abstract Number getAutoIncrementingId(T model);

    /** The primary key condition. */
    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /** Reads a row into the model. */
    public abstract void loadFromCursor(FlowCursor cursor, T model);

    /** A new empty model. */
    public abstract T newInstance();

    /** Stores the row id SQLite assigned on insert. */
    public abstract void updateAutoIncrement(T model, Number newRowId);

    public abstract Class<T> getModelClass();

    /** The saver that inserts, updates and deletes this adapter's models. */
    public abstract ModelSaver<T> createSingleModelSaver();

    /** DELETE SQL. */
    public abstract String getDeleteStatementQuery();

    /** INSERT SQL without the id. */
    public abstract String getInsertStatementQuery();

    /** UPDATE SQL. */
    public abstract String getUpdateStatementQuery();

    /** Table name (quoted). */
    public abstract String getTableName();

    /** INSERT SQL with the id. */
    public abstract String getCompiledStatementQuery();

    /** CREATE TABLE SQL. */
    public abstract String getCreationQuery();
}
