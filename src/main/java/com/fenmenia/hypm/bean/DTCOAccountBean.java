/*
 * Carries a reply made of a status code iRet, a message sMsg and a nested jData object whose one
 * value is other_count. The accessors only read and write fields, with no checks, so unset values
 * stay 0 or null.
 */
package com.fenmenia.hypm.bean;

public class DTCOAccountBean {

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

        private int other_count;

        public int getOther_count() {
            return other_count;
        }

        public void setOther_count(int other_count) {
            this.other_count = other_count;
        }
    }
}
