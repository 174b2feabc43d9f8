/*
 * Holds one asset record: int project, asset and type ids plus name, code, org code and position
 * strings. These are exposed through plain getters and setters with no validation, and because the
 * class is Serializable it can be passed whole with Java serialization.
 */
package com.fenmenia.hypm.bean;

import java.io.Serializable;

public class InspectAsset implements Serializable {

    private String asset_code;
    private int asset_id;
    private String asset_name;
    private String org_code;
    private String position;
    private int proj_id;
    private int type_id;

    public String getAsset_code() {
        return asset_code;
    }

    public int getAsset_id() {
        return asset_id;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public String getOrg_code() {
        return org_code;
    }

    public String getPosition() {
        return position;
    }

    public int getProj_id() {
        return proj_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setAsset_id(int asset_id) {
        this.asset_id = asset_id;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProj_id(int proj_id) {
        this.proj_id = proj_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    /**
     * Builds a multi-line dump headed by a row of equals signs, with each value on its own line.
     * Every line after proj_id starts with a comma, the text ends in a newline, and a null String
     * prints as null.
     */
    @Override
    public String toString() {
        return "===================InspectAsset\n" +
                "proj_id:" + proj_id + "\n" +
                ",asset_id:" + asset_id + "\n" +
                ",type_id:" + type_id + "\n" +
                ",asset_name:" + asset_name + "\n" +
                ",asset_code:" + asset_code + "\n" +
                ",org_code:" + org_code +"\n"+
                ",position:" + position + "\n"
                ;
    }
}
