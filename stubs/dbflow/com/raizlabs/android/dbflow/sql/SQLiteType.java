/* Stand-in for DBFlow's SQLiteType (outside library not served here): the column type a migration adds. */
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    /**
     * Only TEXT here; DBFlow also has INTEGER, REAL and BLOB.
     */
    TEXT
}
