/*
 * Holds one InsPointResult record as a DBFlow BaseModel whose fields are public and also reachable
 * through getters and setters, except that xjVoice, xjVideo and updateTime have setters but no
 * getters, so those three are read through the fields. xjTypeName is the column that
 * XjTypeNameMigration adds to existing tables. toString gives a one-line dump of most fields.
 */
package com.fenmenia.hypm.database.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

// 巡检点上传结果表
public class InsPointResult extends BaseModel {

    public int id;

    public String xjCode; //巡检点编号

    public String xjType;//巡检点类型

    public int xjId;//巡检任务id

    public String xjName;//巡检点名称

    /**
     * xjPic, xjPic2 and xjPic3 are three separate string fields, each set and read on its own;
     * nothing in this class ties them together.
     */
    public String xjPic;

    public String xjPic2;

    public String xjPic3;

    public String xjVoice;//巡检点录音名称

    public String xjVideo;

    /**
     * Added to existing tables by XjTypeNameMigration as a TEXT column, and SQLite gives rows that
     * existed before that ALTER TABLE a NULL here, so readers must allow null.
     */
    public String xjTypeName;

    public String getXjTypeName() {
        return xjTypeName;
    }

    public void setXjTypeName(String xjTypeName) {
        this.xjTypeName = xjTypeName;
    }

    public String xjTypeCode;

    public String getXjTypeCode() {
        return xjTypeCode;
    }

    public void setXjTypeCode(String xjTypeCode) {
        this.xjTypeCode = xjTypeCode;
    }

    public String xjDesc;

    public String xjDeal;//处理方式

    public int xjStatus;

    public int createTime;

    public int updateTime;

    /**
     * Every setter and getter only copies the field, with no check or change, so null and empty
     * strings pass straight through.
     */
    public void setXjPic2(String xjPic2) {
        this.xjPic2 = xjPic2;
    }

    public void setXjPic3(String xjPic3) {
        this.xjPic3 = xjPic3;
    }

    public void setXjStatus(int xjStatus) {
        this.xjStatus = xjStatus;
    }

    public void setXjVideo(String xjVideo) {
        this.xjVideo = xjVideo;
    }

    public void setXjVoice(String xjVoice) {
        this.xjVoice = xjVoice;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getXjType() {
        return xjType;
    }

    public String getXjCode() {
        return xjCode;
    }

    public String getXjDeal() {
        return xjDeal;
    }

    public String getXjDesc() {
        return xjDesc;
    }

    public int getXjId() {
        return xjId;
    }

    public String getXjName() {
        return xjName;
    }

    public String getXjPic() {
        return xjPic;
    }

    public String getXjPic2() {
        return xjPic2;
    }

    public String getXjPic3() {
        return xjPic3;
    }

    public int getXjStatus() {
        return xjStatus;
    }


    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setXjType(String xjType) {
        this.xjType = xjType;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public void setXjCode(String xjCode) {
        this.xjCode = xjCode;
    }

    public void setXjDeal(String xjDeal) {
        this.xjDeal = xjDeal;
    }

    public void setXjDesc(String xjDesc) {
        this.xjDesc = xjDesc;
    }

    public void setXjId(int xjId) {
        this.xjId = xjId;
    }

    public void setXjName(String xjName) {
        this.xjName = xjName;
    }

    public void setXjPic(String xjPic) {
        this.xjPic = xjPic;
    }

    /**
     * xjType, xjVideo, xjTypeName and xjTypeCode are not printed.
     */
    @Override
    public String toString() {
        // Built by plain concatenation, so a null string prints as the word null inside the
        // quotes: a null xjCode gives xjCode='null'.
        return "InsPointResult{" +
                "id=" + id +
                ", xjCode='" + xjCode + '\'' +
                ", xjId=" + xjId +
                ", xjName='" + xjName + '\'' +
                ", xjPic='" + xjPic + '\'' +
                ", xjPic2='" + xjPic2 + '\'' +
                ", xjPic3='" + xjPic3 + '\'' +
                ", xjVoice='" + xjVoice + '\'' +
                ", xjDesc='" + xjDesc + '\'' +
                ", xjDeal='" + xjDeal + '\'' +
                ", xjStatus='" + xjStatus + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
