/*
 * Carries an update-check reply: status code iRet, message sMsg and a jData object with a
 * description, a download URL and three version parts. The accessors only copy values and parse
 * nothing.
 */
package com.fenmenia.hypm.bean;

public class UpdataInfo {

    private int iRet;
    private JDataBean jData;
    private String sMsg;

    public int getIRet() {
        return iRet;
    }

    public JDataBean getJData() {
        return jData;
    }

    public String getSMsg() {
        return sMsg;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public void setJData(JDataBean jData) {
        this.jData = jData;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    /**
     * All three version parts are kept as Strings, so compared as text they misorder:
     * "10".compareTo("9") is negative because '1' comes before '9'. To compare them as numbers,
     * each must first go through Integer.parseInt, which throws on null or non-digit text.
     */
    public static class JDataBean {

        private String app_desc;
        private String app_download_url;
        private String app_major_version;
        private String app_minor_version;
        private String app_revise_version;

        public String getApp_desc() {
            return app_desc;
        }

        public String getApp_download_url() {
            return app_download_url;
        }

        public String getApp_major_version() {
            return app_major_version;
        }

        public String getApp_minor_version() {
            return app_minor_version;
        }

        public String getApp_revise_version() {
            return app_revise_version;
        }

        public void setApp_desc(String app_desc) {
            this.app_desc = app_desc;
        }

        public void setApp_download_url(String app_download_url) {
            this.app_download_url = app_download_url;
        }

        public void setApp_major_version(String app_major_version) {
            this.app_major_version = app_major_version;
        }

        public void setApp_minor_version(String app_minor_version) {
            this.app_minor_version = app_minor_version;
        }

        public void setApp_revise_version(String app_revise_version) {
            this.app_revise_version = app_revise_version;
        }
    }
}
