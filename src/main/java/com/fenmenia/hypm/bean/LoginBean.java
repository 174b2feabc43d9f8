/*
 * Carries a login reply: status code iRet, message sMsg and a jData object holding two strings,
 * erpAccount and app_skey. The accessors only copy values in and out, so a reply without jData
 * makes getJData return null, and callers must check it before reading either string.
 */
package com.fenmenia.hypm.bean;

public class LoginBean {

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

    public static class JDataBean {

        private String erpAccount;
        private String app_skey;

        public String getApp_skey() {
            return app_skey;
        }

        public String getErpAccount() {
            return erpAccount;
        }

        public void setApp_skey(String app_skey) {
            this.app_skey = app_skey;
        }

        public void setErpAccount(String erpAccount) {
            this.erpAccount = erpAccount;
        }
    }
}
