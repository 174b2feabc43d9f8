/* Stand-in for DBFlow's FlowCursor (outside library not served here): reads columns by name. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    /** The int value of the named column. */
    public int getIntOrDefault(String column) {
        // A missing column throws here; DBFlow returns the default.
        return getInt(getColumnIndexOrThrow(column));
    }

    /** The String value of the named column (null for NULL). */
    public String getStringOrDefault(String column) {
        return getString(getColumnIndexOrThrow(column));
    }
}
