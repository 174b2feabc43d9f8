/* Stand-in for DBFlow's ModelSaver (outside library not served here): what an adapter's createSingleModelSaver() returns to
   write its models to the database. */
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * An interface here; DBFlow's ModelSaver is an abstract class.
 */
public interface ModelSaver<T> {

    boolean save(ModelAdapter<T> adapter, T model, DatabaseWrapper database);

    boolean delete(ModelAdapter<T> adapter, T model, DatabaseWrapper database);
}
