/*
 * Holds one row of the AssetInsModel table in public fields, which AssetInsModelTable binds and
 * loads.
 */
package com.fenmenia.hypm.database.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class AssetInsModel extends BaseModel {

    public int id;

    public String typeCode;

    public String typeName;

    public String insSpecs;

    public String insDetail;

    public int createTime;

    public int updateTime;

}
