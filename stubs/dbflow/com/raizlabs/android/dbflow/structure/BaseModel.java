/* Stand-in for DBFlow's BaseModel (outside library not served here): save() and b() (delete) go through the
   model's own adapter and its saver on the app's database. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    /** Inserts the row when the adapter says it does not exist (the new id is written back), else updates it. */
    public boolean save() {
        d_2<BaseModel> adapter = adapter();
        return adapter.r().save(adapter, this, adapter.getDatabaseDefinition().getWritableDatabase());
    }

    /** Deletes the row; true when one was deleted. */
    public boolean b() {
        d_2<BaseModel> adapter = adapter();
        return adapter.r().delete(adapter, this, adapter.getDatabaseDefinition().getWritableDatabase());
    }

    @SuppressWarnings("unchecked")
    private d_2<BaseModel> adapter() {
        return (d_2<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
