/*
 * Holds one InsPointResult record as public fields plus plain getters and setters, so values can
 * be read either way. Three constructors fill it: the empty one sets nothing, the field-list one
 * takes values one by one, and the copy constructor reads a stored InsPointResult. Every field is
 * an int or a String and the class is Serializable, so an instance can be written whole with Java
 * serialization. toString prints only part of the fields.
 */
package com.fenmenia.hypm.bean;

import com.fenmenia.hypm.database.model.InsPointResult;

import java.io.Serializable;

public class InsPointResultBean implements Serializable {

    public int id;
    public String xjCode;
    public String projName;
    public String xjType;
    /**
     * xjTypeName has no getter or setter. It is set only by the two filling constructors and is
     * read through the public field.
     */
    public String xjTypeName;
    public int xjId;
    public String xjName;
    public String xjPic;
    public String xjPic2;
    public String xjPic3;
    public String xjVoice;
    public String xjVideo;
    public String xjDesc;
    public String xjDeal;
    public int xjStatus;
    public int createTime;
    public int updateTime;

    /**
     * Leaves id, xjId, xjStatus and both timestamps at 0 and every String at null.
     */
    public InsPointResultBean() {
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getProjName() {
        return projName;
    }

    public int getUpdateTime() {
        return updateTime;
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

    public String getXjType() {
        return xjType;
    }

    public String getXjVideo() {
        return xjVideo;
    }

    public String getXjVoice() {
        return xjVoice;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProjName(String projName) {
        this.projName = projName;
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

    public void setXjPic2(String xjPic2) {
        this.xjPic2 = xjPic2;
    }

    public void setXjPic3(String xjPic3) {
        this.xjPic3 = xjPic3;
    }

    public void setXjStatus(int xjStatus) {
        this.xjStatus = xjStatus;
    }

    public void setXjType(String xjType) {
        this.xjType = xjType;
    }

    public void setXjVideo(String xjVideo) {
        this.xjVideo = xjVideo;
    }

    public void setXjVoice(String xjVoice) {
        this.xjVoice = xjVoice;
    }

    /**
     * The label reads InsPointResult, not this class's name. projName, xjType, xjTypeName and
     * xjVideo are left out, and xjStatus is quoted as if it were text, so a status of 2 prints as
     * xjStatus='2'.
     */
    @Override
    public String toString() {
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

    /**
     * Fills every field except id, createTime and updateTime, which stay 0. The parameters type
     * and tName land in xjType and xjTypeName, and projName is stored as given rather than taken
     * from a type field as in the copy constructor.
     */
    public InsPointResultBean(String xjCode, String projName, String type, String tName, int xjId, String xjName, String xjPic, String xjPic2, String xjPic3, String xjVoice, String xjVideo, String xjDesc, String xjDeal, int xjStatus) {
        this.xjCode = xjCode;
        this.projName = projName;
        this.xjType = type;
        this.xjTypeName = tName;
        this.xjId = xjId;
        this.xjName = xjName;
        this.xjPic = xjPic;
        this.xjPic2 = xjPic2;
        this.xjPic3 = xjPic3;
        this.xjVoice = xjVoice;
        this.xjVideo = xjVideo;
        this.xjDesc = xjDesc;
        this.xjDeal = xjDeal;
        this.xjStatus = xjStatus;
    }

    /**
     * Copies a stored InsPointResult. The fields do not map one to one: projName comes from
     * xjType, and xjType from xjTypeCode.
     */
    public InsPointResultBean(InsPointResult insPointResult) {
        // A null argument throws NullPointerException here, before any field is set. Unlike the
        // field-list constructor, this one also copies id and both timestamps.
        this.id = insPointResult.id;
        this.projName = insPointResult.xjType;
        this.xjCode = insPointResult.xjCode;
        this.xjId = insPointResult.xjId;
        this.xjType = insPointResult.xjTypeCode;
        this.xjTypeName = insPointResult.xjTypeName;
        this.xjName = insPointResult.xjName;
        this.xjPic = insPointResult.xjPic;
        this.xjPic2 = insPointResult.xjPic2;
        this.xjPic3 = insPointResult.xjPic3;
        this.xjVoice = insPointResult.xjVoice;
        this.xjVideo = insPointResult.xjVideo;
        this.xjDesc = insPointResult.xjDesc;
        this.xjDeal = insPointResult.xjDeal;
        this.xjStatus = insPointResult.xjStatus;
        this.createTime = insPointResult.createTime;
        this.updateTime = insPointResult.updateTime;
    }
}
