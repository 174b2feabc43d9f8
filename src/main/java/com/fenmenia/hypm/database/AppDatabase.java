package com.fenmenia.hypm.database;

import com.fenmenia.hypm.database.model.AssetInsModelTable;
import com.fenmenia.hypm.database.model.InsAssetResultTable;
import com.fenmenia.hypm.database.model.InsPointResult;
import com.fenmenia.hypm.database.model.InsPointResultTable;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * The app's database "hypm" (file hypm.db). FlowManager.init finds this class by its name
 * (package name + ".database.AppDatabase"). Version 2 added the xjTypeName column to
 * InsPointResult, so XjTypeNameMigration runs when upgrading from version 1.
 */
public final class AppDatabase extends DatabaseDefinition {

    public static final String NAME = "hypm";

    public static final int VERSION = 2;

    public AppDatabase() {
        super(NAME, VERSION);
        addModelAdapter(new AssetInsModelTable(this));
        addModelAdapter(new InsPointResultTable(this));
        addModelAdapter(new InsAssetResultTable(this));
        // Keyed to the target version 2, so it runs only when a version-1 database is opened. A
        // later schema change raises VERSION and adds its migration under that new number.
        addMigration(2, new XjTypeNameMigration(InsPointResult.class));
    }
}
