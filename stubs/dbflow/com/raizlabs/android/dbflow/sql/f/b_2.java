/* Stand-in for DBFlow's model saver type (outside library not served here): what an adapter's r() returns to
   write its models to the database. */
package com.raizlabs.android.dbflow.sql.f;

import com.raizlabs.android.dbflow.structure.d_2;
import com.raizlabs.android.dbflow.structure.h.i;

public interface b_2<T> {

    boolean save(d_2<T> adapter, T model, i database);

    boolean delete(d_2<T> adapter, T model, i database);
}
