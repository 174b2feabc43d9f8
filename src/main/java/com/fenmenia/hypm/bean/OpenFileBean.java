/*
 * Describes a file to open: an extension, a url, a knowledgeId and two flags, isOpen and
 * localPath, all readable and writable with no checks.
 */
package com.fenmenia.hypm.bean;

import com.google.gson.annotations.SerializedName;

public class OpenFileBean {

    @SerializedName("ext")
    private String ext;
    @SerializedName("isOpen")
    private boolean isOpen;
    @SerializedName("knowledgeId")
    private String knowledgeId;
    /**
     * localPath is a boolean flag, not a path string; its getter is isLocalPath, and the getter
     * for isOpen is isIsOpen.
     */
    @SerializedName("localPath")
    private boolean localPath;
    @SerializedName("url")
    private String url;

    public String getExt() {
        return ext;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIsOpen() {
        return isOpen;
    }

    public boolean isLocalPath() {
        return localPath;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public void setLocalPath(boolean localPath) {
        this.localPath = localPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
