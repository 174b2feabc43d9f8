/*
 * Carries a user-info reply: status code iRet, message sMsg and a jData object of portal and
 * account fields. Every field is a String except erp_account, and the accessors only copy values,
 * so an unset field reads as null.
 */
package com.fenmenia.hypm.bean;

public class UserInfo {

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
     * Static nested, so it can be built without an outer UserInfo instance.
     */
    public static class JDataBean {

        private String hr_class_type;
        private String portal_UserDw;
        private String portal_UserGw;
        /**
         * change_pwd is held as a String, not a boolean, so callers must compare its text.
         */
        private String change_pwd;
        private String oa_account;
        private String portal_UserBm;
        /**
         * Typed Object so any JSON value fits. When Gson parses it, a string stays a String, a
         * number becomes a Double, a JSON object a Map, an array a List and true or false a
         * Boolean. Check its type before casting, because a cast to String fails with
         * ClassCastException when a number arrives.
         */
        private Object erp_account;
        private String portal_UserName;
        private String portal_UserCode;

        public String getChange_pwd() {
            return change_pwd;
        }

        public Object getErp_account() {
            return erp_account;
        }

        public String getHr_class_type() {
            return hr_class_type;
        }

        public String getOa_account() {
            return oa_account;
        }

        public String getPortal_UserBm() {
            return portal_UserBm;
        }

        public String getPortal_UserCode() {
            return portal_UserCode;
        }

        public String getPortal_UserDw() {
            return portal_UserDw;
        }

        public String getPortal_UserGw() {
            return portal_UserGw;
        }

        public String getPortal_UserName() {
            return portal_UserName;
        }

        public void setChange_pwd(String change_pwd) {
            this.change_pwd = change_pwd;
        }

        public void setErp_account(Object erp_account) {
            this.erp_account = erp_account;
        }

        public void setHr_class_type(String hr_class_type) {
            this.hr_class_type = hr_class_type;
        }

        public void setOa_account(String oa_account) {
            this.oa_account = oa_account;
        }

        public void setPortal_UserBm(String portal_UserBm) {
            this.portal_UserBm = portal_UserBm;
        }

        public void setPortal_UserCode(String portal_UserCode) {
            this.portal_UserCode = portal_UserCode;
        }

        public void setPortal_UserDw(String portal_UserDw) {
            this.portal_UserDw = portal_UserDw;
        }

        public void setPortal_UserGw(String portal_UserGw) {
            this.portal_UserGw = portal_UserGw;
        }

        public void setPortal_UserName(String portal_UserName) {
            this.portal_UserName = portal_UserName;
        }
    }
}
