/* Stand-in for DBFlow's cursor wrapper (outside library not served here): reads columns by name. */
package com.raizlabs.android.dbflow.structure.h;

import android.database.Cursor;
import android.database.CursorWrapper;

public class j extends CursorWrapper {

    public j(Cursor cursor) {
        super(cursor);
    }

    /** The int value of the named column. */
    public int c(String column) {
        return getInt(getColumnIndexOrThrow(column));
    }

    /** The String value of the named column (null for NULL). */
    public String e(String column) {
        return getString(getColumnIndexOrThrow(column));
    }
}
