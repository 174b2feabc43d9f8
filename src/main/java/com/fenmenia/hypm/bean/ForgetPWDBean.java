/*
 * Carries a reply with status code iRet, message sMsg and a jData object holding the single int
 * iCount. Nothing here validates values, so an unset count reads as 0 and an unset jData as null.
 */
package com.fenmenia.hypm.bean;

public class ForgetPWDBean {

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

        private int iCount;

        public int getICount() {
            return iCount;
        }

        public void setICount(int iCount) {
            this.iCount = iCount;
        }
    }
}
