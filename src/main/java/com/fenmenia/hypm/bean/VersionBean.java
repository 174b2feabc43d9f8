/*
 * Carries a version-check reply: an int code, a message, a success flag and a result object with
 * an app id, a description, a download URL, three int version parts and an update time.
 * @SerializedName binds each JSON key to a field, so message fills msg and result fills data.
 */
package com.fenmenia.hypm.bean;

import com.google.gson.annotations.SerializedName;

public class VersionBean {

    //属性名称与服务器返回的不一致时，使用@SerializedName才能解析成功
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String msg;
    @SerializedName("result")
    private Data data;
    /**
     * This is Boolean rather than boolean, so a reply without success leaves it null, and unboxing
     * getSuccess() into a boolean then throws NullPointerException.
     */
    @SerializedName("success")
    private Boolean success;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public static class Data {

        @SerializedName("appDesc")
        private String appDesc;
        @SerializedName("appDownloadUrl")
        private String appDownloadUrl;
        @SerializedName("appId")
        private int appId;
        /**
         * Unlike UpdataInfo, the version parts are ints here, so they compare numerically: a minor
         * version of 10 is greater than 9. A part missing from the reply reads as 0.
         */
        @SerializedName("appMajorVersion")
        private int appMajorVersion;
        @SerializedName("appMinorVersion")
        private int appMinorVersion;
        @SerializedName("appReviseVersion")
        private int appReviseVersion;
        /**
         * Any JSON value fits here. Under Gson a number arrives as a Double and a string as a
         * String, so check the type before use.
         */
        @SerializedName("updateTime")
        private Object updateTime;

        public String getAppDesc() {
            return appDesc;
        }

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }

        public int getAppId() {
            return appId;
        }

        public int getAppMajorVersion() {
            return appMajorVersion;
        }

        public int getAppMinorVersion() {
            return appMinorVersion;
        }

        public int getAppReviseVersion() {
            return appReviseVersion;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setAppDesc(String appDesc) {
            this.appDesc = appDesc;
        }

        public void setAppDownloadUrl(String appDownloadUrl) {
            this.appDownloadUrl = appDownloadUrl;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setAppMajorVersion(int appMajorVersion) {
            this.appMajorVersion = appMajorVersion;
        }

        public void setAppMinorVersion(int appMinorVersion) {
            this.appMinorVersion = appMinorVersion;
        }

        public void setAppReviseVersion(int appReviseVersion) {
            this.appReviseVersion = appReviseVersion;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
