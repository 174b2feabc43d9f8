/*
 * Carries a reply of status code iRet, message sMsg and a jData object with five int counts: zc,
 * oa, nc, erp and appointment. The accessors only copy values, so an unset count reads as 0 and
 * cannot be told apart from a real zero.
 */
package com.fenmenia.hypm.bean;

public class OAERPAccountBean {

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
     * Declared static so Gson, or any caller, can create it without an enclosing OAERPAccountBean
     * instance; Gson cannot build a non-static inner class on its own.
     */
    public static class JDataBean {

        private int zc_count;
        private int oa_count;
        private int nc_count;
        private int erp_count;
        private int appointment_count;

        public int getAppointment_count() {
            return appointment_count;
        }

        public int getErp_count() {
            return erp_count;
        }

        public int getNc_count() {
            return nc_count;
        }

        public int getOa_count() {
            return oa_count;
        }

        public int getZc_count() {
            return zc_count;
        }

        public void setAppointment_count(int appointment_count) {
            this.appointment_count = appointment_count;
        }

        public void setErp_count(int erp_count) {
            this.erp_count = erp_count;
        }

        public void setNc_count(int nc_count) {
            this.nc_count = nc_count;
        }

        public void setOa_count(int oa_count) {
            this.oa_count = oa_count;
        }

        public void setZc_count(int zc_count) {
            this.zc_count = zc_count;
        }
    }
}
