/* Stand-in for DBFlow's BaseModel (outside library not served here): save() and delete() go through the
   model's own adapter and its saver on the app's database. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Only save and delete here; DBFlow's also has insert, update and exists.
 */
public class BaseModel {

    /** Inserts the row when the adapter says it does not exist (the new id is written back), else updates it. */
    public boolean save() {
        ModelAdapter<BaseModel> adapter = adapter();
        return adapter.createSingleModelSaver().save(adapter, this, adapter.getDatabaseDefinition().getWritableDatabase());
    }

    /** Deletes the row; true when one was deleted. */
    public boolean delete() {
        ModelAdapter<BaseModel> adapter = adapter();
        return adapter.createSingleModelSaver().delete(adapter, this, adapter.getDatabaseDefinition().getWritableDatabase());
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
