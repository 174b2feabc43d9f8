/*
 * Alters the InsPointResult table by adding a TEXT column named xjTypeName in the pre-migration
 * step, after the base class runs its own onPreMigrate. It then logs that step at error level
 * under a tag that the constructor takes from the class's simple name.
 */
package com.fenmenia.hypm.database;

import android.util.Log;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.fenmenia.hypm.database.model.InsPointResult;

public class XjTypeNameMigration extends AlterTableMigration<InsPointResult> {

    private String tag;

    public XjTypeNameMigration(Class<InsPointResult> table) {
        super(table);
        tag = XjTypeNameMigration.class.getSimpleName();
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        // adds the xjTypeName TEXT column
        addColumn(SQLiteType.TEXT, "xjTypeName");
        Log.e(tag, "db update addColumn(SQLiteType.TEXT,\"xjTypeName\");");
    }
}
