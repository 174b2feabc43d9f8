/*
 * Holds one patrol option: the ints patrol_id and patrol_org, the strings patrol_pos_name and
 * patrol_pos_sn, and an org code. It has plain getters and setters with no checks, and it is
 * Serializable so it can be passed whole.
 */
package com.fenmenia.hypm.bean;

import java.io.Serializable;

public class InspectOption implements Serializable {

    private int patrol_id;
    private int patrol_org;
    private String patrol_pos_name;
    private String patrol_pos_sn;
    private String org_code;

    public String getOrg_code() {
        return org_code;
    }

    public int getPatrol_id() {
        return patrol_id;
    }

    public int getPatrol_org() {
        return patrol_org;
    }

    public String getPatrol_pos_name() {
        return patrol_pos_name;
    }

    public String getPatrol_pos_sn() {
        return patrol_pos_sn;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public void setPatrol_id(int patrol_id) {
        this.patrol_id = patrol_id;
    }

    public void setPatrol_org(int patrol_org) {
        this.patrol_org = patrol_org;
    }

    public void setPatrol_pos_name(String patrol_pos_name) {
        this.patrol_pos_name = patrol_pos_name;
    }

    public void setPatrol_pos_sn(String patrol_pos_sn) {
        this.patrol_pos_sn = patrol_pos_sn;
    }

    /**
     * Prints a header of equals signs, then one value per line. Unlike InspectAsset, the first
     * value line also begins with a comma, the text ends in a newline, and null Strings print as
     * null.
     */
    @Override
    public String toString() {
        return "===================InspectOption\n" +
                ",patrol_id:" + patrol_id + "\n" +
                ",patrol_org:" + patrol_org + "\n" +
                ",patrol_pos_name:" + patrol_pos_name + "\n" +
                ",patrol_pos_sn:" + patrol_pos_sn + "\n" +
                ",org_code:" + org_code +"\n"
                ;
    }
}
