package com.fenmenia.hypm.database.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row of the InsAssetResult table; field names map to snake_case columns such as assetCode to
 * asset_code.
 */
public class InsAssetResult extends BaseModel {

    public int id;

    public String assetCode;

    public String assetName;

    public String assetType;

    public String assetStatus;

    public String assetDesc;

    public String assetRes;

    public String atta;

    public String attaType;

    /**
     * Stored in a TEXT column, so point keys are kept as strings.
     */
    public String pointId;

    /**
     * Stored in an INTEGER column and read back as an int.
     */
    public int createTime;

    /**
     * Stored and read back as an int, the same as createTime.
     */
    public int updateTime;

}
